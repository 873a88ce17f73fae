/*
 * Gives callers a typed handle on the adapter_header layout. The static inflate and bind methods
 * create or attach the binding through ViewDataBinding and DataBindingUtil. Callers then set
 * headerName: its field and getter live here, while the setter and the view update are left to a
 * subclass. The overloads without a component pass DataBindingUtil's default component; the
 * deprecated ones take it explicitly.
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

import com.alnotro.stewotrunner.R;

/**
 * Binding for adapter_header, the date row of the session list. It exposes no views, only the
 * headerName variable.
 */
public abstract class AdapterHeaderBinding extends ViewDataBinding {
  /**
   * Holds the last value given to setHeaderName, which getHeaderName reads back; it stays null
   * until the setter runs.
   */
  @Bindable
  protected String mHeaderName;

  protected AdapterHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setHeaderName(@Nullable String headerName);

  @Nullable
  public String getHeaderName() {
    return mHeaderName;
  }

  @NonNull
  public static AdapterHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates adapter_header and returns the binding made for it; with
    // attachToRoot false the row is sized against root's layout params but not added to it.
    return ViewDataBinding.<AdapterHeaderBinding>inflateInternal(inflater, R.layout.adapter_header, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the row's root gets no layout params from a parent.
    return ViewDataBinding.<AdapterHeaderBinding>inflateInternal(inflater, R.layout.adapter_header, null, false, component);
  }

  public static AdapterHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from adapter_header; the cast assumes the binding returned is this
    // layout's.
    return (AdapterHeaderBinding)bind(component, view, R.layout.adapter_header);
  }
}
