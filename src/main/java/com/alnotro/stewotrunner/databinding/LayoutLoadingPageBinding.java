/*
 * Abstract binding for the loading layout. It carries one bindable String message and exposes no
 * view references. The subclass supplies setMsg. The static inflate and bind factories build a
 * binding for layout_loading_page, using the default component when none is given.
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

public abstract class LayoutLoadingPageBinding extends ViewDataBinding {
  /**
   * Written by the subclass setter and read back by getMsg; it can be null.
   */
  @Bindable
  protected String mMsg;

  /**
   * Only forwards to ViewDataBinding, because this layout exposes no views to callers.
   */
  protected LayoutLoadingPageBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The implementation is expected to store msg and schedule a rebind rather than write the view
   * at once.
   */
  public abstract void setMsg(@Nullable String msg);

  @Nullable
  public String getMsg() {
    return mMsg;
  }

  @NonNull
  public static LayoutLoadingPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and delegates to the four-argument inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static LayoutLoadingPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates layout_loading_page under root and attaches it only if attachToRoot is true.
    return ViewDataBinding.<LayoutLoadingPageBinding>inflateInternal(inflater, R.layout.layout_loading_page, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutLoadingPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static LayoutLoadingPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and no attach, so the caller decides where the view goes.
    return ViewDataBinding.<LayoutLoadingPageBinding>inflateInternal(inflater, R.layout.layout_loading_page, null, false, component);
  }

  public static LayoutLoadingPageBinding bind(@NonNull View view) {
    // Binds a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static LayoutLoadingPageBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base binding found for the loading layout id to this type.
    return (LayoutLoadingPageBinding)bind(component, view, R.layout.layout_loading_page);
  }
}
