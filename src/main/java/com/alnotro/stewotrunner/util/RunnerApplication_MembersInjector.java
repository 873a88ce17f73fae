/*
 * Sets the dispatchingAndroidInjector field on a RunnerApplication under Dagger's MembersInjector
 * contract. create wraps a provider. injectMembers calls get() on that provider on every call and
 * passes the result to the static setter, which writes the field directly.
 */
package com.alnotro.stewotrunner.util;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class RunnerApplication_MembersInjector implements MembersInjector<RunnerApplication> {
  private final Provider<DispatchingAndroidInjector<Object>> dispatchingAndroidInjectorProvider;

  public RunnerApplication_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> dispatchingAndroidInjectorProvider) {
    this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
  }

  public static MembersInjector<RunnerApplication> create(
      Provider<DispatchingAndroidInjector<Object>> dispatchingAndroidInjectorProvider) {
    return new RunnerApplication_MembersInjector(dispatchingAndroidInjectorProvider);
  }

  @Override
  public void injectMembers(RunnerApplication instance) {
    // Whether repeated injections receive the same injector depends on how the provider is bound,
    // not on this class.
    injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
  }

  public static void injectDispatchingAndroidInjector(
      RunnerApplication instance,
      DispatchingAndroidInjector<Object> dispatchingAndroidInjector) {
    // The field is written directly, so it must be at least package-private in RunnerApplication.
    instance.dispatchingAndroidInjector = dispatchingAndroidInjector;
  }
}
