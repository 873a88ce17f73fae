/*
 * Dagger factory whose get() builds a new CollectionReportState each time; the factory itself is
 * one lazily created instance held in InstanceHolder.
 */
package com.alnotro.stewotrunner.ui.fragment.collectionreport;

import dagger.internal.Factory;

public final class CollectionReportState_Factory implements Factory<CollectionReportState> {
  @Override
  public CollectionReportState get() {
    return newInstance();
  }

  public static CollectionReportState_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CollectionReportState newInstance() {
    return new CollectionReportState();
  }

  private static final class InstanceHolder {
    private static final CollectionReportState_Factory INSTANCE = new CollectionReportState_Factory();
  }
}
