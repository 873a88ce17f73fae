/*
 * Declares the binding for the session report layout. It exposes a recycler view for sessions, a
 * text view for the date range and a bindable SessionReportViewModel whose setter is left to a
 * subclass. The static inflate and bind methods pass R.layout.fragment_session_report to the data
 * binding library and use the default component when the caller gives none.
 */
package com.alnotro.stewotrunner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alnotro.stewotrunner.R;
import com.alnotro.stewotrunner.ui.fragment.sessionreport.SessionReportViewModel;

public abstract class FragmentSessionReportBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvSessionList;

  @NonNull
  public final AppCompatTextView tvSessionDateRange;

  /**
   * Backing value for getVmSessionReport, which returns null until a model is stored here.
   */
  @Bindable
  protected SessionReportViewModel mVmSessionReport;

  /**
   * The local field count tells the base class how many observables a subclass may register.
   */
  protected FragmentSessionReportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvSessionList, AppCompatTextView tvSessionDateRange) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvSessionList = rvSessionList;
    this.tvSessionDateRange = tvSessionDateRange;
  }

  public abstract void setVmSessionReport(@Nullable SessionReportViewModel vmSessionReport);

  @Nullable
  public SessionReportViewModel getVmSessionReport() {
    return mVmSessionReport;
  }

  /**
   * Inflates with the default component; root supplies layout parameters and, when attachToRoot is
   * true, also becomes the parent.
   */
  @NonNull
  public static FragmentSessionReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSessionReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSessionReportBinding>inflateInternal(inflater, R.layout.fragment_session_report, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent and without attaching, so the caller must add the root view itself.
   */
  @NonNull
  public static FragmentSessionReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSessionReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSessionReportBinding>inflateInternal(inflater, R.layout.fragment_session_report, null, false, component);
  }

  /**
   * Binds an already inflated view using the default component; the cast expects the view to come
   * from fragment_session_report.
   */
  public static FragmentSessionReportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSessionReportBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentSessionReportBinding)bind(component, view, R.layout.fragment_session_report);
  }
}
