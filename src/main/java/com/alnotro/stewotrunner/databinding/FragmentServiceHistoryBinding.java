/*
 * Declares typed handles to the service history layout's views and the bindable
 * ServiceHistoryViewModel, plus static inflate and bind entry points. Each inflate overload ends
 * in inflateInternal with R.layout.fragment_service_history, and bind attaches to an already
 * inflated view. A subclass supplies setMServiceHistoryViewModel.
 */
package com.alnotro.stewotrunner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.alnotro.stewotrunner.R;
import com.alnotro.stewotrunner.ui.fragment.servicehistory.ServiceHistoryViewModel;

public abstract class FragmentServiceHistoryBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final LinearLayout llPinView;

  @NonNull
  public final LinearLayout llServiceContainer;

  @NonNull
  public final TabLayout tbServices;

  @NonNull
  public final View viewNotchLine;

  @NonNull
  public final ViewPager viewPagerServices;

  @Bindable
  protected ServiceHistoryViewModel mMServiceHistoryViewModel;

  /**
   * _localFieldCount goes to the superclass to size its slots for watched fields; the view
   * arguments are only stored.
   */
  protected FragmentServiceHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, CollapsingToolbarLayout collapsingToolbar, LinearLayout llPinView,
      LinearLayout llServiceContainer, TabLayout tbServices, View viewNotchLine,
      ViewPager viewPagerServices) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.collapsingToolbar = collapsingToolbar;
    this.llPinView = llPinView;
    this.llServiceContainer = llServiceContainer;
    this.tbServices = tbServices;
    this.viewNotchLine = viewNotchLine;
    this.viewPagerServices = viewPagerServices;
  }

  /**
   * Subclasses store the view model and schedule a rebind of the views that depend on it.
   */
  public abstract void setMServiceHistoryViewModel(@Nullable ServiceHistoryViewModel mMServiceHistoryViewModel);

  @Nullable
  public ServiceHistoryViewModel getMServiceHistoryViewModel() {
    // Returns the last view model set, or null before any is set.
    return mMServiceHistoryViewModel;
  }

  @NonNull
  public static FragmentServiceHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the library's default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentServiceHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentServiceHistoryBinding>inflateInternal(inflater, R.layout.fragment_service_history, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentServiceHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root is not attached and no parent layout params are applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentServiceHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentServiceHistoryBinding>inflateInternal(inflater, R.layout.fragment_service_history, null, false, component);
  }

  public static FragmentServiceHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentServiceHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for this view against the service history layout and casts the result.
    return (FragmentServiceHistoryBinding)bind(component, view, R.layout.fragment_service_history);
  }
}
