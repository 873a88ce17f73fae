/*
 * Declares an Android injector for each of the five report fragments so that each can be injected
 * through dagger.android. ActivityModule includes this module in the ContainerActivity
 * subcomponent, so these fragment injectors are children of the activity's injector and can use
 * its bindings as well as the application's.
 */
package com.alnotro.stewotrunner.di.modules;

import com.alnotro.stewotrunner.ui.fragment.collectionreport.CollectionReportFragment;
import com.alnotro.stewotrunner.ui.fragment.earningReport.EarningReportFragment;
import com.alnotro.stewotrunner.ui.fragment.servicehistory.ServiceHistoryFragment;
import com.alnotro.stewotrunner.ui.fragment.sessionreport.SessionReportFragment;
import com.alnotro.stewotrunner.ui.fragment.targetreport.TargetReportFragment;

import dagger.android.ContributesAndroidInjector;

@dagger.Module
abstract class FragmentBuildersModule {

   @ContributesAndroidInjector
   abstract SessionReportFragment contributeSessionReportFragment();

   @ContributesAndroidInjector
   abstract TargetReportFragment contributeTargetReportFragment();

   @ContributesAndroidInjector
   abstract EarningReportFragment contributeEarningReportFragment();

   @ContributesAndroidInjector
   abstract CollectionReportFragment contributeCollectionReportFragment();

   @ContributesAndroidInjector
   abstract ServiceHistoryFragment contributeServiceHistoryFragment();


}
