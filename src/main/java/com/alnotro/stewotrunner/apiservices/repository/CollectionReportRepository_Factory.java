/*
 * Supplies CollectionReportRepository instances for Dagger. Each get call takes a Context from the
 * provider and builds a new repository, so nothing is reused here and every call reruns the
 * constructor's preference reads.
 */
package com.alnotro.stewotrunner.apiservices.repository;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CollectionReportRepository_Factory implements Factory<CollectionReportRepository> {
  private final Provider<Context> contextProvider;

  public CollectionReportRepository_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public CollectionReportRepository get() {
    return newInstance(contextProvider.get());
  }

  public static CollectionReportRepository_Factory create(Provider<Context> contextProvider) {
    return new CollectionReportRepository_Factory(contextProvider);
  }

  public static CollectionReportRepository newInstance(Context context) {
    return new CollectionReportRepository(context);
  }
}
