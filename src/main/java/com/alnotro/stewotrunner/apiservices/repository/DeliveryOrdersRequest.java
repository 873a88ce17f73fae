/*
 * Fetches the delivery boy's orders for a set of status ids, one page at a time, as an AsyncTask
 * whose background step only builds the URL and queues a Volley request. The constructor captures
 * device, domain and delivery boy from the activity. doInBackground assembles the query, attaches
 * the activity's headers at immediate priority and returns at once. The result therefore arrives
 * later through the listener, not onPostExecute: the server's own status string with the parsed
 * response, or the error status with null on failure.
 */
package com.alnotro.stewotrunner.apiservices.repository;

import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.alnotro.stewotrunner.apiservices.VolleyRequestController;
import com.alnotro.stewotrunner.constant.AppConstant;
import com.alnotro.stewotrunner.constant.ParamConstant;
import com.alnotro.stewotrunner.constant.URLConstant;
import com.alnotro.stewotrunner.listener.ResponseListener;
import com.alnotro.stewotrunner.model.AllocateOrderRes;
import com.alnotro.stewotrunner.model.DomainServer;
import com.alnotro.stewotrunner.model.MyDevice;
import com.alnotro.stewotrunner.model.SignedData;
import com.alnotro.stewotrunner.ui.activity.ContainerActivity;
import com.alnotro.stewotrunner.util.RunnerApplication;

import java.util.ArrayList;
import java.util.Map;

public class DeliveryOrdersRequest extends AsyncTask<Void, Void, Void> {
    private final String TAG = getClass().getSimpleName();

    private ContainerActivity activity;
    private ResponseListener<AllocateOrderRes> listener;
    private MyDevice device;
    private DomainServer domainServer;
    private SignedData.DeliveryBoy deliveryBoy;
    /**
     * Sent as the pagination query value, "yes" or "no".
     */
    private String isPagination = "no";
    private final ArrayList<String> statusIds;
    private final int page;
    private final int count;

    public DeliveryOrdersRequest(ContainerActivity activity, ResponseListener<AllocateOrderRes> listener,
                                 ArrayList<String> statusIds, boolean isPagination, int page, int count) {
        this.activity = activity;
        this.listener = listener;

        this.device = activity.getDevice();
        this.domainServer = activity.getDomain();
        // Read at construction, so a missing signed response fails here rather than in the
        // background step.
        this.deliveryBoy = activity.getSignedResponse().getDeliveryBoy();

        this.statusIds = statusIds;

        if (isPagination) {
            this.isPagination = "yes";
        }
        this.page = page;
        this.count = count;
    }

    @Override
    protected Void doInBackground(Void... params) {

        // Uri.Builder percent-encodes each appended value, so the email and status ids need no
        // manual encoding.
        Uri.Builder allocatedBuilder = Uri.parse(domainServer.getDomainUrl() + URLConstant.FETCH_ORDERS_URL.toString()).buildUpon();

        allocatedBuilder.appendQueryParameter(ParamConstant.USEREMAIL.toString(), activity.getSignedResponse().getUserEmail());
        allocatedBuilder.appendQueryParameter(ParamConstant.DEVICEID.toString(), String.valueOf(device.getDeviceId()));
        // Each status id becomes its own parameter under the same key; for ["1","2"] the key
        // appears twice, and an empty list sends none.
        for (String status : statusIds) {
            allocatedBuilder.appendQueryParameter(ParamConstant.STATUSIDS.toString(), status);
        }
        allocatedBuilder.appendQueryParameter(ParamConstant.DELIVERYBOYID.toString(), String.valueOf(deliveryBoy.getBoyId()));
        allocatedBuilder.appendQueryParameter(ParamConstant.CANCEL.toString(), "0");
        // One comma-separated value asking the server to include these related blocks with each
        // order.
        allocatedBuilder.appendQueryParameter(ParamConstant.RESOURCES.toString(), "order_items,bill_details,unit_info,delivery_details,payment_details,delivery_boy");
        allocatedBuilder.appendQueryParameter(ParamConstant.PAGINATION.toString(), isPagination);
        allocatedBuilder.appendQueryParameter(ParamConstant.PAGE.toString(), String.valueOf(page));
        allocatedBuilder.appendQueryParameter(ParamConstant.COUNT.toString(), String.valueOf(count));
        allocatedBuilder.appendQueryParameter(ParamConstant.BIIL_STATUS.toString(), String.valueOf(1));

        String ordersUrl = allocatedBuilder.build().toString();
        Log.i(TAG, "doInBackground: " + ordersUrl);

        VolleyRequestController<AllocateOrderRes> orderRequest = new VolleyRequestController<AllocateOrderRes>(ordersUrl, AllocateOrderRes.class,
                res -> {
                    Log.i(TAG, "Order onResponse: " + res.toString());
                    listener.response(res.getStatus(), res);
                }, e -> {
            Log.i(TAG, "onErrorResponse: " + e.toString());
            listener.response(AppConstant.STATUS_ERROR.toString(), null);
        }) {
            @Override
            public Map<String, String> getHeaders() {
                // The activity's map is returned as is, not copied as in DeliveryDetailsRequest.
                return activity.getHeader();
            }

            @Override
            public Request.Priority getPriority() {
                // Immediate priority lets Volley take this request ahead of lower-priority
                // requests waiting in the queue.
                return Request.Priority.IMMEDIATE;
            }
        };
        orderRequest.setShouldCache(false);
        // Same policy as the status calls: a 5000 ms start, the default retry count and a backoff
        // multiplier of 1.
        orderRequest.setRetryPolicy(new DefaultRetryPolicy(5000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES, 1f));
        ((RunnerApplication) activity.getApplication()).addToRequestQueue(orderRequest, AppConstant.ALLOCATED_ORDER.toString());
        // Null because the Void result is unused; the response comes only through the Volley
        // callbacks.
        return null;
    }

}
