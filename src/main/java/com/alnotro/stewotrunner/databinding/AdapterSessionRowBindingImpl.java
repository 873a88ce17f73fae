/*
 * Fills a session row's four text views from two variables. Each setter ORs its own dirty bit, 0x1
 * for activeSession and 0x2 for index, and schedules a rebind. executeBindings takes and clears
 * the bits under the lock, then updates only the views whose inputs changed, while the 0x4 bit set
 * by invalidateAll forces all of them. The views come from the array that mapBindings builds in
 * the public constructor.
 */
package com.alnotro.stewotrunner.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Writes a session row: its serial number, then the session's start, end and active time.
 */
public class AdapterSessionRowBindingImpl extends AdapterSessionRowBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView1;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView2;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView3;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView4;
    // State tracking
    private long mDirtyFlags = -1L;
    public AdapterSessionRowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the number of views mapped: the root layout at index 0 and the four text views at 1
        // to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private AdapterSessionRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (androidx.appcompat.widget.AppCompatTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (androidx.appcompat.widget.AppCompatTextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // Starts with 0x4 set, so the first pass writes all four views, with no session and index
        // 0 unless the setters ran first.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits, since 0x4 on its own already passes both masks 0x5
                // and 0x6.
                mDirtyFlags = 0x4L;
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
        if (com.alnotro.stewotrunner.BR.activeSession == variableId) {
            setActiveSession((com.alnotro.stewotrunner.model.sessionreport.ActiveSession) variable);
        }
        else if (com.alnotro.stewotrunner.BR.index == variableId) {
            // The value must be a non-null Integer here, because it is unboxed.
            setIndex(((java.lang.Integer) variable).intValue());
        }
        else {
            // An id that is neither variable is ignored, and the false result tells the caller so.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActiveSession(@Nullable com.alnotro.stewotrunner.model.sessionreport.ActiveSession ActiveSession) {
        this.mActiveSession = ActiveSession;
        synchronized(this) {
            // Only the three time views depend on this bit, so a new session leaves the index text
            // untouched.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.alnotro.stewotrunner.BR.activeSession);
        super.requestRebind();
    }

    @Override
    public void setIndex(int Index) {
        this.mIndex = Index;
        synchronized(this) {
            // Only the index text depends on this bit, so a new index leaves the three time views
            // untouched.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.alnotro.stewotrunner.BR.index);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reset inside the lock, so setter calls that arrive while the views are written set
            // new bits and lead to another pass.
            mDirtyFlags = 0;
        }
        com.alnotro.stewotrunner.model.sessionreport.ActiveSession activeSession = mActiveSession;
        java.lang.String activeSessionStartTime = null;
        java.lang.String activeSessionEndTime = null;
        java.lang.String activeSessionActiveTime = null;
        int index = mIndex;
        java.lang.String stringValueOfIndex = null;

        // 0x5 means a new activeSession or a full invalidate; flags of 0x2 from setIndex alone
        // fail this test, and the session is not read.
        if ((dirtyFlags & 0x5L) != 0) {

                // With a null session the three strings stay null, and null is written to the time
                // views.
                if (activeSession != null) {
                    // read activeSession.startTime
                    activeSessionStartTime = activeSession.getStartTime();
                    // read activeSession.endTime
                    activeSessionEndTime = activeSession.getEndTime();
                    // read activeSession.activeTime
                    activeSessionActiveTime = activeSession.getActiveTime();
                }
        }
        // 0x6 means a new index or a full invalidate; an index of 7 becomes the text "7".
        if ((dirtyFlags & 0x6L) != 0) {

                // read String.valueOf(index)
                stringValueOfIndex = java.lang.String.valueOf(index);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, stringValueOfIndex);
        }
        // The three time views are written together because all three come from the one session
        // read above.
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, activeSessionStartTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, activeSessionEndTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, activeSessionActiveTime);
        }
    }
    /* flag mapping
        flag 0 (0x1L): activeSession
        flag 1 (0x2L): index
        flag 2 (0x4L): null
    flag mapping end*/
}
