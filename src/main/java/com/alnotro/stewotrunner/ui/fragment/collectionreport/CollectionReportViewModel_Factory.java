/*
 * Builds CollectionReportViewModel instances for dependency injection from five providers: the
 * application, the collection report, RazorPay and financial account repositories, and a
 * CollectionReportState. The static create method wraps a set of providers in a factory. get pulls
 * one value from each provider at call time and passes them to newInstance. newInstance calls the
 * view model constructor directly with values that are already resolved. The argument order is
 * fixed and must match the constructor's parameter order.
 */
package com.alnotro.stewotrunner.ui.fragment.collectionreport;

import android.app.Application;

import com.alnotro.stewotrunner.apiservices.repository.CollectionReportRepository;
import com.alnotro.stewotrunner.apiservices.repository.FinancialAccountRepository;
import com.alnotro.stewotrunner.apiservices.repository.RazorPayRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CollectionReportViewModel_Factory implements Factory<CollectionReportViewModel> {
  // Providers are kept rather than values, so each get call resolves its dependencies again;
  // whether that yields new or shared objects depends on how each provider is scoped.
  private final Provider<Application> applicationProvider;

  private final Provider<CollectionReportRepository> reportRepositoryProvider;

  private final Provider<RazorPayRepository> razorPayRepositoryProvider;

  private final Provider<FinancialAccountRepository> financialAccountRepositoryProvider;

  private final Provider<CollectionReportState> collectionReportStateProvider;

  public CollectionReportViewModel_Factory(Provider<Application> applicationProvider,
      Provider<CollectionReportRepository> reportRepositoryProvider,
      Provider<RazorPayRepository> razorPayRepositoryProvider,
      Provider<FinancialAccountRepository> financialAccountRepositoryProvider,
      Provider<CollectionReportState> collectionReportStateProvider) {
    this.applicationProvider = applicationProvider;
    this.reportRepositoryProvider = reportRepositoryProvider;
    this.razorPayRepositoryProvider = razorPayRepositoryProvider;
    this.financialAccountRepositoryProvider = financialAccountRepositoryProvider;
    this.collectionReportStateProvider = collectionReportStateProvider;
  }

  @Override
  public CollectionReportViewModel get() {
    // Every call constructs a new view model; any reuse across calls is left to the caller.
    return newInstance(applicationProvider.get(), reportRepositoryProvider.get(), razorPayRepositoryProvider.get(), financialAccountRepositoryProvider.get(), collectionReportStateProvider.get());
  }

  public static CollectionReportViewModel_Factory create(
      Provider<Application> applicationProvider,
      Provider<CollectionReportRepository> reportRepositoryProvider,
      Provider<RazorPayRepository> razorPayRepositoryProvider,
      Provider<FinancialAccountRepository> financialAccountRepositoryProvider,
      Provider<CollectionReportState> collectionReportStateProvider) {
    return new CollectionReportViewModel_Factory(applicationProvider, reportRepositoryProvider, razorPayRepositoryProvider, financialAccountRepositoryProvider, collectionReportStateProvider);
  }

  // Usable without providers when the caller already holds all five dependencies.
  public static CollectionReportViewModel newInstance(Application application,
      CollectionReportRepository reportRepository, RazorPayRepository razorPayRepository,
      FinancialAccountRepository financialAccountRepository,
      CollectionReportState collectionReportState) {
    return new CollectionReportViewModel(application, reportRepository, razorPayRepository, financialAccountRepository, collectionReportState);
  }
}
