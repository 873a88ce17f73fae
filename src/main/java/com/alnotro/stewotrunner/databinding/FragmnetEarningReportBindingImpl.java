/*
 * Binds the earning report screen to an EarningReportViewModel. It drives a swipe-to-refresh root,
 * a loading page and an error page included inside view 1, a date range text with a button, a
 * period spinner, a switch, and chart and grid layouts included inside view 7. Changes are
 * recorded as bits in mDirtyFlags by setMEarningReportViewModel, by invalidateAll, and by the
 * handlers that onFieldChange picks for the report state and the two included report layouts.
 * executeBindings takes and clears those bits under the lock, reads only the view model and state
 * values whose masks match, writes them into the views, then runs the included bindings. User
 * input flows back the other way: a refresh calls fetchReports, a spinner selection calls
 * setSelectedDatePickerTypePos, and clicks and switch toggles go through small listener classes
 * that hold the view model.
 */
package com.alnotro.stewotrunner.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alnotro.stewotrunner.R;

/**
 * Implements the OnRefreshListener.Listener interface so the root's refresh gesture can land in
 * _internalCallbackOnRefresh.
 */
public class FragmnetEarningReportBindingImpl extends FragmnetEarningReportBinding implements com.alnotro.stewotrunner.generated.callback.OnRefreshListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Room for 12 binding slots, matching the count passed to mapBindings. Indices 0 to 7 are
        // the layout's own views and 8 to 11 are the four included layouts.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(12);
        // Loading and error pages are included inside view 1 and land in slots 8 and 9, which the
        // constructor reads as mboundView11 and mboundView12.
        sIncludes.setIncludes(1, 
            new String[] {"layout_loading_page", "layout_error_page"},
            new int[] {8, 9},
            new int[] {com.alnotro.stewotrunner.R.layout.layout_loading_page,
                com.alnotro.stewotrunner.R.layout.layout_error_page});
        // Chart and grid layouts are included inside view 7 and land in slots 10 and 11, which go
        // to the superclass as earningPieChartLayout and earningGridLayout.
        sIncludes.setIncludes(7, 
            new String[] {"layout_chart_view_earning", "layout_grid_earning_report"},
            new int[] {10, 11},
            new int[] {com.alnotro.stewotrunner.R.layout.layout_chart_view_earning,
                com.alnotro.stewotrunner.R.layout.layout_grid_earning_report});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.swiperefreshlayout.widget.SwipeRefreshLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    /**
     * Included loading page; this binding sets its message once and toggles its visibility from
     * requestLoading.
     */
    @NonNull
    private final com.alnotro.stewotrunner.databinding.LayoutLoadingPageBinding mboundView11;
    /**
     * Included error page; it receives errorData and is shown when the state has no response data.
     */
    @NonNull
    private final com.alnotro.stewotrunner.databinding.LayoutErrorPageBinding mboundView12;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    /**
     * Date range text, rebuilt from fromDate and toDate; a click on it also opens the date picker.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView3;
    @NonNull
    private final android.widget.ImageButton mboundView4;
    /**
     * Period spinner: its entries come from periodicalList, and its selected position is read from
     * and written back to the view model.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatSpinner mboundView5;
    @NonNull
    private final android.widget.LinearLayout mboundView7;
    // listeners
    private final androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener mCallback1;
    /**
     * Created on first need and then reused for every later view model; executeBindings only swaps
     * its target through setValue.
     */
    private OnClickListenerImpl mMEarningReportViewModelShowDatePickerAndroidViewViewOnClickListener;
    private OnCheckedChangeListenerImpl mMEarningReportViewModelOnSwitchChangeAndroidWidgetCompoundButtonOnCheckedChangeListener;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener mboundView5selectedValueAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // writes the spinner selection back to viewModel.setSelectedDatePickerTypePos
            int viewModelSelectedDatePickerTypePos = com.alnotro.stewotrunner.util.bindingUtil.SpinnerBindingUtil.captureSelectedValue(mboundView5);
            // localize variables for thread safety
            // viewModel
            com.alnotro.stewotrunner.ui.fragment.earningReport.EarningReportViewModel viewModel = mMEarningReportViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            // With no view model bound, the captured position is discarded.
            if (viewModelJavaLangObjectNull) {

                viewModel.setSelectedDatePickerTypePos(((int) (viewModelSelectedDatePickerTypePos)));
            }
        }
    };
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * mapBindings walks the inflated tree and fills a 12-slot array by index; the private
     * constructor then casts each slot to its view or included binding.
     */
    public FragmnetEarningReportBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmnetEarningReportBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 3 reserves local field ids 0 for the report state, 1 for the grid binding and
        // 2 for the chart binding, matching the cases in onFieldChange. Slot 6 is the switch.
        super(bindingComponent, root, 3
            , (com.alnotro.stewotrunner.databinding.LayoutGridEarningReportBinding) bindings[11]
            , (com.alnotro.stewotrunner.databinding.LayoutChartViewEarningBinding) bindings[10]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[6]
            );
        // Marks the included bindings as children of this binding before any rebind is requested.
        setContainedBinding(this.earningGridLayout);
        setContainedBinding(this.earningPieChartLayout);
        this.mboundView0 = (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0];
        // Each view's tag is cleared once the view has been taken from the slot array.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (com.alnotro.stewotrunner.databinding.LayoutLoadingPageBinding) bindings[8];
        setContainedBinding(this.mboundView11);
        this.mboundView12 = (com.alnotro.stewotrunner.databinding.LayoutErrorPageBinding) bindings[9];
        setContainedBinding(this.mboundView12);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (androidx.appcompat.widget.AppCompatTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.ImageButton) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (androidx.appcompat.widget.AppCompatSpinner) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.switchMaterialReportView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.alnotro.stewotrunner.generated.callback.OnRefreshListener(this, 1);
        // Sets the full-rebind bit so the first executeBindings fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Bit 0x1000 is in every mask that executeBindings tests,
                // so any bits it replaces are covered anyway.
                mDirtyFlags = 0x1000L;
        }
        // The included bindings are invalidated as well, so their own views rebind when
        // executeBindingsOn runs them.
        mboundView11.invalidateAll();
        mboundView12.invalidateAll();
        earningPieChartLayout.invalidateAll();
        earningGridLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checks its own bits first, then each included binding in turn; the first pending one
            // ends the check.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        if (mboundView12.hasPendingBindings()) {
            return true;
        }
        if (earningPieChartLayout.hasPendingBindings()) {
            return true;
        }
        if (earningGridLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the mEarningReportViewModel variable is accepted. Any other id returns false and
        // leaves state unchanged.
        if (com.alnotro.stewotrunner.BR.mEarningReportViewModel == variableId) {
            setMEarningReportViewModel((com.alnotro.stewotrunner.ui.fragment.earningReport.EarningReportViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMEarningReportViewModel(@Nullable com.alnotro.stewotrunner.ui.fragment.earningReport.EarningReportViewModel MEarningReportViewModel) {
        // Sets bit 0x8, which selects the listener and spinner position reads. Every state mask
        // also contains 0x8, so a new view model rereads all state fields too.
        this.mMEarningReportViewModel = MEarningReportViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        // Observers of this binding's own properties learn of the new view model before the rebind
        // is scheduled.
        notifyPropertyChanged(com.alnotro.stewotrunner.BR.mEarningReportViewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The owner is passed on to every included binding so that they observe with the same
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        mboundView11.setLifecycleOwner(lifecycleOwner);
        mboundView12.setLifecycleOwner(lifecycleOwner);
        earningPieChartLayout.setLifecycleOwner(lifecycleOwner);
        earningGridLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any other local id, and any property a handler does not match, reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeMEarningReportViewModelEarningReportState((com.alnotro.stewotrunner.ui.fragment.earningReport.EarningReportState) object, fieldId);
            case 1 :
                return onChangeEarningGridLayout((com.alnotro.stewotrunner.databinding.LayoutGridEarningReportBinding) object, fieldId);
            case 2 :
                return onChangeEarningPieChartLayout((com.alnotro.stewotrunner.databinding.LayoutChartViewEarningBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Maps each changed property of the report state to one dirty bit. BR._all means all
     * properties and sets 0x1, which every state mask contains.
     */
    private boolean onChangeMEarningReportViewModelEarningReportState(com.alnotro.stewotrunner.ui.fragment.earningReport.EarningReportState MEarningReportViewModelEarningReportState, int fieldId) {
        if (fieldId == com.alnotro.stewotrunner.BR._all) {
            // all properties
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == com.alnotro.stewotrunner.BR.swipeRefresh) {
            // swipe refresh
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == com.alnotro.stewotrunner.BR.requestLoading) {
            // request loading
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == com.alnotro.stewotrunner.BR.errorData) {
            // error data
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == com.alnotro.stewotrunner.BR.hasResponseData) {
            // has response data
            synchronized(this) {
                    // Bit 0x80 drives both visibility toggles, for the error page and for content
                    // row 2, through mask 0x1089.
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == com.alnotro.stewotrunner.BR.fromDate) {
            // Bit 0x100 from fromDate and bit 0x200 from toDate feed only the date range
            // text, through mask 0x1309.
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == com.alnotro.stewotrunner.BR.toDate) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == com.alnotro.stewotrunner.BR.periodicalList) {
            // periodical list
            synchronized(this) {
                    // Bit 0x400 only refills the spinner entries, through mask 0x1409.
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == com.alnotro.stewotrunner.BR.earningReportData) {
            // earning report data
            synchronized(this) {
                    // Bit 0x800 only rebinds the grid data, through mask 0x1809. The chart layout
                    // is not updated by it, since its mask 0x1009 lacks this bit.
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * The grid and chart handlers set bits 0x2 and 0x4, and only for BR._all. No mask in
     * executeBindings contains either bit, so they only make the binding pending, and the included
     * bindings rebind themselves through executeBindingsOn.
     */
    private boolean onChangeEarningGridLayout(com.alnotro.stewotrunner.databinding.LayoutGridEarningReportBinding EarningGridLayout, int fieldId) {
        if (fieldId == com.alnotro.stewotrunner.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEarningPieChartLayout(com.alnotro.stewotrunner.databinding.LayoutChartViewEarningBinding EarningPieChartLayout, int fieldId) {
        if (fieldId == com.alnotro.stewotrunner.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are taken and cleared together under the lock, so changes that arrive
            // during this pass set fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelRequestLoading = false;
        com.alnotro.stewotrunner.model.earningreport.EarningReportData viewModelEarningReportStateEarningReportData = null;
        java.util.Date viewModelEarningReportStateToDate = null;
        java.lang.String[] viewModelEarningReportStatePeriodicalList = null;
        java.util.Date viewModelEarningReportStateFromDate = null;
        android.view.View.OnClickListener viewModelShowDatePickerAndroidViewViewOnClickListener = null;
        com.alnotro.stewotrunner.ui.fragment.earningReport.EarningReportViewModel viewModel = mMEarningReportViewModel;
        boolean viewModelEarningReportStateSwipeRefresh = false;
        com.alnotro.stewotrunner.ui.fragment.earningReport.EarningReportState viewModelEarningReportState = null;
        boolean viewModelEarningReportStateHasResponseData = false;
        com.alnotro.stewotrunner.model.ErrorData viewModelEarningReportStateErrorData = null;
        boolean notViewModelEarningReportStateHasResponseData = false;
        android.widget.CompoundButton.OnCheckedChangeListener viewModelOnSwitchChangeAndroidWidgetCompoundButtonOnCheckedChangeListener = null;
        int viewModelSelectedDatePickerTypePos = 0;

        // 0x1ff9 is every bit except the child bits 0x2 and 0x4. When only an included layout
        // changed, nothing is read here and only the executeBindingsOn calls at the end do work.
        if ((dirtyFlags & 0x1ff9L) != 0) {


            // Listeners and the spinner position are read only when the view model is replaced or
            // everything is invalidated, not on state property changes. With a null view model
            // they stay null, so the views below get no listeners.
            if ((dirtyFlags & 0x1008L) != 0) {
                    if (viewModel != null) {
                        // read viewModel::showDatePicker
                        viewModelShowDatePickerAndroidViewViewOnClickListener = (((mMEarningReportViewModelShowDatePickerAndroidViewViewOnClickListener == null) ? (mMEarningReportViewModelShowDatePickerAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mMEarningReportViewModelShowDatePickerAndroidViewViewOnClickListener).setValue(viewModel));
                    }
                    if (viewModel != null) {
                        // read viewModel.getSelectedDatePickerTypePos()
                        viewModelSelectedDatePickerTypePos = viewModel.getSelectedDatePickerTypePos();
                        // read viewModel::onSwitchChange
                        viewModelOnSwitchChangeAndroidWidgetCompoundButtonOnCheckedChangeListener = (((mMEarningReportViewModelOnSwitchChangeAndroidWidgetCompoundButtonOnCheckedChangeListener == null) ? (mMEarningReportViewModelOnSwitchChangeAndroidWidgetCompoundButtonOnCheckedChangeListener = new OnCheckedChangeListenerImpl()) : mMEarningReportViewModelOnSwitchChangeAndroidWidgetCompoundButtonOnCheckedChangeListener).setValue(viewModel));
                    }
            }
            // The state is read on every pass that gets this far. A null view model leaves it
            // null, and each read below then keeps its default of false or null.
            if (viewModel != null) {
                // read viewModel.earningReportState
                viewModelEarningReportState = viewModel.getEarningReportState();
            }
            // Links local field 0 to the current state object, so its property changes come back
            // through onFieldChange case 0, and a replaced state object becomes the one observed.
            updateRegistration(0, viewModelEarningReportState);

            if ((dirtyFlags & 0x1029L) != 0) {
                if (viewModelEarningReportState != null) {
                    // read viewModel.earningReportState.requestLoading()
                    viewModelRequestLoading = viewModelEarningReportState.getRequestLoading();
                }
            }
            // Example: a fromDate change sets 0x100. Since 0x100 & 0x1309 is nonzero, both dates
            // are reread, while 0x100 & 0x1029 is zero, so the loading flag is left alone.
            if ((dirtyFlags & 0x1309L) != 0) {
                if (viewModelEarningReportState != null) {
                    // read viewModel.earningReportState.toDate()
                    viewModelEarningReportStateToDate = viewModelEarningReportState.getToDate();
                    // read viewModel.earningReportState.fromDate()
                    viewModelEarningReportStateFromDate = viewModelEarningReportState.getFromDate();
                }
            }
            if ((dirtyFlags & 0x1409L) != 0) {
                if (viewModelEarningReportState != null) {
                    // read viewModel.earningReportState.periodicalList()
                    viewModelEarningReportStatePeriodicalList = viewModelEarningReportState.getPeriodicalList();
                }
            }
            if ((dirtyFlags & 0x1049L) != 0) {
                if (viewModelEarningReportState != null) {
                    // read viewModel.earningReportState.errorData()
                    viewModelEarningReportStateErrorData = viewModelEarningReportState.getErrorData();
                }
            }
            if ((dirtyFlags & 0x1089L) != 0) {
                if (viewModelEarningReportState != null) {
                    // read viewModel.earningReportState.hasResponseData()
                    viewModelEarningReportStateHasResponseData = viewModelEarningReportState.getHasResponseData();
                }

                // read !viewModel.earningReportState.hasResponseData()
                notViewModelEarningReportStateHasResponseData = !viewModelEarningReportStateHasResponseData;
            }
            if ((dirtyFlags & 0x1809L) != 0) {
                if (viewModelEarningReportState != null) {
                    // read viewModel.earningReportState.earningReportData()
                    viewModelEarningReportStateEarningReportData = viewModelEarningReportState.getEarningReportData();
                }
            }
            if ((dirtyFlags & 0x1019L) != 0) {
                if (viewModelEarningReportState != null) {
                    // read viewModel.earningReportState.swipeRefresh()
                    viewModelEarningReportStateSwipeRefresh = viewModelEarningReportState.isSwipeRefresh();
                }
            }
        }
        // Each output block repeats the mask of the read that produced its value, so a view is
        // written only when its input was reread in this pass.
        if ((dirtyFlags & 0x1809L) != 0) {

            this.earningGridLayout.setEarningReportData(viewModelEarningReportStateEarningReportData);
        }
        if ((dirtyFlags & 0x1009L) != 0) {

            // The chart gets the whole state object, but only for a new view model, a whole-state
            // change or a full invalidation.
            this.earningPieChartLayout.setEarningReportState(viewModelEarningReportState);
        }
        if ((dirtyFlags & 0x1000L) != 0) {

            // Runs only on full invalidation, since neither the refresh callback nor the fixed
            // loading message depends on the view model.
            this.mboundView0.setOnRefreshListener(mCallback1);
            this.mboundView11.setMsg(getRoot().getResources().getString(R.string.loading_please_wait_a_moment));
        }
        if ((dirtyFlags & 0x1019L) != 0) {

            this.mboundView0.setRefreshing(viewModelEarningReportStateSwipeRefresh);
        }
        if ((dirtyFlags & 0x1029L) != 0) {

            // The loading page's root view is shown when requestLoading is true.
            com.alnotro.stewotrunner.util.bindingUtil.ViewBindingAdapter.show(this.mboundView11.getRoot(), viewModelRequestLoading);
        }
        if ((dirtyFlags & 0x1049L) != 0) {

            this.mboundView12.setErrorData(viewModelEarningReportStateErrorData);
        }
        if ((dirtyFlags & 0x1089L) != 0) {

            com.alnotro.stewotrunner.util.bindingUtil.ViewBindingAdapter.show(this.mboundView12.getRoot(), notViewModelEarningReportStateHasResponseData);
            // The error page and content row 2 take opposite values of hasResponseData, so they
            // are toggled in opposite directions.
            com.alnotro.stewotrunner.util.bindingUtil.ViewBindingAdapter.show(this.mboundView2, viewModelEarningReportStateHasResponseData);
        }
        if ((dirtyFlags & 0x1008L) != 0) {

            // The date text and the image button share one listener, which calls showDatePicker
            // with the tapped view.
            this.mboundView3.setOnClickListener(viewModelShowDatePickerAndroidViewViewOnClickListener);
            this.mboundView4.setOnClickListener(viewModelShowDatePickerAndroidViewViewOnClickListener);
            // Passes the inverse listener so that a user selection is written back to the view
            // model through setSelectedDatePickerTypePos.
            com.alnotro.stewotrunner.util.bindingUtil.SpinnerBindingUtil.bindSpinnerData(this.mboundView5, viewModelSelectedDatePickerTypePos, mboundView5selectedValueAttrChanged);
            // The switch gets no inverse listener: its checked state is reported only through
            // onSwitchChange and is not stored by this binding.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.switchMaterialReportView, viewModelOnSwitchChangeAndroidWidgetCompoundButtonOnCheckedChangeListener, (androidx.databinding.InverseBindingListener)null);
        }
        if ((dirtyFlags & 0x1309L) != 0) {

            // The date range text is rebuilt from both dates whenever either one changes.
            com.alnotro.stewotrunner.util.bindingUtil.ViewBindingAdapter.updateText(this.mboundView3, viewModelEarningReportStateFromDate, viewModelEarningReportStateToDate);
        }
        // The entries come straight from the state's periodicalList array; a null state gives a
        // null array.
        if ((dirtyFlags & 0x1409L) != 0) {

            androidx.databinding.adapters.AbsSpinnerBindingAdapter.setEntries(this.mboundView5, viewModelEarningReportStatePeriodicalList);
        }
        // The included bindings run after this binding has handed them their data above, so they
        // bind the values set in this same pass.
        executeBindingsOn(mboundView11);
        executeBindingsOn(mboundView12);
        executeBindingsOn(earningPieChartLayout);
        executeBindingsOn(earningGridLayout);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnRefresh(int sourceId ) {
        // localize variables for thread safety
        // viewModel
        com.alnotro.stewotrunner.ui.fragment.earningReport.EarningReportViewModel viewModel = mMEarningReportViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        // sourceId is not checked because callback 1 is the only one. With no view model bound,
        // the refresh gesture does nothing.
        if (viewModelJavaLangObjectNull) {


            viewModel.fetchReports();
        }
    }
    /**
     * Holds the view model and forwards switch toggles to onSwitchChange.
     */
    public static class OnCheckedChangeListenerImpl implements android.widget.CompoundButton.OnCheckedChangeListener{
        private com.alnotro.stewotrunner.ui.fragment.earningReport.EarningReportViewModel value;
        public OnCheckedChangeListenerImpl setValue(com.alnotro.stewotrunner.ui.fragment.earningReport.EarningReportViewModel value) {
            this.value = value;
            // Returns null for a null view model, so the caller installs no listener rather than
            // one that holds null.
            return value == null ? null : this;
        }
        @Override
        public void onCheckedChanged(android.widget.CompoundButton arg0, boolean arg1) {
            this.value.onSwitchChange(arg0, arg1); 
        }
    }
    /**
     * Same pattern for clicks: it holds the view model and forwards the tapped view to
     * showDatePicker.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.alnotro.stewotrunner.ui.fragment.earningReport.EarningReportViewModel value;
        public OnClickListenerImpl setValue(com.alnotro.stewotrunner.ui.fragment.earningReport.EarningReportViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.showDatePicker(arg0); 
        }
    }
}
