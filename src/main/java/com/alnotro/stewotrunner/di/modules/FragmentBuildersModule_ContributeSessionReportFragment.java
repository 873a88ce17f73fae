/*
 * Declares the subcomponent that injects SessionReportFragment and binds its factory into the
 * dagger.android map under SessionReportFragment.class, so that fragment's injection request
 * reaches it.
 */
package com.alnotro.stewotrunner.di.modules;

import com.alnotro.stewotrunner.ui.fragment.sessionreport.SessionReportFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
  subcomponents = 
      FragmentBuildersModule_ContributeSessionReportFragment.SessionReportFragmentSubcomponent.class
)
public abstract class FragmentBuildersModule_ContributeSessionReportFragment {
  private FragmentBuildersModule_ContributeSessionReportFragment() {}

  @Binds
  @IntoMap
  @ClassKey(SessionReportFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      SessionReportFragmentSubcomponent.Factory builder);

  /**
   * Declares no modules, so anything SessionReportFragment injects must be provided by a parent
   * component.
   */
  @Subcomponent
  public interface SessionReportFragmentSubcomponent extends AndroidInjector<SessionReportFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SessionReportFragment> {}
  }
}
