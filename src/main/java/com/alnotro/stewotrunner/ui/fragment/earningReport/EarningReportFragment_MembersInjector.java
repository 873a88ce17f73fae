/*
 * Injects the ViewModelProvider.Factory into EarningReportFragment's package-visible
 * viewModelFactory field. injectMembers resolves the provider on each call and assigns the result.
 * It has to run before the fragment's onViewCreated reads the field.
 */
package com.alnotro.stewotrunner.ui.fragment.earningReport;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EarningReportFragment_MembersInjector implements MembersInjector<EarningReportFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public EarningReportFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<EarningReportFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new EarningReportFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(EarningReportFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  // Static, so the field can be set with a factory that is already resolved, without a provider.
  public static void injectViewModelFactory(EarningReportFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
