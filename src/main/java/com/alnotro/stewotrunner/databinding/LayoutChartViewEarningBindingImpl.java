/*
 * Binds an EarningReportState to an earnings report layout of fourteen mapped views. Nine text
 * views show figures from its earningReportData, three BarCharts take its order, distance and time
 * chart data, and a LinearLayout receives its peak chart views. Setting the state, or a change
 * notification from it, sets bits in mDirtyFlags and requests a rebind. executeBindings later
 * takes and clears those bits and refreshes only the views whose bits are set. Bit 0x40 marks a
 * full invalidation and is part of every refresh mask.
 */
package com.alnotro.stewotrunner.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.alnotro.stewotrunner.R;

/**
 * Each mboundViewN field holds bindings[N] from the mapped view array, so the number in the name
 * is the view's binding index.
 */
public class LayoutChartViewEarningBindingImpl extends LayoutChartViewEarningBinding  {

    /**
     * Both tables are null, so mapBindings collects only the tagged views of this layout, with no
     * included layouts and no extra id-only views.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView1;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView10;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView11;
    @NonNull
    private final com.github.mikephil.charting.charts.BarChart mboundView12;
    @NonNull
    private final android.widget.LinearLayout mboundView13;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView2;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView3;
    @NonNull
    private final com.github.mikephil.charting.charts.BarChart mboundView5;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView6;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView7;
    @NonNull
    private final com.github.mikephil.charting.charts.BarChart mboundView8;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView9;
    /**
     * Starts with every bit set. The constructor's invalidateAll then narrows it to 0x40, the
     * full-invalidation bit.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public LayoutChartViewEarningBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and returns an array of 14 slots, indices 0 to 13, which
        // the private constructor casts into typed views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private LayoutChartViewEarningBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; field 0 is the EarningReportState
        // registered in setEarningReportState. Bindings 0 and 4 go to the superclass constructor.
        super(bindingComponent, root, 1
            , (androidx.core.widget.NestedScrollView) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            );
        // Clearing each view's tag removes the layout tag that was used to find it during mapping.
        this.llPieChartEarningReport.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (androidx.appcompat.widget.AppCompatTextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (androidx.appcompat.widget.AppCompatTextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (com.github.mikephil.charting.charts.BarChart) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.LinearLayout) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (androidx.appcompat.widget.AppCompatTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (com.github.mikephil.charting.charts.BarChart) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (androidx.appcompat.widget.AppCompatTextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (androidx.appcompat.widget.AppCompatTextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (com.github.mikephil.charting.charts.BarChart) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (androidx.appcompat.widget.AppCompatTextView) bindings[9];
        this.mboundView9.setTag(null);
        this.tvTotalDistanceEarn.setTag(null);
        // Tags the root with this binding so a later bind on the same view can find it instead of
        // mapping again.
        setRootTag(root);
        // Schedules the first bind. Without it, no text or chart would be filled until the state
        // is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs the flags, so pending bits collapse into the single
                // 0x40 bit, which every mask in executeBindings tests.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any set bit until executeBindings clears the flags to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only earningReportState belongs to this layout. Any other id leaves the binding
        // untouched and returns false, so the caller can tell the variable was not used.
        if (com.alnotro.stewotrunner.BR.earningReportState == variableId) {
            setEarningReportState((com.alnotro.stewotrunner.ui.fragment.earningReport.EarningReportState) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEarningReportState(@Nullable com.alnotro.stewotrunner.ui.fragment.earningReport.EarningReportState EarningReportState) {
        // Stops observing the previous state and starts observing the new one as local field 0, so
        // its property notifications reach onFieldChange.
        updateRegistration(0, EarningReportState);
        this.mEarningReportState = EarningReportState;
        synchronized(this) {
            // Bit 0x1 is in every refresh mask, so replacing the state refreshes all text views,
            // charts and the peak view container.
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners of this binding that earningReportState changed, then schedules a rebind.
        notifyPropertyChanged(com.alnotro.stewotrunner.BR.earningReportState);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Field 0 is the only observed field. Its notifications are mapped to dirty bits,
                // and a true result lets the caller schedule a rebind.
                return onChangeEarningReportState((com.alnotro.stewotrunner.ui.fragment.earningReport.EarningReportState) object, fieldId);
        }
        return false;
    }
    /**
     * Maps the property id reported by the observed state to its dirty bit: BR._all (the whole
     * object) to 0x1, earningReportData to 0x2, orderBarChart to 0x4, distanceBarChart to 0x8,
     * timeBarChart to 0x10 and peakChartViews to 0x20. Any other id returns false and causes no
     * rebind.
     */
    private boolean onChangeEarningReportState(com.alnotro.stewotrunner.ui.fragment.earningReport.EarningReportState EarningReportState, int fieldId) {
        if (fieldId == com.alnotro.stewotrunner.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == com.alnotro.stewotrunner.BR.earningReportData) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == com.alnotro.stewotrunner.BR.orderBarChart) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == com.alnotro.stewotrunner.BR.distanceBarChart) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == com.alnotro.stewotrunner.BR.timeBarChart) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == com.alnotro.stewotrunner.BR.peakChartViews) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change arriving during this pass sets
            // fresh bits and triggers another pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The state is read once into a local, so the whole pass uses one object even if the
        // setter runs concurrently.
        com.alnotro.stewotrunner.ui.fragment.earningReport.EarningReportState earningReportState = mEarningReportState;
        com.alnotro.stewotrunner.model.earningreport.EarningReportData earningReportStateEarningReportData = null;
        int completedOrder = 0;
        double basePerOrderEarn = 0.0;
        double earnForExtraDistance = 0.0;
        java.lang.String extraChargeableDistance = null;
        int extraCompletedOrder = 0;
        double extraEarnPerKM = 0.0;
        double totalEarnWithMg = 0.0;
        double earnForActiveTime = 0.0;
        double earnForOrder = 0.0;
        int baseKm = 0;
        java.lang.String loginTime = null;
        java.lang.String extraCompletedOrderText = null;
        java.lang.String totalEarnWithMgText = null;
        java.lang.String earnForActiveTimeText = null;
        java.lang.String earnForOrderText = null;
        java.lang.String baseKmText = null;
        java.lang.String deliveredOrderText = null;
        java.lang.String activeHoursText = null;
        java.lang.String distanceEarningText = null;
        com.alnotro.stewotrunner.model.chart.BarChartData earningReportStateDistanceBarChart = null;
        com.alnotro.stewotrunner.model.chart.BarChartData earningReportStateOrderBarChart = null;
        com.alnotro.stewotrunner.model.chart.BarChartData earningReportStateTimeBarChart = null;
        java.util.List earningReportStatePeakChartViews = null;

        // 0x7f is the union of all seven bits. If none is set, no values are computed and every
        // apply block below is skipped as well.
        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x43 covers a new state (0x1), a new earningReportData (0x2) or a full invalidation
            // (0x40); the apply block at the end uses the same mask.
            if ((dirtyFlags & 0x43L) != 0) {
                        if (earningReportState != null) {
                            // read earningReportState.earningReportData
                            earningReportStateEarningReportData = earningReportState.getEarningReportData();
                        }


                        // With a null state or null data, the numbers stay 0 and the strings stay
                        // null. The texts are then built from those defaults, for example "TOTAL :
                        // Rs. 0.0".
                        if (earningReportStateEarningReportData != null) {
                            completedOrder = earningReportStateEarningReportData.getCompletedOrder();
                            basePerOrderEarn = earningReportStateEarningReportData.getBasePerOrderEarn();
                            earnForExtraDistance = earningReportStateEarningReportData.getEarnForExtraDistance();
                            extraChargeableDistance = earningReportStateEarningReportData.getExtraChargeableDistance();
                            extraCompletedOrder = earningReportStateEarningReportData.getExtraCompletedOrder();
                            extraEarnPerKM = earningReportStateEarningReportData.getExtraEarnPerKM();
                            totalEarnWithMg = earningReportStateEarningReportData.getTotalEarnWithMg();
                            earnForActiveTime = earningReportStateEarningReportData.getEarnForActiveTime();
                            earnForOrder = earningReportStateEarningReportData.getEarnForOrder();
                            baseKm = earningReportStateEarningReportData.getBaseKm();
                            loginTime = earningReportStateEarningReportData.getLoginTime();
                        }


                // With completedOrder 12 and basePerOrderEarn 25.0, this gives " • " plus the
                // delivered_order string plus " 12 @ Rs. 25.0". The double is printed by Java
                // string conversion, so whole values keep ".0".
                deliveredOrderText = (" \u2022 " + mboundView2.getResources().getString(R.string.delivered_order) + " " + completedOrder + " @ Rs. " + basePerOrderEarn);
                extraCompletedOrderText = java.lang.String.valueOf(extraCompletedOrder);
                totalEarnWithMgText = ("TOTAL : Rs. " + totalEarnWithMg);
                earnForActiveTimeText = ("Rs. " + earnForActiveTime);
                earnForOrderText = ("Rs. " + earnForOrder);
                baseKmText = (" \u2022 Base Dis/Order " + baseKm + " km(s)");
                // A null loginTime is converted to the text "null" by string concatenation, for
                // example "• Active Hours Earning Rs.40.0 for null".
                activeHoursText = ("\u2022 Active Hours Earning Rs." + earnForActiveTime + " for " + loginTime);
                distanceEarningText = (" \u2022 Distance Earning Rs. " + earnForExtraDistance + " for " + extraChargeableDistance + "km(s) @ Rs. " + extraEarnPerKM);
            }
            // Each chart getter is read only when its own bit, the state bit 0x1 or the full bit
            // 0x40 is set: 0x49 for distance, 0x45 for order, 0x51 for time and 0x61 for peak
            // views.
            if ((dirtyFlags & 0x49L) != 0) {
                        if (earningReportState != null) {
                            // read earningReportState.distanceBarChart
                            earningReportStateDistanceBarChart = earningReportState.getDistanceBarChart();
                        }
            }
            if ((dirtyFlags & 0x45L) != 0) {
                        if (earningReportState != null) {
                            // read earningReportState.orderBarChart
                            earningReportStateOrderBarChart = earningReportState.getOrderBarChart();
                        }
            }
            if ((dirtyFlags & 0x51L) != 0) {
                        if (earningReportState != null) {
                            // read earningReportState.timeBarChart
                            earningReportStateTimeBarChart = earningReportState.getTimeBarChart();
                        }
            }
            if ((dirtyFlags & 0x61L) != 0) {
                        if (earningReportState != null) {
                            // read earningReportState.peakChartViews
                            earningReportStatePeakChartViews = earningReportState.getPeakChartViews();
                        }
            }
        }

        // The apply masks match the compute masks, so a view is written only in a pass that also
        // built its value.
        if ((dirtyFlags & 0x43L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, totalEarnWithMgText);
            // The login time is shown raw here, while mboundView9 shows it inside the active hours
            // sentence.
            TextViewBindingAdapter.setText(this.mboundView10, loginTime);
            TextViewBindingAdapter.setText(this.mboundView11, earnForActiveTimeText);
            TextViewBindingAdapter.setText(this.mboundView2, deliveredOrderText);
            TextViewBindingAdapter.setText(this.mboundView3, extraCompletedOrderText);
            TextViewBindingAdapter.setText(this.mboundView6, distanceEarningText);
            TextViewBindingAdapter.setText(this.mboundView7, baseKmText);
            TextViewBindingAdapter.setText(this.mboundView9, activeHoursText);
            TextViewBindingAdapter.setText(this.tvTotalDistanceEarn, earnForOrderText);
        }
        if ((dirtyFlags & 0x51L) != 0) {
            // The time chart goes to view 12, the order chart to view 5 and the distance chart to
            // view 8. A null state passes null chart data to the helper.
            com.alnotro.stewotrunner.util.bindingUtil.ChartBindingUtil.updateBarChartData(this.mboundView12, earningReportStateTimeBarChart);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            // The peak chart views from the state are handed to the helper together with the
            // LinearLayout at index 13.
            com.alnotro.stewotrunner.util.bindingUtil.AddViewAdapter.addViews(this.mboundView13, earningReportStatePeakChartViews);
        }
        if ((dirtyFlags & 0x45L) != 0) {
            com.alnotro.stewotrunner.util.bindingUtil.ChartBindingUtil.updateBarChartData(this.mboundView5, earningReportStateOrderBarChart);
        }
        if ((dirtyFlags & 0x49L) != 0) {
            com.alnotro.stewotrunner.util.bindingUtil.ChartBindingUtil.updateBarChartData(this.mboundView8, earningReportStateDistanceBarChart);
        }
    }
    /* flag mapping
        flag 0 (0x1L): earningReportState
        flag 1 (0x2L): earningReportState.earningReportData
        flag 2 (0x4L): earningReportState.orderBarChart
        flag 3 (0x8L): earningReportState.distanceBarChart
        flag 4 (0x10L): earningReportState.timeBarChart
        flag 5 (0x20L): earningReportState.peakChartViews
        flag 6 (0x40L): null
    flag mapping end*/
}
