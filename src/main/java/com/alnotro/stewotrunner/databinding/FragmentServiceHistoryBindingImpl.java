/*
 * Binds the service history screen to a ServiceHistoryViewModel. It reads four observables from
 * the view model (dashboard data, error flag, loading flag, error data) and writes them into nine
 * text views, a click listener and two included layouts for the error and loading pages. The view
 * model and each observable own one bit of mDirtyFlags. Change callbacks and setters set those
 * bits and request a rebind, and executeBindings later takes and clears the bits and refreshes
 * only the views whose masks match. The included bindings are invalidated, given the lifecycle
 * owner and executed together with this one.
 */
package com.alnotro.stewotrunner.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alnotro.stewotrunner.R;

public class FragmentServiceHistoryBindingImpl extends FragmentServiceHistoryBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sizes the include table for 19 binding slots, the same count passed to mapBindings in
        // the public constructor; slot indices up to 18 are used below, so both numbers must stay
        // in step.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(19);
        // Records that the root view in slot 0 holds two included layouts, matched by layout name,
        // whose bindings go into slots 11 and 12 and are cast to LayoutErrorPageBinding and
        // LayoutLoadingPageBinding in the private constructor.
        sIncludes.setIncludes(0, 
            new String[] {"layout_error_page", "layout_loading_page"},
            new int[] {11, 12},
            new int[] {R.layout.layout_error_page,
                R.layout.layout_loading_page});
        // Maps views that carry no binding expressions, found by resource id, to slots 13 to 18;
        // the private constructor hands these slots to the superclass fields such as the app bar,
        // tab layout and view pager.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appBar, 13);
        sViewsWithIds.put(R.id.collapsingToolbar, 14);
        sViewsWithIds.put(R.id.tbServices, 15);
        sViewsWithIds.put(R.id.llServiceContainer, 16);
        sViewsWithIds.put(R.id.viewNotchLine, 17);
        sViewsWithIds.put(R.id.viewPagerServices, 18);
    }
    // views
    @NonNull
    private final com.alnotro.stewotrunner.databinding.LayoutErrorPageBinding mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView01;
    @NonNull
    private final com.alnotro.stewotrunner.databinding.LayoutLoadingPageBinding mboundView02;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView1;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView10;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView2;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView3;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView4;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView5;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView6;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView7;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView8;
    // listeners
    private OnClickListenerImpl mMServiceHistoryViewModelOnClickAndroidViewViewOnClickListener;
    // dirty flags, all set until the first binding pass
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Collects the tagged, included and id-mapped views under root into a 19-entry array and
     * passes it on to the private constructor, which casts each slot to its view type.
     */
    public FragmentServiceHistoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private FragmentServiceHistoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observables this binding can listen to; it matches the
        // registration indices 0 to 3 used by updateRegistration and switched on in onFieldChange.
        // Slot 9 becomes llPinView, which later gets the view model click listener.
        super(bindingComponent, root, 4
            , (com.google.android.material.appbar.AppBarLayout) bindings[13]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[16]
            , (com.google.android.material.tabs.TabLayout) bindings[15]
            , (android.view.View) bindings[17]
            , (androidx.viewpager.widget.ViewPager) bindings[18]
            );
        // Clears the tag that let the view be found while mapping; each text view below gets the
        // same treatment.
        this.llPinView.setTag(null);
        this.mboundView0 = (com.alnotro.stewotrunner.databinding.LayoutErrorPageBinding) bindings[11];
        // Links the included error page binding to this binding as its container.
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (android.widget.LinearLayout) bindings[0];
        this.mboundView01.setTag(null);
        this.mboundView02 = (com.alnotro.stewotrunner.databinding.LayoutLoadingPageBinding) bindings[12];
        setContainedBinding(this.mboundView02);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (androidx.appcompat.widget.AppCompatTextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (androidx.appcompat.widget.AppCompatTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (androidx.appcompat.widget.AppCompatTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (androidx.appcompat.widget.AppCompatTextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (androidx.appcompat.widget.AppCompatTextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (androidx.appcompat.widget.AppCompatTextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (androidx.appcompat.widget.AppCompatTextView) bindings[8];
        this.mboundView8.setTag(null);
        // Attaches this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // Marks every view stale and schedules the first binding pass.
        invalidateAll();
    }

    /**
     * Replaces the flags with bit 5 alone instead of adding to them. Every mask tested in
     * executeBindings includes 0x20, so the next pass recomputes every view, and 0x20 is also the
     * only bit that sets the loading message.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        // The included layouts are invalidated too, so their own views refresh on the next pass.
        mboundView0.invalidateAll();
        mboundView02.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work while this binding or either included binding still has dirty flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        if (mboundView02.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // mServiceHistoryViewModel is the only variable id accepted here. Any other id returns
        // false so the caller can tell it was not handled.
        if (com.alnotro.stewotrunner.BR.mServiceHistoryViewModel == variableId) {
            setMServiceHistoryViewModel((com.alnotro.stewotrunner.ui.fragment.servicehistory.ServiceHistoryViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMServiceHistoryViewModel(@Nullable com.alnotro.stewotrunner.ui.fragment.servicehistory.ServiceHistoryViewModel MServiceHistoryViewModel) {
        // The new model is stored before bit 4 is set. Because 0x10 is in every observable mask,
        // the next pass re-reads all four observables from this model and moves each registration
        // onto them. A null model leaves the observables null, so the dashboard fields fall back
        // to null strings and zero counts and the listener is removed.
        this.mMServiceHistoryViewModel = MServiceHistoryViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        // Notifies listeners of this binding that the property changed, then asks for a pass; the
        // pass runs later, not inside this call.
        notifyPropertyChanged(com.alnotro.stewotrunner.BR.mServiceHistoryViewModel);
        super.requestRebind();
    }

    /**
     * Forwards the owner to both included bindings so they follow the same lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView0.setLifecycleOwner(lifecycleOwner);
        mboundView02.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Called when a registered observable reports a change. localFieldId is the index that was
     * given to updateRegistration, and it selects the dirty bit to set. Returning true tells the
     * caller a rebind is needed; unknown ids return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMServiceHistoryViewModelRunnerDashboardData((androidx.databinding.ObservableField<com.alnotro.stewotrunner.model.runnerdashboard.RunnerDashboardData>) object, fieldId);
            case 1 :
                return onChangeMServiceHistoryViewModelHasError((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeMServiceHistoryViewModelIsLoading((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeMServiceHistoryViewModelErrorData((androidx.databinding.ObservableField<com.alnotro.stewotrunner.model.ErrorData>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMServiceHistoryViewModelRunnerDashboardData(androidx.databinding.ObservableField<com.alnotro.stewotrunner.model.runnerdashboard.RunnerDashboardData> MServiceHistoryViewModelRunnerDashboardData, int fieldId) {
        // The observable notifies with BR._all when its whole value is replaced through set().
        // Any other id is ignored.
        if (fieldId == com.alnotro.stewotrunner.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMServiceHistoryViewModelHasError(androidx.databinding.ObservableBoolean MServiceHistoryViewModelHasError, int fieldId) {
        if (fieldId == com.alnotro.stewotrunner.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMServiceHistoryViewModelIsLoading(androidx.databinding.ObservableBoolean MServiceHistoryViewModelIsLoading, int fieldId) {
        if (fieldId == com.alnotro.stewotrunner.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMServiceHistoryViewModelErrorData(androidx.databinding.ObservableField<com.alnotro.stewotrunner.model.ErrorData> MServiceHistoryViewModelErrorData, int fieldId) {
        if (fieldId == com.alnotro.stewotrunner.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs one binding pass. Values are first read into locals in groups guarded by masks, then
     * views are written in a second set of guarded blocks. A group runs only when its own bit, bit
     * 4 (new view model) or bit 5 (full invalidation) is set.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the flags under the lock, so a change reported while this pass runs
        // sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String totalEarningTillDateText = null;
        androidx.databinding.ObservableBoolean mServiceHistoryViewModelHasError = null;
        com.alnotro.stewotrunner.ui.fragment.servicehistory.ServiceHistoryViewModel mServiceHistoryViewModel = mMServiceHistoryViewModel;
        java.lang.String totalEarningText = null;
        java.lang.Double todayEarning = null;
        java.lang.String todayCompletedOrderText = null;
        java.lang.String totalCompletedOrderText = null;
        java.lang.String email = null;
        androidx.databinding.ObservableBoolean mServiceHistoryViewModelIsLoading = null;
        com.alnotro.stewotrunner.model.ErrorData mServiceHistoryViewModelErrorDataGet = null;
        java.lang.Double totalEarning = null;
        androidx.databinding.ObservableField<com.alnotro.stewotrunner.model.runnerdashboard.RunnerDashboardData> mServiceHistoryViewModelRunnerDashboardData = null;
        java.lang.String rating = null;
        androidx.databinding.ObservableField<com.alnotro.stewotrunner.model.ErrorData> mServiceHistoryViewModelErrorData = null;
        int mServiceHistoryViewModelRunnerDashboardDataTodayCompletedOrder = 0;
        int mServiceHistoryViewModelRunnerDashboardDataCompletedOrder = 0;
        java.lang.String todayTravelledDistance = null;
        java.lang.String todayEarningText = null;
        com.alnotro.stewotrunner.model.runnerdashboard.RunnerDashboardData mServiceHistoryViewModelRunnerDashboardDataGet = null;
        boolean mServiceHistoryViewModelIsLoadingGet = false;
        java.lang.String mServiceHistoryViewModelRunnerDashboardDataMinTargetOrder = null;
        boolean mServiceHistoryViewModelHasErrorGet = false;
        com.alnotro.stewotrunner.databinding.FragmentServiceHistoryBindingImpl.OnClickListenerImpl mServiceHistoryViewModelOnClickAndroidViewViewOnClickListener = null;

        // 0x3f covers all six bits; when none is set, nothing is read from the view model.
        if ((dirtyFlags & 0x3fL) != 0) {


            // Mask 0x31 is bit 0 (dashboard data) plus bits 4 and 5. For example, when only the
            // dashboard data changes the flags are 0x1, so this group and the text block below run
            // while the error, loading and click groups are skipped.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (mServiceHistoryViewModel != null) {
                        // read mServiceHistoryViewModel.runnerDashboardData
                        mServiceHistoryViewModelRunnerDashboardData = mServiceHistoryViewModel.getRunnerDashboardData();
                    }
                    // Points slot 0 at the current observable and replaces any earlier
                    // registration; with no view model this passes null and the old registration
                    // is dropped.
                    updateRegistration(0, mServiceHistoryViewModelRunnerDashboardData);


                    if (mServiceHistoryViewModelRunnerDashboardData != null) {
                        // read mServiceHistoryViewModel.runnerDashboardData.get()
                        mServiceHistoryViewModelRunnerDashboardDataGet = mServiceHistoryViewModelRunnerDashboardData.get();
                    }


                    if (mServiceHistoryViewModelRunnerDashboardDataGet != null) {
                        // read mServiceHistoryViewModel.runnerDashboardData.get().rating
                        rating = mServiceHistoryViewModelRunnerDashboardDataGet.getRating();
                        // read mServiceHistoryViewModel.runnerDashboardData.get().todayTravelledDistance
                        todayTravelledDistance = mServiceHistoryViewModelRunnerDashboardDataGet.getTodayTravelledDistance();
                        // read mServiceHistoryViewModel.runnerDashboardData.get().completedOrder
                        mServiceHistoryViewModelRunnerDashboardDataCompletedOrder = mServiceHistoryViewModelRunnerDashboardDataGet.getCompletedOrder();
                        // read mServiceHistoryViewModel.runnerDashboardData.get().todayCompletedOrder
                        mServiceHistoryViewModelRunnerDashboardDataTodayCompletedOrder = mServiceHistoryViewModelRunnerDashboardDataGet.getTodayCompletedOrder();
                        // read mServiceHistoryViewModel.runnerDashboardData.get().minTargetOrder
                        mServiceHistoryViewModelRunnerDashboardDataMinTargetOrder = mServiceHistoryViewModelRunnerDashboardDataGet.getMinTargetOrder();
                        // read mServiceHistoryViewModel.runnerDashboardData.get().email
                        email = mServiceHistoryViewModelRunnerDashboardDataGet.getEmail();
                        // read mServiceHistoryViewModel.runnerDashboardData.get().todayEarning
                        todayEarning = mServiceHistoryViewModelRunnerDashboardDataGet.getTodayEarning();
                        // read mServiceHistoryViewModel.runnerDashboardData.get().totalEarning
                        totalEarning = mServiceHistoryViewModelRunnerDashboardDataGet.getTotalEarning();
                    }


                    // With no dashboard data the counts stay 0, so the formatted strings still
                    // show a 0 count.
                    totalCompletedOrderText = java.lang.String.format(mboundView6.getResources().getString(R.string.total_completed_order), mServiceHistoryViewModelRunnerDashboardDataCompletedOrder);
                    todayCompletedOrderText = java.lang.String.format(mboundView7.getResources().getString(R.string.today_completed_order), mServiceHistoryViewModelRunnerDashboardDataTodayCompletedOrder);
                    mServiceHistoryViewModelRunnerDashboardDataMinTargetOrder = java.lang.String.valueOf(mServiceHistoryViewModelRunnerDashboardDataMinTargetOrder);
                    // Earnings are joined as Double text: totalEarning 1250.0 gives "Rs. 1250.0"
                    // and then "Rs. 1250.0(Till Date)" with no space before the parenthesis, while
                    // todayEarning 50.0 gives "+ Rs. 50.0 (today)".
                    totalEarningText = ("Rs. ") + (totalEarning);
                    todayEarningText = ("+ Rs. ") + (todayEarning);
                    todayEarningText = (todayEarningText) + (" (today)");
                    totalEarningTillDateText = (totalEarningText) +("(Till Date)");
            }
            // Mask 0x32 re-reads the error flag when it changes or when the model or everything is
            // reset; a missing observable leaves the flag false.
            if ((dirtyFlags & 0x32L) != 0) {

                    if (mServiceHistoryViewModel != null) {
                        // read mServiceHistoryViewModel.hasError
                        mServiceHistoryViewModelHasError = mServiceHistoryViewModel.getHasError();
                    }
                    updateRegistration(1, mServiceHistoryViewModelHasError);


                    if (mServiceHistoryViewModelHasError != null) {
                        // read mServiceHistoryViewModel.hasError.get()
                        mServiceHistoryViewModelHasErrorGet = mServiceHistoryViewModelHasError.get();
                    }
            }
            // Mask 0x34 does the same for the loading flag, which also stays false when its
            // observable is missing.
            if ((dirtyFlags & 0x34L) != 0) {

                    if (mServiceHistoryViewModel != null) {
                        // read mServiceHistoryViewModel.isLoading
                        mServiceHistoryViewModelIsLoading = mServiceHistoryViewModel.getIsLoading();
                    }
                    updateRegistration(2, mServiceHistoryViewModelIsLoading);


                    if (mServiceHistoryViewModelIsLoading != null) {
                        // read mServiceHistoryViewModel.isLoading.get()
                        mServiceHistoryViewModelIsLoadingGet = mServiceHistoryViewModelIsLoading.get();
                    }
            }
            // Only bits 4 and 5 reach here, because the listener depends on the view model alone
            // and not on any observable.
            if ((dirtyFlags & 0x30L) != 0) {


                    // Without a view model the local listener stays null, so the pin view's
                    // listener is cleared below.
                    if (mServiceHistoryViewModel != null) {
                        // read mServiceHistoryViewModel::onClick
                        if (mMServiceHistoryViewModelOnClickAndroidViewViewOnClickListener == null) {
                            // The listener object is created on first use and reused for later
                            // view models.
                            mMServiceHistoryViewModelOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                        }
                        mServiceHistoryViewModelOnClickAndroidViewViewOnClickListener = mMServiceHistoryViewModelOnClickAndroidViewViewOnClickListener.setValue(mServiceHistoryViewModel);
                    }
            }
            // Mask 0x38 groups the error data with bits 4 and 5; a null observable or null value
            // passes null to the error page binding.
            if ((dirtyFlags & 0x38L) != 0) {

                    if (mServiceHistoryViewModel != null) {
                        // read mServiceHistoryViewModel.errorData
                        mServiceHistoryViewModelErrorData = mServiceHistoryViewModel.getErrorData();
                    }
                    updateRegistration(3, mServiceHistoryViewModelErrorData);


                    if (mServiceHistoryViewModelErrorData != null) {
                        // read mServiceHistoryViewModel.errorData.get()
                        mServiceHistoryViewModelErrorDataGet = mServiceHistoryViewModelErrorData.get();
                    }
            }
        }
        // Writes happen only after all reads, and each write uses the same mask as the value it
        // depends on.
        if ((dirtyFlags & 0x30L) != 0) {

            this.llPinView.setOnClickListener(mServiceHistoryViewModelOnClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            this.mboundView0.setErrorData(mServiceHistoryViewModelErrorDataGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            com.alnotro.stewotrunner.util.bindingUtil.ViewBindingAdapter.show(this.mboundView0.getRoot(), mServiceHistoryViewModelHasErrorGet);
        }
        // The loading message is a fixed string resource, so it is set only on full invalidation
        // (bit 5) and not when the view model changes.
        if ((dirtyFlags & 0x20L) != 0) {

            this.mboundView02.setMsg(getRoot().getResources().getString(R.string.loading_please_wait_a_moment));
        }
        if ((dirtyFlags & 0x34L) != 0) {

            com.alnotro.stewotrunner.util.bindingUtil.ViewBindingAdapter.show(this.mboundView02.getRoot(), mServiceHistoryViewModelIsLoadingGet);
        }
        // All nine text views share the dashboard mask, so any dashboard change rewrites every one
        // of them.
        if ((dirtyFlags & 0x31L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, email);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, totalEarningText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, rating);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, totalEarningTillDateText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, todayEarningText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, todayTravelledDistance);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, totalCompletedOrderText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, todayCompletedOrderText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, mServiceHistoryViewModelRunnerDashboardDataMinTargetOrder);
        }
        // The included bindings run last, so they pick up the error data set on them earlier in
        // this pass.
        executeBindingsOn(mboundView0);
        executeBindingsOn(mboundView02);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.alnotro.stewotrunner.ui.fragment.servicehistory.ServiceHistoryViewModel value;
        /**
         * Points the reused listener at a view model and returns the listener, or null for a null
         * model, so the result can go straight to setOnClickListener.
         */
        public OnClickListenerImpl setValue(com.alnotro.stewotrunner.ui.fragment.servicehistory.ServiceHistoryViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Hands the click to the view model this listener was last given.
            this.value.onClick(arg0); 
        }
    }
    /* flag mapping
        flag 0 (0x1L): mServiceHistoryViewModel.runnerDashboardData
        flag 1 (0x2L): mServiceHistoryViewModel.hasError
        flag 2 (0x4L): mServiceHistoryViewModel.isLoading
        flag 3 (0x8L): mServiceHistoryViewModel.errorData
        flag 4 (0x10L): mServiceHistoryViewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
