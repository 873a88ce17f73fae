/*
 * Supplies a SessionReportState to Dagger. get() hands the module given at construction to the
 * static provide method, which returns the module's provideSessionReportSate() result after a
 * non-null check.
 */
package com.alnotro.stewotrunner.di.modules;

import com.alnotro.stewotrunner.ui.fragment.sessionreport.SessionReportState;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ViewModelHelperModule_ProvideSessionReportSateFactory implements Factory<SessionReportState> {
  private final ViewModelHelperModule module;

  public ViewModelHelperModule_ProvideSessionReportSateFactory(ViewModelHelperModule module) {
    this.module = module;
  }

  @Override
  public SessionReportState get() {
    // The module decides whether each call returns the same state or a new one.
    return provideSessionReportSate(module);
  }

  public static ViewModelHelperModule_ProvideSessionReportSateFactory create(
      ViewModelHelperModule module) {
    return new ViewModelHelperModule_ProvideSessionReportSateFactory(module);
  }

  public static SessionReportState provideSessionReportSate(ViewModelHelperModule instance) {
    // Throws if the module returns null.
    return Preconditions.checkNotNull(instance.provideSessionReportSate(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
