/*
 * Supplies one repository for each report and payment feature, each built with the Context passed
 * to this module's constructor. None of the methods carries a scope, so every injection of a
 * repository creates a new instance. All of those instances receive the same Context object.
 */
package com.alnotro.stewotrunner.di.modules;

import android.content.Context;

import com.alnotro.stewotrunner.apiservices.repository.CollectionReportRepository;
import com.alnotro.stewotrunner.apiservices.repository.EarningReportRepository;
import com.alnotro.stewotrunner.apiservices.repository.FinancialAccountRepository;
import com.alnotro.stewotrunner.apiservices.repository.RazorPayRepository;
import com.alnotro.stewotrunner.apiservices.repository.RunnerDashboardRepository;
import com.alnotro.stewotrunner.apiservices.repository.SessionReportRepository;
import com.alnotro.stewotrunner.apiservices.repository.TargetReportRepository;

import dagger.Provides;

@dagger.Module
public class RepositoryModule {
  /**
   * Held for the module's lifetime and handed to every repository it creates.
   */
  private final Context context;

  /**
   * Because the constructor needs a Context argument, Dagger cannot create this module on its own;
   * it must be passed in when the component is built.
   */
  public RepositoryModule(Context context) {
    this.context = context;
  }

  @Provides
  RunnerDashboardRepository provideRunnerDashboardRepository() {
    return new RunnerDashboardRepository(context);
  }

  @Provides
  SessionReportRepository provideSessionReportRepository() {
    return new SessionReportRepository(context);
  }

  @Provides
  TargetReportRepository provideTargetReportRepository() {
    return new TargetReportRepository(context);
  }

  @Provides
  CollectionReportRepository provideCollectionReportRepository() {
    return new CollectionReportRepository(context);
  }

  @Provides
  EarningReportRepository provideEarningReportRepository() {
    return new EarningReportRepository(context);
  }

  @Provides
  RazorPayRepository provideRazorPayRepository() {
    return new RazorPayRepository(context);
  }

  @Provides
  FinancialAccountRepository provideFinancialAccountRepository() {
    return new FinancialAccountRepository(context);
  }
}
