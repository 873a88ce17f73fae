/*
 * Keeps the collection report chart layout in step with a CollectionReportViewModel. It holds the
 * layout's fourteen mapped views and watches the view model's CollectionReportState for property
 * changes. On each rebind it writes amounts as text and passes chart data to the bar and pie
 * charts. Setting the view model, or a change to a state property, only sets a bit in mDirtyFlags
 * and asks for a rebind. executeBindings later takes and clears those bits and refreshes only the
 * views whose mask they hit. Bit 0x2 marks a new view model, 0x100 a full invalidation, and 0x4 to
 * 0x80 single state properties, so each view group reacts to its own bit plus the shared bits 0x1,
 * 0x2 and 0x100.
 */
package com.alnotro.stewotrunner.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.alnotro.stewotrunner.model.chart.BarChartData;
import com.alnotro.stewotrunner.model.chart.PieChartData;
import com.alnotro.stewotrunner.model.collectionreport.CollectionReportData;
import com.alnotro.stewotrunner.ui.fragment.collectionreport.CollectionReportState;
import com.alnotro.stewotrunner.ui.fragment.collectionreport.CollectionReportViewModel;
import com.alnotro.stewotrunner.util.bindingUtil.ChartBindingUtil;
import com.alnotro.stewotrunner.util.bindingUtil.ViewBindingAdapter;

public class LayoutCollectionChartViewBindingImpl extends LayoutCollectionChartViewBinding {

    /**
     * Both stay null because the layout has no included layouts and no views mapped by id only, so
     * mapBindings has nothing extra to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * These views are held only here, with no public field. The number is the view's index in the
     * array from mapBindings; for example, mboundView13 is bindings[13], the bar chart that
     * receives the OWE chart data.
     */
    @NonNull
    private final com.github.mikephil.charting.charts.BarChart mboundView10;
    @NonNull
    private final android.widget.LinearLayout mboundView11;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView12;
    @NonNull
    private final com.github.mikephil.charting.charts.BarChart mboundView13;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView3;
    @NonNull
    private final android.widget.LinearLayout mboundView5;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView6;
    @NonNull
    private final com.github.mikephil.charting.charts.BarChart mboundView7;
    @NonNull
    private final android.widget.LinearLayout mboundView8;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView9;

    /**
     * Starts at -1, so every bit is set until the constructor's invalidateAll replaces it with
     * 0x100. The methods below read and write it under this object's lock.
     */
    private long mDirtyFlags = -1L;
    /**
     * mapBindings walks root and fills a 14-slot array by binding index, and the private
     * constructor then casts those slots into typed fields.
     */
    public LayoutCollectionChartViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    /**
     * The 1 passed to super is the count of observed local fields; only slot 0, the
     * CollectionReportState, is ever registered. Indices 4, 0, 2 and 1 supply the four public
     * views of the base class.
     */
    private LayoutCollectionChartViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.github.mikephil.charting.charts.BarChart) bindings[4]
            , (android.widget.LinearLayout) bindings[0]
            , (com.github.mikephil.charting.charts.PieChart) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        // Clearing each tag removes the binding marker that mapBindings matched on to find the
        // view.
        this.barChartCollection.setTag(null);
        this.llCollectionChartView.setTag(null);
        this.mboundView10 = (com.github.mikephil.charting.charts.BarChart) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.LinearLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (androidx.appcompat.widget.AppCompatTextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (com.github.mikephil.charting.charts.BarChart) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView3 = (androidx.appcompat.widget.AppCompatTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (androidx.appcompat.widget.AppCompatTextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (com.github.mikephil.charting.charts.BarChart) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (androidx.appcompat.widget.AppCompatTextView) bindings[9];
        this.mboundView9.setTag(null);
        this.pieChartCollection.setTag(null);
        this.tvTotalCollection.setTag(null);
        // setRootTag links root back to this binding, and invalidateAll then schedules the first
        // full bind, so the views are filled before any property change arrives.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets only 0x100, a bit contained in every mask in executeBindings, so the next pass rereads
     * the state and refreshes every view.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x100l;
        }
        requestRebind();
    }

    /**
     * Any set bit counts as pending, including the -1 start value. The lock keeps this read
     * consistent with writers on other threads.
     */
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
        // The same id is passed to notifyPropertyChanged in setVmCollectionReport.
        // Any other id is rejected by returning false.
        if (com.alnotro.stewotrunner.BR.vmCollectionReport == variableId) {
            setVmCollectionReport((com.alnotro.stewotrunner.ui.fragment.collectionreport.CollectionReportViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The view model is stored before 0x2 is flagged, so the rebind reads the new instance.
     * Because 0x2 is in every view mask, a new view model, or null, refreshes all views. With
     * null, every amount prints as 0.0 and every chart receives null data.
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

    /**
     * Local field 0 is the CollectionReportState registered in executeBindings. Any other slot
     * returns false, reporting the change as not handled.
     */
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
        // BR._all means the whole state changed, so it sets 0x1, which every mask includes. The
        // other ids map as follows: collectionReportData→0x4 report texts,
        // collectionPieChartData→0x8 pie chart, codBarChartData→0x10 COD chart,
        // pendingCollectionBarChartData→0x20 pending chart, settlementBarChartData→0x40
        // settlement chart, oweBarChartData→0x80 owe chart.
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
        else if (fieldId == com.alnotro.stewotrunner.BR.collectionPieChartData) {
            synchronized(this) {
                    mDirtyFlags |= 0x8l;
            }
            return true;
        }
        else if (fieldId == com.alnotro.stewotrunner.BR.codBarChartData) {
            synchronized(this) {
                    mDirtyFlags |= 0x10l;
            }
            return true;
        }
        else if (fieldId == com.alnotro.stewotrunner.BR.pendingCollectionBarChartData) {
            synchronized(this) {
                    mDirtyFlags |= 0x20l;
            }
            return true;
        }
        else if (fieldId == com.alnotro.stewotrunner.BR.settlementBarChartData) {
            synchronized(this) {
                    mDirtyFlags |= 0x40l;
            }
            return true;
        }
        else if (fieldId == com.alnotro.stewotrunner.BR.oweBarChartData) {
            synchronized(this) {
                    mDirtyFlags |= 0x80l;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Bits are copied and cleared under the lock. Changes that arrive while views are being
        // set then land in mDirtyFlags for a later pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals start at null, 0.0 or false, so a missing view model, state or report data binds
        // as null chart data, false visibility flags and zero amounts.
        CollectionReportViewModel vmCollectionReport = mVmCollectionReport;
        CollectionReportState vmCollectionReportCollectionReportState = null;
        CollectionReportData vmCollectionReportCollectionReportData = null;
        double totalSettlementAmount = 0.0;
        double totalOweAmount = 0.0;
        double totalPendingCollectionAmount = 0.0;
        double totalCodAmount = 0.0;
        String settlementAmountText = null;
        String oweAmountValueText = null;
        String oweAmountText = null;
        String pendingCollectionAmountText = null;
        String codAmountText = null;
        BarChartData vmCollectionReportSettlementBarChartData = null;
        BarChartData vmCollectionReportOweBarChartData = null;
        BarChartData vmCollectionReportCodBarChartData = null;
        BarChartData vmCollectionReportPendingCollectionBarChartData = null;
        PieChartData vmCollectionReportCollectionPieChartData = null;
        boolean showSettlement = false;
        boolean showOwe = false;
        boolean showPendingCollection = false;

        // 0x1ff covers every bit. If none is set, nothing is read, and every view update below is
        // skipped as well, since each of their masks is a subset of this one.
        if ((dirtyFlags & 0x1ffl) != 0) {

            if (vmCollectionReport != null) {
                // read vm.collectionReportState
                vmCollectionReportCollectionReportState = vmCollectionReport.getCollectionReportState();
            }
            // Slot 0 is re-registered on every pass, so the listener follows whichever state
            // object the view model now returns, and that object's property changes come back
            // through onFieldChange with local id 0.
            updateRegistration(0, vmCollectionReportCollectionReportState);

            // 0x143 is 0x100 | 0x40 | 0x2 | 0x1, that is, invalidation, a settlementBarChartData
            // change, a new view model or a whole-state change.
            if ((dirtyFlags & 0x143l) != 0) {
                if (vmCollectionReportCollectionReportState != null) {
                    // read vm.collectionReportState.settlementBarChartData
                    vmCollectionReportSettlementBarChartData = vmCollectionReportCollectionReportState.getSettlementBarChartData();
                }
                // The settlement flag is true only when chart data exists; a state whose
                // settlementBarChartData is null gives false.
                showSettlement = vmCollectionReportSettlementBarChartData != null;
            }
            // 0x107 adds bit 0x4, the collectionReportData change. All five texts are rebuilt
            // together from a single CollectionReportData read.
            if ((dirtyFlags & 0x107l) != 0) {
                if (vmCollectionReportCollectionReportState != null) {
                    // read vm.collectionReportState.collectionReportData
                    vmCollectionReportCollectionReportData = vmCollectionReportCollectionReportState.getCollectionReportData();
                }

                if (vmCollectionReportCollectionReportData != null) {
                    totalSettlementAmount = vmCollectionReportCollectionReportData.getTotalSettlementAmount();
                    totalOweAmount = vmCollectionReportCollectionReportData.getTotalOweAmount();
                    totalPendingCollectionAmount = vmCollectionReportCollectionReportData.getTotalPendingCollectionAmount();
                    totalCodAmount = vmCollectionReportCollectionReportData.getTotalCodAmount();
                }

                // Doubles are joined with Java's default formatting. For example, 1500 prints as
                // 1500.0, and values of ten million or more switch to exponent form, such as
                // 1.0E7. With no report data, every amount prints as 0.0.
                settlementAmountText = ("• Settlement Amount Rs. " + totalSettlementAmount);
                // Unlike the other texts, this value has no space after Rs., and it is set on
                // tvTotalCollection below.
                oweAmountValueText = ("Rs." + totalOweAmount);
                oweAmountText = ("• Total OWE Amount Rs. " + totalOweAmount);
                pendingCollectionAmountText = ("• Pending Collection Amount Rs. " + totalPendingCollectionAmount);
                codAmountText = ("• Total COD Amount Rs. " + totalCodAmount);
            }
            // 0x10b adds bit 0x8 for collectionPieChartData. Unlike the settlement, OWE and
            // pending bar charts, no visibility flag is derived for the pie chart.
            if ((dirtyFlags & 0x10bl) != 0 && vmCollectionReportCollectionReportState != null) {
                // read vm.collectionReportState.collectionPieChartData
                vmCollectionReportCollectionPieChartData = vmCollectionReportCollectionReportState.getCollectionPieChartData();
            }
            // 0x183 adds bit 0x80 for oweBarChartData. The resulting flag is passed with the
            // LinearLayout mboundView11 to ViewBindingAdapter.show.
            if ((dirtyFlags & 0x183l) != 0) {
                if (vmCollectionReportCollectionReportState != null) {
                    // read vm.collectionReportState.oweBarChartData
                    vmCollectionReportOweBarChartData = vmCollectionReportCollectionReportState.getOweBarChartData();
                }
                showOwe = vmCollectionReportOweBarChartData != null;
            }
            // 0x113 adds bit 0x10 for codBarChartData. The chart receives this data, but no
            // visibility flag is computed for it.
            if ((dirtyFlags & 0x113l) != 0 && vmCollectionReportCollectionReportState != null) {
                // read vm.collectionReportState.codBarChartData
                vmCollectionReportCodBarChartData = vmCollectionReportCollectionReportState.getCodBarChartData();
            }
            // 0x123 adds bit 0x20 for pendingCollectionBarChartData.
            if ((dirtyFlags & 0x123l) != 0) {
                if (vmCollectionReportCollectionReportState != null) {
                    // read vm.collectionReportState.pendingCollectionBarChartData
                    vmCollectionReportPendingCollectionBarChartData = vmCollectionReportCollectionReportState.getPendingCollectionBarChartData();
                }
                showPendingCollection = vmCollectionReportPendingCollectionBarChartData != null;
            }
        }
        // View updates use the same masks as the reads above, so a view is written only in a pass
        // that just recomputed its values, and untouched local defaults never reach a view.
        if ((dirtyFlags & 0x183l) != 0) {
            ViewBindingAdapter.show(mboundView11, showOwe);
            ChartBindingUtil.updateBarChartData(mboundView13, vmCollectionReportOweBarChartData);
        }
        if ((dirtyFlags & 0x113l) != 0) {
            // barChartCollection, the public bar chart field, receives the COD chart data.
            ChartBindingUtil.updateBarChartData(barChartCollection, vmCollectionReportCodBarChartData);
        }
        if ((dirtyFlags & 0x143l) != 0) {
            ChartBindingUtil.updateBarChartData(mboundView10, vmCollectionReportSettlementBarChartData);
            ViewBindingAdapter.show(mboundView8, showSettlement);
        }
        if ((dirtyFlags & 0x123l) != 0) {
            ViewBindingAdapter.show(mboundView5, showPendingCollection);
            ChartBindingUtil.updateBarChartData(mboundView7, vmCollectionReportPendingCollectionBarChartData);
        }
        // mboundView3 gets the COD line, mboundView6 the pending line, mboundView9 the settlement
        // line and mboundView12 the OWE line, while tvTotalCollection gets the Rs. OWE value.
        if ((dirtyFlags & 0x107l) != 0) {
            TextViewBindingAdapter.setText(this.mboundView12, oweAmountText);
            TextViewBindingAdapter.setText(this.mboundView3, codAmountText);
            TextViewBindingAdapter.setText(this.mboundView6, pendingCollectionAmountText);
            TextViewBindingAdapter.setText(this.mboundView9, settlementAmountText);
            TextViewBindingAdapter.setText(this.tvTotalCollection, oweAmountValueText);
        }
        if ((dirtyFlags & 0x10bl) != 0) {
            // ChartBindingUtil receives null here when either the state or its pie data is
            // missing.
            ChartBindingUtil.updatePieChartData(pieChartCollection, vmCollectionReportCollectionPieChartData);
        }
    }
}
