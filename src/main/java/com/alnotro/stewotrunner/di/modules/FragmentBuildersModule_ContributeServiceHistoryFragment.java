/*
 * Lets dagger.android inject ServiceHistoryFragment: a dedicated subcomponent performs the
 * injection, and its factory is entered into the injector map keyed by
 * ServiceHistoryFragment.class.
 */
package com.alnotro.stewotrunner.di.modules;

import com.alnotro.stewotrunner.ui.fragment.servicehistory.ServiceHistoryFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
  subcomponents = 
      FragmentBuildersModule_ContributeServiceHistoryFragment.ServiceHistoryFragmentSubcomponent.class
)
public abstract class FragmentBuildersModule_ContributeServiceHistoryFragment {
  private FragmentBuildersModule_ContributeServiceHistoryFragment() {}

  /**
   * The class key must match the fragment's own class exactly, because the lookup is by the
   * concrete class.
   */
  @Binds
  @IntoMap
  @ClassKey(ServiceHistoryFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ServiceHistoryFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface ServiceHistoryFragmentSubcomponent
      extends AndroidInjector<ServiceHistoryFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ServiceHistoryFragment> {}
  }
}
