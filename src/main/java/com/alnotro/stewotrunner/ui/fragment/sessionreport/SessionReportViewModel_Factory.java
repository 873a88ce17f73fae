/*
 * Builds a SessionReportViewModel from three providers. Each get call pulls an Application, a
 * repository and a state from them and passes them to newInstance. Every view model it creates
 * therefore gets whatever state the provider returns at that moment. Because the constructor
 * requests slots, each get also starts a slot request.
 */
package com.alnotro.stewotrunner.ui.fragment.sessionreport;

import android.app.Application;

import com.alnotro.stewotrunner.apiservices.repository.SessionReportRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SessionReportViewModel_Factory implements Factory<SessionReportViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<SessionReportRepository> repositoryProvider;

  private final Provider<SessionReportState> sessionReportStateProvider;

  public SessionReportViewModel_Factory(Provider<Application> applicationProvider,
      Provider<SessionReportRepository> repositoryProvider,
      Provider<SessionReportState> sessionReportStateProvider) {
    this.applicationProvider = applicationProvider;
    this.repositoryProvider = repositoryProvider;
    this.sessionReportStateProvider = sessionReportStateProvider;
  }

  @Override
  public SessionReportViewModel get() {
    // The argument order must match the constructor: application, repository, then state.
    return newInstance(applicationProvider.get(), repositoryProvider.get(), sessionReportStateProvider.get());
  }

  public static SessionReportViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<SessionReportRepository> repositoryProvider,
      Provider<SessionReportState> sessionReportStateProvider) {
    return new SessionReportViewModel_Factory(applicationProvider, repositoryProvider, sessionReportStateProvider);
  }

  public static SessionReportViewModel newInstance(Application application,
      SessionReportRepository repository, SessionReportState sessionReportState) {
    return new SessionReportViewModel(application, repository, sessionReportState);
  }
}
