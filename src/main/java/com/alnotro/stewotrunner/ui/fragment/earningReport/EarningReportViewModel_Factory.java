/*
 * Builds EarningReportViewModel instances from three providers for dependency injection. Each
 * get() call pulls an Application, an EarningReportRepository and an EarningReportState from their
 * providers and passes them, in that order, to newInstance, which calls the view model's
 * constructor directly. create is a static shortcut for the constructor.
 */
package com.alnotro.stewotrunner.ui.fragment.earningReport;

import android.app.Application;

import com.alnotro.stewotrunner.apiservices.repository.EarningReportRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EarningReportViewModel_Factory implements Factory<EarningReportViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<EarningReportRepository> repositoryProvider;

  private final Provider<EarningReportState> earningReportStateProvider;

  public EarningReportViewModel_Factory(Provider<Application> applicationProvider,
      Provider<EarningReportRepository> repositoryProvider,
      Provider<EarningReportState> earningReportStateProvider) {
    this.applicationProvider = applicationProvider;
    this.repositoryProvider = repositoryProvider;
    this.earningReportStateProvider = earningReportStateProvider;
  }

  @Override
  public EarningReportViewModel get() {
    // Every provider is asked again on each call, so whether the repository or state is shared
    // between view models depends on how those providers are scoped, not on this class.
    return newInstance(applicationProvider.get(), repositoryProvider.get(), earningReportStateProvider.get());
  }

  public static EarningReportViewModel_Factory create(
      Provider<Application> applicationProvider,
      Provider<EarningReportRepository> repositoryProvider,
      Provider<EarningReportState> earningReportStateProvider) {
    return new EarningReportViewModel_Factory(applicationProvider, repositoryProvider, earningReportStateProvider);
  }

  public static EarningReportViewModel newInstance(Application application,
      EarningReportRepository repository, EarningReportState earningReportState) {
    return new EarningReportViewModel(application, repository, earningReportState);
  }
}
