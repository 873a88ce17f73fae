/*
 * Sends a PUT that records a return-item status change for one order and reports the result to a
 * ResponseListener. The constructor takes the activity, listener, status value and order, and
 * reads the device and domain from the activity. updateOrderStatus builds the URL from the domain,
 * the return-item path and the order id, and adds user, device, status and picker query
 * parameters. It then shows the activity's progress dialog and queues a Volley request on the
 * application's queue. Each of the two callbacks hides the dialog and then calls the listener.
 */
package com.alnotro.stewotrunner.apiservices.repository;

import android.net.Uri;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.alnotro.stewotrunner.apiservices.VolleyRequestController;
import com.alnotro.stewotrunner.constant.AppConstant;
import com.alnotro.stewotrunner.constant.ParamConstant;
import com.alnotro.stewotrunner.constant.URLConstant;
import com.alnotro.stewotrunner.listener.ResponseListener;
import com.alnotro.stewotrunner.model.DomainServer;
import com.alnotro.stewotrunner.model.MyDevice;
import com.alnotro.stewotrunner.model.Order;
import com.alnotro.stewotrunner.model.UpdateOrderRes;
import com.alnotro.stewotrunner.ui.activity.ContainerActivity;
import com.alnotro.stewotrunner.util.RunnerApplication;

import java.util.HashMap;
import java.util.Map;

public class ReturnItemUpdate {

    private final String TAG = getClass().getSimpleName();

    private ContainerActivity activity;
    private String orderStatusUpdateType;
    private ResponseListener<UpdateOrderRes> listener;

    private Order order;
    private DomainServer domainServer;
    private MyDevice device;

    public ReturnItemUpdate(ContainerActivity activity, String orderStatusUpdateType,
                            ResponseListener<UpdateOrderRes> listener, Order order) {

        this.activity = activity;
        this.listener = listener;
        this.orderStatusUpdateType = orderStatusUpdateType;
        this.order = order;
        // Device and domain are read once here, so later changes the activity makes to them do not
        // reach this request.
        this.device = activity.getDevice();
        this.domainServer = activity.getDomain();
    }

    public void updateOrderStatus() {

        // The order id is joined straight onto the path with no separator added, so any separator
        // must already be part of the path constant.
        String baseUrl = domainServer.getDomainUrl()
                + URLConstant.UPDATE_RETURN_ITEM_URL.toString()
                + order.getId();


        Uri.Builder builder = Uri.parse(baseUrl).buildUpon();

        builder.appendQueryParameter(ParamConstant.USEREMAIL.toString(), activity.getSignedResponse().getUserEmail());
        builder.appendQueryParameter(ParamConstant.DEVICEID.toString(), String.valueOf(device.getDeviceId()));
        // The status value is sent exactly as the caller passed it, with no check here.
        builder.appendQueryParameter(ParamConstant.RETURNSTATUSID.toString(), orderStatusUpdateType);
        builder.appendQueryParameter(ParamConstant.PICKEDBY.toString(), String.valueOf(activity.getSignedResponse().getDeliveryBoy().getBoyId()));


        String url = builder.build().toString();
        Log.i(TAG, "doInBackground:order updating.. " + url);

        // The dialog is shown before the request is queued. Both paths hide it before notifying
        // the listener.
        activity.showProgressDialog();

        VolleyRequestController<UpdateOrderRes> controller = new VolleyRequestController<UpdateOrderRes>(Request.Method.PUT, url, UpdateOrderRes.class,
                new Response.Listener<UpdateOrderRes>() {
                    @Override
                    public void onResponse(UpdateOrderRes response) {
                        Log.i(TAG, "Order onResponse: " + response.toString());

                        activity.hideProgressDialog();
                        // The listener gets the status string from the response body rather than a
                        // fixed success constant, so it must judge success itself.
                        listener.response(response.getStatus(), response);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.i(TAG, "onErrorResponse: " + error.toString());
                activity.hideProgressDialog();
                // On any Volley error the listener gets the error constant and a null body, so it
                // must not dereference the response in this case.
                listener.response(AppConstant.STATUS_ERROR.toString(), null);

            }
        }) {
            @Override
            public Map<String, String> getHeaders() {

                // The activity's headers are copied into a new map before Content-Type is added,
                // so the activity's own map is left unchanged.
                Map<String, String> header = new HashMap<>(activity.getHeader());
                header.put(AppConstant.CONTENT_TYPE.toString(), AppConstant.APPLICATION_JSON.toString());
                return header;
            }

            @Override
            public Priority getPriority() {
                return Priority.IMMEDIATE;
            }
        };

        controller.setShouldCache(false);
        // Volley's policy here has an initial timeout of 0 ms, one retry and a backoff multiplier
        // of 1. Each retry adds timeout times multiplier, so the retry also uses 0 ms.
        controller.setRetryPolicy(new DefaultRetryPolicy(0,1,1f));

        ((RunnerApplication) activity.getApplication()).addToRequestQueue(controller, AppConstant.ALLOCATED_ORDER.toString());
    }
}
