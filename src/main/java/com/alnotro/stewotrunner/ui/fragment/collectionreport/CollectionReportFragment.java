/*
 * Shows the collection report screen and reacts to each state the view model posts to its
 * LiveData. A delivery's request type and phase decide what happens: progress dialogs, chart
 * building, wiring the error retry, or opening a date range picker. Paying the owed amount runs in
 * order. An order request (REQUEST_RAZOR_PAY) finishes, and checkout is opened through
 * initiatePayment. The payment result comes back through response(), and the view model requests a
 * debit (REQUEST_ACCOUNT_UPDATE); when that finishes, the report is fetched again. The view model
 * is bound in onActivityCreated, and the callbacks read it back from mDataBinding, so no callback
 * can work before that binding.
 */
package com.alnotro.stewotrunner.ui.fragment.collectionreport;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.razorpay.PaymentData;
import com.alnotro.stewotrunner.R;
import com.alnotro.stewotrunner.constant.ActionConstant;
import com.alnotro.stewotrunner.constant.AppConstant;
import com.alnotro.stewotrunner.databinding.FragmentCollectionReportBinding;
import com.alnotro.stewotrunner.di.Injectable;
import com.alnotro.stewotrunner.listener.ResponseListener;
import com.alnotro.stewotrunner.model.razorpay.RazorPayOrderResponse;
import com.alnotro.stewotrunner.ui.activity.BaseActivity;
import com.alnotro.stewotrunner.ui.activity.ContainerActivity;
import com.alnotro.stewotrunner.ui.dialog.RunnerDateRangePickerDialog;

import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

/**
 * Serves as its own switch listener, state observer and payment-result listener, so the view model
 * and the activity call straight back into it.
 */
public class CollectionReportFragment extends Fragment implements Injectable, CompoundButton.OnCheckedChangeListener, Observer<Object>, ResponseListener<PaymentData> {
    /**
     * Set in onStart and used for progress dialogs and runOnUiThread; null before the first
     * onStart.
     */
    private BaseActivity mActivity;
    private FragmentCollectionReportBinding mDataBinding;
    /**
     * Filled by the members injector; onActivityCreated needs it to build the view model.
     */
    @Inject
    ViewModelProvider.Factory viewModelFactory;

    public CollectionReportFragment() {
    }


    @Override
    public void onStart() {
        super.onStart();
        mActivity = (BaseActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mDataBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_collection_report, container, false);
        return mDataBinding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Scoped to this fragment, so the view model and its single state object outlive view
        // recreation; the view model's constructor has already started the first report fetch.
        CollectionReportViewModel viewModel = new ViewModelProvider(this, viewModelFactory).get(CollectionReportViewModel.class);
        // The view model forwards switch changes to onCheckedChanged.
        viewModel.setOnCheckedChanged(this);
        // Tied to the view lifecycle, so callbacks stop with the view, and a new view is handed
        // the last posted state again.
        viewModel.getCollectionReportStateObserver().observe(getViewLifecycleOwner(), this);
        mDataBinding.setVmCollectionReport(viewModel);
    }

    /**
     * Every delivery is the view model's one shared state object: getRequestType picks the branch
     * and getRequestState gives the phase.
     */
    @Override
    public void onChanged(Object object) {
        if (object instanceof CollectionReportState) {
            final CollectionReportState collectionReportState = (CollectionReportState) object;
            // Any delivered state ends a pull-to-refresh spinner.
            collectionReportState.setSwipeRefresh(false);

            switch (collectionReportState.getRequestType()) {
                case CollectionReportState.REQUEST_ACCOUNT_UPDATE:
                    if (collectionReportState.getRequestState() == ActionConstant.REQUEST_INITIATE) {
                        mActivity.showProgressDialog();
                    } else if (collectionReportState.getRequestState() == ActionConstant.REQUEST_FINISH) {
                        mActivity.hideProgressDialog();
                        // Once the debit finishes, the report is fetched again so the owe totals
                        // match the payment.
                        mDataBinding.getVmCollectionReport().fetchReports();
                    }
                    break;
                case CollectionReportState.REQUEST_RAZOR_PAY:
                    if (collectionReportState.getRequestState() == ActionConstant.REQUEST_INITIATE) {
                        mActivity.showProgressDialog();
                    } else if (collectionReportState.getRequestState() == ActionConstant.REQUEST_FINISH) {
                        mActivity.hideProgressDialog();
                        // Handled once: a view made anew later (back on this tab, rotation) gets
                        // this state back as a report, not as an order to pay again.
                        collectionReportState.setRequestType(CollectionReportState.REQUEST_COLLECTION_REPORT);

                        // Checkout opens 100 ms later, on the main thread.
                        final Timer timer = new Timer();
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                // One task a timer: its thread ends here instead of idling on.
                                timer.cancel();
                                // Timer runs on a background thread; UI work goes back to the main thread.
                                mActivity.runOnUiThread(() -> {
                                    RazorPayOrderResponse razorPayOrderResponse = collectionReportState.getRazorPayOrderResponse();
                                    // Status is compared ignoring case; an OK status with no order
                                    // object does nothing.
                                    if (razorPayOrderResponse.getStatus().equalsIgnoreCase(AppConstant.STATUS_OK.toString())) {
                                        if (razorPayOrderResponse.getRazorPayOrder() != null) {
                                            initiatePayment(razorPayOrderResponse.getRazorPayOrder().getId());
                                        }
                                    } else {
                                        Toast.makeText(mActivity, razorPayOrderResponse.getMessage().getSimpleMsg(), Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }
                        }, 100);
                    } else {
                        // Only INITIATE and FINISH fall through to the report branch below; any
                        // other phase of an order request leaves the switch here.
                        break;
                    }
                    // falls through
                case CollectionReportState.REQUEST_COLLECTION_REPORT:
                    // makeCharts returns without changes when no report data is loaded, and the
                    // loading flag is cleared either way.
                    collectionReportState.makeCharts();
                    collectionReportState.setRequestLoading(false);
                    if (collectionReportState.getErrorData() != null) {
                        // A true value from the error view's refresh click fetches the report
                        // again.
                        collectionReportState.getErrorData().getOnRefreshClick().observe(this.getViewLifecycleOwner(), aBoolean -> {
                            if (aBoolean) {
                                mDataBinding.getVmCollectionReport().fetchReports();
                            }
                        });
                    }
                    break;
            }

            // Checked after the switch whatever the request type, because showDatePicker posts the
            // state without changing its type.
            if (collectionReportState.getRequestState() == ActionConstant.POPUP_DATE_DIALOG) {
                // Opened once: a view made anew later does not open it again.
                collectionReportState.setRequestState(null);
                // Show date range picker.
                RunnerDateRangePickerDialog rangePickerDialog = new RunnerDateRangePickerDialog(getParentFragmentManager());
                rangePickerDialog.showDialog()
                        .observe(getViewLifecycleOwner(), selectedDate -> {
                            // The picked range is written into the state before fetchReports,
                            // which sends these dates.
                            mDataBinding.getVmCollectionReport().getCollectionReportState().setFromDate(selectedDate.getFirstDate());
                            mDataBinding.getVmCollectionReport().getCollectionReportState().setToDate(selectedDate.getSecondDate());
                            mDataBinding.getVmCollectionReport().fetchReports();
                        });
            }
        }
    }

    /**
     * Needs a ContainerActivity and returns silently when detached. It registers this fragment for
     * the payment result before checkout opens, so the result reaches response().
     */
    public void initiatePayment(String orId) {
        ContainerActivity activity = (ContainerActivity) getActivity();
        if (activity == null)
            return;

        activity.setPaymentResponse(this);

        mDataBinding.getVmCollectionReport().initRazorPayPayment(activity, orId);

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checked grows the grid from its top edge and shrinks the chart toward its bottom edge;
        // unchecked does the reverse, showing the chart and hiding the grid.
        if (isChecked) {
            startVerticalAnimationView(mDataBinding.gridView.llGVCollectionReport, 0f, 1f, 1f, 0f);
            startVerticalAnimationView(mDataBinding.chartView.llCollectionChartView, 1f, 0f, 1f, 1f);
        } else {
            startVerticalAnimationView(mDataBinding.gridView.llGVCollectionReport, 1f, 0f, 1f, 0f);
            startVerticalAnimationView(mDataBinding.chartView.llCollectionChartView, 0f, 1f, 1f, 1f);
        }
    }

    /**
     * Scales only the Y axis over 300 ms. The pivots are fractions of the view's own size (0 is
     * the top edge, 1 the bottom). For example, endScale 0 ends with the view GONE, and endScale 1
     * leaves it VISIBLE at full height.
     */
    public void startVerticalAnimationView(final View v, final float startScale, final float endScale, final float pivotX, final float pivotY) {
        Animation anim = new ScaleAnimation(
                1f, 1f, // Start and end values for the X axis scaling
                startScale, endScale, // Start and end values for the Y axis scaling
                Animation.RELATIVE_TO_SELF, pivotX, // Pivot point of X scaling
                Animation.RELATIVE_TO_SELF, pivotY); // Pivot point of Y scaling
        anim.setFillAfter(true); // Needed to keep the result of the animation
        anim.setDuration(300);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // A shrinking view is hidden only at the end, so it keeps its layout space while
                // it animates. An end scale of exactly 0 means GONE.
                v.setVisibility((endScale == 0f) ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // A GONE view is not drawn, so its animation would never run or end: a growing view is
        // shown first.
        if (endScale != 0f) v.setVisibility(View.VISIBLE);
        v.startAnimation(anim);
    }

    @Override
    public void response(String s, PaymentData paymentData) {
        Log.i("TAG", "response: " + paymentData);
        // The view model posts an account-update INITIATE, which opens the progress dialog, and
        // then debits the owed total with this payment data.
        mDataBinding.getVmCollectionReport().financialAccountDebit(paymentData);
    }
}
