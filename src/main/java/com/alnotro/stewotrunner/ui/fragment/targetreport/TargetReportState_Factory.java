/*
 * Supplies TargetReportState instances. create returns one shared factory that a holder class
 * initialises on first use. get and newInstance build a new state on every call.
 */
package com.alnotro.stewotrunner.ui.fragment.targetreport;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TargetReportState_Factory implements Factory<TargetReportState> {
  @Override
  public TargetReportState get() {
    return newInstance();
  }

  public static TargetReportState_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TargetReportState newInstance() {
    return new TargetReportState();
  }

  private static final class InstanceHolder {
    private static final TargetReportState_Factory INSTANCE = new TargetReportState_Factory();
  }
}
