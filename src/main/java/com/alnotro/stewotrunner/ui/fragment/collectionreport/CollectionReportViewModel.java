/*
 * Drives the collection report screen through one CollectionReportState and one LiveData that
 * always carries that same object. Each action sets the state's request type, and sometimes its
 * phase. It then hands state and LiveData to a repository or posts the state itself, and the
 * fragment reads the type to tell which result arrived. A report fetch runs on construction and on
 * refresh, and settleCollection creates an order for the owed total. The fragment then opens
 * checkout through initRazorPayPayment, and the payment result comes back as
 * financialAccountDebit. Switch changes go to the listener set by setOnCheckedChanged.
 */
package com.alnotro.stewotrunner.ui.fragment.collectionreport;

import android.app.Application;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.razorpay.Checkout;
import com.razorpay.PaymentData;
import com.alnotro.stewotrunner.R;
import com.alnotro.stewotrunner.apiservices.repository.CollectionReportRepository;
import com.alnotro.stewotrunner.apiservices.repository.FinancialAccountRepository;
import com.alnotro.stewotrunner.apiservices.repository.RazorPayRepository;
import com.alnotro.stewotrunner.constant.ActionConstant;
import com.alnotro.stewotrunner.ui.activity.ContainerActivity;

import javax.inject.Inject;

import org.json.JSONObject;

public class CollectionReportViewModel extends AndroidViewModel {
    private final CollectionReportRepository reportRepository;
    private final RazorPayRepository razorPayRepository;
    private final Application context;
    private final MutableLiveData<CollectionReportState> collectionReportStateObserver = new MutableLiveData<>();
    private CompoundButton.OnCheckedChangeListener checkedChangeListener;
    private final CollectionReportState collectionReportState;
    private final FinancialAccountRepository financialAccountRepository;

    @Inject
    public CollectionReportViewModel(
            Application context,
            CollectionReportRepository reportRepository,
            RazorPayRepository razorPayRepository,
            FinancialAccountRepository financialAccountRepository,
            CollectionReportState collectionReportState) {
        super(context);

        this.context = context;
        this.reportRepository = reportRepository;
        this.razorPayRepository = razorPayRepository;
        this.financialAccountRepository = financialAccountRepository;
        this.collectionReportState = collectionReportState;

        // The first fetch runs once per view model, not once per view.
        fetchReports();
    }

    public void fetchReports() {
        // Clears data and error and sets loading before the request, so the screen shows loading
        // rather than old data.
        resetSate();

        collectionReportState.setRequestType(CollectionReportState.REQUEST_COLLECTION_REPORT);
        reportRepository.fetchCollectionReports(collectionReportStateObserver, collectionReportState);
    }

    public void onSwitchChange(CompoundButton view, boolean isChecked) {
        // Requires setOnCheckedChanged to have been called first.
        checkedChangeListener.onCheckedChanged(view, isChecked);
    }

    public void setOnCheckedChanged(CompoundButton.OnCheckedChangeListener checkedChangeListener) {
        this.checkedChangeListener = checkedChangeListener;
    }

    public void settleCollection(View view) {
        if (context == null || view == null) {
            Log.i(this.getClass().getSimpleName(), "settleCollection: context missing..");
            return;
        }

        // create order..
        createRazorPayOrder();
    }

    private void createRazorPayOrder() {
        collectionReportState.setRequestType(CollectionReportState.REQUEST_RAZOR_PAY);
        // The order amount is the loaded report's owed total, so report data must be present;
        // resetSate sets it to null.
        razorPayRepository.createRazorPayOrder(collectionReportState.getCollectionReportData().getTotalOweAmount(), collectionReportStateObserver, collectionReportState);
        // Shown as soon as the request is handed over, not when it completes.
        Toast.makeText(context, "Request initiated", Toast.LENGTH_SHORT).show();
    }

    public void showDatePicker(View view) {
        // Posts the state directly without changing requestType, so the fragment also reruns the
        // branch for the current type before opening the picker.
        collectionReportState.setRequestState(ActionConstant.POPUP_DATE_DIALOG);
        collectionReportStateObserver.setValue(collectionReportState);
    }

    public MutableLiveData<CollectionReportState> getCollectionReportStateObserver() {
        return collectionReportStateObserver;
    }

    public CollectionReportState getCollectionReportState() {
        return collectionReportState;
    }

    public void financialAccountDebit(PaymentData response) {
        collectionReportState.setRequestType(CollectionReportState.REQUEST_ACCOUNT_UPDATE);
        collectionReportState.setRequestState(ActionConstant.REQUEST_INITIATE);

        // INITIATE is posted before the debit request so the fragment shows its progress dialog
        // first.
        collectionReportStateObserver.setValue(collectionReportState);
        financialAccountRepository.requestDebit(collectionReportState.getCollectionReportData().getTotalOweAmount(), response,
                collectionReportStateObserver, collectionReportState);
    }

    /**
     * Leaves chart data untouched; only the loading flag, the data flag, the report data and the
     * error are reset.
     */
    public void resetSate() {
        collectionReportState.setRequestLoading(true);
        collectionReportState.setHasResponseData(false);
        collectionReportState.setCollectionReportData(null);
        collectionReportState.setErrorData(null);
    }

    public void initRazorPayPayment(ContainerActivity activity, String orderId) {
        /**
         * Instantiate Checkout
         */
        Checkout checkout = new Checkout();
        // Any exception while building options or opening checkout, including a missing signed
        // response, ends in a toast and a stack trace.
        try {
            checkout.setKeyID("YOUR_RAZORPAY_KEY_ID");

            /**
             * Pass your payment options to the Razorpay Checkout as a JSONObject
             */
            JSONObject options = new JSONObject();

            options.put("name", "Example Merchant");
            options.put("description", "COD Collection");
            options.put("order_id", orderId);
            options.put("currency", "INR");
            options.put("theme.color", "#4EA836");

            JSONObject prefill = new JSONObject();
            // A null email or phone is sent as an empty string.
            prefill.put("email", activity.getSignedResponse().getDeliveryBoy().getBoyEmail() != null ? activity.getSignedResponse().getDeliveryBoy().getBoyEmail() : "");
            prefill.put("contact", activity.getSignedResponse().getDeliveryBoy().getBoyPhoneNo()!= null ? activity.getSignedResponse().getDeliveryBoy().getBoyPhoneNo() : "");
            options.put("prefill", prefill);
            checkout.setFullScreenDisable(false);
            checkout.setImage(R.mipmap.ic_launcher);
            checkout.open(activity, options);
        } catch (Exception e) {
            Toast.makeText(activity, "Error in payment: " + e.getMessage(), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }

    }
}
