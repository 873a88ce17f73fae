/*
 * Keeps the session report screen's views in step with a SessionReportViewModel and its
 * SessionReportState. Changes arrive three ways: setVmSessionReport, property callbacks from the
 * observed state through onFieldChange, and invalidateAll. Each of these only marks bits in
 * mDirtyFlags and requests a rebind. executeBindings later takes and clears those bits, rereads
 * only the state values whose masks match, then pushes them into the views and into the four
 * included loading and error layouts. Input flows the other way too: spinner selections,
 * swipe-to-refresh and date clicks are forwarded to the view model, and are dropped while no view
 * model is set.
 */
package com.alnotro.stewotrunner.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.AbsSpinnerBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alnotro.stewotrunner.R;
import com.alnotro.stewotrunner.generated.callback.OnRefreshListener;
import com.alnotro.stewotrunner.model.ErrorData;
import com.alnotro.stewotrunner.model.sessionreport.SessionData;
import com.alnotro.stewotrunner.ui.fragment.sessionreport.SessionReportState;
import com.alnotro.stewotrunner.ui.fragment.sessionreport.SessionReportViewModel;
import com.alnotro.stewotrunner.util.bindingUtil.SpinnerBindingUtil;
import com.alnotro.stewotrunner.util.bindingUtil.ViewBindingAdapter;

import java.util.Date;

/**
 * Implements the refresh callback interface so that mCallback2, built with source id 1, routes
 * swipe-to-refresh events into _internalCallbackOnRefresh.
 */
public class FragmentSessionReportBindingImpl extends FragmentSessionReportBinding implements OnRefreshListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are fourteen binding slots in all. Views 1 and 5 each hold a loading page include
        // and an error page include, placed in slots 9/10 and 11/12. Slot 13 is the session list,
        // found by id only because nothing is bound to it.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(1, 
            new String[] {"layout_loading_page", "layout_error_page"},
            new int[] {9, 10},
            new int[] {R.layout.layout_loading_page,
                R.layout.layout_error_page});
        sIncludes.setIncludes(5, 
            new String[] {"layout_loading_page", "layout_error_page"},
            new int[] {11, 12},
            new int[] {R.layout.layout_loading_page,
                R.layout.layout_error_page});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rvSessionList, 13);
    }
    // views
    @NonNull
    private final SwipeRefreshLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    /**
     * mboundView11 and mboundView12 are the loading and error includes inside view 1 and follow
     * the slot flags. mboundView51 and mboundView52 are the pair inside view 5 and follow the
     * session flags.
     */
    private final LayoutLoadingPageBinding mboundView11;
    private final LayoutErrorPageBinding mboundView12;
    @NonNull
    private final LinearLayout mboundView2;
    @NonNull
    private final ImageButton mboundView4;
    @NonNull
    private final LinearLayout mboundView5;
    private final LayoutLoadingPageBinding mboundView51;
    private final LayoutErrorPageBinding mboundView52;
    @NonNull
    private final AppCompatSpinner mboundView6;
    @NonNull
    private final AppCompatTextView mboundView7;
    @NonNull
    private final LinearLayout mboundView8;
    // listeners
    private OnClickListenerImpl mVmSessionReportOnDateChangePickerAndroidViewViewOnClickListener;
    /**
     * Created once in the constructor, but attached to the refresh layout only on a full
     * invalidation (bit 0x2000).
     */
    private final SwipeRefreshLayout.OnRefreshListener mCallback2;
    // Inverse Binding Event Handlers

        private InverseBindingListener selectedValueAttrChanged = new InverseBindingListener() {
            // Passed to SpinnerBindingUtil.bindSpinnerData in executeBindings. It takes the value
            // from captureSelectedValue and writes it back to the view model as the selected slot
            // position.
            @Override
            public void onChange() {
                // Inverse of VmSessionReport.selectedSlotPos
                //         is viewModel.setSelectedSlotPos((int) callbackArg_0)
                int callbackArg_0 = SpinnerBindingUtil.captureSelectedValue(mboundView6);
                // localize variables for thread safety
                SessionReportViewModel viewModel = mVmSessionReport;
                // With no view model bound, the spinner's selection is discarded rather than
                // stored.
                if (viewModel != null) {
                    viewModel.setSelectedSlotPos(((int) (callbackArg_0)));
                }
            }
        };

    /**
     * One bit per input: 0x1 is the whole state, 0x2 the view model, 0x4 through 0x1000 the
     * individual state properties, and 0x2000 a full invalidation. The field starts at -1 (all
     * bits set), and the constructor's invalidateAll replaces that with 0x2000.
     */
    private long mDirtyFlags = -1L;

    public FragmentSessionReportBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and fills a 14-slot array by index, guided by sIncludes
        // and sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentSessionReportBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 means only the SessionReportState, registered in slot 0 by
        // executeBindings, is observed. Slots 13 and 3 become the base class's list field and
        // date-range field.
        super(bindingComponent, root, 1
            , (RecyclerView) bindings[13]
            , (AppCompatTextView) bindings[3]
            );
        this.mboundView0 = (SwipeRefreshLayout) bindings[0];
        // Resets the tag on each bound view once it has been mapped; the other plain views below
        // get the same treatment.
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (LayoutLoadingPageBinding) bindings[9];
        // Links the included binding to this one as its container.
        setContainedBinding(this.mboundView11);
        this.mboundView12 = (LayoutErrorPageBinding) bindings[10];
        setContainedBinding(this.mboundView12);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (ImageButton) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView51 = (LayoutLoadingPageBinding) bindings[11];
        setContainedBinding(this.mboundView51);
        this.mboundView52 = (LayoutErrorPageBinding) bindings[12];
        setContainedBinding(this.mboundView52);
        this.mboundView6 = (AppCompatSpinner) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (AppCompatTextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.tvSessionDateRange.setTag(null);
        // Tags the root with this binding so the binding can be found from the view later.
        setRootTag(root);
        // listeners
        mCallback2 = new OnRefreshListener(this, 1);
        // Forces the first executeBindings pass to set every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x2000 is in every mask executeBindings tests, so any
                // other pending bits would add nothing.
                mDirtyFlags = 0x2000L;
        }
        // Included layouts hold their own dirty state, so each one is invalidated separately.
        mboundView11.invalidateAll();
        mboundView12.invalidateAll();
        mboundView51.invalidateAll();
        mboundView52.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This binding's own pending bits are checked first; after that, pending work in any
            // included binding also counts.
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
        if (mboundView51.hasPendingBindings()) {
            return true;
        }
        if (mboundView52.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the vmSessionReport variable is accepted. Any other id is reported as not set.
        if (com.alnotro.stewotrunner.BR.vmSessionReport == variableId) {
            // A variable of the wrong type throws ClassCastException at this cast.
            setVmSessionReport((SessionReportViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVmSessionReport(@Nullable SessionReportViewModel VmSessionReport) {
        this.mVmSessionReport = VmSessionReport;
        synchronized(this) {
            // Bit 0x2 is in every mask executeBindings tests, so swapping the view model rebinds
            // every view and registers the new model's state.
            mDirtyFlags |= 0x2L;
        }
        // Passes the same id so observers of this binding learn that the variable changed.
        notifyPropertyChanged(com.alnotro.stewotrunner.BR.vmSessionReport);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included bindings observe with the same owner as this one.
        mboundView11.setLifecycleOwner(lifecycleOwner);
        mboundView12.setLifecycleOwner(lifecycleOwner);
        mboundView51.setLifecycleOwner(lifecycleOwner);
        mboundView52.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the SessionReportState registered by updateRegistration(0, ...). No other
        // id is registered, so any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeVmSessionReportSessionReportState((SessionReportState) object, fieldId);
        }
        return false;
    }
    /**
     * Maps each changed state property to its own dirty bit and returns true. An unknown property
     * returns false and sets no bit.
     */
    private boolean onChangeVmSessionReportSessionReportState(SessionReportState VmSessionReportSessionReportState, int fieldId) {
        // BR._all means any property of the state may have changed. It sets 0x1, which every
        // state-derived mask includes.
        if (fieldId == com.alnotro.stewotrunner.BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == com.alnotro.stewotrunner.BR.swipeRefresh) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == com.alnotro.stewotrunner.BR.dataLoading) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == com.alnotro.stewotrunner.BR.slotErrorData) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == com.alnotro.stewotrunner.BR.hasData) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == com.alnotro.stewotrunner.BR.fromDate) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == com.alnotro.stewotrunner.BR.toDate) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == com.alnotro.stewotrunner.BR.slotsArray) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == com.alnotro.stewotrunner.BR.sessionData) {
            synchronized(this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == com.alnotro.stewotrunner.BR.sessionLoading) {
            synchronized(this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == com.alnotro.stewotrunner.BR.sessionErrorData) {
            synchronized(this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == com.alnotro.stewotrunner.BR.hasSessionData) {
            synchronized(this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock means a change that arrives while views
            // are being set marks a fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SessionReportViewModel vmSessionReport = mVmSessionReport;
        ErrorData slotErrorData = null;
        ErrorData sessionErrorData = null;
        String totalActiveTime = null;
        Date toDate = null;
        Date fromDate = null;
        OnClickListenerImpl vmSessionReportOnDateChangePickerAndroidViewViewOnClickListener = null;
        boolean swipeRefresh = false;
        boolean dataLoading = false;
        boolean sessionLoading = false;
        boolean hasData = false;
        boolean hasSessionData = false;
        boolean hasSlotError = false;
        boolean hasSessionError = false;
        String[] slotsArray = null;
        int vmSelectedSlotPos = 0;

        // 0x3fff covers all fourteen bits. Values are first read into locals and views are only
        // touched afterwards. A local whose mask did not match keeps its default, but it is not
        // written to any view either, because the write masks match the read masks.
        if ((dirtyFlags & 0x3fffL) != 0) {
                SessionReportState vmSessionReportSessionReportState = null;
                if (vmSessionReport != null) {
                    // read vmSessionReport.sessionReportState
                    vmSessionReportSessionReportState = vmSessionReport.getSessionReportState();
                }
                // Registers slot 0 on every pass, so a new view model's state replaces the old one
                // as the observed object.
                updateRegistration(0, vmSessionReportSessionReportState);

                // 0x2203 = 0x2000 | 0x200 | 0x2 | 0x1, so the total-time text is rebuilt only when
                // sessionData changes or a broader bit is set.
                if ((dirtyFlags & 0x2203L) != 0) {
                        // When sessionData is null, the concatenation below gives the text "null
                        // Hr(s)".
                        SessionData sessionData = null;
                        if (vmSessionReportSessionReportState != null) {
                            // read VmSessionReport.sessionReportState.sessionData
                            sessionData = vmSessionReportSessionReportState.getSessionData();
                        }
                        // read (VmSessionReport.sessionReportState.sessionData.formattedTotalActiveTime) + (" Hr(s)")
                        totalActiveTime = (sessionData != null ? sessionData.formattedTotalActiveTime() : null) + " Hr(s)";
                }
                // 0x20c3 includes bits 0x40 and 0x80 (fromDate and toDate), so the date range is
                // reread when either end changes.
                if ((dirtyFlags & 0x20c3L) != 0) {
                        // A null state leaves both dates null, and updateText still receives them.
                        if (vmSessionReportSessionReportState != null) {
                            toDate = vmSessionReportSessionReportState.getToDate();
                            fromDate = vmSessionReportSessionReportState.getFromDate();
                        }
                }
                // 0x200b = 0x2000 | 0x8 | 0x2 | 0x1, so the loading flag is reread when
                // dataLoading, the view model or the whole state changes, or on a full
                // invalidation. The masks below follow the same pattern, each with its own
                // property bit.
                if ((dirtyFlags & 0x200bL) != 0) {
                        if (vmSessionReportSessionReportState != null) {
                            dataLoading = vmSessionReportSessionReportState.isDataLoading();
                        }
                }
                if ((dirtyFlags & 0x2007L) != 0) {
                        if (vmSessionReportSessionReportState != null) {
                            swipeRefresh = vmSessionReportSessionReportState.getSwipeRefresh();
                        }
                }
                if ((dirtyFlags & 0x2403L) != 0) {
                        if (vmSessionReportSessionReportState != null) {
                            // read VmSessionReport.sessionReportState.isSessionLoading
                            sessionLoading = vmSessionReportSessionReportState.isSessionLoading();
                        }
                }
                if ((dirtyFlags & 0x2023L) != 0) {
                        if (vmSessionReportSessionReportState != null) {
                            hasData = vmSessionReportSessionReportState.getHasData();
                        }
                }
                if ((dirtyFlags & 0x3003L) != 0) {
                        if (vmSessionReportSessionReportState != null) {
                            // read VmSessionReport.sessionReportState.hasSessionData
                            hasSessionData = vmSessionReportSessionReportState.isHasSessionData();
                        }
                }
                if ((dirtyFlags & 0x2803L) != 0) {
                        if (vmSessionReportSessionReportState != null) {
                            // read VmSessionReport.sessionReportState.sessionErrorData
                            sessionErrorData = vmSessionReportSessionReportState.getSessionErrorData();
                        }
                        // read VmSessionReport.sessionReportState.sessionErrorData != null
                        hasSessionError = (sessionErrorData) != (null);
                }
                if ((dirtyFlags & 0x2103L) != 0) {
                        if (vmSessionReportSessionReportState != null) {
                            // read VmSessionReport.sessionReportState.slotsArray
                            slotsArray = vmSessionReportSessionReportState.getSlotsArray();
                        }
                }
                if ((dirtyFlags & 0x2013L) != 0) {
                        if (vmSessionReportSessionReportState != null) {
                            slotErrorData = vmSessionReportSessionReportState.getSlotErrorData();
                        }
                        // An error counts as present exactly when its object is non-null; for
                        // example, a null state gives hasSlotError false.
                        hasSlotError = (slotErrorData) != (null);
                }
                // Unlike the state-derived masks, 0x2002 leaves out 0x1. The click listener and
                // slot position are therefore refreshed only on a view model change or a full
                // invalidation, since selectedSlotPos is not observed through the state. With no
                // view model they stay null and 0.
                if ((dirtyFlags & 0x2002L) != 0 && vmSessionReport != null) {
                        OnClickListenerImpl listener = this.mVmSessionReportOnDateChangePickerAndroidViewViewOnClickListener;
                        // One listener object is cached per binding and re-pointed at the current
                        // view model instead of being allocated on each pass.
                        if (listener == null) {
                            listener = new OnClickListenerImpl();
                            this.mVmSessionReportOnDateChangePickerAndroidViewViewOnClickListener = listener;
                        }
                        vmSessionReportOnDateChangePickerAndroidViewViewOnClickListener = listener.setValue(vmSessionReport);
                        // read VmSessionReport.selectedSlotPos
                        vmSelectedSlotPos = vmSessionReport.getSelectedSlotPos();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x2000L) != 0) {
            // Set only on a full invalidation, because the refresh listener and the fixed loading
            // message do not depend on the view model.
            this.mboundView0.setOnRefreshListener(this.mCallback2);
            this.mboundView11.setMsg(getRoot().getResources().getString(R.string.loading_please_wait_a_moment));
            this.mboundView51.setMsg(getRoot().getResources().getString(R.string.loading_please_wait_a_moment));
        }
        if ((dirtyFlags & 0x2007L) != 0) {
            this.mboundView0.setRefreshing(swipeRefresh);
        }
        if ((dirtyFlags & 0x200bL) != 0) {
            // Passes the include's root view, so show acts on the whole loading page.
            ViewBindingAdapter.show(this.mboundView11.getRoot(), dataLoading);
        }
        if ((dirtyFlags & 0x2013L) != 0) {
            this.mboundView12.setErrorData(slotErrorData);
            ViewBindingAdapter.show(this.mboundView12.getRoot(), hasSlotError);
        }
        if ((dirtyFlags & 0x2023L) != 0) {
            ViewBindingAdapter.show(this.mboundView2, hasData);
        }
        if ((dirtyFlags & 0x2002L) != 0) {
            this.mboundView4.setOnClickListener(vmSessionReportOnDateChangePickerAndroidViewViewOnClickListener);
            // The spinner receives its selected position together with the inverse listener, so
            // selections flow back through selectedValueAttrChanged.
            SpinnerBindingUtil.bindSpinnerData(this.mboundView6, vmSelectedSlotPos, selectedValueAttrChanged);
            this.tvSessionDateRange.setOnClickListener(vmSessionReportOnDateChangePickerAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x2403L) != 0) {
            ViewBindingAdapter.show(this.mboundView51.getRoot(), sessionLoading);
        }
        if ((dirtyFlags & 0x2803L) != 0) {
            this.mboundView52.setErrorData(sessionErrorData);
            ViewBindingAdapter.show(this.mboundView52.getRoot(), hasSessionError);
        }
        if ((dirtyFlags & 0x2103L) != 0) {
            // Entries are set under mask 0x2103, separately from the selection under 0x2002;
            // within one pass the selection is bound first.
            AbsSpinnerBindingAdapter.setEntries(this.mboundView6, slotsArray);
        }
        if ((dirtyFlags & 0x2203L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView7, totalActiveTime);
        }
        if ((dirtyFlags & 0x3003L) != 0) {
            ViewBindingAdapter.show(this.mboundView8, hasSessionData);
        }
        if ((dirtyFlags & 0x20c3L) != 0) {
            // Both dates go to the adapter together, so a change at either end redraws the whole
            // range.
            ViewBindingAdapter.updateText(this.tvSessionDateRange, fromDate, toDate);
        }
        // These run after the msg and error data above are set, so the included layouts apply them
        // in the same pass.
        executeBindingsOn(mboundView11);
        executeBindingsOn(mboundView12);
        executeBindingsOn(mboundView51);
        executeBindingsOn(mboundView52);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements View.OnClickListener{
        private SessionReportViewModel value;
        /**
         * Returns null for a null view model, so views receive no click listener rather than one
         * with no target.
         */
        public OnClickListenerImpl setValue(SessionReportViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Forwards the clicked view to onDateChangePicker. The same instance serves both the
            // image button and the date-range text.
            this.value.onDateChangePicker(arg0);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnRefresh(int sourceId) {
        // localize variables for thread safety
        SessionReportViewModel viewModel = mVmSessionReport;
        // sourceId is not checked because only one refresh callback exists. Without a view model
        // the refresh gesture does nothing.
        if (viewModel != null) {
            viewModel.onRefresh();
        }
    }
}
