/*
 * Supplies a CollectionReportState to Dagger from a ViewModelHelperModule. get() passes the stored
 * module to the static provide method, which calls the module's provideCollectionReportSate() and
 * rejects a null result.
 */
package com.alnotro.stewotrunner.di.modules;

import com.alnotro.stewotrunner.ui.fragment.collectionreport.CollectionReportState;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ViewModelHelperModule_ProvideCollectionReportSateFactory implements Factory<CollectionReportState> {
  private final ViewModelHelperModule module;

  public ViewModelHelperModule_ProvideCollectionReportSateFactory(ViewModelHelperModule module) {
    this.module = module;
  }

  @Override
  public CollectionReportState get() {
    // Nothing is cached here, so every get() asks the module again.
    return provideCollectionReportSate(module);
  }

  public static ViewModelHelperModule_ProvideCollectionReportSateFactory create(
      ViewModelHelperModule module) {
    return new ViewModelHelperModule_ProvideCollectionReportSateFactory(module);
  }

  public static CollectionReportState provideCollectionReportSate(ViewModelHelperModule instance) {
    // A null from the module throws with this message instead of being injected.
    return Preconditions.checkNotNull(instance.provideCollectionReportSate(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
