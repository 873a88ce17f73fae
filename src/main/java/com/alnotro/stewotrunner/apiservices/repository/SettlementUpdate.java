/*
 * Settles an order's bill by posting its payments to the server, then runs follow-up calls in a
 * fixed order. updatesettlement sends the JSON built by getOrderJson. When the server answers OK
 * and CASH is among the payment types, accountCredit first credits the cash if the signed user's
 * financial account id is nonzero. orderUpdate then sets the order to status "6", either directly
 * or once that credit succeeds. With fewer than two picked orders, setFree runs before the
 * listener gets the status-update result. Failures in the credit, status or free steps show a
 * blocking dialog whose TRY button repeats that step, while a failed settlement goes straight to
 * the listener as an error.
 */
package com.alnotro.stewotrunner.apiservices.repository;

import android.app.AlertDialog;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.google.gson.Gson;
import com.alnotro.stewotrunner.R;
import com.alnotro.stewotrunner.apiservices.VolleyRequestController;
import com.alnotro.stewotrunner.constant.AppConstant;
import com.alnotro.stewotrunner.constant.ParamConstant;
import com.alnotro.stewotrunner.constant.PaymentConstant;
import com.alnotro.stewotrunner.constant.URLConstant;
import com.alnotro.stewotrunner.listener.ResponseListener;
import com.alnotro.stewotrunner.model.DeliveryBoyResponse;
import com.alnotro.stewotrunner.model.DomainServer;
import com.alnotro.stewotrunner.model.MyDevice;
import com.alnotro.stewotrunner.model.Order;
import com.alnotro.stewotrunner.model.UpdateOrderRes;
import com.alnotro.stewotrunner.ui.activity.ContainerActivity;
import com.alnotro.stewotrunner.util.RunnerApplication;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SettlementUpdate {
    private final String TAG = getClass().getSimpleName();
    private ContainerActivity activity;
    private DomainServer domainServer;
    private MyDevice device;
    private Order order;
    /**
     * Payment inputs are fixed at construction, and getOrderJson reads only those whose type
     * appears in paymentTypes, so amounts for unlisted types never reach the payload.
     */
    final private long thirdPartyOptionId;
    final private double
            cashAmount, tenderAmount, cardAmount, thirdPartyAmount,
            qrCodeAmount, loyaltyPaymentAmount;
    private String cardType, cardNo, merchandise, fileName, fileExtension, imageData,
            loyaltyCardNo;
    /**
     * List order sets the order of the payments array, and a repeated name adds a repeated entry.
     * getOrderJson matches names ignoring case, while the cash check in updatesettlement uses
     * List.contains, which needs the exact enum name.
     */
    private List<String> paymentTypes;
    /**
     * Below 2 makes orderUpdate call setFree before reporting: for example 1 runs setFree, while 3
     * reports straight to the listener.
     */
    final private int pickedOrderCount;
    /**
     * Gets the final outcome; on settlement failure the second argument is null, so
     * implementations must handle a null response with STATUS_ERROR.
     */
    private ResponseListener<UpdateOrderRes> listener;
    /**
     * Keeps the references returned by the activity's getDevice and getDomain at this point.
     * Running getOrderJson here means a null order, bill or paymentTypes throws while constructing
     * rather than later when Volley asks for the body.
     */
    public SettlementUpdate(ContainerActivity activity, Order order, List<String> paymentTypes,
                                   String cardType, String cardNo, String merchandise, long thirdPartyOptionId,
                                   double cashAmount, double tenderAmount, double cardAmount, double thirdPartyAmount,
                                   int pickedOrderCount, double qrCodeAmount, String fileName, String fileExtension,
                                   String imageData, String loyaltyCardNo, double loyaltyPaymentAmount,
                                   ResponseListener<UpdateOrderRes> listener) {
        this.activity = activity;
        this.listener = listener;
        this.order = order;
        this.paymentTypes = paymentTypes;
        this.cardType = cardType;
        this.cardNo = cardNo;
        this.merchandise = merchandise;
        this.cashAmount = cashAmount;
        this.tenderAmount = tenderAmount;
        this.cardAmount = cardAmount;
        this.thirdPartyAmount = thirdPartyAmount;
        this.thirdPartyOptionId = thirdPartyOptionId;
        this.device = activity.getDevice();
        this.domainServer = activity.getDomain();
        this.pickedOrderCount = pickedOrderCount;
        this.qrCodeAmount = qrCodeAmount;
        this.fileName = fileName;
        this.fileExtension = fileExtension;
        this.imageData = imageData;
        this.loyaltyCardNo = loyaltyCardNo;
        this.loyaltyPaymentAmount = loyaltyPaymentAmount;
        getOrderJson();
    }
    /**
     * Queues the settlement POST and returns at once; the result arrives later through the Volley
     * callbacks, which either report an error to listener or continue in accountCredit or
     * orderUpdate.
     */
    public void updatesettlement() {
        final String settlementUrl = domainServer.getDomainUrl()+ URLConstant.SETTLEMENT_ORDER_URL.toString();
        // Parsing and rebuilding adds no query parameters; everything the server needs travels in
        // the JSON body.
        Uri uri = Uri.parse(settlementUrl)
                .buildUpon()
                .build();
        String url = uri.toString();
        Log.i(TAG, "doInBackground:order updating.. "+ url);
        VolleyRequestController<UpdateOrderRes> request = new VolleyRequestController<UpdateOrderRes>(Request.Method.POST, url, UpdateOrderRes.class,
                res -> {
            Log.i(TAG, "setteonResponse: " + res.toString());
            // An HTTP success whose body status is not OK is still reported to listener as
            // STATUS_ERROR with null.
            if (res.getStatus().equalsIgnoreCase(AppConstant.STATUS_OK.toString())) {
                if(paymentTypes.contains(PaymentConstant.CASH.name())){
                    // A financial account id of 0 skips the credit and goes straight to the status
                    // update.
                    if (activity.getSignedResponse().getFinancialAccountId() != 0) {
                        accountCredit();
                    } else {
                        orderUpdate();
                    }
                }else {
                    orderUpdate();
                }
            } else {
                listener.response(AppConstant.STATUS_ERROR.toString(), null);
            }

        },  new Response.ErrorListener() {
            @Override
            public void onErrorResponse(final VolleyError error) {
                Log.i(TAG, "onErrorResponse: "+error.toString());
                listener.response(AppConstant.STATUS_ERROR.toString(), null);

            }
        }) {

            @Override
            public Map<String, String> getHeaders() {
                // The headers are copied into a new map, so adding the JSON content type does not
                // change the map returned by getHeader.
                Map<String, String> headers = new HashMap<>(activity.getHeader());
                headers.put(AppConstant.CONTENT_TYPE.toString(), AppConstant.APPLICATION_JSON.toString());
                return headers;
            }
            @Override
            public byte[] getBody() {
                // Body is rebuilt from current field values each time Volley asks for it; UTF-8
                // must be supported on every Java platform, so the catch branch only logs and
                // leaves the body null.
                byte[] body = null;
                try {
                    Log.i(TAG, "*************getBody settlement data***************: "+ getOrderJson());
                    body =  getOrderJson() == null? null : getOrderJson().toString().getBytes("utf-8");
                } catch (UnsupportedEncodingException e) {
                    VolleyLog.wtf("Unsupported Encoding while trying to get the bytes of %s using %s",
                            getOrderJson(), "utf-8");

                }
                return body;
            }

            @Override
            public Priority getPriority() {
                // Lets Volley's queue dispatch this ahead of lower-priority requests still
                // waiting.
                return Priority.IMMEDIATE;
            }
        };

        // Caching is off so each settlement POST goes to the server.
        request.setShouldCache(false);
        int socketTimeout = 0;
        // Initial timeout 0 ms, one retry and backoff multiplier 1.0, so a timed-out attempt is
        // sent once more with the same timeout value.
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1.0f);
        request.setRetryPolicy(policy);
        ((RunnerApplication)activity.getApplication()).addToRequestQueue(request, AppConstant.ALLOCATED_ORDER.toString());

    }

    /**
     * Credits cashAmount against the order's bill id. On success the flow moves on to orderUpdate.
     * On failure a non-cancelable dialog plus a toast appear, and the TRY button calls
     * accountCredit again, so the flow cannot pass this step until the credit succeeds.
     */
    private void accountCredit(){
        new FinancialAccountRepository(activity).
                requestCredit(cashAmount, order.getBill().getBillId(), (status, response) -> {
                    if(status.equalsIgnoreCase(AppConstant.STATUS_OK.toString())){
                        orderUpdate();
                    }else{
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        builder.setTitle("Alert");
                        builder.setCancelable(false);
                        builder.setMessage(activity.getString(R.string.server_er_msg));
                        builder.setPositiveButton("TRY", (dialog, which) -> {
                            accountCredit();
                        });
                        builder.show();
                        Toast.makeText(activity, activity.getString(R.string.server_er_msg), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void orderUpdate(){
        // Requests status code "6" for this order; the callback below decides whether setFree
        // runs.
        OrderStatusUpdate statusUpdate = new OrderStatusUpdate(activity, "6",
                (status, res) -> {
                    // The progress dialog is hidden before branching, so it closes on success and
                    // on failure alike.
                    activity.hideProgressDialog();
                    if(status.equalsIgnoreCase(AppConstant.STATUS_OK.toString())){
                        // Status OK with 0 or 1 picked orders goes through setFree, which later
                        // hands res to the listener; 2 or more report res directly.
                        if(pickedOrderCount < 2) {
                            setFree(res);

                        }else{
                            listener.response(res.getStatus(), res);
                        }
                    }else{
                        // Same blocking retry as accountCredit: TRY repeats orderUpdate, so the
                        // listener hears nothing until the status update succeeds.
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        builder.setTitle("Alert");
                        builder.setCancelable(false);
                        builder.setMessage(activity.getString(R.string.server_er_msg));
                        builder.setPositiveButton("TRY", (dialog, which) -> {
                            orderUpdate();
                        });
                        builder.show();
                        Toast.makeText(activity, activity.getString(R.string.server_er_msg), Toast.LENGTH_SHORT).show();

                    }
                }, order);
        statusUpdate.updateOrderStatus();
    }

    /**
     * Calls DeliveryDetailsRequest.free for the order; orderResponse is the status-update result,
     * and it is what the listener finally receives, not the body of this call.
     */
    private void setFree(UpdateOrderRes orderResponse) {
        DeliveryDetailsRequest request = new DeliveryDetailsRequest(activity, new ResponseListener<String>() {
            @Override
            public void response(String status, String body) {
                try {
                    if(status.equalsIgnoreCase(AppConstant.STATUS_OK.toString())) {
                        // Parsing the body first means non-JSON text jumps to the outer catch,
                        // which still reports orderResponse to the listener.
                        JSONObject response = new JSONObject(body);
                        try {
                            // Gson failures are caught here, so the stored statuses stay unchanged
                            // but the status check and listener call below still run.
                            DeliveryBoyResponse deliveryBoyResponse = new Gson().fromJson(body, DeliveryBoyResponse.class);
                            if (deliveryBoyResponse.getData() != null) {
                                activity.addOrUpdateInt(AppConstant.STATUS_DELIVERY_BOY.toString(),
                                        deliveryBoyResponse.getData().getDeliveryBoyStatusId());
                                activity.addOrUpdateInt(AppConstant.ORDER_STATUS.toString(),
                                        deliveryBoyResponse.getData().getOrderStatus());
                                int boyStatus = deliveryBoyResponse.getData().getDeliveryBoyStatusId();
                                // Order status 0 together with delivery boy status 2 resets
                                // ORDER_STATUS to 0 and stops tracking; for example 0 with 1 only
                                // stores the two values.
                                if (deliveryBoyResponse.getData().getOrderStatus() == 0
                                        && boyStatus == 2) {
                                    activity.addOrUpdateInt(AppConstant.ORDER_STATUS.toString(), 0);
                                    activity.stopTracking();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The body's own status only decides whether a toast appears; the listener
                        // gets orderResponse either way. A missing "status" key makes getString
                        // throw JSONException, handled by the outer catch.
                        if (!response.getString("status").equalsIgnoreCase(AppConstant.STATUS_OK.toString())) {
                            Toast.makeText(activity, activity.getString(R.string.server_er_msg), Toast.LENGTH_SHORT).show();
                        }
                        listener.response(orderResponse.getStatus(), orderResponse);
                    }else{
                        // Non-OK request status: TRY dismisses the dialog and repeats setFree with
                        // the same orderResponse, and the toast shows the raw body text.
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        builder.setTitle("Alert");
                        builder.setCancelable(false);
                        builder.setMessage(activity.getString(R.string.server_er_msg));
                        builder.setPositiveButton("TRY", (dialog, which) -> {
                            dialog.dismiss();
                            setFree(orderResponse);
                        });
                        builder.show();
                        Toast.makeText(activity, body, Toast.LENGTH_SHORT).show();

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    listener.response(orderResponse.getStatus(), orderResponse);

                }
            }
        });
        request.free(order);
    }


    /**
     * Builds the settlement payload with one entry per recognised name in paymentTypes, in list
     * order; unknown names add nothing and an empty list gives an empty payments array. Each entry
     * has its own try, so a JSONException there, which org.json raises for NaN or infinite
     * doubles, drops only that entry.
     */
    private JSONObject getOrderJson() {
        JSONObject orderJson = new JSONObject();
        JSONObject settlementJson = new JSONObject();
        JSONArray paymentJsonArray = new JSONArray();
        for(String type : paymentTypes) {
            if (type.equalsIgnoreCase(PaymentConstant.CASH.name())) {
                try {
                    JSONObject payment = new JSONObject();
                    JSONObject paymentMode = new JSONObject();
                    paymentMode.put("tendered_amount", tenderAmount);
                    paymentMode.put("amount", cashAmount);
                    // Change is sent only when positive: tender 500 with cash 420 gives 80.0,
                    // while tender 400 with cash 420 gives the string "0", so this field is a
                    // number in one case and a string in the other.
                    paymentMode.put("balance_return", (tenderAmount - cashAmount > 0) ? (tenderAmount - cashAmount) : "0");

                    payment.put("paymentmode_attributes", paymentMode);
                    payment.put("paymentmode_type", "Cash");
                    paymentJsonArray.put(payment);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (type.equalsIgnoreCase(PaymentConstant.CARD.name())) {
                try {
                    JSONObject payment = new JSONObject();
                    JSONObject paymentMode = new JSONObject();
                    paymentMode.put("no", cardNo);
                    paymentMode.put("card_type", cardType);
                    paymentMode.put("merchandiser", merchandise);
                    paymentMode.put("amount", cardAmount);
                    payment.put("paymentmode_attributes", paymentMode);
                    payment.put("paymentmode_type", "Card");
                    paymentJsonArray.put(payment);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (type.equalsIgnoreCase(PaymentConstant.OTHER.name())) {
                try {
                    JSONObject payment = new JSONObject();
                    JSONObject paymentMode = new JSONObject();
                    paymentMode.put("third_party_payment_option_id", thirdPartyOptionId);
                    paymentMode.put("amount", thirdPartyAmount);
                    payment.put("paymentmode_attributes", paymentMode);
                    payment.put("paymentmode_type", "ThirdPartyPayment");
                    paymentJsonArray.put(payment);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } else if (type.equalsIgnoreCase(PaymentConstant.QR_CODE_PAYMENT.name())) {
                try {
                    JSONObject payment = new JSONObject();
                    JSONObject paymentMode = new JSONObject();

                    paymentMode.put("amount", qrCodeAmount);
                    // File name and extension are joined here: "receipt" with "png" gives
                    // content_type "image/png" and file_name "receipt.png".
                    paymentMode.put("content_type", "image/"+fileExtension);
                    paymentMode.put("file_name", fileName+"."+fileExtension);
                    paymentMode.put("image_data", imageData);

                    payment.put("paymentmode_attributes", paymentMode);
                    payment.put("paymentmode_type", "QrCodePayment");
                    paymentJsonArray.put(payment);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }else if (type.equalsIgnoreCase(PaymentConstant.LOYALTY_PAYMENT.name())) {
                try {
                    JSONObject payment = new JSONObject();
                    JSONObject paymentMode = new JSONObject();
                    paymentMode.put("card_identity", loyaltyCardNo);
                    paymentMode.put("amount", loyaltyPaymentAmount);
                    payment.put("paymentmode_attributes", paymentMode);
                    payment.put("paymentmode_type", "LoyaltyCardPayment");
                    paymentJsonArray.put(payment);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        try {
            // Bill and customer ids go out as strings. A null order, bill, signed response or
            // device throws NullPointerException, which this JSONException catch does not handle.
            settlementJson.put("bill_id", String.valueOf(order.getBill().getBillId()));
            settlementJson.put("client_id", String.valueOf(order.getBill().getCustomerId()));
            settlementJson.put("client_type", "Customer");
            settlementJson.put("payment_type", "payment_collected");
            settlementJson.put("payments_attributes",paymentJsonArray);
                // If a put throws, keys already added stay, and the partly filled object is still
                // returned and sent.
                orderJson.put(ParamConstant.USEREMAIL.toString(), activity.getSignedResponse().getUserEmail());
                orderJson.put(ParamConstant.DEVICEID.toString(), String.valueOf(device.getDeviceId()));
                orderJson.put(ParamConstant.SETTLEMENT.toString(), settlementJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.i(TAG, "getOrderJson: "+orderJson);
        return orderJson;
    }

}
