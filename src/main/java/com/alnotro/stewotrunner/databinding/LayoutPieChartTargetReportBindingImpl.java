/*
 * Binds the target report layout to a TargetReportViewModel: text views show the assigned,
 * completed and target totals, two linear layouts are shown or hidden, and two bar charts and a
 * pie chart receive data through ChartBindingUtil. The view model's viewState is registered as
 * observable slot 0, and onFieldChange maps each changed property id to its own bit in
 * mDirtyFlags, while setViewModel sets 0x2 and invalidateAll sets 0x80. executeBindings takes and
 * clears the bits, re-reads only the parts of the state whose mask is hit, then writes only the
 * views tied to those parts. Bits 0x1, 0x2 and 0x80 are in every mask, so any of them refreshes
 * all views.
 */
package com.alnotro.stewotrunner.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LayoutPieChartTargetReportBindingImpl extends LayoutPieChartTargetReportBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView5;
    @NonNull
    private final android.widget.LinearLayout mboundView7;
    @NonNull
    private final com.github.mikephil.charting.charts.BarChart mboundView8;

    public LayoutPieChartTargetReportBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 9 tagged views indexed 0 to 8: index 0 is the scroll view, 1 the
        // total-target text, 3 the pie chart and 6 the target bar chart, and the rest are kept as
        // private fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private LayoutPieChartTargetReportBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot is reserved, slot 0, which executeBindings points at the view
        // model's viewState.
        super(bindingComponent, root, 1
            , (com.github.mikephil.charting.charts.BarChart) bindings[6]
            , (com.github.mikephil.charting.charts.PieChart) bindings[3]
            , (androidx.core.widget.NestedScrollView) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        this.barChartTarget.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (androidx.appcompat.widget.AppCompatTextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (com.github.mikephil.charting.charts.BarChart) bindings[8];
        this.mboundView8.setTag(null);
        this.pieChartTarget.setTag(null);
        this.reportChartView.setTag(null);
        this.tvTotalTarget.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is part of every mask in executeBindings, so a single bit forces a full
                // refresh.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable id is taken. Any other id returns false.
        if (com.alnotro.stewotrunner.BR.viewModel == variableId) {
            setViewModel((com.alnotro.stewotrunner.ui.fragment.targetreport.TargetReportViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.alnotro.stewotrunner.ui.fragment.targetreport.TargetReportViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 is in every mask, so a new view model makes the next pass read its whole state
            // and move slot 0's registration to that state.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.alnotro.stewotrunner.BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered object, so any other slot returns false and schedules
        // nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelViewState((com.alnotro.stewotrunner.ui.fragment.targetreport.TargetReportState) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelViewState(com.alnotro.stewotrunner.ui.fragment.targetreport.TargetReportState ViewModelViewState, int fieldId) {
        // BR._all means the whole state changed and sets 0x1, which every mask includes. The
        // other ids dirty only their own property: response, pieChartData, forMultipleDays, and
        // the completed and extra bar data. Any other id returns false, so
        // no rebind is scheduled.
        if (fieldId == com.alnotro.stewotrunner.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == com.alnotro.stewotrunner.BR.response) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == com.alnotro.stewotrunner.BR.pieChartData) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == com.alnotro.stewotrunner.BR.forMultipleDays) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == com.alnotro.stewotrunner.BR.barChatCompletedOrderData) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == com.alnotro.stewotrunner.BR.barChatExtraOrderData) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset together, so changes that arrive during the view writes set new
            // bits and cause another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelViewStateHasExtraItem = false;
        com.alnotro.stewotrunner.model.TargetOrderData viewModelViewStateResponseData = null;
        java.lang.String stringValueOfViewModelResponseDataTotalAssignedOrder = null;
        java.lang.String viewModelTotalTargetOrderText = null;
        java.lang.String viewModelTotalAssignedOrderText = null;
        java.lang.String viewModelTotalCompletedOrderText = null;
        com.alnotro.stewotrunner.ui.fragment.targetreport.TargetReportViewModel viewModel = mViewModel;
        boolean viewModelViewStateIsForMultipleDays = false;
        com.alnotro.stewotrunner.model.TargetOrderResponse viewModelViewStateResponse = null;
        com.alnotro.stewotrunner.model.chart.BarChartData viewModelViewStateBarChatExtraOrderData = null;
        com.alnotro.stewotrunner.ui.fragment.targetreport.TargetReportState viewModelViewState = null;
        java.lang.String stringValueOfViewModelResponseDataTotalMinTargetOrder = null;
        int viewModelResponseDataTotalMinTargetOrder = 0;
        int viewModelResponseDataTotalExtraCompletedOrder = 0;
        int viewModelResponseDataTotalAssignedOrder = 0;
        int viewModelResponseDataTotalCompletedOrder = 0;
        com.alnotro.stewotrunner.model.chart.BarChartData viewModelBarChatCompletedOrderData = null;
        com.alnotro.stewotrunner.model.chart.PieChartData viewModelPieChartData = null;

        // 0xff covers all eight bits, so any pending change reads viewState and re-points slot 0
        // at it, letting later property changes on that state object reach onFieldChange.
        if ((dirtyFlags & 0xffL) != 0) {

                // read viewModel.viewState
                viewModelViewState = viewModel != null ? viewModel.getViewState() : null;
                updateRegistration(0, viewModelViewState);

            // For example, a pieChartData change sets only 0x8: 0x8 & 0x8b is non-zero but 0x8 &
            // 0x87, 0x93, 0xa3 and 0xc3 are all zero, so only the pie chart data is read and
            // redrawn.
            if ((dirtyFlags & 0x8bL) != 0) {

                    // read viewModel.viewState.pieChartData
                    viewModelPieChartData = viewModelViewState != null ? viewModelViewState.getPieChartData() : null;
            }
            if ((dirtyFlags & 0x93L) != 0) {

                    // read viewModel.viewState.isForMultipleDays
                    viewModelViewStateIsForMultipleDays = viewModelViewState != null ? viewModelViewState.isForMultipleDays() : false;
            }
            if ((dirtyFlags & 0xc3L) != 0) {

                    // read viewModel.viewState.barChatExtraOrderData
                    viewModelViewStateBarChatExtraOrderData = viewModelViewState != null ? viewModelViewState.getBarChatExtraOrderData() : null;
            }
            if ((dirtyFlags & 0xa3L) != 0) {

                    // read viewModel.viewState.barChatCompletedOrderData
                    viewModelBarChatCompletedOrderData = viewModelViewState != null ? viewModelViewState.getBarChatCompletedOrderData() : null;
            }
            // Each step is null-checked, so a missing response or data leaves every total at 0,
            // which yields the texts "  0" and "Total: 0" and a false extra-item flag.
            if ((dirtyFlags & 0x87L) != 0) {

                    // read viewModel.viewState.response
                    viewModelViewStateResponse = viewModelViewState != null ? viewModelViewState.getResponse() : null;

                    // read viewModel.viewState.response.data
                    viewModelViewStateResponseData = viewModelViewStateResponse != null ? viewModelViewStateResponse.getData() : null;

                    viewModelResponseDataTotalMinTargetOrder = viewModelViewStateResponseData != null ? viewModelViewStateResponseData.getTotalMinTargetOrder() : 0;
                    viewModelResponseDataTotalExtraCompletedOrder = viewModelViewStateResponseData != null ? viewModelViewStateResponseData.getTotalExtraCompletedOrder() : 0;
                    viewModelResponseDataTotalAssignedOrder = viewModelViewStateResponseData != null ? viewModelViewStateResponseData.getTotalAssignedOrder() : 0;
                    viewModelResponseDataTotalCompletedOrder = viewModelViewStateResponseData != null ? viewModelViewStateResponseData.getTotalCompletedOrder() : 0;

                    stringValueOfViewModelResponseDataTotalMinTargetOrder = java.lang.String.valueOf(viewModelResponseDataTotalMinTargetOrder);
                    // the extra-order section is shown only when extra orders were completed
                    viewModelViewStateHasExtraItem = viewModelResponseDataTotalExtraCompletedOrder > 0;
                    stringValueOfViewModelResponseDataTotalAssignedOrder = java.lang.String.valueOf(viewModelResponseDataTotalAssignedOrder);

                    // Worked values: with totalCompletedOrder 7, totalMinTargetOrder 10 and
                    // totalAssignedOrder 12, the texts become "Total: 7", "  10" and "  12".
                    viewModelTotalCompletedOrderText = "Total: " + viewModelResponseDataTotalCompletedOrder;
                    viewModelTotalTargetOrderText = "  " + stringValueOfViewModelResponseDataTotalMinTargetOrder;
                    viewModelTotalAssignedOrderText = "  " + stringValueOfViewModelResponseDataTotalAssignedOrder;
            }
        }
        // The completed-order bar data goes to the exposed barChartTarget, while the extra-order
        // data goes to the private chart at index 8 further down.
        if ((dirtyFlags & 0xa3L) != 0) {

            com.alnotro.stewotrunner.util.bindingUtil.ChartBindingUtil.updateBarChartData(this.barChartTarget, viewModelBarChatCompletedOrderData);
        }
        // All four response-derived values are written together because they come from the same
        // 0x4 bit.
        if ((dirtyFlags & 0x87L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelTotalAssignedOrderText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewModelTotalCompletedOrderText);
            // The layout at index 7 follows the extra-item flag, so it stays hidden whenever
            // totalExtraCompletedOrder is 0 or negative, or the data is missing.
            com.alnotro.stewotrunner.util.bindingUtil.ViewBindingAdapter.show(this.mboundView7, viewModelViewStateHasExtraItem);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTotalTarget, viewModelTotalTargetOrderText);
        }
        if ((dirtyFlags & 0x93L) != 0) {

            // The layout at index 4 follows isForMultipleDays, which is false when viewState is
            // null.
            com.alnotro.stewotrunner.util.bindingUtil.ViewBindingAdapter.show(this.mboundView4, viewModelViewStateIsForMultipleDays);
        }
        if ((dirtyFlags & 0xc3L) != 0) {

            com.alnotro.stewotrunner.util.bindingUtil.ChartBindingUtil.updateBarChartData(this.mboundView8, viewModelViewStateBarChatExtraOrderData);
        }
        if ((dirtyFlags & 0x8bL) != 0) {

            // A null viewState passes null pie data to updatePieChartData, just as the bar chart
            // calls above can receive null.
            com.alnotro.stewotrunner.util.bindingUtil.ChartBindingUtil.updatePieChartData(this.pieChartTarget, viewModelPieChartData);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.viewState
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): viewModel.viewState.response
        flag 3 (0x8L): viewModel.viewState.pieChartData
        flag 4 (0x10L): viewModel.viewState.forMultipleDays
        flag 5 (0x20L): viewModel.viewState.barChatCompletedOrderData
        flag 6 (0x40L): viewModel.viewState.barChatExtraOrderData
        flag 7 (0x80L): null
    flag mapping end*/
}
