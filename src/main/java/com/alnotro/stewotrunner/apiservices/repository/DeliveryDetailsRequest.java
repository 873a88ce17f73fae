/*
 * Sends the delivery boy's network calls for an activity: fetch current details, update status
 * (including marking free) and log out. Each builds its URL from the activity's domain, signed-in
 * data and device, uses a Volley request whose headers copy the activity's auth headers, turns
 * caching off, sets a retry policy and queues it under a tag. Results arrive later through the one
 * ResponseListener as an OK or error status plus a string, so the listener must know which call it
 * made. statusUpdate also shows a blocking progress dialog and stores the returned status id in
 * the activity.
 */
package com.alnotro.stewotrunner.apiservices.repository;

import android.app.ProgressDialog;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.alnotro.stewotrunner.apiservices.VolleyRequestController;
import com.alnotro.stewotrunner.constant.AppConstant;
import com.alnotro.stewotrunner.constant.ParamConstant;
import com.alnotro.stewotrunner.constant.URLConstant;
import com.alnotro.stewotrunner.listener.ResponseListener;
import com.alnotro.stewotrunner.model.DeliveryBoyResponse;
import com.alnotro.stewotrunner.model.Order;
import com.alnotro.stewotrunner.ui.activity.BaseActivity;
import com.alnotro.stewotrunner.util.RunnerApplication;
import com.alnotro.stewotrunner.util.VolleyErrorHelper;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DeliveryDetailsRequest {

    /**
     * Source of the signed data, domain, device, headers and request queue for every call, and the
     * host of the progress dialog.
     */
    private final BaseActivity activity;
    /**
     * Shared by all calls: the first argument is the OK or error status, the second the response
     * text, re-serialised JSON or an error message.
     */
    private final ResponseListener<String> responseListener;

    public DeliveryDetailsRequest(BaseActivity activity, ResponseListener<String> responseListener) {
        this.activity = activity;
        this.responseListener = responseListener;
    }


    /**
     * GET on the status endpoint with the boy id appended to the path, carrying email and device
     * id as query values.
     */
    public void getCurrentDetails() {
        final String boyId = String.valueOf(activity.getSignedResponse().getDeliveryBoy().getBoyId());
        String baseUrl = activity.getDomain().getDomainUrl();
        final String statusUrl = baseUrl + URLConstant.DELIVERY_BOY_STATUS_UPDATE_URL.toString();

        // With boy id 42 the result is <status url>42?<email key>=<email>&<device key>=<device
        // id>. The email is URL-encoded.
        String url = String.format(Locale.getDefault(), "%s%s?%s=%s&%s=%s",
                statusUrl,
                boyId,
                ParamConstant.USEREMAIL.toString(),
                Uri.encode(activity.getSignedResponse().getUserEmail()),
                ParamConstant.DEVICEID.toString(),
                String.valueOf(activity.getDevice().getDeviceId()));

        Log.i("TAG", "logoutRes: " + url);

        StringRequest mStringRequest = new StringRequest(Request.Method.GET, url,
                response -> {
                    Log.i("TAG", "detailsRes: " + response);
                    responseListener.response(AppConstant.STATUS_OK.toString(), response);
                }, error -> {
            responseListener.response(AppConstant.STATUS_ERROR.toString(), error.getMessage());
        }) {
            // Headers are read when Volley asks for them, not when the request is built, and
            // copied into a new map.
            @Override
            public Map<String, String> getHeaders() {
                return new HashMap<>(activity.getHeader());
            }
        };

        mStringRequest.setShouldCache(false);
        // Starts with a 5000 ms timeout and Volley's default retry count; with a backoff
        // multiplier of 1 Volley doubles the timeout per retry, so one retry waits 10000 ms.
        // Queued under the same tag as the status update and the order fetch.
        mStringRequest.setRetryPolicy(new DefaultRetryPolicy(5000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, 1.0f));
        ((RunnerApplication) activity.getApplication()).addToRequestQueue(mStringRequest, AppConstant.ALLOCATED_ORDER.toString());


    }

    /**
     * Status 5 with no remark; the order, when given, supplies the order id for the activity log.
     */
    public void free(Order order) {
        statusUpdate(5, null, order);
    }

    /**
     * PUT to the status endpoint with the boy id in the path and a JSON body from
     * getDeliveryBoyStatusJson. On a server OK status the returned status id is saved in the
     * activity under the delivery-boy status key. The listener then gets OK with the whole
     * response as JSON even when the server's status is not OK, so it must check that status
     * itself.
     */
    public void statusUpdate(int currentStatus, final String remark, final Order order) {

        // Creates and shows a dialog, so this method has to be called on the main thread; it
        // cannot be cancelled and stays until one of the callbacks dismisses it.
        final ProgressDialog progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);
        progressDialog.show();

        String boyId = String.valueOf(activity.getSignedResponse().getDeliveryBoy().getBoyId());
        String baseUrl = activity.getDomain().getDomainUrl();
        String statusUrl = baseUrl + URLConstant.DELIVERY_BOY_STATUS_UPDATE_URL.toString() + boyId;
        Log.i("TAG", "delieryResponse: " + statusUrl);

        VolleyRequestController<DeliveryBoyResponse> updateRequest = new VolleyRequestController<DeliveryBoyResponse>(Request.Method.PUT,
                statusUrl, DeliveryBoyResponse.class, response -> {
            progressDialog.dismiss();
            Log.i("TAG", "delieryResponse: " + response);
            // The catch keeps a missing status or data block from skipping the listener call
            // below.
            try {

                if (response.getStatus().equalsIgnoreCase(AppConstant.STATUS_OK.toString())) {
                    activity.addOrUpdateInt(AppConstant.STATUS_DELIVERY_BOY.toString(),
                            response.getData().getDeliveryBoyStatusId());
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            responseListener.response(AppConstant.STATUS_OK.toString(), new Gson().toJson(response));

        }, error -> {
            error.printStackTrace();
            progressDialog.dismiss();
            responseListener.response(AppConstant.STATUS_ERROR.toString(), VolleyErrorHelper.getMessage(error));
        }) {
            @Override
            public Map<String, String> getHeaders() {
                // The activity headers are copied and the JSON content type is added for the body.
                Map<String, String> headers = new HashMap<>(activity.getHeader());
                headers.put(AppConstant.CONTENT_TYPE.toString(), AppConstant.APPLICATION_JSON.toString());
                return headers;
            }

            @Override
            public byte[] getBody() {
                try {
                    Log.i("TAG", "*************getBody STATUS INFO data***************: " + getDeliveryBoyStatusJson(currentStatus, remark, order));
                    return getDeliveryBoyStatusJson(currentStatus, remark, order).toString().getBytes("utf-8");
                } catch (UnsupportedEncodingException uee) {
                    VolleyLog.wtf("Unsupported Encoding while trying to get the bytes of %s using %s", getDeliveryBoyStatusJson(currentStatus, remark, order), "utf-8");
                    return null;
                }
            }
        };

        updateRequest.setShouldCache(false);
        // 5000 ms timeout as for the details call, so a stalled server ends in the error path.
        updateRequest.setRetryPolicy(new DefaultRetryPolicy(5000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES, 1f));
        ((RunnerApplication) activity.getApplication()).addToRequestQueue(updateRequest, AppConstant.ALLOCATED_ORDER.toString());
    }

    /**
     * Outer object holds the user email, the device id and the delivery-boy object, which starts
     * with remarks, empty for a null or empty remark. Statuses 5, 3 and 4 add one activity-log
     * entry with boy id, order id ("0" without an order), activity id and activity name, and
     * status 5 also sets order_status to "0". Any other status goes in delivery_boy_status_id
     * instead. For example, status 2 with remark "late" gives {remarks: "late",
     * delivery_boy_status_id: "2"} and no log array.
     */
    private JSONObject getDeliveryBoyStatusJson(int currentStatus, String remark, Order order) {
        JSONObject mainObject = new JSONObject();
        JSONObject deliveryObject = new JSONObject();

        try {
            deliveryObject.put("remarks", TextUtils.isEmpty(remark) ? "" : remark);

            JSONArray jsonArray = new JSONArray();
            JSONObject logObject = null;
            // statuses 5 (free), 3 (reached) and 4 (arrived) are sent as activity logs
            if (currentStatus == 5) {
                logObject = new JSONObject();
                String boyId = String.valueOf(activity.getSignedResponse().getDeliveryBoy().getBoyId());
                String orderId = order != null ? String.valueOf(order.getId()) : "0";
                logObject.put("delivery_boy_id", boyId);
                logObject.put("order_id", orderId);
                logObject.put("db_activity_id", AppConstant.ACTIVITY_ID_FREE.toString());
                logObject.put("db_activity_name", AppConstant.ACTIVITY_FREE.toString());

                deliveryObject.put("order_status", String.valueOf(0));
            } else if (currentStatus == 3) {
                logObject = new JSONObject();
                String boyId = String.valueOf(activity.getSignedResponse().getDeliveryBoy().getBoyId());
                String orderId = order != null ? String.valueOf(order.getId()) : "0";
                logObject.put("delivery_boy_id", boyId);
                logObject.put("order_id", orderId);
                logObject.put("db_activity_id", AppConstant.ACTIVITY_ID_REACHED.toString());
                logObject.put("db_activity_name", AppConstant.ACTIVITY_REACHED.toString());
            } else if (currentStatus == 4) {
                logObject = new JSONObject();
                String boyId = String.valueOf(activity.getSignedResponse().getDeliveryBoy().getBoyId());
                String orderId = order != null ? String.valueOf(order.getId()) : "0";
                logObject.put("delivery_boy_id", boyId);
                logObject.put("order_id", orderId);
                logObject.put("db_activity_id", AppConstant.ACTIVITY_ID_ARRIVED.toString());
                logObject.put("db_activity_name", AppConstant.ACTIVITY_ARRIVED.toString());
            } else {
                deliveryObject.put("delivery_boy_status_id", String.valueOf(currentStatus));
            }

            // Only the three log statuses set logObject, so every other status sends no log array.
            if (logObject != null) {
                jsonArray.put(logObject);
                deliveryObject.put("db_activity_logs_attributes", jsonArray);
            }
            mainObject.put(ParamConstant.USEREMAIL.toString(), activity.getSignedResponse().getUserEmail());
            mainObject.put(ParamConstant.DEVICEID.toString(), String.valueOf(activity.getDevice().getDeviceId()));
            mainObject.put(ParamConstant.DELIVERY_BOY.toString(), deliveryObject);

        } catch (JSONException | NullPointerException e) {
            e.printStackTrace();
        }
        Log.i("TAG", "getOrderJson: " + mainObject);
        return mainObject;
    }

    /**
     * POST to the logout endpoint with email, device id and boy id as query values and no body;
     * the outcome reaches the listener as in the other calls.
     */
    public void logout() {
        // Without an activity there is no credential or queue to use, so the listener gets an
        // error at once.
        if (activity == null) {
            responseListener.response(AppConstant.STATUS_ERROR.toString(), AppConstant.STATUS_ERROR.toString());
            return;
        }

        final String boyId = String.valueOf(activity.getSignedResponse().getDeliveryBoy().getBoyId());

        String baseUrl = activity.getDomain().getDomainUrl();
        final String logoutUrl = baseUrl + URLConstant.DELIVERY_BOY_LOGOUT_URL.toString();

        // The boy id goes in the "id" query value. The email is URL-encoded.
        String url = String.format(Locale.getDefault(), "%s?%s=%s&%s=%s&id=%s",
                logoutUrl,
                ParamConstant.USEREMAIL.toString(),
                Uri.encode(activity.getSignedResponse().getUserEmail()),
                ParamConstant.DEVICEID.toString(),
                activity.getDevice().getDeviceId(),
                boyId);

        Log.i("TAG", "logoutRes: " + url);

        StringRequest logoutRequest = new StringRequest(Request.Method.POST, url,
                response -> {
                    Log.i("TAG", "logoutRes: " + response);
                    responseListener.response(AppConstant.STATUS_OK.toString(), response);
                }, error -> {
            responseListener.response(AppConstant.STATUS_ERROR.toString(), VolleyErrorHelper.getMessage(error));
        }) {
            @Override
            public Map<String, String> getHeaders() {
                return new HashMap<>(activity.getHeader());
            }
        };

        logoutRequest.setShouldCache(false);
        // Uses a 0 ms initial timeout instead of the 5000 ms of the other calls, and is tagged
        // LOGOUT rather than with the order tag.
        logoutRequest.setRetryPolicy(new DefaultRetryPolicy(0,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES, 1f));
        ((RunnerApplication) activity.getApplication()).addToRequestQueue(logoutRequest, AppConstant.LOGOUT.toString());
    }
}
