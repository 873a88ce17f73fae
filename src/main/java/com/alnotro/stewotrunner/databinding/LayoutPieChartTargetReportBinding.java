/*
 * Declares the binding for the target report chart layout: a bar chart, a pie chart, a scroll view
 * and a total-target text view are exposed as final fields, and a TargetReportViewModel is held
 * for a subclass to apply. Every inflate overload ends in inflateInternal with
 * layout_pie_chart_target_report, and overloads without a component pass DataBindingUtil's default
 * one. bind works on an already inflated view and casts whatever the base bind returns for that
 * layout id, so the view must come from this layout.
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

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.alnotro.stewotrunner.R;
import com.alnotro.stewotrunner.ui.fragment.targetreport.TargetReportViewModel;

public abstract class LayoutPieChartTargetReportBinding extends ViewDataBinding {
  @NonNull
  public final BarChart barChartTarget;

  @NonNull
  public final PieChart pieChartTarget;

  @NonNull
  public final NestedScrollView reportChartView;

  @NonNull
  public final AppCompatTextView tvTotalTarget;

  /**
   * Marked Bindable so the viewModel property has an id; the setter is abstract, leaving storage
   * and rebinding to the concrete class.
   */
  @Bindable
  protected TargetReportViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable objects the subclass will register,
   * and the four views are taken from the mapped bindings.
   */
  protected LayoutPieChartTargetReportBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BarChart barChartTarget, PieChart pieChartTarget,
      NestedScrollView reportChartView, AppCompatTextView tvTotalTarget) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barChartTarget = barChartTarget;
    this.pieChartTarget = pieChartTarget;
    this.reportChartView = reportChartView;
    this.tvTotalTarget = tvTotalTarget;
  }

  public abstract void setViewModel(@Nullable TargetReportViewModel viewModel);

  @Nullable
  public TargetReportViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static LayoutPieChartTargetReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing the default component lets binding adapters that need a component resolve without
    // the caller supplying one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutPieChartTargetReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutPieChartTargetReportBinding>inflateInternal(inflater, R.layout.layout_pie_chart_target_report, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutPieChartTargetReportBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the view is inflated with a null root and not attached, so the root
    // element's layout parameters are not applied until the caller adds it somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutPieChartTargetReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutPieChartTargetReportBinding>inflateInternal(inflater, R.layout.layout_pie_chart_target_report, null, false, component);
  }

  public static LayoutPieChartTargetReportBinding bind(@NonNull View view) {
    // The view passed in must be the root of this layout for the cast in the overload below to
    // hold.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutPieChartTargetReportBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (LayoutPieChartTargetReportBinding)bind(component, view, R.layout.layout_pie_chart_target_report);
  }
}
