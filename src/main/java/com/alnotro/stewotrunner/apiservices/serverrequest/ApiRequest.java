/*
 * Sends one HTTP call through the application's Volley queue and delivers the outcome to a
 * ResponseListener, parsing a success body with Gson into the class passed at construction. The
 * fluent setters only store optional query parameters, headers, a JSON body and a queue tag;
 * initiate reads them, so they must be called before it. initiate rewrites url with the query
 * string and a default https scheme, wraps the stored body and headers in StringRequest overrides,
 * turns off caching, cancels queued requests that share the tag and then queues the new one.
 */
package com.alnotro.stewotrunner.apiservices.serverrequest;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.alnotro.stewotrunner.constant.AppConstant;
import com.alnotro.stewotrunner.listener.ResponseListener;
import com.alnotro.stewotrunner.util.RunnerApplication;
import com.alnotro.stewotrunner.util.VolleyErrorHelper;

import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.json.JSONObject;

public final class ApiRequest<T> {

    private final Context context;
    private final int method;
    private final Class<T> tClass;
    private Map<String, String> queryParam;
    private String url;
    private JSONObject body = null;
    private Map<String, String> header = null;

    /**
     * initiate passes this tag to cancelPendingRequests before queueing, so requests without
     * setTag all share this one value; setTag gives a call its own tag.
     */
    private String requestTag = "volley_request";

    public ApiRequest(Context context, int method, Class<T> clazz, String url) {
        this.context = context;
        this.url = url;
        tClass = clazz;
        this.method = method;
    }

    /**
     * Same as the other constructor with the method fixed to GET.
     */
    public ApiRequest(Context context, Class<T> clazz, String url) {
        this.context = context;
        this.url = url;
        tClass = clazz;
        method = Request.Method.GET;
    }

    public void initiate(final ResponseListener<Object> responseListener) {
        if (null != queryParam) {
            Uri uri = Uri.parse(url);
            Uri.Builder builder = uri.buildUpon();
            // Map.forEach needs API level 24 (N), so older devices take the explicit loop; both
            // append every entry in the map's iteration order.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                queryParam.forEach(builder::appendQueryParameter);
            } else {
                for (Map.Entry<String, String> entry : queryParam.entrySet()) {
                    builder.appendQueryParameter(entry.getKey(), entry.getValue());
                }
            }
            uri = builder.build();
            // The rewritten url is stored back in the field, so the query string stays part of it
            // after this call.
            url = uri.toString();
        }

        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            url = "https://" + url;
        }

        Log.i("TAG", "request initiate: " + url);

        // On success the raw text is parsed into tClass and reported with status "ok"; on failure
        // the status is "error." and the payload is the text from VolleyErrorHelper, so a listener
        // must check the status string before casting the Object.
        StringRequest request = new StringRequest(method, url, response -> {
            Log.i("TAG", "getDetail: response " + response);
            if (null != responseListener) {
                final Gson gson = new Gson();
                responseListener.response(AppConstant.STATUS_OK.toString(), gson.fromJson(response, tClass));
            }
        }, error -> {
            error.printStackTrace();
            if (null != responseListener) {
                responseListener.response(AppConstant.STATUS_ERROR.toString(), VolleyErrorHelper.getMessage(error));
            }
        }) {
            @Override
            public byte[] getBody() throws AuthFailureError {
                Log.i("TAG", "************* getBody  data ***************: " + body);
                // Without a stored body the Volley default is used; with one, the JSON text is
                // sent as UTF-8 bytes.
                if (null == body) {
                    return super.getBody();
                } else {
                    return body.toString().getBytes(StandardCharsets.UTF_8);
                }
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // A stored header map replaces the default headers whole rather than being merged
                // with them.
                if (null != header) {
                    return header;
                } else {
                    return super.getHeaders();
                }
            }
        };

        request.setShouldCache(false);
        // The arguments are an initial timeout of 0 ms, one retry and a backoff multiplier of 1.0;
        // the two calls after this cancel queued requests under requestTag and then add this
        // request under that same tag.
        request.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1.0F));
        ((RunnerApplication) context.getApplicationContext()).cancelPendingRequests(requestTag);
        ((RunnerApplication) context.getApplicationContext()).addToRequestQueue(request, requestTag);
    }

    /**
     * Each setter only stores its argument and returns this for chaining; nothing is checked until
     * initiate runs, and a null map or body keeps the default behaviour.
     */
    public ApiRequest<T> setQueryParam(Map<String, String> queryParam) {
        this.queryParam = queryParam;
        return this;
    }

    public ApiRequest<T> setHeader(Map<String, String> header) {
        this.header = header;
        return this;
    }

    public ApiRequest<T> setBody(JSONObject body) {
        this.body = body;
        return this;
    }

    public ApiRequest<T> setTag(String tag) {
        this.requestTag = tag;
        return this;
    }
}
