/*
 * Declares the binding for the earning chart layout. It exposes the scroll container and the
 * total-distance text view, keeps the bound EarningReportState in a bindable field whose setter a
 * subclass supplies, and offers static factories. Every inflate and bind overload ends in
 * ViewDataBinding with layout_chart_view_earning, and the overloads without a component pass
 * DataBindingUtil's default component.
 */
package com.alnotro.stewotrunner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alnotro.stewotrunner.R;
import com.alnotro.stewotrunner.ui.fragment.earningReport.EarningReportState;

public abstract class LayoutChartViewEarningBinding extends ViewDataBinding {

    @NonNull
    public final NestedScrollView llPieChartEarningReport;

    @NonNull
    public final AppCompatTextView tvTotalDistanceEarn;

    /**
     * Set through the abstract setter; the earning report screen binding passes its whole report
     * state here.
     */
    @Bindable
    protected EarningReportState mEarningReportState;

    /**
     * _localFieldCount tells the base class how many observed fields the subclass tracks; the two
     * views are the ones the subclass found during mapping.
     */
    protected LayoutChartViewEarningBinding(Object _bindingComponent, View _root, int _localFieldCount,
        NestedScrollView llPieChartEarningReport, AppCompatTextView tvTotalDistanceEarn) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llPieChartEarningReport = llPieChartEarningReport;
        this.tvTotalDistanceEarn = tvTotalDistanceEarn;
    }

    public abstract void setEarningReportState(@Nullable EarningReportState earningReportState);

    @Nullable
    public EarningReportState getEarningReportState() {
        return mEarningReportState;
    }

    @NonNull
    public static LayoutChartViewEarningBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutChartViewEarningBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root and attachToRoot follow LayoutInflater: with attachToRoot false, the root only
        // supplies layout parameters.
        return ViewDataBinding.<LayoutChartViewEarningBinding>inflateInternal(inflater, R.layout.layout_chart_view_earning, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutChartViewEarningBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutChartViewEarningBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent given, the layout is inflated detached.
        return ViewDataBinding.<LayoutChartViewEarningBinding>inflateInternal(inflater, R.layout.layout_chart_view_earning, null, false, component);
    }

    @NonNull
    public static LayoutChartViewEarningBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutChartViewEarningBinding bind(@NonNull View view, @Nullable Object component) {
        return (LayoutChartViewEarningBinding)bind(component, view, R.layout.layout_chart_view_earning);
    }
}
