/*
 * Provides new, empty state objects for four of the reports. Because no method is scoped, each
 * injection point receives its own instance, so no state object is shared through this module.
 */
package com.alnotro.stewotrunner.di.modules;

import com.alnotro.stewotrunner.ui.fragment.collectionreport.CollectionReportState;
import com.alnotro.stewotrunner.ui.fragment.earningReport.EarningReportState;
import com.alnotro.stewotrunner.ui.fragment.sessionreport.SessionReportState;
import com.alnotro.stewotrunner.ui.fragment.targetreport.TargetReportState;

import dagger.Provides;

@dagger.Module
public class ViewModelHelperModule {

  /**
   * ServiceHistory has no state binding here, so anything it injects must be bound elsewhere.
   */
  @Provides
  SessionReportState provideSessionReportSate() {
    return new SessionReportState();
  }

  @Provides
  TargetReportState provideTargetOrderReportSate() {
    return new TargetReportState();
  }

  @Provides
  EarningReportState provideEarningOrderReportSate() {
    return new EarningReportState();
  }

  @Provides
  CollectionReportState provideCollectionReportSate() {
    return new CollectionReportState();
  }

}
