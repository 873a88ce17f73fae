/*
 * Fills the earning-report grid from one EarningReportData. executeBindings reads seven values
 * from it and turns them into strings: money amounts get an "Rs." prefix, the order count becomes
 * a plain number, and the per-km rate gets a two-line label. It then writes those strings to seven
 * text views. setEarningReportData raises bit 0x1 and invalidateAll raises bit 0x2; a pass runs
 * its work when either is set. The constructor maps nine view slots. One of them,
 * tvTotalActiveTime, has no binding expression and is never written here.
 */
package com.alnotro.stewotrunner.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alnotro.stewotrunner.R;
import com.alnotro.stewotrunner.model.earningreport.EarningReportData;

public class LayoutGridEarningReportBindingImpl extends LayoutGridEarningReportBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // tvTotalActiveTime has no binding, so it is listed by its id and mapBindings puts it in slot
    // 8. Because it carries no binding tag, the constructor does not clear its tag.
    sViewsWithIds.put(R.id.tvTotalActiveTime, 8);
  }

  // views
  @NonNull
  private final AppCompatTextView tvCompletedOrder;

  @NonNull
  private final AppCompatTextView tvDistanceEarningLabel;

  @NonNull
  private final AppCompatTextView tvEarnForOrder;

  @NonNull
  private final AppCompatTextView tvTotalEarn;

  // State tracking
  private long mDirtyFlags = -1L;

  public LayoutGridEarningReportBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Nine slots, 0 through 8. The constructor hands five to the base class and keeps four
    // privately.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private LayoutGridEarningReportBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot order passed to the base class: 0 is the scroll view, 7 total active earn, 8 total
    // active time, 4 total distance and 6 distance earn. Slots 1, 2, 3 and 5 go to the private
    // fields below.
    super(bindingComponent, root, 0
        , (androidx.core.widget.NestedScrollView) bindings[0]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
        );
    // Tags are cleared on every view that mapBindings found by tag; slot 8 was found by id, so it
    // is skipped.
    this.llGridViewEarningReport.setTag(null);
    this.tvTotalEarn = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
    this.tvTotalEarn.setTag(null);
    this.tvCompletedOrder = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
    this.tvCompletedOrder.setTag(null);
    this.tvEarnForOrder = (androidx.appcompat.widget.AppCompatTextView) bindings[3];
    this.tvEarnForOrder.setTag(null);
    this.tvDistanceEarningLabel = (androidx.appcompat.widget.AppCompatTextView) bindings[5];
    this.tvDistanceEarningLabel.setTag(null);
    this.tvTotalActiveEarn.setTag(null);
    this.tvTotalDistance.setTag(null);
    this.tvTotalDistanceEarn.setTag(null);
    setRootTag(root);
    // Forces the first pass, so the grid shows the zero defaults even before any data is set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets only the full-refresh bit, replacing whatever bits were pending.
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Only the earningReportData variable id is taken; other ids are refused with false.
    if (com.alnotro.stewotrunner.BR.earningReportData == variableId) {
      setEarningReportData((com.alnotro.stewotrunner.model.earningreport.EarningReportData) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setEarningReportData(@Nullable EarningReportData EarningReportData) {
    // The field is stored before bit 0x1 is raised, so the next pass reads this value.
    this.mEarningReportData = EarningReportData;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(com.alnotro.stewotrunner.BR.earningReportData);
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
      // The bits are copied and zeroed together under the lock, so a change that lands during the
      // pass is kept for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String stringValueOfEarningReportDataCompletedOrder = null;
    double earningReportDataEarnForActiveTime = 0.0;
    java.lang.String javaLangStringRsEarningReportDataEarnForExtraDistance = null;
    java.lang.String javaLangStringRsEarningReportDataEarnForOrder = null;
    double earningReportDataTotalEarnWithMg = 0.0;
    java.lang.String javaLangStringRsEarningReportDataTotalEarnWithMg = null;
    double earningReportDataExtraEarnPerKM = 0.0;
    java.lang.String javaLangStringDistanceEarningCurrencyEarningReportDataExtraEarnPerKM = null;
    java.lang.String javaLangStringRsEarningReportDataEarnForActiveTime = null;
    java.lang.String earningReportDataExtraChargeableDistance = null;
    int earningReportDataCompletedOrder = 0;
    double earningReportDataEarnForExtraDistance = 0.0;
    double earningReportDataEarnForOrder = 0.0;
    com.alnotro.stewotrunner.model.earningreport.EarningReportData earningReportData = mEarningReportData;

    // Mask 0x3 covers both the data bit and the full-refresh bit; either one recomputes all seven
    // strings.
    if ((dirtyFlags & 0x3L) != 0) {
      // With null data, the numbers stay 0 and the distance string stays null. The views then show
      // "Rs.0.0", "0" and "Distance Earning \n @Rs.0.0", and tvTotalDistance gets null.
      if (earningReportData != null) {
        // read earningReportData.earnForActiveTime
        earningReportDataEarnForActiveTime = earningReportData.getEarnForActiveTime();
        // read earningReportData.totalEarnWithMg
        earningReportDataTotalEarnWithMg = earningReportData.getTotalEarnWithMg();
        // read earningReportData.extraChargeableDistance
        earningReportDataExtraChargeableDistance = earningReportData.getExtraChargeableDistance();
        // read earningReportData.extraEarnPerKM
        earningReportDataExtraEarnPerKM = earningReportData.getExtraEarnPerKM();
        // read earningReportData.completedOrder
        earningReportDataCompletedOrder = earningReportData.getCompletedOrder();
        // read earningReportData.earnForExtraDistance
        earningReportDataEarnForExtraDistance = earningReportData.getEarnForExtraDistance();
        // read earningReportData.earnForOrder
        earningReportDataEarnForOrder = earningReportData.getEarnForOrder();
      }


      // read String.valueOf(earningReportData.completedOrder)
      stringValueOfEarningReportDataCompletedOrder = String.valueOf(earningReportDataCompletedOrder);
    // read Rs.+String.valueOf(earningReportData.earnForActiveTime)
    javaLangStringRsEarningReportDataEarnForActiveTime = "Rs."+String.valueOf(earningReportDataEarnForActiveTime);
    // read Rs.+String.valueOf(earningReportData.earnForExtraDistance)
    javaLangStringRsEarningReportDataEarnForExtraDistance = "Rs."+String.valueOf(earningReportDataEarnForExtraDistance);
    // read Rs.+String.valueOf(earningReportData.earnForOrder)
    javaLangStringRsEarningReportDataEarnForOrder = "Rs."+String.valueOf(earningReportDataEarnForOrder);
    // read Rs.+String.valueOf(earningReportData.totalEarnWithMg)
    javaLangStringRsEarningReportDataTotalEarnWithMg = "Rs."+String.valueOf(earningReportDataTotalEarnWithMg);
    // read (Distance Earning \n @Rs.)+(earningReportData.extraEarnPerKM)
    javaLangStringDistanceEarningCurrencyEarningReportDataExtraEarnPerKM = "Distance Earning \n @Rs." + (earningReportDataExtraEarnPerKM);
    }
    // Example: earnForOrder 100.0 shows "Rs.100.0". Because String.valueOf(double) uses
    // Double.toString, a total of 12345678.0 shows "Rs.1.2345678E7".
    if ((dirtyFlags & 0x3L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTotalEarn, javaLangStringRsEarningReportDataTotalEarnWithMg);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCompletedOrder, stringValueOfEarningReportDataCompletedOrder);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvEarnForOrder, javaLangStringRsEarningReportDataEarnForOrder);
      // The \n in the label puts the per-km rate on a second line, e.g. a rate of 5.5 gives
      // "Distance Earning" and then " @Rs.5.5".
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDistanceEarningLabel, javaLangStringDistanceEarningCurrencyEarningReportDataExtraEarnPerKM);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTotalActiveEarn, javaLangStringRsEarningReportDataEarnForActiveTime);
      // Gets the extra chargeable distance string exactly as the model returns it, with no prefix
      // or unit added.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTotalDistance, earningReportDataExtraChargeableDistance);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTotalDistanceEarn, javaLangStringRsEarningReportDataEarnForExtraDistance);
    }
  }
  /* flag mapping
      flag 0 (0x1L): earningReportData
      flag 1 (0x2L): null
  flag mapping end*/
}
