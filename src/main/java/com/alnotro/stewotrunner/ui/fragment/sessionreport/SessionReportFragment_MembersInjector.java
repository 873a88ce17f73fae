/*
 * Fills the fragment's viewModelFactory field. injectMembers takes a value from the provider on
 * each call and hands it to injectViewModelFactory, which writes the package-visible field
 * directly. create and the constructor only store the provider, so nothing is fetched until
 * injection runs.
 */
package com.alnotro.stewotrunner.ui.fragment.sessionreport;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SessionReportFragment_MembersInjector implements MembersInjector<SessionReportFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public SessionReportFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<SessionReportFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new SessionReportFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(SessionReportFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(SessionReportFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
