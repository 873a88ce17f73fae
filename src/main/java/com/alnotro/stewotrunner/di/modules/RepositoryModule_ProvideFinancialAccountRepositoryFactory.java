/*
 * Adapts RepositoryModule.provideFinancialAccountRepository to a Dagger Factory. Every get()
 * delegates to the held module, so callers receive a fresh FinancialAccountRepository each time.
 */
package com.alnotro.stewotrunner.di.modules;

import com.alnotro.stewotrunner.apiservices.repository.FinancialAccountRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoryModule_ProvideFinancialAccountRepositoryFactory implements Factory<FinancialAccountRepository> {
  private final RepositoryModule module;

  public RepositoryModule_ProvideFinancialAccountRepositoryFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public FinancialAccountRepository get() {
    return provideFinancialAccountRepository(module);
  }

  public static RepositoryModule_ProvideFinancialAccountRepositoryFactory create(
      RepositoryModule module) {
    return new RepositoryModule_ProvideFinancialAccountRepositoryFactory(module);
  }

  public static FinancialAccountRepository provideFinancialAccountRepository(
      RepositoryModule instance) {
    // If the module method returns null, this throws immediately instead of handing null to the
    // caller.
    return Preconditions.checkNotNull(instance.provideFinancialAccountRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
