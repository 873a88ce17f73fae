/*
 * Adapts RepositoryModule.provideTargetReportRepository to a Dagger Factory. Each get() delegates
 * to the module, so every request receives its own TargetReportRepository.
 */
package com.alnotro.stewotrunner.di.modules;

import com.alnotro.stewotrunner.apiservices.repository.TargetReportRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoryModule_ProvideTargetReportRepositoryFactory implements Factory<TargetReportRepository> {
  private final RepositoryModule module;

  public RepositoryModule_ProvideTargetReportRepositoryFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public TargetReportRepository get() {
    return provideTargetReportRepository(module);
  }

  public static RepositoryModule_ProvideTargetReportRepositoryFactory create(
      RepositoryModule module) {
    return new RepositoryModule_ProvideTargetReportRepositoryFactory(module);
  }

  public static TargetReportRepository provideTargetReportRepository(RepositoryModule instance) {
    // A null from the module method is rejected here with an exception.
    return Preconditions.checkNotNull(instance.provideTargetReportRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
