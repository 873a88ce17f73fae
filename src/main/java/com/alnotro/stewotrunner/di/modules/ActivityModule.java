/*
 * Registers ContainerActivity for Android injection and gives its injector the fragment bindings
 * from FragmentBuildersModule.
 */
package com.alnotro.stewotrunner.di.modules;

import com.alnotro.stewotrunner.ui.activity.ContainerActivity;

import dagger.android.ContributesAndroidInjector;

@dagger.Module
public abstract class ActivityModule {

  // include fragment injection
  @ContributesAndroidInjector(modules = FragmentBuildersModule.class)
  abstract ContainerActivity contributeMainActivity();

}
