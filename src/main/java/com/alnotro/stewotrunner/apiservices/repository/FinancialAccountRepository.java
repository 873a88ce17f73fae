/*
 * Records a financial-account transaction for the signed-in delivery boy by POSTing JSON to the
 * server's FAT endpoint. requestCredit and requestDebit both build the same nested body through
 * getBody and differ only in the transaction-type flag they pass. A credit records a cash payment
 * against a bill and reports back through the caller's listener. A debit records a Razorpay
 * payment against the user, marks the caller's CollectionReportState finished, and shows a toast
 * on error. Domain, device, signed-in data and base headers come from BaseApiRepository.
 */
package com.alnotro.stewotrunner.apiservices.repository;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;

import com.android.volley.Request;
import com.razorpay.PaymentData;
import com.alnotro.stewotrunner.apiservices.serverrequest.ApiRequest;
import com.alnotro.stewotrunner.constant.ActionConstant;
import com.alnotro.stewotrunner.constant.AppConstant;
import com.alnotro.stewotrunner.constant.ParamConstant;
import com.alnotro.stewotrunner.constant.URLConstant;
import com.alnotro.stewotrunner.listener.ResponseListener;
import com.alnotro.stewotrunner.model.FinancialTransactionResponse;
import com.alnotro.stewotrunner.ui.fragment.collectionreport.CollectionReportState;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FinancialAccountRepository extends BaseApiRepository {

    @Inject
    public FinancialAccountRepository(Context context) {
        super(context);
    }

    /**
     * getBody checks only these two values. Every ternary there tests for CREDIT, and the Razorpay
     * block is added only for DEBIT, so any other number would get debit labels without Razorpay
     * attributes.
     */
    private static final int CREDIT = 1;
    private static final int DEBIT = 2;

    /**
     * orderId becomes the transaction entity id, with entity type "Bill" and payment mode
     * "FatCash". The listener goes straight to ApiRequest, so no LiveData is touched here.
     */
    public void requestCredit(double credit, int orderId, ResponseListener<Object> response) {

        String url = getmDomainServer().getDomainUrl() + URLConstant.FAT_URL;
        Map<String, String> header = getHeader();
        // The body is a JSONObject, so the JSON content type is added to the headers from
        // getHeader.
        header.put(AppConstant.CONTENT_TYPE.toString(), AppConstant.APPLICATION_JSON.toString());

        ApiRequest<FinancialTransactionResponse> request = new ApiRequest<>(getContext(), Request.Method.POST, FinancialTransactionResponse.class, url);

        request.setBody(getBody(credit, orderId, CREDIT, null))
                .setHeader(header).setTag(AppConstant.REQUEST_FINANCIAL_CREDIT.toString())
                .initiate(response);
    }

    /**
     * transactionType decides purpose, remarks, direction, entity and payment mode. razorPaymentData
     * is read only for DEBIT, so it may be null for CREDIT.
     */
    private JSONObject getBody(double amount, int billId, int transactionType, PaymentData razorPaymentData) {

        // The objects nest as fatBody, then transaction, then the fat_payments_attributes array
        // holding one payment mode, then that mode's attributes.
        JSONObject fatBody = new JSONObject(), transaction = new JSONObject(), paymentMode = new JSONObject(), paymentModeAttributes = new JSONObject();
        JSONArray payments = new JSONArray();

        try {
            fatBody.put(ParamConstant.USEREMAIL.toString(), getSignedData().getUserEmail());
            fatBody.put(ParamConstant.DEVICEID.toString(), String.valueOf(getmDevice().getDeviceId()));

            // The amount is sent as String.valueOf(double), so 150.0 becomes "150.0" and 150.5
            // becomes "150.5". The same text is repeated in the payment-mode attributes.
            transaction.put("amount", String.valueOf(amount));
            transaction.put(ParamConstant.DEVICEID.toString(), String.valueOf(getmDevice().getDeviceId()));
            transaction.put("purpose", (transactionType == CREDIT ? AppConstant.PURPOSE_ORDER_SETTLEMENT : AppConstant.PURPOSE_SETTLEMENT_TRANSFER).toString());
            transaction.put("remarks", transactionType == CREDIT ? "Account Credit Transaction" : "Account debit Transaction");
            transaction.put("consumer_id", String.valueOf(getSignedData().getDeliveryBoy().getBoyId()));
            transaction.put("consumer_type", "DeliveryBoy");
            transaction.put("transaction_type", transactionType == CREDIT ? "credit" : "debit");
            transaction.put("financial_account_id", String.valueOf(getSignedData().getFinancialAccountId()));
            // recorded_at is the device's current time in its default time zone, formatted with
            // the server request date-time pattern.
            transaction.put("recorded_at", new SimpleDateFormat(AppConstant.SERVER_REQUEST_DATE_TIME_FORMAT.toString()).format(Calendar.getInstance().getTime()));
            // For CREDIT the entity is the bill id passed in. For anything else it is the
            // signed-in user id, so the 0 that requestDebit passes as billId is never sent.
            transaction.put("transaction_entity_id", String.valueOf(transactionType == CREDIT ? billId : getSignedData().getUserId()));
            transaction.put("transaction_entity_type", transactionType == CREDIT ? "Bill" : "User");

            paymentMode.put("fat_paymentmode_type", transactionType == CREDIT ? "FatCash" : "FatRazorPayPayment");
            paymentModeAttributes.put("amount", String.valueOf(amount));
            // Only the debit body carries the Razorpay payment id, order id and signature, so
            // razorPaymentData must be non-null on this path.
            if (transactionType == DEBIT) {
                paymentModeAttributes.put("razorpay_payment_id", String.valueOf(razorPaymentData.getPaymentId()));
                paymentModeAttributes.put("razorpay_order_id", String.valueOf(razorPaymentData.getOrderId()));
                paymentModeAttributes.put("razorpay_signature", String.valueOf(razorPaymentData.getSignature()));
            }
            paymentMode.put("fat_paymentmode_attributes", paymentModeAttributes);
            payments.put(paymentMode);
            transaction.put("fat_payments_attributes", payments);

            fatBody.put(ParamConstant.FINANCIAL_ACCOUNTS_TRANSACTION.toString(), transaction);

            Log.i("TAG", "getBody: " + fatBody);

        } catch (JSONException e) {
            // On a JSONException the stack trace is printed and the partly filled fatBody is still
            // returned and sent.
            e.printStackTrace();
        }

        return fatBody;
    }

    /**
     * Any reply, success or error, sets the state to REQUEST_FINISH and pushes it to the LiveData
     * before the status is checked. This lets the screen stop waiting either way.
     */
    public void requestDebit(double debit, PaymentData razorPaymentData, MutableLiveData<CollectionReportState> collectionReportStateObserver, CollectionReportState collectionReportState) {
        String url = getmDomainServer().getDomainUrl() + URLConstant.FAT_URL;
        Map<String, String> header = getHeader();
        header.put(AppConstant.CONTENT_TYPE.toString(), AppConstant.APPLICATION_JSON.toString());

        ApiRequest<FinancialTransactionResponse> request = new ApiRequest<>(getContext(), Request.Method.POST, FinancialTransactionResponse.class, url);
        request.setBody(getBody(debit, 0, DEBIT, razorPaymentData))
                .setHeader(header).setTag(AppConstant.REQUEST_FINANCIAL_DEBIT.toString())
                .initiate((status, response) -> {
                    collectionReportState.setRequestState(ActionConstant.REQUEST_FINISH);
                    collectionReportStateObserver.setValue(collectionReportState);
                    // On error the response object is cast to String and shown as the toast text.
                    if (status.equalsIgnoreCase(AppConstant.STATUS_ERROR.toString()))
                        Toast.makeText(getContext(), (String) response, Toast.LENGTH_SHORT).show();
                });
    }

}
