/*
 * Supplies SessionReportState instances. get and newInstance build a new state on every call,
 * while create returns one shared, stateless factory held in a nested class that is initialised on
 * first use.
 */
package com.alnotro.stewotrunner.ui.fragment.sessionreport;

import dagger.internal.Factory;

public final class SessionReportState_Factory implements Factory<SessionReportState> {
  @Override
  public SessionReportState get() {
    return newInstance();
  }

  public static SessionReportState_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SessionReportState newInstance() {
    return new SessionReportState();
  }

  private static final class InstanceHolder {
    private static final SessionReportState_Factory INSTANCE = new SessionReportState_Factory();
  }
}
