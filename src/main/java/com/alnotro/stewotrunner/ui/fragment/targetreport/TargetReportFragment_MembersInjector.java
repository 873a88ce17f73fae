/*
 * Fills the fragment's viewModelFactory field from a provider. injectMembers asks the provider for
 * a factory on each call and assigns it straight into the package-private field. No constructor
 * injection is involved, so this must run before onViewCreated uses the factory.
 */
package com.alnotro.stewotrunner.ui.fragment.targetreport;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TargetReportFragment_MembersInjector implements MembersInjector<TargetReportFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public TargetReportFragment_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<TargetReportFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new TargetReportFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(TargetReportFragment instance) {
    // A fresh get per call, so the provider's scoping decides whether fragments share a factory.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(TargetReportFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
