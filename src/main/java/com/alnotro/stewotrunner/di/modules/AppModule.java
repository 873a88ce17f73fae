/*
 * Supplies the ViewModelProvider.Factory by building a ViewModelSubComponent and wrapping it in
 * ProjectViewModelFactory.
 */
package com.alnotro.stewotrunner.di.modules;

import androidx.lifecycle.ViewModelProvider;

import com.alnotro.stewotrunner.di.ProjectViewModelFactory;
import com.alnotro.stewotrunner.di.ViewModelSubComponent;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module(subcomponents = ViewModelSubComponent.class)
public class AppModule {
  @Provides
  @Singleton
  ViewModelProvider.Factory provideViewModelFactory(ViewModelSubComponent.Builder viewModelSubComponent) {
    return new ProjectViewModelFactory(viewModelSubComponent.build());
  }
}
