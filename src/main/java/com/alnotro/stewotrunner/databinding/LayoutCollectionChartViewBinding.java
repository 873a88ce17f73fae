/*
 * Declares the binding for layout_collection_chart_view. It exposes a bar chart, a pie chart, a
 * LinearLayout and a total text view, plus a bindable CollectionReportViewModel slot that a
 * concrete subclass fills through the abstract setter. The static inflate and bind methods all
 * pass the same layout id to ViewDataBinding. The overloads without a component argument use
 * DataBindingUtil's default component.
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

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.alnotro.stewotrunner.R;
import com.alnotro.stewotrunner.ui.fragment.collectionreport.CollectionReportViewModel;

public abstract class LayoutCollectionChartViewBinding extends ViewDataBinding {

    @NonNull
    public final BarChart barChartCollection;
    @NonNull
    public final LinearLayout llCollectionChartView;
    @NonNull
    public final PieChart pieChartCollection;
    @NonNull
    public final AppCompatTextView tvTotalCollection;
    /**
     * Written by the subclass's setter and read by getVmCollectionReport. It stays null until a
     * view model is set.
     */
    @Bindable
    protected CollectionReportViewModel mVmCollectionReport;

    protected LayoutCollectionChartViewBinding(Object _bindingComponent, View _root, int _localFieldCount, BarChart barChartCollection, LinearLayout llCollectionChartView, PieChart pieChartCollection, AppCompatTextView tvTotalCollection) {
        super(_bindingComponent, _root, _localFieldCount);
        this.barChartCollection = barChartCollection;
        this.llCollectionChartView = llCollectionChartView;
        this.pieChartCollection = pieChartCollection;
        this.tvTotalCollection = tvTotalCollection;
    }

    /**
     * Implementations store the view model in mVmCollectionReport and are expected to schedule a
     * rebind so the views reflect it.
     */
    public abstract void setVmCollectionReport(@Nullable CollectionReportViewModel vmCollectionReport);

    @Nullable
    public CollectionReportViewModel getVmCollectionReport() {
        return mVmCollectionReport;
    }

    @NonNull
    public static LayoutCollectionChartViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the deprecated overload with the default component, so both inflate the
        // same layout resource.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutCollectionChartViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates layout_collection_chart_view into root, attaching it only when attachToRoot is
        // true, and returns the binding created for that layout.
        return ViewDataBinding.inflateInternal(inflater, R.layout.layout_collection_chart_view, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutCollectionChartViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutCollectionChartViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attachment, so the caller must add the returned root view
        // to a hierarchy itself.
        return ViewDataBinding.<LayoutCollectionChartViewBinding>inflateInternal(inflater, R.layout.layout_collection_chart_view, null, false, component);
    }

    public static LayoutCollectionChartViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutCollectionChartViewBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an existing view inflated from this layout. The result is cast to this type, so a
        // view from another layout will not give this binding.
        return (LayoutCollectionChartViewBinding)bind(component, view, R.layout.layout_collection_chart_view);
    }
}
