/*
 * Fetches one page of the delivery boy's orders, filtered by status ids and a date range. The
 * constructor reads the device, domain and delivery boy from ContainerActivity.
 * downloadHistoricalOrder builds the query URL, sends it through a VolleyRequestController, and
 * reports to the listener. On success the listener gets the parsed AllocateOrderRes with its own
 * status; on error it gets STATUS_ERROR and null. Headers are read from the activity when Volley
 * asks for them.
 */
package com.alnotro.stewotrunner.apiservices.repository;

import android.net.Uri;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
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

public class OrderHistorydataRequest {

    private final int page;
    private final int count;
    private final String fromDate;
    private final String toDate;
    private DomainServer domainServer;
    private MyDevice device;
    private SignedData.DeliveryBoy deliveryBoy;
    private final String TAG = this.getClass().getSimpleName();
    private ResponseListener<AllocateOrderRes> listener;
    private ContainerActivity activity;

    /**
     * Each status id is appended as its own repeated query parameter, so an empty list sends no
     * status filter at all.
     */
    private final ArrayList<String> statusIds;


    public OrderHistorydataRequest(ContainerActivity context, ResponseListener<AllocateOrderRes> listener, ArrayList<String> statusIds, int page, int count, String fromDate, String toDate) {

        this.activity = context;
        this.listener = listener;
        this.device = context.getDevice();
        this.domainServer = context.getDomain();
        // getSignedResponse() is dereferenced here, so the activity must already hold signed-in
        // data when this object is constructed.
        this.deliveryBoy = context.getSignedResponse().getDeliveryBoy();
        this.statusIds = statusIds;
        this.page = page;
        this.count = count;
        this.fromDate = fromDate;
        this.toDate = toDate;
    }

    public void downloadHistoricalOrder() {

        String url = domainServer.getDomainUrl() + URLConstant.FETCH_ORDERS_URL.toString();

        Uri.Builder builder = Uri.parse(url).buildUpon();
        // The email is read from the activity when the URL is built, not stored by the
        // constructor.
        builder.appendQueryParameter(ParamConstant.USEREMAIL.toString(), activity.getSignedResponse().getUserEmail());
        builder.appendQueryParameter(ParamConstant.DEVICEID.toString(), String.valueOf(device.getDeviceId()));
        for (String statusId : statusIds)
            builder.appendQueryParameter(ParamConstant.STATUSIDS.toString(), statusId);
        builder.appendQueryParameter(ParamConstant.DELIVERYBOYID.toString(), String.valueOf(deliveryBoy.getBoyId()));
        // cancel is fixed at "0", and the resources list asks the server to include the nested
        // order, bill, unit, delivery and payment data.
        builder.appendQueryParameter(ParamConstant.CANCEL.toString(), "0");
        builder.appendQueryParameter(ParamConstant.RESOURCES.toString(), "order_items,bill_details,unit_info,delivery_details,payment_details");
        builder.appendQueryParameter(ParamConstant.PAGINATION.toString(), "yes");
        // page and count are sent as given; page 2 with count 20 adds "page=2&count=20".
        builder.appendQueryParameter(ParamConstant.PAGE.toString(), String.valueOf(page));
        builder.appendQueryParameter(ParamConstant.COUNT.toString(), String.valueOf(count));
        // The dates go through verbatim apart from Uri.Builder's encoding, so their format is up
        // to the caller.
        builder.appendQueryParameter(ParamConstant.FROM_DATE.toString(), fromDate);
        builder.appendQueryParameter(ParamConstant.TO_DATE.toString(), toDate);

        url = builder.build().toString();
        Log.i(TAG, "doInBackground: " + url);

        VolleyRequestController<AllocateOrderRes> controller = new VolleyRequestController<AllocateOrderRes>(url, AllocateOrderRes.class, allocateOrderRes -> {
            Log.i(TAG, "Order onResponse: " + allocateOrderRes.toString());

            // The listener gets the status from the parsed reply, so a reply that parses but
            // carries a failure status arrives with that status rather than STATUS_ERROR.
            listener.response(allocateOrderRes.getStatus(), allocateOrderRes);
        }, error -> {
            Log.i(TAG, "onErrorResponse: " + error.toString());
            // The payload is null on error, so listeners must check the status before using it.
            listener.response(AppConstant.STATUS_ERROR.toString(), null);
        }) {
            @Override
            public Map<String, String> getHeaders() {
                return activity.getHeader();
            }

            @Override
            public Priority getPriority() {
                return Priority.IMMEDIATE;
            }
        };
        controller.setShouldCache(false);
        // The request uses a 5-second timeout with Volley's default retry count and backoff, and
        // caching is off so each page is fetched fresh. The ALLOCATED_ORDER queue tag is also used
        // by OrderStatusUpdate.
        controller.setRetryPolicy(new DefaultRetryPolicy(5000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        ((RunnerApplication) activity.getApplication()).addToRequestQueue(controller, AppConstant.ALLOCATED_ORDER.toString());
    }
}
