/*
 * Declares the typed view fields and view model slot for the target report layout, along with
 * static factories that inflate or bind R.layout.fragment_target_report. Every overload ends in
 * inflateInternal or bind with that layout id. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). Subclasses supply setMTargetReportViewModel, and the
 * getter returns the protected mMTargetReportViewModel field.
 */
package com.alnotro.stewotrunner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.alnotro.stewotrunner.R;
import com.alnotro.stewotrunner.ui.fragment.targetreport.TargetReportViewModel;

public abstract class FragmentTargetReportBinding extends ViewDataBinding {
  /**
   * The pie chart is an included layout, so it is held as its own binding rather than as a view.
   */
  @NonNull
  public final LayoutPieChartTargetReportBinding layoutPieChart;

  @NonNull
  public final NestedScrollView reportGridView;

  @NonNull
  public final SwitchMaterial switchMaterialReportView;

  @NonNull
  public final AppCompatTextView tvTotalCompletedOrder;

  @NonNull
  public final AppCompatTextView tvTotalRemainingOrder;

  @NonNull
  public final AppCompatTextView tvTotalTarget;

  @Bindable
  protected TargetReportViewModel mMTargetReportViewModel;

  /**
   * _localFieldCount tells the base class how many observable objects the subclass will register.
   */
  protected FragmentTargetReportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutPieChartTargetReportBinding layoutPieChart, NestedScrollView reportGridView,
      SwitchMaterial switchMaterialReportView, AppCompatTextView tvTotalCompletedOrder,
      AppCompatTextView tvTotalRemainingOrder, AppCompatTextView tvTotalTarget) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutPieChart = layoutPieChart;
    this.reportGridView = reportGridView;
    this.switchMaterialReportView = switchMaterialReportView;
    this.tvTotalCompletedOrder = tvTotalCompletedOrder;
    this.tvTotalRemainingOrder = tvTotalRemainingOrder;
    this.tvTotalTarget = tvTotalTarget;
  }

  public abstract void setMTargetReportViewModel(@Nullable TargetReportViewModel mTargetReportViewModel);

  @Nullable
  public TargetReportViewModel getMTargetReportViewModel() {
    return mMTargetReportViewModel;
  }

  @NonNull
  public static FragmentTargetReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTargetReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding, typed by the type argument.
    return ViewDataBinding.<FragmentTargetReportBinding>inflateInternal(inflater, R.layout.fragment_target_report, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTargetReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTargetReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so no parent's layout params are applied to the
    // root.
    return ViewDataBinding.<FragmentTargetReportBinding>inflateInternal(inflater, R.layout.fragment_target_report, null, false, component);
  }

  public static FragmentTargetReportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTargetReportBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_target_report.
    return (FragmentTargetReportBinding)bind(component, view, R.layout.fragment_target_report);
  }
}
