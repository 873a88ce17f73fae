/*
 * Fetches the third-party options list and stores the raw response text in the activity under
 * THIRD_PARTY_OPTIONS. The AsyncTask's background step only adds a Volley GET to the application's
 * request queue, and the network call runs there rather than inside this task.
 */
package com.alnotro.stewotrunner.apiservices.repository;

import android.os.AsyncTask;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.alnotro.stewotrunner.constant.AppConstant;
import com.alnotro.stewotrunner.constant.URLConstant;
import com.alnotro.stewotrunner.model.DomainServer;
import com.alnotro.stewotrunner.model.MyDevice;
import com.alnotro.stewotrunner.model.SignedData;
import com.alnotro.stewotrunner.ui.activity.ContainerActivity;
import com.alnotro.stewotrunner.util.RunnerApplication;

public class ThirdPartyRequest extends AsyncTask<Void, Void, Void> {
    private ContainerActivity activity;
    private DomainServer domainServer;
    private MyDevice device;
    private SignedData.DeliveryBoy deliveryBoy;
    /**
     * Device and domain references are taken now, and createUrl reads them when the task executes.
     */
    public ThirdPartyRequest(ContainerActivity activity) {
        this.activity = activity;
        this.device = activity.getDevice();
        this.domainServer = activity.getDomain();
        this.deliveryBoy = activity.getSignedResponse().getDeliveryBoy();
    }

    @Override
    protected Void doInBackground(Void... voids) {
        StringRequest thirdPartyRequest = new StringRequest(Request.Method.GET, createUrl(URLConstant.THIRD_PARTIES_URL.toString()),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(final String response) {
                        // Stored unparsed; the empty error handler means a failed fetch keeps
                        // whatever value was stored before.
                        activity.addOrUpdateString(AppConstant.THIRD_PARTY_OPTIONS.toString(), response);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(final VolleyError error) {
            }
        });
        ((RunnerApplication)activity.getApplication()).addToRequestQueue(thirdPartyRequest, "third_party_options");
        // Work ends once the request is queued, so there is no result to return.
        return null;
    }
    private String createUrl(String url){
        // Domain "D", path "/p" and device id 7 give "D/p?device_id=7"; "?" is always added, so
        // the path must not already carry a query.
        return String.format("%s%s?device_id=%s", domainServer.getDomainUrl(), url, device.getDeviceId());
    }
}
