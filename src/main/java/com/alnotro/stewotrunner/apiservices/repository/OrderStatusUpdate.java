/*
 * Changes an order's status on the server with a PUT to the update URL plus the order id. The
 * constructor stores the activity, listener, status-type string and order, and reads the device
 * and domain. updateOrderStatus creates an anonymous VolleyRequestController that supplies
 * headers, priority, and a UTF-8 body built by getOrderJson. The listener gets the server's status
 * with the parsed UpdateOrderRes, or STATUS_ERROR with null on a network or parse error.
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
import com.alnotro.stewotrunner.model.UpdateOrderRes;
import com.alnotro.stewotrunner.ui.activity.ContainerActivity;
import com.alnotro.stewotrunner.ui.fragment.DeliveryFragment;
import com.alnotro.stewotrunner.util.RunnerApplication;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderStatusUpdate {
    private final String TAG = this.getClass().getSimpleName();
    private ResponseListener<UpdateOrderRes> listener;
    private ContainerActivity activity;
    private String orderStatusUpdateType;
    private Order order;
    private MyDevice device;
    private DomainServer domainServer;

    public OrderStatusUpdate(ContainerActivity activity, String orderStatusUpdateType, ResponseListener<UpdateOrderRes> listener, Order order) {

        this.activity = activity;
        this.listener = listener;
        this.orderStatusUpdateType = orderStatusUpdateType;
        this.order = order;
        this.device = activity.getDevice();
        this.domainServer = activity.getDomain();
    }

    public void updateOrderStatus() {
        // The order id is appended directly to the update path. The builder below adds no query
        // parameters.
        String url = domainServer.getDomainUrl() + URLConstant.UPDATE_ORDER_URL.toString() + order.getId();
        Uri.Builder builder = Uri.parse(url).buildUpon();

        url = builder.build().toString();
        Log.i(TAG, "doInBackground:order updating.. " + url);

        VolleyRequestController<UpdateOrderRes> controller = new VolleyRequestController<UpdateOrderRes>(Request.Method.PUT, url, UpdateOrderRes.class, new Response.Listener<UpdateOrderRes>() {
            @Override
            public void onResponse(UpdateOrderRes updateOrderRes) {
                Log.i(TAG, "Order onResponse: " + updateOrderRes.toString());

                listener.response(updateOrderRes.getStatus(), updateOrderRes);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.i(TAG, "onErrorResponse: " + error.toString());
                listener.response(AppConstant.STATUS_ERROR.toString(), null);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {

                // The activity's headers are copied into a new HashMap before the content type is
                // added, so the map returned by getHeader is not changed.
                HashMap<String, String> headers = new HashMap<>(activity.getHeader());
                headers.put(AppConstant.CONTENT_TYPE.toString(), AppConstant.APPLICATION_JSON.toString());

                return headers;
            }

            @Override
            public byte[] getBody() {
                // getOrderJson rebuilds the JSON on each call, so the logged body and the sent
                // body are built separately from the order's current items and the settle flag.
                byte[] data = null;
                try {
                    Log.i(TAG, "*************getBody order data***************: " + getOrderJson());
                    data = getOrderJson() == null ? null : getOrderJson().toString().getBytes("utf-8");
                } catch (UnsupportedEncodingException e) {
                    VolleyLog.wtf("Unsupported Encoding while trying to get the bytes of %s using %s", getOrderJson(), "utf-8");
                }
                return data;
            }

            @Override
            public Priority getPriority() {
                return Priority.IMMEDIATE;
            }
        };
        controller.setShouldCache(false);
        // The timeout is set to 0 ms with one retry, and caching is off so every PUT reaches the
        // network.
        controller.setRetryPolicy(new DefaultRetryPolicy(0, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        ((RunnerApplication) activity.getApplication()).addToRequestQueue(controller, AppConstant.ALLOCATED_ORDER.toString());
    }

    /**
     * The result always wraps user email, device id and an "order" object. Status "5" sets
     * order_status_id 5 and the order's items (id, menu product id, quantity) under "order_items".
     * Any type other than "5" or "6" leaves the order object empty.
     */
    private JSONObject getOrderJson() {
        JSONObject jsonObjectFinal = new JSONObject();
        JSONObject jsonObject = new JSONObject();
        try {
            // A switch on a String throws NullPointerException if orderStatusUpdateType is null,
            // and that escapes the JSONException catch.
            switch (orderStatusUpdateType) {
                case "5":
                    jsonObject.put("order_status_id", "5");
                    JSONArray jsonArray = new JSONArray();

                    // Each item's id, menu product id and quantity are sent as strings. Two items
                    // give a two-element array; an order with no items sends an empty array.
                    for (int cntr = 0; cntr < order.getOrderItems().size(); cntr++) {
                        JSONObject orderItem = new JSONObject();
                        orderItem.put("id", String.valueOf(order.getOrderItems().get(cntr).getId()));
                        orderItem.put("menu_product_id", String.valueOf(order.getOrderItems().get(cntr).getMenuProductId()));
                        orderItem.put("quantity", String.valueOf(order.getOrderItems().get(cntr).getQty()));
                        jsonArray.put(orderItem);
                    }
                    jsonObject.put("order_items", jsonArray);
                    break;
                case "6":
                    // status 6 is only sent once the settle dialog has been confirmed
                    if (DeliveryFragment.settledialog == 1)
                        jsonObject.put("order_status_id", "6");
                    // When the settle flag is not 1, the request still goes out, but with an empty
                    // order object.
                    break;
            }

            // The email, device id and order object are added for every type, including the ones
            // that leave the order object empty.
            jsonObjectFinal.put(ParamConstant.USEREMAIL.toString(), activity.getSignedResponse().getUserEmail());
            jsonObjectFinal.put(ParamConstant.DEVICEID.toString(), String.valueOf(device.getDeviceId()));
            jsonObjectFinal.put(ParamConstant.ORDER.toString(), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonObjectFinal;
    }
}
