/*
 * Declares a Dagger subcomponent whose methods each return a report view model or the Application,
 * so whoever holds a built instance can create any of these view models with their dependencies
 * resolved.
 */
package com.alnotro.stewotrunner.di;

import android.app.Application;

import com.alnotro.stewotrunner.ui.fragment.collectionreport.CollectionReportViewModel;
import com.alnotro.stewotrunner.ui.fragment.earningReport.EarningReportViewModel;
import com.alnotro.stewotrunner.ui.fragment.servicehistory.ServiceHistoryViewModel;
import com.alnotro.stewotrunner.ui.fragment.sessionreport.SessionReportViewModel;
import com.alnotro.stewotrunner.ui.fragment.targetreport.TargetReportViewModel;

import dagger.Subcomponent;

@Subcomponent
public interface ViewModelSubComponent  {

  //runner dashboard related view models
  SessionReportViewModel sessionReportViewModel();
  TargetReportViewModel targetReportViewModel();
  EarningReportViewModel earningReportViewModel();
  CollectionReportViewModel collectionReportViewModel();
  ServiceHistoryViewModel serviceHistoryViewModel();

  Application application();

  @Subcomponent.Builder
  interface Builder {
    ViewModelSubComponent build();
  }
}
