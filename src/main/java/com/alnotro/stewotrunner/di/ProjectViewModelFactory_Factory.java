/*
 * Builds ProjectViewModelFactory objects for Dagger: get() pulls a ViewModelSubComponent from the
 * held provider and passes it to newInstance, which calls the constructor directly.
 */
package com.alnotro.stewotrunner.di;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProjectViewModelFactory_Factory implements Factory<ProjectViewModelFactory> {
  private final Provider<ViewModelSubComponent> viewModelSubComponentProvider;

  public ProjectViewModelFactory_Factory(
      Provider<ViewModelSubComponent> viewModelSubComponentProvider) {
    this.viewModelSubComponentProvider = viewModelSubComponentProvider;
  }

  @Override
  public ProjectViewModelFactory get() {
    // The provider is asked again on every call, so whether factories share one subcomponent
    // depends on how that provider is scoped.
    return newInstance(viewModelSubComponentProvider.get());
  }

  public static ProjectViewModelFactory_Factory create(
      Provider<ViewModelSubComponent> viewModelSubComponentProvider) {
    return new ProjectViewModelFactory_Factory(viewModelSubComponentProvider);
  }

  public static ProjectViewModelFactory newInstance(
      ViewModelSubComponent viewModelSubComponent) {
    return new ProjectViewModelFactory(viewModelSubComponent);
  }
}
