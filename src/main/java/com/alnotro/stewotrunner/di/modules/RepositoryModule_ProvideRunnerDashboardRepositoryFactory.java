/*
 * Wraps RepositoryModule.provideRunnerDashboardRepository in a Dagger Factory. Each get() calls
 * the held module, so no RunnerDashboardRepository is reused between requests.
 */
package com.alnotro.stewotrunner.di.modules;

import com.alnotro.stewotrunner.apiservices.repository.RunnerDashboardRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoryModule_ProvideRunnerDashboardRepositoryFactory implements Factory<RunnerDashboardRepository> {
  private final RepositoryModule module;

  public RepositoryModule_ProvideRunnerDashboardRepositoryFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public RunnerDashboardRepository get() {
    return provideRunnerDashboardRepository(module);
  }

  public static RepositoryModule_ProvideRunnerDashboardRepositoryFactory create(
      RepositoryModule module) {
    return new RepositoryModule_ProvideRunnerDashboardRepositoryFactory(module);
  }

  public static RunnerDashboardRepository provideRunnerDashboardRepository(
      RepositoryModule instance) {
    // The not-null check makes a null from the module method throw here rather than surface later
    // at an injection site.
    return Preconditions.checkNotNull(instance.provideRunnerDashboardRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
