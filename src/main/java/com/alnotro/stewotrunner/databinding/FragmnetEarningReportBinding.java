/*
 * Declares the binding contract for the earning report layout: the included grid and chart
 * bindings, the report switch and a bindable EarningReportViewModel. A subclass supplies
 * setMEarningReportViewModel. The inflate and bind overloads without a component argument use
 * DataBindingUtil's default component and delegate to the overloads that take one.
 */
package com.alnotro.stewotrunner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.alnotro.stewotrunner.R;
import com.alnotro.stewotrunner.ui.fragment.earningReport.EarningReportViewModel;

public abstract class FragmnetEarningReportBinding extends ViewDataBinding {
  @NonNull
  public final LayoutGridEarningReportBinding earningGridLayout;

  @NonNull
  public final LayoutChartViewEarningBinding earningPieChartLayout;

  @NonNull
  public final SwitchMaterial switchMaterialReportView;

  @Bindable
  protected EarningReportViewModel mMEarningReportViewModel;

  /**
   * _localFieldCount is passed straight to ViewDataBinding and sets how many observed fields the
   * subclass can register.
   */
  protected FragmnetEarningReportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutGridEarningReportBinding earningGridLayout,
      LayoutChartViewEarningBinding earningPieChartLayout,
      SwitchMaterial switchMaterialReportView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.earningGridLayout = earningGridLayout;
    this.earningPieChartLayout = earningPieChartLayout;
    this.switchMaterialReportView = switchMaterialReportView;
  }

  public abstract void setMEarningReportViewModel(@Nullable EarningReportViewModel mEarningReportViewModel);

  @Nullable
  public EarningReportViewModel getMEarningReportViewModel() {
    return mMEarningReportViewModel;
  }

  @NonNull
  public static FragmnetEarningReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot follows LayoutInflater: when true, the inflated view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmnetEarningReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmnetEarningReportBinding>inflateInternal(inflater, R.layout.fragmnet_earning_report, root, attachToRoot, component);
  }

  @NonNull
  public static FragmnetEarningReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmnetEarningReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, leaving the caller to place the root view.
    return ViewDataBinding.<FragmnetEarningReportBinding>inflateInternal(inflater, R.layout.fragmnet_earning_report, null, false, component);
  }

  public static FragmnetEarningReportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmnetEarningReportBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for a view already inflated from fragmnet_earning_report and casts it
    // to this type.
    return (FragmnetEarningReportBinding)bind(component, view, R.layout.fragmnet_earning_report);
  }
}
