/*
 * Fills the viewModelFactory field of a ServiceHistoryFragment from a provider. injectMembers
 * takes one factory per call and hands it to the static injectViewModelFactory, which writes the
 * field directly. This must run before the fragment's onViewCreated reads the field.
 */
package com.alnotro.stewotrunner.ui.fragment.servicehistory;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ServiceHistoryFragment_MembersInjector implements MembersInjector<ServiceHistoryFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public ServiceHistoryFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ServiceHistoryFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new ServiceHistoryFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ServiceHistoryFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(ServiceHistoryFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    // Works only because the field is not private and this class shares the fragment's package.
    instance.viewModelFactory = viewModelFactory;
  }
}
