/*
 * Gives the fragment a typed handle on the fragment_collection_report layout. The static inflate
 * and bind methods create or attach the binding through ViewDataBinding and DataBindingUtil. The
 * constructor stores the views and the included-layout bindings that the subclass takes from the
 * layout. Callers then set the CollectionReportViewModel: its field and getter live here, while
 * the setter and view updates are left to the subclass. Overloads without a component use
 * DataBindingUtil's default; the deprecated ones take one explicitly.
 */
package com.alnotro.stewotrunner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alnotro.stewotrunner.R;
import com.alnotro.stewotrunner.ui.fragment.collectionreport.CollectionReportViewModel;
import com.google.android.material.switchmaterial.SwitchMaterial;

/**
 * Exposes the id-bearing views and included layouts of fragment_collection_report and the
 * CollectionReportViewModel variable. The subclass provides the setter and the binding logic.
 */
public abstract class FragmentCollectionReportBinding extends ViewDataBinding {
  /**
   * The button with id btPieChartRazorSettle, reached directly without a view lookup.
   */
  @NonNull
  public final AppCompatButton btPieChartRazorSettle;

  /**
   * Binding of the layout included with id chartView; that layout's own views and variables are
   * reached through it.
   */
  @NonNull
  public final LayoutCollectionChartViewBinding chartView;

  /**
   * Binding of the layout included with id gridView; like chartView, it is built by the subclass
   * and handed in here.
   */
  @NonNull
  public final LayoutCollectionGridViewBinding gridView;

  /**
   * The switch with id switchMaterialReportView, reached directly without a view lookup.
   */
  @NonNull
  public final SwitchMaterial switchMaterialReportView;

  /**
   * Last view model given to setVmCollectionReport; it is null until the setter runs.
   */
  @Bindable
  protected CollectionReportViewModel mVmCollectionReport;

  /**
   * All four view arguments come from the subclass after it maps the layout; they are stored as
   * given, and the final fields never change afterwards.
   */
  protected FragmentCollectionReportBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatButton btPieChartRazorSettle,
      LayoutCollectionChartViewBinding chartView, LayoutCollectionGridViewBinding gridView,
      SwitchMaterial switchMaterialReportView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btPieChartRazorSettle = btPieChartRazorSettle;
    this.chartView = chartView;
    this.gridView = gridView;
    this.switchMaterialReportView = switchMaterialReportView;
  }

  public abstract void setVmCollectionReport(@Nullable CollectionReportViewModel vmCollectionReport);

  @Nullable
  public CollectionReportViewModel getVmCollectionReport() {
    return mVmCollectionReport;
  }

  @NonNull
  public static FragmentCollectionReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCollectionReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_collection_report and returns the binding made for it;
    // attachToRoot decides whether the layout is added to root at once.
    return ViewDataBinding.<FragmentCollectionReportBinding>inflateInternal(inflater, R.layout.fragment_collection_report, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCollectionReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCollectionReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the layout's root gets no layout params from a parent.
    return ViewDataBinding.<FragmentCollectionReportBinding>inflateInternal(inflater, R.layout.fragment_collection_report, null, false, component);
  }

  public static FragmentCollectionReportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCollectionReportBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of fragment_collection_report; the cast assumes the binding
    // returned is this layout's.
    return (FragmentCollectionReportBinding)bind(component, view, R.layout.fragment_collection_report);
  }
}
