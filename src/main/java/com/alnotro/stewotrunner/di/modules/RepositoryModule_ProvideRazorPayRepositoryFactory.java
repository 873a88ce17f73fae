/*
 * Exposes RepositoryModule.provideRazorPayRepository as a Dagger Factory. Because get() goes to
 * the module on every call, each request creates a new RazorPayRepository.
 */
package com.alnotro.stewotrunner.di.modules;

import com.alnotro.stewotrunner.apiservices.repository.RazorPayRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoryModule_ProvideRazorPayRepositoryFactory implements Factory<RazorPayRepository> {
  private final RepositoryModule module;

  public RepositoryModule_ProvideRazorPayRepositoryFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public RazorPayRepository get() {
    return provideRazorPayRepository(module);
  }

  public static RepositoryModule_ProvideRazorPayRepositoryFactory create(RepositoryModule module) {
    return new RepositoryModule_ProvideRazorPayRepositoryFactory(module);
  }

  public static RazorPayRepository provideRazorPayRepository(RepositoryModule instance) {
    // A null return fails fast here with the given message.
    return Preconditions.checkNotNull(instance.provideRazorPayRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
