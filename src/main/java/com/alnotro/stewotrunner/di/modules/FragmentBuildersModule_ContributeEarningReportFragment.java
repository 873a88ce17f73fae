/*
 * Backs the EarningReportFragment injector: it declares a subcomponent for that fragment and puts
 * the subcomponent's factory into the class-keyed injector map, under EarningReportFragment.class.
 */
package com.alnotro.stewotrunner.di.modules;

import com.alnotro.stewotrunner.ui.fragment.earningReport.EarningReportFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
  subcomponents = 
      FragmentBuildersModule_ContributeEarningReportFragment.EarningReportFragmentSubcomponent.class
)
public abstract class FragmentBuildersModule_ContributeEarningReportFragment {
  private FragmentBuildersModule_ContributeEarningReportFragment() {}

  @Binds
  @IntoMap
  @ClassKey(EarningReportFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      EarningReportFragmentSubcomponent.Factory builder);

  /**
   * Has no modules, so the fragment's fields can only be filled from bindings in the enclosing
   * activity or application component.
   */
  @Subcomponent
  public interface EarningReportFragmentSubcomponent
      extends AndroidInjector<EarningReportFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<EarningReportFragment> {}
  }
}
