/*
 * Drives the error footer from one ErrorData. setErrorData sets dirty bit 0x1 and schedules a
 * rebind. When 0x1 or the start-up bit 0x2 is set, executeBindings reads the message and wraps the
 * ErrorData's refresh method in a reused OnClickListenerImpl for the button. It also shows or
 * hides the root layout depending on whether the ErrorData is null. The views come from the array
 * that mapBindings fills in the public constructor.
 */
package com.alnotro.stewotrunner.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binds a page's ErrorData to the list footer: its message goes into the text view and its refresh
 * action onto the button. The footer shows only while there is an error.
 */
public class FooterViewBindingImpl extends FooterViewBinding  {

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
    private final androidx.appcompat.widget.AppCompatButton mboundView2;
    /**
     * Created on the first rebind with a non-null ErrorData and reused after that; setValue swaps
     * its target on each later rebind.
     */
    private OnClickListenerImpl mErrorDataRefreshAndroidViewViewOnClickListener;
    // State tracking
    private long mDirtyFlags = -1L;
    public FooterViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 sizes the array for the root, the text view and the button, at indexes 0, 1 and 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FooterViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatButton) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Sets 0x2 so the first pass runs even without setErrorData; with no ErrorData it hides
        // the footer and leaves the button with no listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        if (com.alnotro.stewotrunner.BR.errorData == variableId) {
            // A value that is not an ErrorData fails this cast, while null is accepted and hides
            // the footer.
            setErrorData((com.alnotro.stewotrunner.model.ErrorData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setErrorData(@Nullable com.alnotro.stewotrunner.model.ErrorData ErrorData) {
        this.mErrorData = ErrorData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.alnotro.stewotrunner.BR.errorData);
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
            // Cleared inside the lock, so a setErrorData call made during the writes below sets a
            // fresh bit and leads to another pass.
            mDirtyFlags = 0;
        }
        java.lang.String errorDataErrorMessage = null;
        com.alnotro.stewotrunner.model.ErrorData errorData = mErrorData;
        android.view.View.OnClickListener errorDataRefreshAndroidViewViewOnClickListener = null;
        boolean errorDataJavaLangObjectNull = false;

        // Mask 0x3 passes for a new errorData (0x1) or the start-up invalidate (0x2).
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null errorData the message and listener stay null, so the text view gets
                // null and the button gets no listener.
                if (errorData != null) {
                    // read errorData::refresh
                    errorDataRefreshAndroidViewViewOnClickListener = (((mErrorDataRefreshAndroidViewViewOnClickListener == null) ? (mErrorDataRefreshAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mErrorDataRefreshAndroidViewViewOnClickListener).setValue(errorData));
                    // read errorData.errorMessage
                    errorDataErrorMessage = errorData.getErrorMessage();
                }
                // read errorData != null
                errorDataJavaLangObjectNull = (errorData) != (null);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, errorDataErrorMessage);
            // With no error (the last page is loaded) the footer takes no space.
            com.alnotro.stewotrunner.util.bindingUtil.ViewBindingAdapter.show(this.mboundView0, errorDataJavaLangObjectNull);
            // Passing null here removes the previous listener, so a cleared error can no longer
            // call refresh from the button.
            this.mboundView2.setOnClickListener(errorDataRefreshAndroidViewViewOnClickListener);
        }
    }
    /**
     * There is one instance per binding, so setValue on a later rebind also retargets the listener
     * already set on the button.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.alnotro.stewotrunner.model.ErrorData value;
        public OnClickListenerImpl setValue(com.alnotro.stewotrunner.model.ErrorData value) {
            this.value = value;
            // A null ErrorData gives no listener rather than one whose onClick would throw.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // The clicked button is passed through to refresh unchanged.
            value.refresh(arg0);
        }
    }
    /* flag mapping
        flag 0 (0x1L): errorData
        flag 1 (0x2L): null
    flag mapping end*/
}
