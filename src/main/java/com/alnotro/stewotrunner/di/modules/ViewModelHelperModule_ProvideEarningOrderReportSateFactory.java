/*
 * Supplies an EarningReportState to Dagger by delegating to
 * ViewModelHelperModule.provideEarningOrderReportSate(). get() passes the held module to the
 * static method, and create() builds the factory around one module instance.
 */
package com.alnotro.stewotrunner.di.modules;

import com.alnotro.stewotrunner.ui.fragment.earningReport.EarningReportState;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ViewModelHelperModule_ProvideEarningOrderReportSateFactory implements Factory<EarningReportState> {
  private final ViewModelHelperModule module;

  public ViewModelHelperModule_ProvideEarningOrderReportSateFactory(ViewModelHelperModule module) {
    this.module = module;
  }

  @Override
  public EarningReportState get() {
    // Each call reaches the module again, and nothing is stored.
    return provideEarningOrderReportSate(module);
  }

  public static ViewModelHelperModule_ProvideEarningOrderReportSateFactory create(
      ViewModelHelperModule module) {
    return new ViewModelHelperModule_ProvideEarningOrderReportSateFactory(module);
  }

  public static EarningReportState provideEarningOrderReportSate(ViewModelHelperModule instance) {
    // A null result fails here rather than at injection.
    return Preconditions.checkNotNull(instance.provideEarningOrderReportSate(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
