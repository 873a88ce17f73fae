/*
 * Turns RepositoryModule.provideEarningReportRepository into a Dagger Factory. Nothing is cached,
 * so each get() calls the module again and returns a new EarningReportRepository.
 */
package com.alnotro.stewotrunner.di.modules;

import com.alnotro.stewotrunner.apiservices.repository.EarningReportRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoryModule_ProvideEarningReportRepositoryFactory implements Factory<EarningReportRepository> {
  private final RepositoryModule module;

  public RepositoryModule_ProvideEarningReportRepositoryFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public EarningReportRepository get() {
    return provideEarningReportRepository(module);
  }

  public static RepositoryModule_ProvideEarningReportRepositoryFactory create(
      RepositoryModule module) {
    return new RepositoryModule_ProvideEarningReportRepositoryFactory(module);
  }

  public static EarningReportRepository provideEarningReportRepository(RepositoryModule instance) {
    // Rejects a null return from the module method by throwing with this message.
    return Preconditions.checkNotNull(instance.provideEarningReportRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
