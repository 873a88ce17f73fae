/*
 * Dagger members injector that fills the fragment's viewModelFactory field. injectMembers asks the
 * provider for a factory on each call and assigns it directly. That is why the fragment field
 * stays non-private within the package. It has to run before onActivityCreated builds the view
 * model.
 */
package com.alnotro.stewotrunner.ui.fragment.collectionreport;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CollectionReportFragment_MembersInjector implements MembersInjector<CollectionReportFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public CollectionReportFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<CollectionReportFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new CollectionReportFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(CollectionReportFragment instance) {
    // The provider is asked again on every injection.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(CollectionReportFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
