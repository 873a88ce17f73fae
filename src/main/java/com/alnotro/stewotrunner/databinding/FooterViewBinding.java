/*
 * Gives callers a typed handle on the footer_view layout. The static inflate and bind methods
 * create or attach the binding through ViewDataBinding and DataBindingUtil. Callers then set
 * errorData: its field and getter live here, while the setter and the view updates are left to a
 * subclass. Overloads without a component use DataBindingUtil's default; the deprecated ones take
 * one explicitly.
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
import com.alnotro.stewotrunner.model.ErrorData;

/**
 * Binding for footer_view, the list footer that shows a page's error with a retry button. It
 * exposes no views, only the errorData variable.
 */
public abstract class FooterViewBinding extends ViewDataBinding {
  /**
   * Last ErrorData given to setErrorData; while it is null, FooterViewBindingImpl keeps the footer
   * hidden.
   */
  @Bindable
  protected ErrorData mErrorData;

  protected FooterViewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setErrorData(@Nullable ErrorData errorData);

  @Nullable
  public ErrorData getErrorData() {
    return mErrorData;
  }

  @NonNull
  public static FooterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FooterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates footer_view and returns the binding made for it; attachToRoot
    // decides whether the footer is added to root at once.
    return ViewDataBinding.<FooterViewBinding>inflateInternal(inflater, R.layout.footer_view, root, attachToRoot, component);
  }

  @NonNull
  public static FooterViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FooterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the footer's root gets no layout params from a parent.
    return ViewDataBinding.<FooterViewBinding>inflateInternal(inflater, R.layout.footer_view, null, false, component);
  }

  public static FooterViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FooterViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from footer_view; the cast assumes the binding returned is this layout's.
    return (FooterViewBinding)bind(component, view, R.layout.footer_view);
  }
}
