/*
 * Abstract binding for the target-report grid layout. It keeps public references to a scroll view
 * and three total text views, and a bindable TargetReportViewModel that the subclass setter
 * stores. The static inflate and bind factories build or attach a binding for
 * layout_grid_target_report. Overloads without a component use DataBindingUtil's default
 * component.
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

import com.alnotro.stewotrunner.R;
import com.alnotro.stewotrunner.ui.fragment.targetreport.TargetReportViewModel;

public abstract class LayoutGridTargetReportBinding extends ViewDataBinding {
  /**
   * Set once by the constructor from the views the subclass mapped. tvTotalTarget displays the
   * minimum target order count.
   */
  @NonNull
  public final NestedScrollView reportGridView;

  @NonNull
  public final AppCompatTextView tvTotalCompletedOrder;

  @NonNull
  public final AppCompatTextView tvTotalRemainingOrder;

  @NonNull
  public final AppCompatTextView tvTotalTarget;

  /**
   * Holds the whole view model, not a plain value; the subclass reads viewState from it and
   * observes that object for changes.
   */
  @Bindable
  protected TargetReportViewModel mVmTargetReport;

  /**
   * The target-report subclass passes 1 for _localFieldCount, its one observed field being the
   * view model's viewState.
   */
  protected LayoutGridTargetReportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NestedScrollView reportGridView, AppCompatTextView tvTotalCompletedOrder,
      AppCompatTextView tvTotalRemainingOrder, AppCompatTextView tvTotalTarget) {
    super(_bindingComponent, _root, _localFieldCount);
    this.reportGridView = reportGridView;
    this.tvTotalCompletedOrder = tvTotalCompletedOrder;
    this.tvTotalRemainingOrder = tvTotalRemainingOrder;
    this.tvTotalTarget = tvTotalTarget;
  }

  /**
   * The implementation stores the view model, raises its dirty bit and schedules a rebind.
   */
  public abstract void setVmTargetReport(@Nullable TargetReportViewModel vmTargetReport);

  @Nullable
  public TargetReportViewModel getVmTargetReport() {
    return mVmTargetReport;
  }

  @NonNull
  public static LayoutGridTargetReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and delegates to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static LayoutGridTargetReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the target grid layout, attaching it to root only when attachToRoot is true.
    return ViewDataBinding.<LayoutGridTargetReportBinding>inflateInternal(inflater, R.layout.layout_grid_target_report, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutGridTargetReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the binding's root view is left unattached for the caller to add.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static LayoutGridTargetReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and no attach, so no parent layout params apply to the inflated view.
    return ViewDataBinding.<LayoutGridTargetReportBinding>inflateInternal(inflater, R.layout.layout_grid_target_report, null, false, component);
  }

  public static LayoutGridTargetReportBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static LayoutGridTargetReportBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the general binding that the base class returns for this layout id.
    return (LayoutGridTargetReportBinding)bind(component, view, R.layout.layout_grid_target_report);
  }
}
