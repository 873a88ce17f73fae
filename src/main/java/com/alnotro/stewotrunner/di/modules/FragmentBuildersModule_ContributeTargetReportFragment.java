/*
 * Wires TargetReportFragment into dagger.android: a subcomponent for that fragment is installed,
 * and its factory is bound into the class-keyed injector map.
 */
package com.alnotro.stewotrunner.di.modules;

import com.alnotro.stewotrunner.ui.fragment.targetreport.TargetReportFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
  subcomponents = 
      FragmentBuildersModule_ContributeTargetReportFragment.TargetReportFragmentSubcomponent.class
)
public abstract class FragmentBuildersModule_ContributeTargetReportFragment {
  private FragmentBuildersModule_ContributeTargetReportFragment() {}

  @Binds
  @IntoMap
  @ClassKey(TargetReportFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      TargetReportFragmentSubcomponent.Factory builder);

  /**
   * Without modules of its own, this subcomponent can only use bindings inherited from its parent
   * components.
   */
  @Subcomponent
  public interface TargetReportFragmentSubcomponent
      extends AndroidInjector<TargetReportFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<TargetReportFragment> {}
  }
}
