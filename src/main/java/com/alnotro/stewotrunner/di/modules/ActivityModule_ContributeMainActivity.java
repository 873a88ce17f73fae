/*
 * Backs the ContainerActivity injector: it installs a subcomponent that injects ContainerActivity
 * and includes FragmentBuildersModule, then binds that subcomponent's factory into the class-keyed
 * map that dagger.android searches for an activity's injector.
 */
package com.alnotro.stewotrunner.di.modules;

import com.alnotro.stewotrunner.ui.activity.ContainerActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
  subcomponents = ActivityModule_ContributeMainActivity.ContainerActivitySubcomponent.class
)
public abstract class ActivityModule_ContributeMainActivity {
  /**
   * The private constructor stops anyone from creating the module; only its abstract binding is
   * used.
   */
  private ActivityModule_ContributeMainActivity() {}

  @Binds
  @IntoMap
  @ClassKey(ContainerActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ContainerActivitySubcomponent.Factory builder);

  @Subcomponent(
    modules = {
      FragmentBuildersModule.class
    }
  )
  public interface ContainerActivitySubcomponent extends AndroidInjector<ContainerActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ContainerActivity> {}
  }
}
