/*
 * Abstract binding for the earning-report grid layout. It holds public references to five views,
 * passed in by the subclass constructor, plus the bindable EarningReportData that the subclass
 * setter writes. The static inflate and bind factories turn the layout id into a binding of this
 * type. Overloads without a component argument use DataBindingUtil's default component.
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
import com.alnotro.stewotrunner.model.earningreport.EarningReportData;

public abstract class LayoutGridEarningReportBinding extends ViewDataBinding {
  /**
   * Final references assigned once in the constructor; callers can reach these views without
   * findViewById.
   */
  @NonNull
  public final NestedScrollView llGridViewEarningReport;

  @NonNull
  public final AppCompatTextView tvTotalActiveEarn;

  @NonNull
  public final AppCompatTextView tvTotalActiveTime;

  @NonNull
  public final AppCompatTextView tvTotalDistance;

  @NonNull
  public final AppCompatTextView tvTotalDistanceEarn;

  /**
   * Protected so the subclass setter can store it directly before scheduling a rebind;
   * getEarningReportData reads the same field.
   */
  @Bindable
  protected EarningReportData mEarningReportData;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks; the earning-report
   * subclass passes 0.
   */
  protected LayoutGridEarningReportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NestedScrollView llGridViewEarningReport, AppCompatTextView tvTotalActiveEarn,
      AppCompatTextView tvTotalActiveTime, AppCompatTextView tvTotalDistance,
      AppCompatTextView tvTotalDistanceEarn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llGridViewEarningReport = llGridViewEarningReport;
    this.tvTotalActiveEarn = tvTotalActiveEarn;
    this.tvTotalActiveTime = tvTotalActiveTime;
    this.tvTotalDistance = tvTotalDistance;
    this.tvTotalDistanceEarn = tvTotalDistanceEarn;
  }

  /**
   * The implementation stores the value, raises its dirty bit and requests a rebind; it does not
   * update the views synchronously.
   */
  public abstract void setEarningReportData(@Nullable EarningReportData earningReportData);

  @Nullable
  public EarningReportData getEarningReportData() {
    return mEarningReportData;
  }

  @NonNull
  public static LayoutGridEarningReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, with the default component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static LayoutGridEarningReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates layout_grid_earning_report under root, attaches it only when attachToRoot is true,
    // and returns its binding.
    return ViewDataBinding.<LayoutGridEarningReportBinding>inflateInternal(inflater, R.layout.layout_grid_earning_report, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutGridEarningReportBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the inflated view is returned unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static LayoutGridEarningReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false for attach, so layout params from a parent are not applied.
    return ViewDataBinding.<LayoutGridEarningReportBinding>inflateInternal(inflater, R.layout.layout_grid_earning_report, null, false, component);
  }

  public static LayoutGridEarningReportBinding bind(@NonNull View view) {
    // Binds a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static LayoutGridEarningReportBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind returns a general ViewDataBinding for the layout id, and this method casts it
    // to this type.
    return (LayoutGridEarningReportBinding)bind(component, view, R.layout.layout_grid_earning_report);
  }
}
