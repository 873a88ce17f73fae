/*
 * Fetches a delivery boy's return orders for one status as an AsyncTask whose background step only
 * builds the query URL and queues a Volley request. The constructor takes the device, domain and
 * delivery boy from the activity and turns the pagination flag into a "yes" or "no" string.
 * doInBackground appends the user, device, delivery boy, status and paging parameters and hands
 * the request to the application's queue. Results reach the ResponseListener through the Volley
 * callbacks, not through the task result, which is always null.
 */
package com.alnotro.stewotrunner.apiservices.repository;

import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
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

import java.util.Map;

public class ReturnOrdersRequest extends AsyncTask<Void, Void, Void> {

    private final String TAG = getClass().getSimpleName();

    private ContainerActivity activity;
    private ResponseListener<AllocateOrderRes> listener;
    private MyDevice device;
    private SignedData.DeliveryBoy deliveryBoy;
    private DomainServer domainServer;
    /**
     * This defaults to "no", and the constructor can only switch it to "yes". With isPagination
     * false the request sends pagination=no, and page and count are still sent.
     */
    private String isPagination = "no";
    private int page;
    private int count;

    private final String statusId;

    public ReturnOrdersRequest(ContainerActivity activity, ResponseListener<AllocateOrderRes> listener,
                           String statusId, boolean isPagination, int page, int count) {

        this.activity = activity;
        this.listener = listener;

        this.device = activity.getDevice();
        this.domainServer = activity.getDomain();
        // The activity must already hold a signed response, because its delivery boy is read here
        // and used later in doInBackground.
        this.deliveryBoy = activity.getSignedResponse().getDeliveryBoy();

        this.statusId = statusId;

        if (isPagination) {
            this.isPagination = "yes";
        }

        this.page = page;
        this.count = count;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        String baseUrl = domainServer.getDomainUrl()
                + URLConstant.RETURN_ORDERS_URL.toString();

        Uri.Builder builder = Uri.parse(baseUrl).buildUpon();
        // The email is read from the activity at this point rather than in the constructor, unlike
        // the delivery boy id.
        builder.appendQueryParameter(ParamConstant.USEREMAIL.toString(), activity.getSignedResponse().getUserEmail());
        builder.appendQueryParameter(ParamConstant.DEVICEID.toString(), String.valueOf(device.getDeviceId()));
        builder.appendQueryParameter(ParamConstant.DELIVERYBOYID.toString(), String.valueOf(deliveryBoy.getBoyId()));
        builder.appendQueryParameter(ParamConstant.ORDERSTATUSID.toString(), statusId);
        builder.appendQueryParameter(ParamConstant.PAGINATION.toString(), isPagination);
        builder.appendQueryParameter(ParamConstant.PAGE.toString(), String.valueOf(page));
        // Page and count go out as decimal strings under the ParamConstant names; for example,
        // page 2 and count 10 add those two values.
        builder.appendQueryParameter(ParamConstant.COUNT.toString(), String.valueOf(count));

        String url = builder.build().toString();
        Log.i(TAG, "doInBackground: " + url);

        VolleyRequestController<AllocateOrderRes> controller = new VolleyRequestController<AllocateOrderRes>( url, AllocateOrderRes.class,
                new Response.Listener<AllocateOrderRes>() {
                    @Override
                    public void onResponse(AllocateOrderRes response) {
                        Log.i(TAG, "Order onResponse: " + response.toString());
                        // The body's own status string is passed on, so the listener decides what
                        // counts as success.
                        listener.response(response.getStatus(), response);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.i(TAG, "onErrorResponse: " + error.toString());
                // Every Volley error becomes the error constant with a null body.
                listener.response(AppConstant.STATUS_ERROR.toString(), null);

            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                // The activity's header map is returned as is, with no content type added, unlike
                // the PUT in ReturnItemUpdate.
                return activity.getHeader();
            }

            @Override
            public Priority getPriority() {
                return Priority.IMMEDIATE;
            }
        };

        controller.setShouldCache(false);
        // The first attempt has a 5000 ms timeout, with one retry and a multiplier of 1. Volley
        // adds timeout times multiplier, so the retry waits up to 10000 ms.
        controller.setRetryPolicy(new DefaultRetryPolicy(5000,1,1f));

        ((RunnerApplication) activity.getApplication()).addToRequestQueue(controller, AppConstant.ALLOCATED_ORDER.toString());
        return null;
    }
}
