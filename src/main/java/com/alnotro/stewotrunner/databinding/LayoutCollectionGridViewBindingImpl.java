/*
 * Fills the collection grid's three amount texts from a CollectionReportViewModel: total
 * collection, total OWE and total settled, each shown as "Rs. " followed by the amount. It tracks
 * the view model's CollectionReportState in local slot 0, where only a whole-state change or a
 * collectionReportData change sets a dirty bit, and other state properties are ignored. Bits 0x1,
 * 0x2, 0x4 and 0x8 mark a whole-state change, a new view model, a report data change and a full
 * invalidation. Any of them makes executeBindings rewrite all three texts.
 */
package com.alnotro.stewotrunner.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.alnotro.stewotrunner.model.collectionreport.CollectionReportData;
import com.alnotro.stewotrunner.ui.fragment.collectionreport.CollectionReportState;
import com.alnotro.stewotrunner.ui.fragment.collectionreport.CollectionReportViewModel;

public class LayoutCollectionGridViewBindingImpl extends LayoutCollectionGridViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Index 1 in the mapped array. It receives the total collection text and has no public field.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView1;

    /**
     * Stays -1 until the constructor's invalidateAll sets it to 0x8.
     */
    private long mDirtyFlags = -1L;
    public LayoutCollectionGridViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    /**
     * Array slots map 0 to the root LinearLayout, 3 to tvTotalOwe, 2 to tvTotalSettled and 1 to
     * mboundView1. The 1 given to super is the single observed state slot.
     */
    private LayoutCollectionGridViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.llGVCollectionReport.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.tvTotalOwe.setTag(null);
        this.tvTotalSettled.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * 0x8 lies within the 0xf mask, so the next pass recomputes and sets every text.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8l;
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
        if (com.alnotro.stewotrunner.BR.vmCollectionReport == variableId) {
            setVmCollectionReport((com.alnotro.stewotrunner.ui.fragment.collectionreport.CollectionReportViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Any new value, including null, flags 0x2 and rewrites all texts; with null, each text reads
     * "Rs. 0.0".
     */
    @Override
    public void setVmCollectionReport(@Nullable com.alnotro.stewotrunner.ui.fragment.collectionreport.CollectionReportViewModel VmCollectionReport) {
        this.mVmCollectionReport = VmCollectionReport;
        synchronized(this) {
            mDirtyFlags |= 0x2l;
        }
        notifyPropertyChanged(com.alnotro.stewotrunner.BR.vmCollectionReport);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmCollectionReportCollectionReportState((com.alnotro.stewotrunner.ui.fragment.collectionreport.CollectionReportState) object, fieldId);
        }
        return false;
    }
    // Maps a changed property of the observed state to its dirty flag bit
    private boolean onChangeVmCollectionReportCollectionReportState(CollectionReportState VmCollectionReportCollectionReportState, int fieldId) {
        // BR._all (whole state) sets 0x1, and collectionReportData sets 0x4. Every other id is
        // ignored and triggers no rebind.
        if (fieldId == com.alnotro.stewotrunner.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1l;
            }
            return true;
        }
        else if (fieldId == com.alnotro.stewotrunner.BR.collectionReportData) {
            synchronized(this) {
                    mDirtyFlags |= 0x4l;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are snapshotted and cleared under the lock, so bits set during this pass wait
        // for the next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CollectionReportViewModel vmCollectionReport = mVmCollectionReport;
        CollectionReportState vmCollectionReportCollectionReportState = null;
        CollectionReportData vmCollectionReportCollectionReportData = null;
        double totalCollectionAmount = 0.0;
        double totalOweAmount = 0.0;
        double totalSettlementAmount = 0.0;
        String totalCollectionText = null;
        String totalOweText = null;
        String totalSettledText = null;

        if ((dirtyFlags & 0xfl) != 0) {

            if (vmCollectionReport != null) {
                // read vm.collectionReportState
                vmCollectionReportCollectionReportState = vmCollectionReport.getCollectionReportState();
            }
            // Points slot 0 at the current state, so its property changes reach
            // onChangeVmCollectionReportCollectionReportState.
            updateRegistration(0, vmCollectionReportCollectionReportState);

            if (vmCollectionReportCollectionReportState != null) {
                // read vm.collectionReportState.collectionReportData
                vmCollectionReportCollectionReportData = vmCollectionReportCollectionReportState.getCollectionReportData();
            }

            // When the report data is missing, each amount stays at 0.0.
            if (vmCollectionReportCollectionReportData != null) {
                totalCollectionAmount = vmCollectionReportCollectionReportData.getTotalCollectionAmount();
                totalOweAmount = vmCollectionReportCollectionReportData.getTotalOweAmount();
                totalSettlementAmount = vmCollectionReportCollectionReportData.getTotalSettlementAmount();
            }

            // Java's default double formatting applies, so 2500.0 becomes "Rs. 2500.0" and
            // 12000000.0 becomes "Rs. 1.2E7".
            totalCollectionText = ("Rs. " + totalCollectionAmount);
            totalOweText = ("Rs. " + totalOweAmount);
            totalSettledText = ("Rs. " + totalSettlementAmount);
        }
        // Uses the same 0xf test as the block above, so the texts are set only when they were just
        // built and are never overwritten with null from a skipped pass.
        if ((dirtyFlags & 0xfl) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, totalCollectionText);
            TextViewBindingAdapter.setText(this.tvTotalOwe, totalOweText);
            TextViewBindingAdapter.setText(this.tvTotalSettled, totalSettledText);
        }
    }
}
