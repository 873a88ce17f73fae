/*
 * Wraps RepositoryModule.provideCollectionReportRepository as a Dagger Factory. The held module is
 * called on every get(), so each request yields a new CollectionReportRepository.
 */
package com.alnotro.stewotrunner.di.modules;

import com.alnotro.stewotrunner.apiservices.repository.CollectionReportRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoryModule_ProvideCollectionReportRepositoryFactory implements Factory<CollectionReportRepository> {
  private final RepositoryModule module;

  public RepositoryModule_ProvideCollectionReportRepositoryFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public CollectionReportRepository get() {
    return provideCollectionReportRepository(module);
  }

  public static RepositoryModule_ProvideCollectionReportRepositoryFactory create(
      RepositoryModule module) {
    return new RepositoryModule_ProvideCollectionReportRepositoryFactory(module);
  }

  public static CollectionReportRepository provideCollectionReportRepository(
      RepositoryModule instance) {
    // A null result from the module method throws here with a descriptive message instead of being
    // injected.
    return Preconditions.checkNotNull(instance.provideCollectionReportRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
