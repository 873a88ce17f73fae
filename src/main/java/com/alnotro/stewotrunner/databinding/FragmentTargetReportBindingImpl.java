/*
 * Binds the target report layout to a TargetReportViewModel and its TargetReportState, pushing
 * state into views and sending clicks, switch changes and swipe-to-refresh back to the view model.
 * Each change only sets a bit in mDirtyFlags and asks for a rebind. executeBindings later reads
 * and clears those bits and updates just the views whose mask matches. The view state is observed
 * through updateRegistration, and its changes return through onFieldChange. The error page,
 * loading page and pie chart are included bindings, so invalidation, lifecycle owner and pending
 * work are passed on to each of them.
 */
package com.alnotro.stewotrunner.databinding;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.alnotro.stewotrunner.R;
import com.alnotro.stewotrunner.model.ErrorData;
import com.alnotro.stewotrunner.model.TargetOrderData;
import com.alnotro.stewotrunner.model.TargetOrderResponse;
import com.alnotro.stewotrunner.ui.fragment.targetreport.TargetReportState;
import com.alnotro.stewotrunner.ui.fragment.targetreport.TargetReportViewModel;
import com.alnotro.stewotrunner.util.bindingUtil.ViewBindingAdapter;

import java.util.Date;

/**
 * Implements the refresh Listener so that the swipe callback built in the constructor can route
 * back into _internalCallbackOnRefresh on this binding.
 */
public class FragmentTargetReportBindingImpl extends FragmentTargetReportBinding implements com.alnotro.stewotrunner.generated.callback.OnRefreshListener.Listener {

    /**
     * Describes which child layouts are included at which binding index. Slot 1 holds the error
     * page at 10 and the loading page at 11, and slot 6 holds the pie chart at 12, out of 14 slots
     * in total.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(1, 
            new String[] {"layout_error_page", "layout_loading_page"},
            new int[] {10, 11},
            new int[] {com.alnotro.stewotrunner.R.layout.layout_error_page,
                com.alnotro.stewotrunner.R.layout.layout_loading_page});
        sIncludes.setIncludes(6, 
            new String[] {"layout_pie_chart_target_report"},
            new int[] {12},
            new int[] {com.alnotro.stewotrunner.R.layout.layout_pie_chart_target_report});
        // Maps the one view found by id rather than by binding tag, reportGridView, to slot 13.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.alnotro.stewotrunner.R.id.reportGridView, 13);
    }
    // views
    @NonNull
    private final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout;
    @NonNull
    private final android.widget.LinearLayout pageContainer;
    @NonNull
    private final com.alnotro.stewotrunner.databinding.LayoutErrorPageBinding mboundView11;
    @NonNull
    private final com.alnotro.stewotrunner.databinding.LayoutLoadingPageBinding mboundView110;
    @NonNull
    private final android.widget.LinearLayout dataContainer;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView dateRangeText;
    @NonNull
    private final ImageButton datePickerButton;
    @NonNull
    private final android.widget.LinearLayout pieChartContainer;
    // OnChangeListeners
    private FragmentTargetReportBindingImpl.OnCheckedChangeListenerImpl onCheckedChangeListener;
    private FragmentTargetReportBindingImpl.OnClickListenerImpl onDatePickerClickListener;
    // callbacks
    @Nullable
    private final androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener mCallback2;

    public FragmentTargetReportBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 14-entry array, one slot per bound or included view, using the two
        // static tables; the private constructor then picks views out of it by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentTargetReportBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 2 reserves observer slot 0 for the pie chart binding and slot 1
        // for the view state, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (com.alnotro.stewotrunner.databinding.LayoutPieChartTargetReportBinding) bindings[12]
            , (androidx.core.widget.NestedScrollView) bindings[13]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            );
        // Attaches the included binding as a child, so that its own changes reach onFieldChange as
        // local field 0.
        setContainedBinding(this.layoutPieChart);
        this.swipeRefreshLayout = (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0];
        // Clears the tag that mapBindings used to locate this view.
        this.swipeRefreshLayout.setTag(null);
        this.pageContainer = (android.widget.LinearLayout) bindings[1];
        this.pageContainer.setTag(null);
        this.mboundView11 = (com.alnotro.stewotrunner.databinding.LayoutErrorPageBinding) bindings[10];
        setContainedBinding(this.mboundView11);
        this.mboundView110 = (com.alnotro.stewotrunner.databinding.LayoutLoadingPageBinding) bindings[11];
        setContainedBinding(this.mboundView110);
        this.dataContainer = (android.widget.LinearLayout) bindings[2];
        this.dataContainer.setTag(null);
        this.dateRangeText = (androidx.appcompat.widget.AppCompatTextView) bindings[3];
        this.dateRangeText.setTag(null);
        this.datePickerButton = (ImageButton) bindings[4];
        this.datePickerButton.setTag(null);
        this.pieChartContainer = (android.widget.LinearLayout) bindings[6];
        this.pieChartContainer.setTag(null);
        this.switchMaterialReportView.setTag(null);
        this.tvTotalCompletedOrder.setTag(null);
        this.tvTotalRemainingOrder.setTag(null);
        this.tvTotalTarget.setTag(null);
        // Stores this binding on the root view so it can be found again from the view.
        setRootTag(root);
        // listeners
        mCallback2 = new com.alnotro.stewotrunner.generated.callback.OnRefreshListener(this, 1);
        // Starts with a full rebind, so the first executeBindings pass sets every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs the bit, replacing any partial flags. 0x400 is part of
                // every mask in executeBindings, so the next pass refreshes all views.
                mDirtyFlags = 0x400L;
        }
        mboundView11.invalidateAll();
        mboundView110.invalidateAll();
        layoutPieChart.invalidateAll();
        // Schedules executeBindings instead of running it right away.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The binding counts as pending while its own flags are set or while any of the three
            // included bindings is still pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        if (mboundView110.hasPendingBindings()) {
            return true;
        }
        if (layoutPieChart.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the view model variable is accepted. Any other id returns false, so the caller can
        // tell the variable is not declared by this layout.
        if (com.alnotro.stewotrunner.BR.mTargetReportViewModel == variableId) {
            setMTargetReportViewModel((com.alnotro.stewotrunner.ui.fragment.targetreport.TargetReportViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMTargetReportViewModel(@Nullable com.alnotro.stewotrunner.ui.fragment.targetreport.TargetReportViewModel MTargetReportViewModel) {
        this.mMTargetReportViewModel = MTargetReportViewModel;
        synchronized(this) {
            // Bit 0x4 is part of every view-updating mask, so swapping the view model re-reads all
            // view state values and rebuilds both listeners.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(com.alnotro.stewotrunner.BR.mTargetReportViewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner to each included binding so that they observe with the same
        // lifecycle as this one.
        mboundView11.setLifecycleOwner(lifecycleOwner);
        mboundView110.setLifecycleOwner(lifecycleOwner);
        layoutPieChart.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A true return tells the caller that a dirty bit was set and a rebind is needed. Unknown
        // ids return false and are ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutPieChart((com.alnotro.stewotrunner.databinding.LayoutPieChartTargetReportBinding) object, fieldId);
            case 1 :
                return onChangeMTargetReportViewModelViewState((com.alnotro.stewotrunner.ui.fragment.targetreport.TargetReportState) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutPieChart(com.alnotro.stewotrunner.databinding.LayoutPieChartTargetReportBinding LayoutPieChart, int fieldId) {
        if (fieldId == com.alnotro.stewotrunner.BR._all) {
            synchronized(this) {
                    // Bit 0x1 is outside mask 0x7fe and every view mask, so a change here only
                    // leads to executeBindingsOn(layoutPieChart) at the end of the pass.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Each property id sets its own bit. For example, BR.loading sets 0x20, which only the 0x426
     * mask contains, so only the loading page visibility is rebound.
     */
    private boolean onChangeMTargetReportViewModelViewState(com.alnotro.stewotrunner.ui.fragment.targetreport.TargetReportState MTargetReportViewModelViewState, int fieldId) {
        // fieldId is a BR id of the changed view state property
        if (fieldId == com.alnotro.stewotrunner.BR._all) {
            synchronized(this) {
                    // A change of the whole state object sets 0x2, which every mask contains, so
                    // every state-driven view is rebound.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == com.alnotro.stewotrunner.BR.swipeRefresh) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == com.alnotro.stewotrunner.BR.errorData) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == com.alnotro.stewotrunner.BR.loading) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == com.alnotro.stewotrunner.BR.hasData) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == com.alnotro.stewotrunner.BR.fromDate) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == com.alnotro.stewotrunner.BR.toDate) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == com.alnotro.stewotrunner.BR.response) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock. A change that arrives while views
            // are being updated therefore sets fresh bits and triggers another pass, instead of
            // being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TargetReportViewModel mTargetReportViewModel = mMTargetReportViewModel;
        OnCheckedChangeListenerImpl switchChangeListener = null;
        OnClickListenerImpl datePickerClickListener = null;
        TargetReportState mTargetReportViewModelViewState = null;
        ErrorData errorData = null;
        boolean showError = false;
        boolean isLoading = false;
        boolean hasData = false;
        boolean swipeRefresh = false;
        Date fromDate = null;
        Date toDate = null;
        String totalCompletedOrderText = null;
        String totalRemainingOrderText = null;
        String totalTargetText = null;

        if ((dirtyFlags & 0x7feL) != 0) {
            // The listeners are only rebuilt when the view model itself changed or on a full
            // invalidation. The stub objects are created once and then reused, with only their
            // target swapped.
            if (((dirtyFlags & 0x404L) != 0) && (mTargetReportViewModel != null)) {
                if (onCheckedChangeListener == null) {
                    onCheckedChangeListener = new OnCheckedChangeListenerImpl();
                }
                switchChangeListener = onCheckedChangeListener.setValue(mTargetReportViewModel);
                if (onDatePickerClickListener == null) {
                    onDatePickerClickListener = new OnClickListenerImpl();
                }
                datePickerClickListener = onDatePickerClickListener.setValue(mTargetReportViewModel);
            }
            if (mTargetReportViewModel != null) {
                // With no view model, the state stays null and every value below keeps its default
                // of false, null or "0".
                mTargetReportViewModelViewState = mTargetReportViewModel.getViewState();
            }
            // Re-registers observation on whichever state object is current. Passing null drops
            // the observer from a previous state.
            updateRegistration(1, mTargetReportViewModelViewState);

            if (((dirtyFlags & 0x586L) != 0) && (mTargetReportViewModelViewState != null)) {
                toDate = mTargetReportViewModelViewState.getToDate();
                fromDate = mTargetReportViewModelViewState.getFromDate();
            }
            if ((dirtyFlags & 0x416L) != 0) {
                if (mTargetReportViewModelViewState != null) {
                    errorData = mTargetReportViewModelViewState.getErrorData();
                }
                // The error page is shown exactly when the state holds non-null errorData.
                showError = errorData != null;
            }
            if (((dirtyFlags & 0x446L) != 0) && (mTargetReportViewModelViewState != null)) {
                hasData = mTargetReportViewModelViewState.isHasData();
            }
            if (((dirtyFlags & 0x426L) != 0) && (mTargetReportViewModelViewState != null)) {
                isLoading = mTargetReportViewModelViewState.isLoading();
            }
            if ((dirtyFlags & 0x606L) != 0) {
                TargetOrderResponse response = null;
                if (mTargetReportViewModelViewState != null) {
                    response = mTargetReportViewModelViewState.getResponse();
                }
                TargetOrderData data = null;
                if (response != null) {
                    data = response.getData();
                }
                // For example, totals of 20, 5 and 15 become the texts "20", "5" and "15". If the
                // response or its data is null, all three texts become "0".
                int totalMinTargetOrder = 0;
                int remainingTargetOrder = 0;
                int totalCompletedOrder = 0;
                if (data != null) {
                    totalMinTargetOrder = data.getTotalMinTargetOrder();
                    remainingTargetOrder = data.getRemainingTargetOrder();
                    totalCompletedOrder = data.getTotalCompletedOrder();
                }
                totalTargetText = String.valueOf(totalMinTargetOrder);
                totalRemainingOrderText = String.valueOf(remainingTargetOrder);
                totalCompletedOrderText = String.valueOf(totalCompletedOrder);
            }
            // BR.swipeRefresh sets 0x8, which only this mask contains, so it drives the refresh
            // indicator alone.
            if (((dirtyFlags & 0x40eL) != 0) && (mTargetReportViewModelViewState != null)) {
                swipeRefresh = mTargetReportViewModelViewState.isSwipeRefresh();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x404L) != 0) {
            this.layoutPieChart.setViewModel(mTargetReportViewModel);
            // Both the date text and the button open the date picker. With a null view model,
            // setValue returned null, so both get a null listener.
            this.dateRangeText.setOnClickListener(datePickerClickListener);
            this.datePickerButton.setOnClickListener(datePickerClickListener);
            // Passes a null inverse listener, so switch changes only reach the view model through
            // onSwitchChange and are not written back into the layout.
            CompoundButtonBindingAdapter.setListeners(this.switchMaterialReportView, switchChangeListener, (InverseBindingListener) null);
        }
        if ((dirtyFlags & 0x400L) != 0) {
            // Only bit 0x400 enables this step. The refresh listener and the loading message
            // depend on nothing in the state, so they are set once per full invalidation.
            this.swipeRefreshLayout.setOnRefreshListener(mCallback2);
            this.mboundView110.setMsg(getRoot().getResources().getString(R.string.loading_please_wait_a_moment));
        }
        if ((dirtyFlags & 0x40eL) != 0) {
            this.swipeRefreshLayout.setRefreshing(swipeRefresh);
        }
        if ((dirtyFlags & 0x416L) != 0) {
            ViewBindingAdapter.show(this.mboundView11.getRoot(), showError);
            // The visibility flag and the error data are both set in this step, since both derive
            // from the same getErrorData value.
            this.mboundView11.setErrorData(errorData);
        }
        if ((dirtyFlags & 0x426L) != 0) {
            ViewBindingAdapter.show(this.mboundView110.getRoot(), isLoading);
        }
        if ((dirtyFlags & 0x446L) != 0) {
            ViewBindingAdapter.show(this.dataContainer, hasData);
        }
        // BR.fromDate and BR.toDate set 0x80 and 0x100, and both fall in this mask. The range text
        // is rebuilt from both dates whenever either one changes.
        if ((dirtyFlags & 0x586L) != 0) {
            ViewBindingAdapter.updateText(this.dateRangeText, fromDate, toDate);
        }
        if ((dirtyFlags & 0x606L) != 0) {
            TextViewBindingAdapter.setText(this.tvTotalCompletedOrder, totalCompletedOrderText);
            TextViewBindingAdapter.setText(this.tvTotalRemainingOrder, totalRemainingOrderText);
            TextViewBindingAdapter.setText(this.tvTotalTarget, totalTargetText);
        }
        // The included bindings run after this one has pushed its values into them (error data,
        // message, view model), so they bind the fresh values in the same pass.
        executeBindingsOn(mboundView11);
        executeBindingsOn(mboundView110);
        executeBindingsOn(layoutPieChart);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.alnotro.stewotrunner.ui.fragment.targetreport.TargetReportViewModel value;
        public OnClickListenerImpl setValue(com.alnotro.stewotrunner.ui.fragment.targetreport.TargetReportViewModel value) {
            this.value = value;
            // Returns null for a null view model, so that no stub is installed that would call
            // into null.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.showDatePicker(arg0); 
        }
    }
    public static class OnCheckedChangeListenerImpl implements android.widget.CompoundButton.OnCheckedChangeListener{
        private com.alnotro.stewotrunner.ui.fragment.targetreport.TargetReportViewModel value;
        public OnCheckedChangeListenerImpl setValue(com.alnotro.stewotrunner.ui.fragment.targetreport.TargetReportViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onCheckedChanged(android.widget.CompoundButton arg0, boolean arg1) {
            this.value.onSwitchChange(arg0, arg1); 
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnRefresh(int sourceId) {
        TargetReportViewModel mTargetReportViewModel = mMTargetReportViewModel;
        if (mTargetReportViewModel != null) {
            // The source id is not checked, since this is the only callback. A swipe with no view
            // model set does nothing.
            mTargetReportViewModel.fetchData();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
