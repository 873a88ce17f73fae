/*
 * Asks the app's server to create a Razorpay order for a collection amount and publishes progress
 * through CollectionReportState LiveData. createRazorPayOrder first posts REQUEST_INITIATE, then
 * POSTs the amount and a generated order id as query parameters. On success it stores the server's
 * response; on failure it stores an error response carrying the Volley message. Either way it sets
 * REQUEST_FINISH and posts the same state object again.
 */
package com.alnotro.stewotrunner.apiservices.repository;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.alnotro.stewotrunner.apiservices.VolleyRequestController;
import com.alnotro.stewotrunner.constant.ActionConstant;
import com.alnotro.stewotrunner.constant.AppConstant;
import com.alnotro.stewotrunner.constant.ParamConstant;
import com.alnotro.stewotrunner.constant.URLConstant;
import com.alnotro.stewotrunner.model.Messages;
import com.alnotro.stewotrunner.model.razorpay.RazorPayOrderResponse;
import com.alnotro.stewotrunner.ui.fragment.collectionreport.CollectionReportState;
import com.alnotro.stewotrunner.util.RunnerApplication;
import com.alnotro.stewotrunner.util.VolleyErrorHelper;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class RazorPayRepository extends BaseApiRepository {

    public RazorPayRepository(Context context) {
        super(context);
    }

    public void createRazorPayOrder(double amount, MutableLiveData<CollectionReportState> stateLiveData, CollectionReportState collectionReportState) {
        // The start state is published before the request is queued so observers can show
        // progress. setValue needs the main thread, so this method must be called from it.
        collectionReportState.setRequestState(ActionConstant.REQUEST_INITIATE);
        stateLiveData.setValue(collectionReportState);

        String url = getmDomainServer().getDomainUrl() + URLConstant.RAZOR_PAY_CREATE_ORDER_URL.toString();
        Uri.Builder builder = Uri.parse(url).buildUpon();
        builder.appendQueryParameter(ParamConstant.USEREMAIL.toString(), getSignedData().getUserEmail());
        builder.appendQueryParameter(ParamConstant.DEVICEID.toString(), String.valueOf(getmDevice().getDeviceId()));
        // amount is sent in the smallest currency unit
        builder.appendQueryParameter(ParamConstant.AMOUNT.toString(), String.valueOf(Math.round(amount * 100)));
        // The boy id and the current millisecond count are joined with no separator, so boy 42 at
        // 1234 ms gives "421234".
        builder.appendQueryParameter(ParamConstant.ORDERID.toString(), String.format(Locale.getDefault(), "%d%d", getSignedData().getDeliveryBoy().getBoyId(), System.currentTimeMillis()));

        url = builder.build().toString();
        Log.i("razorPayResponse", "razorPayResponse:URL \n" + url);
        VolleyRequestController<RazorPayOrderResponse> requestController = new VolleyRequestController<RazorPayOrderResponse>(Request.Method.POST, url, RazorPayOrderResponse.class, response -> {
            Log.i("razorPayResponse", "razorPayResponse: \n" + response);
            collectionReportState.setRequestState(ActionConstant.REQUEST_FINISH);
            collectionReportState.setRazorPayOrderResponse(response);
            stateLiveData.setValue(collectionReportState);
        }, error -> {
            error.printStackTrace();
            collectionReportState.setRequestState(ActionConstant.REQUEST_FINISH);
            // The failure is wrapped in a RazorPayOrderResponse with STATUS_ERROR, the same
            // message twice, and null. This lets observers read success and failure from the same
            // field.
            collectionReportState.setRazorPayOrderResponse(
                    new RazorPayOrderResponse(
                            AppConstant.STATUS_ERROR.toString(),
                            new Messages(VolleyErrorHelper.getMessage(error), VolleyErrorHelper.getMessage(error)),
                            null
                    )
            );
            stateLiveData.setValue(collectionReportState);

        }) {
            @Override
            public Map<String, String> getHeaders() {
                // The base headers are copied into a new map each time Volley asks for them.
                return new HashMap<>(getHeader());
            }
        };
        requestController.setShouldCache(false);
        // Zero timeout, one retry and no caching, the same settings OrderStatusUpdate uses.
        requestController.setRetryPolicy(new DefaultRetryPolicy(0, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        ((RunnerApplication) getContext().getApplicationContext()).addToRequestQueue(requestController, "razorpay_order");
    }
}
