/*
 * Binds one ErrorData to an error screen: a text view shows its message and a button calls its
 * refresh method when clicked. setErrorData stores the value, sets dirty bit 0x1 and asks for a
 * rebind. invalidateAll sets bit 0x2. executeBindings later reads and clears the dirty bits under
 * the lock, then writes the text and the listener. One listener object is kept across passes and
 * pointed at whichever ErrorData is current. The constructor maps three views from the root and
 * ends with invalidateAll, so the first pass writes every view even if no data was ever set.
 */
package com.alnotro.stewotrunner.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class LayoutErrorPageBindingImpl extends LayoutErrorPageBinding  {

    /**
     * Both tables are null, so mapBindings collects only views the layout tags for binding: no
     * included layouts and no views found by id alone.
     */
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
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView1;
    @NonNull
    private final androidx.appcompat.widget.AppCompatButton mboundView2;
    /**
     * Created on the first pass that sees a non-null ErrorData, then reused; each later pass only
     * swaps the ErrorData it forwards clicks to.
     */
    private OnClickListenerImpl mErrorDataRefreshAndroidViewViewOnClickListener;
    // State tracking
    private long mDirtyFlags = -1L;
    public LayoutErrorPageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has three slots: 0 is the root ConstraintLayout, 1 the message text view and 2
        // the refresh button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LayoutErrorPageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag that mapBindings used to find this view, so the view's tag is free again.
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatButton) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Without this first invalidate, a layout that never gets setErrorData would keep its XML
        // defaults.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit. It falls inside the 0x3 mask in executeBindings, so
                // both views are rewritten.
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
        // Only the errorData variable id is handled. Any other id returns false, so the caller
        // knows the value was not taken.
        if (com.alnotro.stewotrunner.BR.errorData == variableId) {
            setErrorData((com.alnotro.stewotrunner.model.ErrorData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setErrorData(@Nullable com.alnotro.stewotrunner.model.ErrorData ErrorData) {
        // The field is written before the flag is raised, so any pass that sees bit 0x1 also reads
        // the new value.
        this.mErrorData = ErrorData;
        synchronized(this) {
            // OR keeps any bits already pending, such as 0x2 from invalidateAll.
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
        // Copying the bits and then zeroing them under the lock means a setErrorData that arrives
        // mid-pass raises fresh bits for the next pass instead of being wiped out.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String errorDataErrorMessage = null;
        com.alnotro.stewotrunner.model.ErrorData errorData = mErrorData;
        android.view.View.OnClickListener errorDataRefreshAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With null ErrorData, both locals stay null: the message text is set to null and
                // the button gets a null listener.
                if (errorData != null) {
                    // read errorData.refresh(null)
                    errorDataRefreshAndroidViewViewOnClickListener = (((mErrorDataRefreshAndroidViewViewOnClickListener == null) ? (mErrorDataRefreshAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mErrorDataRefreshAndroidViewViewOnClickListener).setValue(errorData));
                    // read errorData.errorMessage
                    errorDataErrorMessage = errorData.getErrorMessage();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, errorDataErrorMessage);
            this.mboundView2.setOnClickListener(errorDataRefreshAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.alnotro.stewotrunner.model.ErrorData value;
        /**
         * Returns null for a null value, so the result can go straight to setOnClickListener; in
         * this class it is only called with non-null data.
         */
        public OnClickListenerImpl setValue(com.alnotro.stewotrunner.model.ErrorData value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Hands the clicked button view to ErrorData.refresh; value is always the ErrorData
            // from the most recent non-null pass.
            value.refresh(arg0);
        }
    }
    /* flag mapping
        flag 0 (0x1L): errorData
        flag 1 (0x2L): null
    flag mapping end*/
}
