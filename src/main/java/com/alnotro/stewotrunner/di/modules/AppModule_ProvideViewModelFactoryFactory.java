/*
 * Adapts AppModule.provideViewModelFactory to a Dagger Factory. It holds the module instance and a
 * provider of ViewModelSubComponent.Builder. On each get() it fetches a builder and delegates to
 * the static helper, which calls the module method and rejects a null result.
 */
package com.alnotro.stewotrunner.di.modules;

import androidx.lifecycle.ViewModelProvider;

import com.alnotro.stewotrunner.di.ViewModelSubComponent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideViewModelFactoryFactory implements Factory<ViewModelProvider.Factory> {
  private final AppModule module;

  private final Provider<ViewModelSubComponent.Builder> viewModelSubComponentProvider;

  public AppModule_ProvideViewModelFactoryFactory(AppModule module,
      Provider<ViewModelSubComponent.Builder> viewModelSubComponentProvider) {
    this.module = module;
    this.viewModelSubComponentProvider = viewModelSubComponentProvider;
  }

  /**
   * Nothing is cached here, so each call builds a new subcomponent and a new factory.
   */
  @Override
  public ViewModelProvider.Factory get() {
    return provideViewModelFactory(module, viewModelSubComponentProvider.get());
  }

  public static AppModule_ProvideViewModelFactoryFactory create(AppModule module,
      Provider<ViewModelSubComponent.Builder> viewModelSubComponentProvider) {
    return new AppModule_ProvideViewModelFactoryFactory(module, viewModelSubComponentProvider);
  }

  public static ViewModelProvider.Factory provideViewModelFactory(AppModule instance,
      ViewModelSubComponent.Builder viewModelSubComponent) {
    // If the module method returns null, checkNotNull throws a NullPointerException with this
    // message instead of letting null reach an injection site.
    return Preconditions.checkNotNull(instance.provideViewModelFactory(viewModelSubComponent), "Cannot return null from a non-@Nullable @Provides method");
  }
}
