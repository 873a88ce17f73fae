/*
 * Fetches one order's details with a GET and passes the raw response text, or an error message, to
 * a listener supplied by the caller.
 */
package com.alnotro.stewotrunner.apiservices.repository;

import android.net.Uri;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.alnotro.stewotrunner.constant.AppConstant;
import com.alnotro.stewotrunner.constant.ParamConstant;
import com.alnotro.stewotrunner.constant.URLConstant;
import com.alnotro.stewotrunner.listener.ResponseListener;
import com.alnotro.stewotrunner.ui.activity.BaseActivity;
import com.alnotro.stewotrunner.util.RunnerApplication;
import com.alnotro.stewotrunner.util.VolleyErrorHelper;

import java.util.Map;

public class SingleOrdersRequest {
    private final BaseActivity activity;

    public SingleOrdersRequest(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * The order id is appended straight onto UPDATE_ORDER_URL with no separator (id 42 ends the
     * path with "42"). The query then adds the user email, device id and a fixed comma-separated
     * resources value.
     */
    public void getOrderDetails(int orderId, ResponseListener<String> listener) {
        final String SINGLE_ORDER_URL = activity.getDomain().getDomainUrl() +
                URLConstant.UPDATE_ORDER_URL.toString()+orderId;
        Uri.Builder uriBuilder = Uri.parse(SINGLE_ORDER_URL).buildUpon();
        uriBuilder.appendQueryParameter(ParamConstant.USEREMAIL.toString(), activity.getSignedResponse().getUserEmail());
        uriBuilder.appendQueryParameter(ParamConstant.DEVICEID.toString(), String.valueOf(activity.getDevice().getDeviceId()));
        uriBuilder.appendQueryParameter(ParamConstant.RESOURCES.toString(), "item_tax,order_items,bill_details,unit_info,delivery_boy,ratings,cancelation_policy");

        String url = uriBuilder.build().toString();
        Log.i("TAG", "getOrderDetails: "+url);
        StringRequest getOrdersRequest = new StringRequest(Request.Method.GET, url,
                data -> {
                    // Success passes the body unparsed with STATUS_OK, and failure passes
                    // VolleyErrorHelper's text with STATUS_ERROR, so the second argument's meaning
                    // depends on the status.
                    listener.response(AppConstant.STATUS_OK.toString(), data);
                }, error -> {
                     error.printStackTrace();
                    String message = VolleyErrorHelper.getMessage(error);
                    listener.response(AppConstant.STATUS_ERROR.toString(), message);
                }) {
            @Override
            public Map<String, String> getHeaders() {
                // Returns the activity's header map unchanged, with no content type added because
                // a GET sends no body.
                return activity.getHeader();
            }
        };

        ((RunnerApplication)activity.getApplication()).addToRequestQueue(getOrdersRequest, AppConstant.ORDER_REQUEST.toString());
    }
}
