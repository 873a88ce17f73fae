/*
 * Declares the binding for the collection grid layout: three public views, the bindable view model
 * reference, and static inflate and bind helpers that create the concrete binding for
 * R.layout.layout_collection_grid_view. setVmCollectionReport is left abstract for the concrete
 * class, and the code here only stores and returns references.
 */
package com.alnotro.stewotrunner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alnotro.stewotrunner.R;
import com.alnotro.stewotrunner.ui.fragment.collectionreport.CollectionReportViewModel;

public abstract class LayoutCollectionGridViewBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout llGVCollectionReport;

    @NonNull
    public final AppCompatTextView tvTotalOwe;

    @NonNull
    public final AppCompatTextView tvTotalSettled;

    /**
     * Holds the view model once a setVmCollectionReport implementation assigns it.
     * getVmCollectionReport returns it as is, or null before any assignment.
     */
    @Bindable
    protected CollectionReportViewModel mVmCollectionReport;

    /**
     * _localFieldCount is the number of observable objects the subclass may track. The views
     * arrive already cast from the mapped array.
     */
    protected LayoutCollectionGridViewBinding(Object _bindingComponent, View _root,
        int _localFieldCount, LinearLayout llGVCollectionReport,
        AppCompatTextView tvTotalOwe, AppCompatTextView tvTotalSettled) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llGVCollectionReport = llGVCollectionReport;
        this.tvTotalOwe = tvTotalOwe;
        this.tvTotalSettled = tvTotalSettled;
    }

    public abstract void setVmCollectionReport(@Nullable CollectionReportViewModel vmCollectionReport);
    @Nullable
    public CollectionReportViewModel getVmCollectionReport() {
        return mVmCollectionReport;
    }

    /**
     * Uses the app-wide default DataBindingComponent. When attachToRoot is true, the inflated tree
     * is added to root.
     */
    @NonNull
    public static LayoutCollectionGridViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutCollectionGridViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LayoutCollectionGridViewBinding>inflateInternal(inflater, R.layout.layout_collection_grid_view, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent and without attaching, so the caller must add getRoot() to a
     * container itself.
     */
    @NonNull
    public static LayoutCollectionGridViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutCollectionGridViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<LayoutCollectionGridViewBinding>inflateInternal(inflater, R.layout.layout_collection_grid_view, null, false, component);
    }
    /**
     * Binds a view that is already inflated. The lookup uses the layout_collection_grid_view id,
     * so the view must come from that layout.
     */
    public static LayoutCollectionGridViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LayoutCollectionGridViewBinding bind(@NonNull View view, @Nullable Object component) {
        return (LayoutCollectionGridViewBinding)bind(component, view, R.layout.layout_collection_grid_view);
    }
}
