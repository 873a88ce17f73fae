/*
 * Gives callers a typed handle on the footer_loading layout. The static inflate and bind methods
 * create or attach the binding through ViewDataBinding and DataBindingUtil, and the constructor
 * stores the progress bar that the subclass finds by its id. Overloads without a component use
 * DataBindingUtil's default; the deprecated ones take one explicitly.
 */
package com.alnotro.stewotrunner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alnotro.stewotrunner.R;

/**
 * Binding for footer_loading, the list footer shown while another page loads. It has no
 * variables; the progress bar is exposed through its id.
 */
public abstract class FooterLoadingBinding extends ViewDataBinding {
  /**
   * Set once in the constructor from the view with id footerProgressBar, so callers reach the bar
   * without a view lookup.
   */
  @NonNull
  public final ProgressBar footerProgressBar;

  protected FooterLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar footerProgressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    // Stored as given; the subclass supplies the view it found in the layout.
    this.footerProgressBar = footerProgressBar;
  }

  @NonNull
  public static FooterLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FooterLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates footer_loading and returns the binding made for it; attachToRoot
    // decides whether the footer is added to root at once.
    return ViewDataBinding.<FooterLoadingBinding>inflateInternal(inflater, R.layout.footer_loading, root, attachToRoot, component);
  }

  @NonNull
  public static FooterLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FooterLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the footer's root gets no layout params from a parent.
    return ViewDataBinding.<FooterLoadingBinding>inflateInternal(inflater, R.layout.footer_loading, null, false, component);
  }

  public static FooterLoadingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FooterLoadingBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from footer_loading; the cast assumes the binding returned is this
    // layout's.
    return (FooterLoadingBinding)bind(component, view, R.layout.footer_loading);
  }
}
