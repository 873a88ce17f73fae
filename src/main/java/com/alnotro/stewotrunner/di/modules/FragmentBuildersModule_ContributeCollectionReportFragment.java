/*
 * Installs a subcomponent that injects CollectionReportFragment and binds its factory into the
 * dagger.android map under that fragment's class key, so a request to inject the fragment is
 * routed here.
 */
package com.alnotro.stewotrunner.di.modules;

import com.alnotro.stewotrunner.ui.fragment.collectionreport.CollectionReportFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
  subcomponents = 
      FragmentBuildersModule_ContributeCollectionReportFragment.CollectionReportFragmentSubcomponent.class
)
public abstract class FragmentBuildersModule_ContributeCollectionReportFragment {
  private FragmentBuildersModule_ContributeCollectionReportFragment() {}

  @Binds
  @IntoMap
  @ClassKey(CollectionReportFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      CollectionReportFragmentSubcomponent.Factory builder);

  /**
   * Lists no modules of its own, so every dependency of the fragment must be bound in an enclosing
   * component.
   */
  @Subcomponent
  public interface CollectionReportFragmentSubcomponent
      extends AndroidInjector<CollectionReportFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<CollectionReportFragment> {}
  }
}
