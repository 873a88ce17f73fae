/*
 * Creates ServiceHistoryViewModel for injection. get() takes an Application and a
 * RunnerDashboardRepository from their providers and passes them to newInstance, which calls the
 * constructor. Since that constructor calls fetchData, every get() call starts a repository
 * request.
 */
package com.alnotro.stewotrunner.ui.fragment.servicehistory;

import android.app.Application;

import com.alnotro.stewotrunner.apiservices.repository.RunnerDashboardRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ServiceHistoryViewModel_Factory implements Factory<ServiceHistoryViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<RunnerDashboardRepository> repositoryProvider;

  public ServiceHistoryViewModel_Factory(Provider<Application> applicationProvider,
      Provider<RunnerDashboardRepository> repositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ServiceHistoryViewModel get() {
    // Both providers are asked again on each call, so whether view models share a repository
    // depends on how that provider is scoped.
    return newInstance(applicationProvider.get(), repositoryProvider.get());
  }

  public static ServiceHistoryViewModel_Factory create(
      Provider<Application> applicationProvider,
      Provider<RunnerDashboardRepository> repositoryProvider) {
    return new ServiceHistoryViewModel_Factory(applicationProvider, repositoryProvider);
  }

  public static ServiceHistoryViewModel newInstance(Application application,
      RunnerDashboardRepository repository) {
    return new ServiceHistoryViewModel(application, repository);
  }
}
