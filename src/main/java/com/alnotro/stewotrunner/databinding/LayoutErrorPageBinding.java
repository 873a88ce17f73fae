/*
 * Declares the binding for the error page layout, which exposes no view fields and only an
 * ErrorData variable. Static inflate and bind helpers look up R.layout.layout_error_page and
 * return the concrete binding. setErrorData is left abstract for the concrete class, while
 * getErrorData just returns the stored reference.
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

public abstract class LayoutErrorPageBinding extends ViewDataBinding {


    /**
     * Null until a setErrorData implementation assigns it, and getErrorData hands back this
     * reference.
     */
    @Bindable
    protected ErrorData mErrorData;

    /**
     * Takes no view arguments because this binding declares no public view fields.
     */
    protected LayoutErrorPageBinding(Object _bindingComponent, View _root,
        int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setErrorData(@Nullable ErrorData errorData);
    @Nullable
    public ErrorData getErrorData() {
        return mErrorData;
    }

    /**
     * Falls back to DataBindingUtil's global component, and the deprecated overload that takes an
     * explicit component does the inflation.
     */
    @NonNull
    public static LayoutErrorPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutErrorPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LayoutErrorPageBinding>inflateInternal(inflater, R.layout.layout_error_page, root, attachToRoot, component);
    }
    @NonNull
    public static LayoutErrorPageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutErrorPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<LayoutErrorPageBinding>inflateInternal(inflater, R.layout.layout_error_page, null, false, component);
    }
    /**
     * Wraps an existing view, which must come from layout_error_page, in its binding using the
     * default component.
     */
    public static LayoutErrorPageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LayoutErrorPageBinding bind(@NonNull View view, @Nullable Object component) {
        return (LayoutErrorPageBinding)bind(component, view, R.layout.layout_error_page);
    }
}
