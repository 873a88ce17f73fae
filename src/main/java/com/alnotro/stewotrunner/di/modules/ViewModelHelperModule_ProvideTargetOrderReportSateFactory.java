/*
 * Supplies a TargetReportState to Dagger through
 * ViewModelHelperModule.provideTargetOrderReportSate(). The module is fixed at construction, and
 * get() goes through the same static method and its null check.
 */
package com.alnotro.stewotrunner.di.modules;

import com.alnotro.stewotrunner.ui.fragment.targetreport.TargetReportState;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ViewModelHelperModule_ProvideTargetOrderReportSateFactory implements Factory<TargetReportState> {
  private final ViewModelHelperModule module;

  public ViewModelHelperModule_ProvideTargetOrderReportSateFactory(ViewModelHelperModule module) {
    this.module = module;
  }

  @Override
  public TargetReportState get() {
    // Delegates without caching, so repeated calls reach the module each time.
    return provideTargetOrderReportSate(module);
  }

  public static ViewModelHelperModule_ProvideTargetOrderReportSateFactory create(
      ViewModelHelperModule module) {
    return new ViewModelHelperModule_ProvideTargetOrderReportSateFactory(module);
  }

  public static TargetReportState provideTargetOrderReportSate(ViewModelHelperModule instance) {
    // A null from the module raises an error with this message.
    return Preconditions.checkNotNull(instance.provideTargetOrderReportSate(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
