/*
 * Turns RepositoryModule.provideSessionReportRepository into a Dagger Factory. The module is
 * called on each get(), producing a new SessionReportRepository every time.
 */
package com.alnotro.stewotrunner.di.modules;

import com.alnotro.stewotrunner.apiservices.repository.SessionReportRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoryModule_ProvideSessionReportRepositoryFactory implements Factory<SessionReportRepository> {
  private final RepositoryModule module;

  public RepositoryModule_ProvideSessionReportRepositoryFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public SessionReportRepository get() {
    return provideSessionReportRepository(module);
  }

  public static RepositoryModule_ProvideSessionReportRepositoryFactory create(
      RepositoryModule module) {
    return new RepositoryModule_ProvideSessionReportRepositoryFactory(module);
  }

  public static SessionReportRepository provideSessionReportRepository(RepositoryModule instance) {
    // Throws with this message if the module method returns null.
    return Preconditions.checkNotNull(instance.provideSessionReportRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
