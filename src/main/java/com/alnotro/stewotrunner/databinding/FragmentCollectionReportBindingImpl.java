/*
 * Keeps the collection report screen in step with a CollectionReportViewModel and its
 * CollectionReportState. Setting the view model, or a change in a watched state property, only
 * sets bits and asks for a rebind. executeBindings later takes and clears those bits under the
 * lock, reads from the state only the values whose bits are set, and pushes them to the views and
 * to the four included child bindings. The swipe gesture goes back through
 * _internalCallbackOnRefresh to fetchReports, while the switch, the settle button and the date
 * text reach view model methods through listener objects. invalidateAll, run by the constructor,
 * forces one full pass.
 */
package com.alnotro.stewotrunner.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alnotro.stewotrunner.R;

/**
 * Binds the collection report fragment to a CollectionReportViewModel. Bits in mDirtyFlags record
 * what changed since the last pass: 0x1 grid child, 0x2 whole report state, 0x4 chart child, 0x8
 * view model, 0x10 to 0x200 and 0x800 single state fields, and 0x400 full rebind.
 */
public class FragmentCollectionReportBindingImpl extends FragmentCollectionReportBinding implements com.alnotro.stewotrunner.generated.callback.OnRefreshListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ten binding slots in all: the loading and error pages sit at slots 6 and 7 inside view
        // slot 3, and the chart and grid layouts at slots 8 and 9 inside view slot 4.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(3, 
            new String[] {"layout_loading_page", "layout_error_page"},
            new int[] {6, 7},
            new int[] {com.alnotro.stewotrunner.R.layout.layout_loading_page,
                com.alnotro.stewotrunner.R.layout.layout_error_page});
        sIncludes.setIncludes(4, 
            new String[] {"layout_collection_chart_view", "layout_collection_grid_view"},
            new int[] {8, 9},
            new int[] {com.alnotro.stewotrunner.R.layout.layout_collection_chart_view,
                com.alnotro.stewotrunner.R.layout.layout_collection_grid_view});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.swiperefreshlayout.widget.SwipeRefreshLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    /**
     * Included loading page; its root visibility follows requestLoading, and its message is set
     * only on a full rebind.
     */
    @Nullable
    private final com.alnotro.stewotrunner.databinding.LayoutLoadingPageBinding mboundView31;
    /**
     * Included error page; it receives errorData, and its root visibility follows whether that
     * value is non-null.
     */
    @Nullable
    private final com.alnotro.stewotrunner.databinding.LayoutErrorPageBinding mboundView32;
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    /**
     * Single refresh listener built in the constructor and attached to the root only on a full
     * rebind; swipes come back through _internalCallbackOnRefresh.
     */
    @NonNull
    private final androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener mCallback3;
    // listeners
    private OnCheckedChangeListenerImpl mSwitchChangeListener;
    /**
     * This listener and the switch listener above are created on the first pass that has a
     * non-null view model, then reused; setValue only retargets them to the current view model.
     */
    private OnClickListenerImpl mSettleClickListener;
    // dirty flag
    private long mDirtyFlags = -1L;

    public FragmentCollectionReportBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills the 10 slots that the private constructor
        // then unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentCollectionReportBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of watched fields: 0 grid child, 1 report state, 2 chart child,
        // matching the cases in onFieldChange. Slots 5, 8, 9 and 2 become the settle button, chart
        // binding, grid binding and switch held by the superclass.
        super(bindingComponent, root, 3
            , (androidx.appcompat.widget.AppCompatButton) bindings[5]
            , (com.alnotro.stewotrunner.databinding.LayoutCollectionChartViewBinding) bindings[8]
            , (com.alnotro.stewotrunner.databinding.LayoutCollectionGridViewBinding) bindings[9]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[2]
            );
        // Each setTag(null) clears the tag that mapBindings used to locate the view.
        this.btPieChartRazorSettle.setTag(null);
        // Ties each included binding to this one as its parent.
        setContainedBinding(this.chartView);
        setContainedBinding(this.gridView);
        this.mboundView0 = (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView31 = (com.alnotro.stewotrunner.databinding.LayoutLoadingPageBinding) bindings[6];
        setContainedBinding(this.mboundView31);
        this.mboundView32 = (com.alnotro.stewotrunner.databinding.LayoutErrorPageBinding) bindings[7];
        setContainedBinding(this.mboundView32);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.switchMaterialReportView.setTag(null);
        // setRootTag stores this binding on the root view so the view can be mapped back to it.
        setRootTag(root);
        // listeners
        mCallback3 = new com.alnotro.stewotrunner.generated.callback.OnRefreshListener(this, 1);
        // Marks everything dirty so the first executeBindings pass sets every view, including the
        // refresh listener and the loading message that no later partial pass touches.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough: every mask in executeBindings contains 0x400, so any
                // bits already set are covered by it.
                mDirtyFlags = 0x400L;
        }
        // Children are invalidated too, because their own values are applied by executeBindingsOn
        // at the end of each pass.
        mboundView31.invalidateAll();
        mboundView32.invalidateAll();
        chartView.invalidateAll();
        gridView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own bits are read under the lock; the children are asked afterwards, and any one
            // with pending work makes the answer true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView31.hasPendingBindings()) {
            return true;
        }
        if (mboundView32.hasPendingBindings()) {
            return true;
        }
        if (chartView.hasPendingBindings()) {
            return true;
        }
        if (gridView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the vmCollectionReport variable is handled. Any other id is ignored, and the method
        // returns false.
        if (com.alnotro.stewotrunner.BR.vmCollectionReport == variableId) {
            setVmCollectionReport((com.alnotro.stewotrunner.ui.fragment.collectionreport.CollectionReportViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVmCollectionReport(@Nullable com.alnotro.stewotrunner.ui.fragment.collectionreport.CollectionReportViewModel VmCollectionReport) {
        this.mVmCollectionReport = VmCollectionReport;
        synchronized(this) {
            // 0x8 appears in every view-model and state mask in executeBindings, so a new view
            // model refreshes the listeners, both child view models and all state-driven views.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(com.alnotro.stewotrunner.BR.vmCollectionReport);
        // requestRebind schedules a pass instead of running one now, so several changes in a row
        // share one executeBindings.
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The owner is passed on to all four included bindings so they observe with the same
        // lifecycle as this one.
        mboundView31.setLifecycleOwner(lifecycleOwner);
        mboundView32.setLifecycleOwner(lifecycleOwner);
        this.chartView.setLifecycleOwner(lifecycleOwner);
        this.gridView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot the object was registered under; an unknown slot returns false,
        // which means no bit was set.
        switch (localFieldId) {
            case 0 :
                return onChangeGridView((com.alnotro.stewotrunner.databinding.LayoutCollectionGridViewBinding) object, fieldId);
            case 1 :
                return onChangeVmCollectionReportCollectionReportState((com.alnotro.stewotrunner.ui.fragment.collectionreport.CollectionReportState) object, fieldId);
            case 2 :
                return onChangeChartView((com.alnotro.stewotrunner.databinding.LayoutCollectionChartViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeGridView(com.alnotro.stewotrunner.databinding.LayoutCollectionGridViewBinding GridView, int fieldId) {
        // Only a whole-object change of the grid child counts here; any single property id returns
        // false and sets nothing.
        if (fieldId == com.alnotro.stewotrunner.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmCollectionReportCollectionReportState(com.alnotro.stewotrunner.ui.fragment.collectionreport.CollectionReportState VmCollectionReportCollectionReportState, int fieldId) {
        if (fieldId == com.alnotro.stewotrunner.BR._all) {
            synchronized(this) {
                    // BR._all means the whole state object changed. Each id below marks only the
                    // one field that depends on it.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        if (fieldId == com.alnotro.stewotrunner.BR.swipeRefresh) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == com.alnotro.stewotrunner.BR.fromDate) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == com.alnotro.stewotrunner.BR.toDate) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == com.alnotro.stewotrunner.BR.requestLoading) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == com.alnotro.stewotrunner.BR.hasResponseData) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == com.alnotro.stewotrunner.BR.collectionReportData) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == com.alnotro.stewotrunner.BR.errorData) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        // Property ids this binding does not read return false and set no bit.
        return false;
    }
    private boolean onChangeChartView(com.alnotro.stewotrunner.databinding.LayoutCollectionChartViewBinding ChartView, int fieldId) {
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
            // The bits are copied and zeroed in one locked step, so a change reported while the
            // pass runs sets fresh bits for the next rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The view model is read once into a local, so the whole pass works on one instance even
        // if the setter runs meanwhile.
        com.alnotro.stewotrunner.ui.fragment.collectionreport.CollectionReportViewModel vmCollectionReport = mVmCollectionReport;
        // These defaults are what the views get when the view model or its state is null: loading,
        // error and content panels get false, refreshing stops, and the button reads " Pay Rs.
        // 0.0".
        com.alnotro.stewotrunner.model.collectionreport.CollectionReportData vmCollectionReportCollectionReportStateCollectionReportData = null;
        boolean vmCollectionReportCollectionReportStateSwipeRefresh = false;
        java.lang.String vmCollectionReportCollectionReportStateCollectionReportDataTotalOweAmountVmCollectionReportCollectionReportStateCollectionReportDataGetTotalOweAmountPayRsDouble = null;
        OnClickListenerImpl vmCollectionReportSettleCollectionAndroidViewViewOnClickListener = null;
        android.widget.CompoundButton.OnCheckedChangeListener vmCollectionReportOnSwitchChangeAndroidWidgetCompoundButtonOnCheckedChangeListener = null;
        com.alnotro.stewotrunner.model.ErrorData vmCollectionReportCollectionReportStateErrorData = null;
        boolean vmCollectionReportCollectionReportStateErrorDataJavaLangObjectNull = false;
        boolean vmCollectionReportCollectionReportStateHasResponseData = false;
        java.util.Date vmCollectionReportCollectionReportStateFromDate = null;
        java.util.Date vmCollectionReportCollectionReportStateToDate = null;
        boolean vmCollectionReportCollectionReportStateRequestLoading = false;
        com.alnotro.stewotrunner.ui.fragment.collectionreport.CollectionReportState vmCollectionReportCollectionReportState = null;
        double vmCollectionReportCollectionReportStateCollectionReportDataTotalOweAmount = 0.0;

        // 0xffa leaves out 0x1 and 0x4, so a change that comes only from a child binding never
        // re-reads the view model.
        if ((dirtyFlags & 0xffaL) != 0) {

                // Listeners depend only on the view model itself, so they are rebuilt only for 0x8
                // or a full rebind; with a null view model these locals stay null and the views
                // below lose their listeners.
                if ((dirtyFlags & 0x408L) != 0) {
                    if (vmCollectionReport != null) {
                        // read vmCollectionReport::onSwitchChange
                        vmCollectionReportOnSwitchChangeAndroidWidgetCompoundButtonOnCheckedChangeListener = (((mSwitchChangeListener == null) ? (mSwitchChangeListener = new OnCheckedChangeListenerImpl()) : mSwitchChangeListener).setValue(vmCollectionReport));
                        // read vmCollectionReport::settleCollection
                        vmCollectionReportSettleCollectionAndroidViewViewOnClickListener = (((mSettleClickListener == null) ? (mSettleClickListener = new OnClickListenerImpl()) : mSettleClickListener).setValue(vmCollectionReport));
                    }
                }

                if (vmCollectionReport != null) {
                    // read vmCollectionReport.collectionReportState
                    vmCollectionReportCollectionReportState = vmCollectionReport.getCollectionReportState();
                }
            // Runs on every pass that reaches this block, so the object watched under slot 1
            // follows the view model's current state; onFieldChange case 1 then turns its property
            // changes into bits.
            updateRegistration(1, vmCollectionReportCollectionReportState);

            // 0x60a is 0x400 | 0x200 | 0x8 | 0x2: full rebind, collectionReportData, view model or
            // whole state. Example: totalOweAmount 250.0 gives " Pay Rs. 250.0", and null data
            // falls back to 0, giving " Pay Rs. 0.0".
            if ((dirtyFlags & 0x60aL) != 0) {
                if (vmCollectionReportCollectionReportState != null) {
                    // read vmCollectionReport.collectionReportState.collectionReportData
                    vmCollectionReportCollectionReportStateCollectionReportData = vmCollectionReportCollectionReportState.getCollectionReportData();
                }
                // read vmCollectionReport.collectionReportState.collectionReportData.totalOweAmount
                vmCollectionReportCollectionReportStateCollectionReportDataTotalOweAmount = (vmCollectionReportCollectionReportStateCollectionReportData != null) ? vmCollectionReportCollectionReportStateCollectionReportData.getTotalOweAmount() : 0;
                // read  Pay Rs.  + vmCollectionReport.collectionReportState.collectionReportData.totalOweAmount
                vmCollectionReportCollectionReportStateCollectionReportDataTotalOweAmountVmCollectionReportCollectionReportStateCollectionReportDataGetTotalOweAmountPayRsDouble = (" Pay Rs. " + vmCollectionReportCollectionReportStateCollectionReportDataTotalOweAmount);
            }
            // 0x41a adds the swipeRefresh bit 0x10 to the three shared triggers 0x400, 0x8 and
            // 0x2.
            if ((dirtyFlags & 0x41aL) != 0) {
                if (vmCollectionReportCollectionReportState != null) {
                    // read vmCollectionReport.collectionReportState.swipeRefresh
                    vmCollectionReportCollectionReportStateSwipeRefresh = vmCollectionReportCollectionReportState.isSwipeRefresh();
                }
            }
            // 0x800 is errorData's own bit.
            if ((dirtyFlags & 0xc0aL) != 0) {
                if (vmCollectionReportCollectionReportState != null) {
                    // read vmCollectionReport.collectionReportState.errorData
                    vmCollectionReportCollectionReportStateErrorData = vmCollectionReportCollectionReportState.getErrorData();
                }
                // The error page's visibility depends only on whether errorData is non-null; a
                // null state leaves this false.
                vmCollectionReportCollectionReportStateErrorDataJavaLangObjectNull = vmCollectionReportCollectionReportStateErrorData != null;
            }
            // 0x50a adds the hasResponseData bit 0x100 to the shared triggers.
            if ((dirtyFlags & 0x50aL) != 0) {
                if (vmCollectionReportCollectionReportState != null) {
                    // read vmCollectionReport.collectionReportState.hasResponseData
                    vmCollectionReportCollectionReportStateHasResponseData = vmCollectionReportCollectionReportState.isHasResponseData();
                }
            }
            // 0x46a holds both the fromDate bit 0x20 and the toDate bit 0x40, because one text
            // shows the pair; a change to either date re-reads both.
            if ((dirtyFlags & 0x46aL) != 0) {
                if (vmCollectionReportCollectionReportState != null) {
                    // read vmCollectionReport.collectionReportState.fromDate
                    vmCollectionReportCollectionReportStateFromDate = vmCollectionReportCollectionReportState.getFromDate();
                    // read vmCollectionReport.collectionReportState.toDate
                    vmCollectionReportCollectionReportStateToDate = vmCollectionReportCollectionReportState.getToDate();
                }
            }
            // 0x48a adds the requestLoading bit 0x80 to the shared triggers.
            if ((dirtyFlags & 0x48aL) != 0) {
                if (vmCollectionReportCollectionReportState != null) {
                    // read vmCollectionReport.collectionReportState.requestLoading
                    vmCollectionReportCollectionReportStateRequestLoading = vmCollectionReportCollectionReportState.getRequestLoading();
                }
            }
        }

        // Same 0x408 mask as the listener reads above, so views get listeners on exactly the
        // passes that computed them; both child bindings get the view model here as well.
        if ((dirtyFlags & 0x408L) != 0) {

            this.btPieChartRazorSettle.setOnClickListener(vmCollectionReportSettleCollectionAndroidViewViewOnClickListener);
            // The date text opens the picker through a method reference; with no view model its
            // click listener is cleared.
            this.mboundView1.setOnClickListener(vmCollectionReport == null ? null : vmCollectionReport::showDatePicker);
            this.chartView.setVmCollectionReport(vmCollectionReport);
            this.gridView.setVmCollectionReport(vmCollectionReport);
            // A null inverse listener wires only the checked-change callback and no two-way
            // binding.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.switchMaterialReportView, (android.widget.CompoundButton.OnCheckedChangeListener)vmCollectionReportOnSwitchChangeAndroidWidgetCompoundButtonOnCheckedChangeListener, (androidx.databinding.InverseBindingListener)null);
        }
        if ((dirtyFlags & 0x60aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btPieChartRazorSettle, vmCollectionReportCollectionReportStateCollectionReportDataTotalOweAmountVmCollectionReportCollectionReportStateCollectionReportDataGetTotalOweAmountPayRsDouble);
        }
        // Only a full rebind attaches the refresh listener and the loading text, since neither
        // depends on the view model or the state.
        if ((dirtyFlags & 0x400L) != 0) {

            this.mboundView0.setOnRefreshListener(this.mCallback3);
            this.mboundView31.setMsg(getRoot().getResources().getString(R.string.loading_please_wait_a_moment));
        }
        if ((dirtyFlags & 0x41aL) != 0) {

            this.mboundView0.setRefreshing(vmCollectionReportCollectionReportStateSwipeRefresh);
        }
        if ((dirtyFlags & 0x46aL) != 0) {

            // Both dates go to updateText together; either may be null when the state is null.
            com.alnotro.stewotrunner.util.bindingUtil.ViewBindingAdapter.updateText(this.mboundView1, vmCollectionReportCollectionReportStateFromDate, vmCollectionReportCollectionReportStateToDate);
        }
        if ((dirtyFlags & 0x48aL) != 0) {

            com.alnotro.stewotrunner.util.bindingUtil.ViewBindingAdapter.show(this.mboundView31.getRoot(), vmCollectionReportCollectionReportStateRequestLoading);
        }
        if ((dirtyFlags & 0xc0aL) != 0) {

            // The error page gets the same errorData value whose non-null test drives the show
            // call below.
            this.mboundView32.setErrorData(vmCollectionReportCollectionReportStateErrorData);
            com.alnotro.stewotrunner.util.bindingUtil.ViewBindingAdapter.show(this.mboundView32.getRoot(), vmCollectionReportCollectionReportStateErrorDataJavaLangObjectNull);
        }
        if ((dirtyFlags & 0x50aL) != 0) {

            com.alnotro.stewotrunner.util.bindingUtil.ViewBindingAdapter.show(this.mboundView4, vmCollectionReportCollectionReportStateHasResponseData);
        }
        // Children run their own pending bindings last, after this pass has handed them a view
        // model, error data or message.
        executeBindingsOn(mboundView31);
        executeBindingsOn(mboundView32);
        executeBindingsOn(chartView);
        executeBindingsOn(gridView);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnRefresh(int sourceId) {
        // localize variables for thread safety
        // vmCollectionReport
        com.alnotro.stewotrunner.ui.fragment.collectionreport.CollectionReportViewModel vmCollectionReport = mVmCollectionReport;
        // vmCollectionReport != null
        boolean vmCollectionReportJavaLangObjectNull = false;



        // sourceId is not checked, as mCallback3 is the only refresh callback built in this class;
        // with no view model, a swipe does nothing.
        vmCollectionReportJavaLangObjectNull = (vmCollectionReport) != (null);
        if (vmCollectionReportJavaLangObjectNull) {


            vmCollectionReport.fetchReports();
        }
    }
    /**
     * Forwards the switch's button and checked state to onSwitchChange on whichever view model
     * setValue last stored.
     */
    public static class OnCheckedChangeListenerImpl implements android.widget.CompoundButton.OnCheckedChangeListener{
        private com.alnotro.stewotrunner.ui.fragment.collectionreport.CollectionReportViewModel value;
        public OnCheckedChangeListenerImpl setValue(com.alnotro.stewotrunner.ui.fragment.collectionreport.CollectionReportViewModel value) {
            this.value = value;
            // Returning null for a null view model lets the caller clear the view's listener while
            // this object is kept for reuse.
            return value == null ? null : this;
        }
        @Override
        public void onCheckedChanged(android.widget.CompoundButton arg0, boolean arg1)  {
            this.value.onSwitchChange(arg0, arg1);
        }
    }
    /**
     * Forwards the clicked view to settleCollection on the view model setValue last stored;
     * setValue returns null for a null view model in the same way.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.alnotro.stewotrunner.ui.fragment.collectionreport.CollectionReportViewModel value;
        public OnClickListenerImpl setValue(com.alnotro.stewotrunner.ui.fragment.collectionreport.CollectionReportViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0)  {
            this.value.settleCollection(arg0);
        }
    }
}
