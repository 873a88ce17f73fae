/*
 * Shows three order counts taken from viewModel.viewState.response.data. The view model's
 * viewState is observed as local field 0, so changes to it trigger a rebind without setting the
 * view model again. Four dirty bits are used: 0x1 means the whole viewState changed, 0x2 means the
 * view model was replaced, 0x4 means the response property changed, and 0x8 means a full refresh.
 * executeBindings acts on any of them. It walks the chain view model, viewState, response, data on
 * every pass and registers the current viewState again each time. A null anywhere in the chain
 * makes all three views show "0".
 */
package com.alnotro.stewotrunner.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alnotro.stewotrunner.ui.fragment.targetreport.TargetReportState;
import com.alnotro.stewotrunner.ui.fragment.targetreport.TargetReportViewModel;

public class LayoutGridTargetReportBindingImpl extends LayoutGridTargetReportBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * No views are found by id alone; all four views carry binding tags.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  // State tracking
  private long mDirtyFlags = -1L;

  public LayoutGridTargetReportBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Four slots: the scroll view and the three total text views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private LayoutGridTargetReportBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 1 reserves local field 0 for the observed viewState. Slot order: 0 is the scroll view, 2
    // completed, 3 remaining and 1 total target.
    super(bindingComponent, root, 1
        , (androidx.core.widget.NestedScrollView) bindings[0]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        );
    this.reportGridView.setTag(null);
    this.tvTotalCompletedOrder.setTag(null);
    this.tvTotalRemainingOrder.setTag(null);
    this.tvTotalTarget.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x8 is the full-refresh flag. It lies inside mask 0xf, so the pass rereads the whole
        // chain.
        mDirtyFlags = 0x8L;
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
    // Only the vmTargetReport variable id is taken; other ids are refused with false.
    if (com.alnotro.stewotrunner.BR.vmTargetReport == variableId) {
      setVmTargetReport((com.alnotro.stewotrunner.ui.fragment.targetreport.TargetReportViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setVmTargetReport(@Nullable TargetReportViewModel VmTargetReport) {
    this.mVmTargetReport = VmTargetReport;
    synchronized(this) {
      // Bit 0x2 marks a new view model. The next pass registers that view model's viewState in
      // place of the old one.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(com.alnotro.stewotrunner.BR.vmTargetReport);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field 0 is the viewState passed to updateRegistration in executeBindings. A true
    // result here asks the base class for a rebind.
    switch (localFieldId) {
      case 0 :
        return onChangeVmTargetReportViewState((com.alnotro.stewotrunner.ui.fragment.targetreport.TargetReportState) object, fieldId);
    }
    return false;
  }
  private boolean onChangeVmTargetReportViewState(TargetReportState VmTargetReportViewState,
      int fieldId) {
    // BR._all means the whole object changed, and BR.response is tied to response. Any other
    // property returns false and causes no rebind.
    if (fieldId == com.alnotro.stewotrunner.BR._all) {
      synchronized(this) {
        // Bit 0x1 marks a change to the whole viewState object.
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == com.alnotro.stewotrunner.BR.response) {
      synchronized(this) {
        // Bit 0x4 marks a change to only the response property of viewState.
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
      // The bits are read and cleared as one step under the lock, so a field change that arrives
      // mid-pass is kept for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int targetOrderDataTotalCompletedOrder = 0;
    java.lang.String stringValueOfTargetOrderDataTotalCompletedOrder = null;
    int targetOrderDataRemainingTargetOrder = 0;
    java.lang.String stringValueOfTargetOrderDataRemainingTargetOrder = null;
    int targetOrderDataTotalMinTargetOrder = 0;
    java.lang.String stringValueOfTargetOrderDataTotalMinTargetOrder = null;
    com.alnotro.stewotrunner.model.TargetOrderData vmTargetReportViewStateResponseData = null;
    com.alnotro.stewotrunner.ui.fragment.targetreport.TargetReportViewModel vmTargetReport = mVmTargetReport;
    com.alnotro.stewotrunner.model.TargetOrderResponse vmTargetReportViewStateResponse = null;
    com.alnotro.stewotrunner.ui.fragment.targetreport.TargetReportState vmTargetReportViewState = null;

    // Any of the four bits leads to a full reread; this layout has no partial update path.
    if ((dirtyFlags & 0xfL) != 0) {



                // A null view model leaves viewState null, and everything further down the chain
                // stays null too.
                if (vmTargetReport != null) {
                    // read vmTargetReport.viewState
                    vmTargetReportViewState = vmTargetReport.getViewState();
                }
                // Points local field 0 at the current viewState, so its property changes reach
                // onFieldChange. Passing null drops the observer from the previous viewState.
                updateRegistration(0, vmTargetReportViewState);


                if (vmTargetReportViewState != null) {
                    // read vmTargetReport.viewState.response
                    vmTargetReportViewStateResponse = vmTargetReportViewState.getResponse();
                }


                if (vmTargetReportViewStateResponse != null) {
                    // read vmTargetReport.viewState.response.data
                    vmTargetReportViewStateResponseData = vmTargetReportViewStateResponse.getData();
                }

            if ((dirtyFlags & 0xfL) != 0) {

                    // Example: data with 12 completed, 8 remaining and a minimum target of 20
                    // gives "12", "8" and "20". Null data leaves all three counts at 0, shown as
                    // "0".
                    if (vmTargetReportViewStateResponseData != null) {
                        // read vmTargetReport.viewState.response.data.totalCompletedOrder
                        targetOrderDataTotalCompletedOrder = vmTargetReportViewStateResponseData.getTotalCompletedOrder();
                        // read vmTargetReport.viewState.response.data.remainingTargetOrder
                        targetOrderDataRemainingTargetOrder = vmTargetReportViewStateResponseData.getRemainingTargetOrder();
                        // read vmTargetReport.viewState.response.data.totalMinTargetOrder
                        targetOrderDataTotalMinTargetOrder = vmTargetReportViewStateResponseData.getTotalMinTargetOrder();
                    }

                // read String.valueOf(vmTargetReport.viewState.response.data.totalCompletedOrder)
                stringValueOfTargetOrderDataTotalCompletedOrder = String.valueOf(targetOrderDataTotalCompletedOrder);
                // read String.valueOf(vmTargetReport.viewState.response.data.remainingTargetOrder)
                stringValueOfTargetOrderDataRemainingTargetOrder = String.valueOf(targetOrderDataRemainingTargetOrder);
                // read String.valueOf(vmTargetReport.viewState.response.data.totalMinTargetOrder)
                stringValueOfTargetOrderDataTotalMinTargetOrder = String.valueOf(targetOrderDataTotalMinTargetOrder);
            }
    }
    if ((dirtyFlags & 0xfL) != 0) {

      // All three views are written together on every pass, even when only one count changed.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTotalCompletedOrder, stringValueOfTargetOrderDataTotalCompletedOrder);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTotalRemainingOrder, stringValueOfTargetOrderDataRemainingTargetOrder);
      // tvTotalTarget shows totalMinTargetOrder, the minimum target order count.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTotalTarget, stringValueOfTargetOrderDataTotalMinTargetOrder);
    }
  }
  /* flag mapping
      flag 0 (0x1L): vmTargetReport.viewState
      flag 1 (0x2L): vmTargetReport
      flag 2 (0x4L): vmTargetReport.viewState.response
      flag 3 (0x8L): null
  flag mapping end*/
}
