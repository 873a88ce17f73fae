/*
 * Supplies EarningReportRepository instances for Dagger: each get call takes a Context from the
 * provider and builds a new repository, so every call reads the stored preferences again and
 * nothing is reused.
 */
package com.alnotro.stewotrunner.apiservices.repository;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EarningReportRepository_Factory implements Factory<EarningReportRepository> {
  private final Provider<Context> contextProvider;

  public EarningReportRepository_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public EarningReportRepository get() {
    return newInstance(contextProvider.get());
  }

  public static EarningReportRepository_Factory create(Provider<Context> contextProvider) {
    return new EarningReportRepository_Factory(contextProvider);
  }

  public static EarningReportRepository newInstance(Context context) {
    return new EarningReportRepository(context);
  }
}
