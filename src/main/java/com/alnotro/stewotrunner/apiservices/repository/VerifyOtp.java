/*
 * Verifies a delivery OTP for an order and asks the server to resend it, reporting each outcome to
 * a ResponseListener as a status and a message. The constructor reads the device and domain from
 * the activity once, and both requests reuse them. verifyotp keeps the OTP in a field that
 * getdeliverableOtpJson reads when Volley builds the body, then posts JSON. resendOtp instead puts
 * the email, device id and order id in the query string and does not override the body. Both
 * requests parse replies into OtpVerificationResponse, turn caching off, use a zero initial
 * timeout and immediate priority, and queue under the same tag.
 */
package com.alnotro.stewotrunner.apiservices.repository;

import android.net.Uri;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.alnotro.stewotrunner.apiservices.VolleyRequestController;
import com.alnotro.stewotrunner.constant.AppConstant;
import com.alnotro.stewotrunner.constant.ParamConstant;
import com.alnotro.stewotrunner.constant.URLConstant;
import com.alnotro.stewotrunner.listener.ResponseListener;
import com.alnotro.stewotrunner.model.DomainServer;
import com.alnotro.stewotrunner.model.MyDevice;
import com.alnotro.stewotrunner.model.Order;
import com.alnotro.stewotrunner.model.OtpVerificationResponse;
import com.alnotro.stewotrunner.ui.activity.ContainerActivity;
import com.alnotro.stewotrunner.util.RunnerApplication;
import com.alnotro.stewotrunner.util.VolleyErrorHelper;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class VerifyOtp {
    private final String TAG = getClass().getSimpleName();
    private ContainerActivity activity;
    private ResponseListener<String> listener;
    private DomainServer domainServer;
    private Order order;
    private MyDevice device;
    /**
     * This is set by verifyotp and read only later, when the queued request asks for its body.
     */
    private String otp;


    public VerifyOtp(ContainerActivity containerActivity, ResponseListener<String> listener, Order order) {
        this.activity = containerActivity;
        this.listener = listener;
        this.order = order;
        this.device = this.activity.getDevice();
        this.domainServer = this.activity.getDomain();

    }

    public void verifyotp(String otp) {
        this.otp=otp;
        // No query parameters are added, so the URL is just the domain URL followed by the verify
        // path.
        Uri buildUri = Uri.parse(domainServer.getDomainUrl() + URLConstant.VERIFY_DELIVERABLE_OTP_URL.toString()).buildUpon().build();
        String url = buildUri.toString();
        Log.i(TAG, "doInBackground:order updating.. " + url);

        VolleyRequestController<OtpVerificationResponse> volleyRequestController = new VolleyRequestController<OtpVerificationResponse>(Request.Method.POST, url, OtpVerificationResponse.class, new Response.Listener<OtpVerificationResponse>() {
            @Override
            public void onResponse(OtpVerificationResponse response) {
                Log.i(TAG, "setteonResponse: " + response.toString());
                // The status is compared ignoring case. The order is marked verified before the
                // listener runs, so the listener already sees the flag set.
                if (response.getStatus().equalsIgnoreCase(AppConstant.STATUS_OK.toString())){

                    order.setOtpverified(true);
                    Log.i(TAG, "verify respose"+ response.toString());
                    System.out.println("otp verified"+order.isOtpverified());
                    listener.response(response.getStatus(), AppConstant.STATUS_OK.toString());
                }else if("otp is wrong".equalsIgnoreCase(response.getError_message())){
                    listener.response(AppConstant.STATUS_ERROR.toString(), "Sorry! The OTP is wrong! Please provide the correct OTP");
                }else {
                    listener.response(AppConstant.STATUS_ERROR.toString(), response.getError_message() != null ? response.getError_message() : VolleyErrorHelper.ERROR_OTHERS);
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.i(TAG, "onErrorResponse: " + error.toString());
                // On network errors the message is the helper's text for the error.
                listener.response(AppConstant.STATUS_ERROR.toString(), VolleyErrorHelper.getMessage(error));
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Log.i(TAG, "getHeaders: " + activity.getHeader());
                // The content type goes into a copy, so the activity's header map is not changed.
                Map<String, String> headers = new HashMap<>(activity.getHeader());
                headers.put(AppConstant.CONTENT_TYPE.toString(), AppConstant.APPLICATION_JSON.toString());
                return headers;
            }


            @Override
            public byte[] getBody() {
                try {
                    // The body carries the OTP, so its content is not logged
                    Log.i(TAG, "*************getBody order data***************");
                    // The body is JSON encoded as UTF-8 and rebuilt on every call, so it carries
                    // whatever the otp field holds at that moment.
                    return getdeliverableOtpJson() == null ? null : getdeliverableOtpJson().toString().getBytes("utf-8");
                } catch (UnsupportedEncodingException uee) {
                    VolleyLog.wtf("Unsupported Encoding while trying to get the bytes of %s using %s", getdeliverableOtpJson(), "utf-8");
                    return null;
                }
            }

            @Override
            public Priority getPriority() {
                // Immediate priority lets the queue dispatch this ahead of lower-priority requests
                // that are waiting.
                return Priority.IMMEDIATE;
            }
        };
        volleyRequestController.setShouldCache(false);
        // Same settings as the resend request: no retry delay to start with, and the library's
        // default retry count and backoff.
        volleyRequestController.setRetryPolicy(new DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Adding request to request queue
        ((RunnerApplication) activity.getApplication()).addToRequestQueue(volleyRequestController, AppConstant.ALLOCATED_ORDER.toString());
    }

    /**
     * Nests the order id (as a string) and the OTP under the verify key, beside the email and
     * device id. For example, order 42 with OTP "1234" gives a nested object of {order id key:
     * "42", "deliverable_otp": "1234"}. If a JSONException occurs, the object built so far is
     * returned.
     */
    private JSONObject getdeliverableOtpJson() {
        JSONObject data = new JSONObject();
        try {
            JSONObject deliverable = new JSONObject();
            data.put(ParamConstant.USEREMAIL.toString(), activity.getSignedResponse().getUserEmail());
            data.put(ParamConstant.DEVICEID.toString(), String.valueOf(device.getDeviceId()));
            deliverable.put(ParamConstant.ORDERID.toString(), String.valueOf(order.getId()));
            deliverable.put("deliverable_otp", otp);
            data.put(ParamConstant.VERIFYOTPDELIVER.toString(), deliverable);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }

    public void resendOtp(){
        // Uri.Builder encodes each appended value, so an email containing '+' or '@' is sent
        // correctly in the query string.
        Uri.Builder builder = Uri.parse(domainServer.getDomainUrl() + URLConstant.RESEND_DELIVERABLE_OTP_URL.toString()).buildUpon();
        builder.appendQueryParameter(ParamConstant.USEREMAIL.toString(), activity.getSignedResponse().getUserEmail());
        builder.appendQueryParameter(ParamConstant.DEVICEID.toString(), String.valueOf(device.getDeviceId()));
        builder.appendQueryParameter(ParamConstant.ORDERID.toString(), String.valueOf(order.getId()));


        String url = builder.build().toString();

        Log.i(TAG, "doInBackground:Resending otp.. " + url);

        VolleyRequestController<OtpVerificationResponse> volleyRequestController = new VolleyRequestController<OtpVerificationResponse>(Request.Method.POST, url, OtpVerificationResponse.class, new Response.Listener<OtpVerificationResponse>() {
            @Override
            public void onResponse(OtpVerificationResponse response) {
                Log.i(TAG, "Response on resend Otp: " + response.toString());
                // Success reports the same status and message as a successful verify and leaves
                // the order's verified flag untouched. Non-OK responses report the server's message.
                if (response.getStatus().equalsIgnoreCase(AppConstant.STATUS_OK.toString())) {
                    // The listener gets the same status and message pair as a successful verify,
                    // so it must know itself which call it made.
                    listener.response(response.getStatus(), AppConstant.STATUS_OK.toString());
                } else {
                    // Unlike verifyotp, there is no fallback here, so the listener can get a null
                    // message when the server sends none.
                    listener.response(AppConstant.STATUS_ERROR.toString(), response.getError_message());
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.i(TAG, "onErrorResponse: " + error.toString());
                // Network failures report a null message here, while a verify failure passes on
                // the helper's text.
                listener.response(AppConstant.STATUS_ERROR.toString(),null);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Log.i(TAG, "getHeaders: " + activity.getHeader());
                Map<String, String> headers = new HashMap<>(activity.getHeader());
                headers.put(AppConstant.CONTENT_TYPE.toString(), AppConstant.APPLICATION_JSON.toString());
                return headers;
            }
            @Override
            public Priority getPriority() {
                return Priority.IMMEDIATE;
            }
        };
        // Caching is off, so every resend reaches the server rather than being answered from a
        // stored reply.
        volleyRequestController.setShouldCache(false);
        volleyRequestController.setRetryPolicy(new DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Adding request to request queue
        ((RunnerApplication) activity.getApplication()).addToRequestQueue(volleyRequestController, AppConstant.ALLOCATED_ORDER.toString());
    }
}
