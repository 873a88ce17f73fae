/*
 * Gives callers a typed handle on the adapter_session_row layout. The static inflate and bind
 * methods create or attach the binding through ViewDataBinding and DataBindingUtil. Callers then
 * set activeSession and index: their fields and getters live here, while the setters and view
 * updates are left to a subclass. Overloads without a component use DataBindingUtil's default; the
 * deprecated ones take one explicitly.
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
import com.alnotro.stewotrunner.model.sessionreport.ActiveSession;

/**
 * Binding for adapter_session_row, one session of the session list. It exposes no views, only the
 * activeSession and index variables.
 */
public abstract class AdapterSessionRowBinding extends ViewDataBinding {
  /**
   * Last session given to setActiveSession; null until then, in which case the subclass writes
   * null into the time views.
   */
  @Bindable
  protected ActiveSession mActiveSession;

  /**
   * Row number shown in the row; it is 0 until setIndex runs, since an int field starts at zero.
   */
  @Bindable
  protected int mIndex;

  protected AdapterSessionRowBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setActiveSession(@Nullable ActiveSession activeSession);

  @Nullable
  public ActiveSession getActiveSession() {
    return mActiveSession;
  }

  public abstract void setIndex(int index);

  public int getIndex() {
    return mIndex;
  }

  @NonNull
  public static AdapterSessionRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterSessionRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the row is only sized against root's layout params and is not added
    // to it.
    return ViewDataBinding.<AdapterSessionRowBinding>inflateInternal(inflater, R.layout.adapter_session_row, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterSessionRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterSessionRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the row's root gets no layout params from a parent.
    return ViewDataBinding.<AdapterSessionRowBinding>inflateInternal(inflater, R.layout.adapter_session_row, null, false, component);
  }

  public static AdapterSessionRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterSessionRowBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from adapter_session_row; the cast assumes the binding returned is this
    // layout's.
    return (AdapterSessionRowBinding)bind(component, view, R.layout.adapter_session_row);
  }
}
