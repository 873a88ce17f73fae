/*
 * Builds TargetReportViewModel instances from three providers: the application, the view state and
 * the repository. get asks each provider for a value on every call and passes them to newInstance.
 * Whether the view state is shared therefore depends on how its provider is scoped. The view
 * model's constructor calls fetchData, so every get also starts a data request.
 */
package com.alnotro.stewotrunner.ui.fragment.targetreport;

import android.app.Application;

import com.alnotro.stewotrunner.apiservices.repository.TargetReportRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TargetReportViewModel_Factory implements Factory<TargetReportViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<TargetReportState> viewStateProvider;

  private final Provider<TargetReportRepository> repositoryProvider;

  public TargetReportViewModel_Factory(Provider<Application> applicationProvider,
      Provider<TargetReportState> viewStateProvider,
      Provider<TargetReportRepository> repositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.viewStateProvider = viewStateProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public TargetReportViewModel get() {
    // Providers are read here rather than in the constructor, so each get sees the providers'
    // current values.
    return newInstance(applicationProvider.get(), viewStateProvider.get(), repositoryProvider.get());
  }

  // Only stores the providers; nothing is built until get is called.
  public static TargetReportViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<TargetReportState> viewStateProvider,
      Provider<TargetReportRepository> repositoryProvider) {
    return new TargetReportViewModel_Factory(applicationProvider, viewStateProvider, repositoryProvider);
  }

  public static TargetReportViewModel newInstance(Application application,
      TargetReportState viewState, TargetReportRepository repository) {
    return new TargetReportViewModel(application, viewState, repository);
  }
}
