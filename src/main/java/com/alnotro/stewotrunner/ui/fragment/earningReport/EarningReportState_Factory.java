/*
 * Creates EarningReportState instances for injection. create returns one shared factory held in a
 * lazily loaded holder class, while get and newInstance return a new state on every call.
 */
package com.alnotro.stewotrunner.ui.fragment.earningReport;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EarningReportState_Factory implements Factory<EarningReportState> {
  @Override
  public EarningReportState get() {
    return newInstance();
  }

  public static EarningReportState_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static EarningReportState newInstance() {
    return new EarningReportState();
  }

  private static final class InstanceHolder {
    private static final EarningReportState_Factory INSTANCE = new EarningReportState_Factory();
  }
}
