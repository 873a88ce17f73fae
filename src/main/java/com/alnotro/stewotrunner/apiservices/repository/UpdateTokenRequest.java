/*
 * Registers this device's push-messaging token with the backend for the activity's domain.
 * request() first saves the token as the last updated one. When a domain and a non-empty token
 * exist, it builds a POST whose JSON body comes from getFCMJson and whose headers are the
 * activity's header map plus a JSON content type. A success stores 1 in the registered flag, and
 * the request is queued only while that flag reads 0, so after one success later calls only
 * refresh the saved token. A failure shows a snackbar whose action calls request() again.
 */
package com.alnotro.stewotrunner.apiservices.repository;

import android.text.TextUtils;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.google.android.material.snackbar.Snackbar;
import com.alnotro.stewotrunner.R;
import com.alnotro.stewotrunner.constant.AppConstant;
import com.alnotro.stewotrunner.constant.ParamConstant;
import com.alnotro.stewotrunner.constant.URLConstant;
import com.alnotro.stewotrunner.ui.activity.BaseActivity;
import com.alnotro.stewotrunner.util.RunnerApplication;
import com.alnotro.stewotrunner.util.VolleyErrorHelper;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UpdateTokenRequest {

    private final BaseActivity activity;
    private final String token;
    private final String TAG = getClass().getSimpleName();

    public UpdateTokenRequest(BaseActivity activity, String token) {
        this.activity = activity;
        this.token = token;

    }
    public void request() {
        if (activity==null)
            return;
        // The token is saved before any check, so it is recorded even when there is no domain or
        // the device is already registered.
        activity.addOrUpdateString(AppConstant.LAST_UPDATED_TOKEN.toString(),token);
        if (activity.getDomain() != null && !TextUtils.isEmpty(token)) {
            String tokenURL = activity.getDomain().getDomainUrl() + URLConstant.FCM_DEVICE_URL.toString();
            StringRequest tokenRequest = new StringRequest(Request.Method.POST, tokenURL,
                    response -> {
                        // This flag is the gate read before queueing below, so writing 1 here
                        // stops every later request() from sending.
                        activity.addOrUpdateInt(AppConstant.IS_TOKEN_REGISTERED.toString(),1);
                        Log.i(TAG, "onResponse:FCM " + response);
                    },
                    error -> {
                        error.printStackTrace();
                        try {
                            // The snackbar is anchored on the drawer_layout view and has no
                            // timeout. Any exception while building it, such as Snackbar.make
                            // finding no usable parent view, is only printed.
                            Snackbar snackbar = Snackbar.make(activity.getWindow().getDecorView().findViewById(R.id.drawer_layout), VolleyErrorHelper.getMessage(error), Snackbar.LENGTH_INDEFINITE);
                            // Retrying re-enters request(), which saves the token again and checks
                            // the registered flag again before queueing.
                            snackbar.setAction("Register", view -> request());
                            snackbar.setActionTextColor(activity.getResources().getColor(android.R.color.holo_red_light));
                            snackbar.show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }) {

                @Override
                public Map<String, String> getHeaders() {
                    // Adding the content type to a copy leaves the activity's own header map
                    // unchanged.
                    Map<String, String> header = new HashMap<>(activity.getHeader());
                    header.put(AppConstant.CONTENT_TYPE.toString(), AppConstant.APPLICATION_JSON.toString());
                    return header;
                }

                @Override
                public byte[] getBody() {
                    try {
                        Log.i(TAG, "*************getBody FCM INFO data***************: " + getFCMJson(token));
                        // The JSON is rebuilt from the activity's current state each time Volley
                        // asks for the body, then encoded as UTF-8.
                        return getFCMJson(token).toString().getBytes("utf-8");
                    } catch (UnsupportedEncodingException uee) {
                        VolleyLog.wtf("Unsupported Encoding while trying to get the bytes of %s using %s", getFCMJson(token), "utf-8");
                        return null;
                    }
                }
            };
            tokenRequest.setShouldCache(false);
            // Caching is off, the initial timeout is zero, and the library's default retry count
            // and backoff multiplier are used.
            tokenRequest.setRetryPolicy(new DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

            if(activity.getPrefInt(AppConstant.IS_TOKEN_REGISTERED.toString(),0)==0)
                ((RunnerApplication) activity.getApplication()).addToRequestQueue(tokenRequest, AppConstant.TOKEN_REGISTRATION.toString());

        }

    }
    private JSONObject getFCMJson(String token) {
        JSONObject data = new JSONObject();
        JSONObject fcmDevice = new JSONObject();
        JSONArray array = new JSONArray();
        try {
            fcmDevice.put("device_registration_id", token);
            for (String topic : activity.getResources().getStringArray(R.array.channelList)) {
                JSONObject parent = new JSONObject();
                parent.put("channel", topic);
                array.put(parent);
            }
            fcmDevice.put("fcm_device_channels_attributes", array);
            fcmDevice.put("notifiable_type", "DeliveryBoy");
            fcmDevice.put("notifiable_id", activity.getSignedResponse().getDeliveryBoy().getBoyId());
            data.put(ParamConstant.USEREMAIL.toString(), activity.getSignedResponse().getUserEmail());
            data.put(ParamConstant.DEVICEID.toString(), String.valueOf(activity.getDevice().getDeviceId()));
            data.put(ParamConstant.FCM_DEVICE.toString(), fcmDevice);
        } catch (JSONException | NullPointerException e) {
            e.printStackTrace();
        }
        Log.i(TAG, "getFCMJson: " + data);
        return data;
    }
}
