package com.alnotro.stewotrunner.apiservices.repository;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for TargetReportRepository: each get pulls a Context from the provider and builds
 * a new repository, so no instance is cached between calls.
 */
public final class TargetReportRepository_Factory implements Factory<TargetReportRepository> {
  private final Provider<Context> contextProvider;

  public TargetReportRepository_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public TargetReportRepository get() {
    return newInstance(contextProvider.get());
  }

  public static TargetReportRepository_Factory create(Provider<Context> contextProvider) {
    return new TargetReportRepository_Factory(contextProvider);
  }

  public static TargetReportRepository newInstance(Context context) {
    return new TargetReportRepository(context);
  }
}
