/*
 * Turns an HTTP reply into a typed object for Volley. On a worker thread parseNetworkResponse
 * decodes the body with the charset from the response headers and lets Gson map it onto clazz.
 * Volley then hands a success to deliverResponse, which passes it to the listener, and an error to
 * the error listener kept by the superclass.
 */
package com.alnotro.stewotrunner.apiservices;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.UnsupportedEncodingException;

/**
 * A Volley request whose JSON reply is parsed with Gson into the given class. A reply that is not
 * JSON of that shape, or is empty, reaches the error listener as a ParseError.
 */
public class VolleyRequestController<T> extends Request<T> {
    private final Class<T> clazz;
    private final Response.Listener<T> listener;

    public VolleyRequestController(int method, String url, Class<T> clazz, Response.Listener<T> listener,
                                   Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.clazz = clazz;
        this.listener = listener;
    }

    /**
     * A GET request.
     */
    public VolleyRequestController(String url, Class<T> clazz, Response.Listener<T> listener,
                                   Response.ErrorListener errorListener) {
        this(Method.GET, url, clazz, listener, errorListener);
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            // When the Content-Type header names no charset, the body is read as UTF-8.
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
            T result = new Gson().fromJson(json, clazz);
            // Gson returns null both for an empty body and for the JSON literal null, so neither
            // is delivered as a null result.
            if (result == null) {
                return Response.error(new ParseError(response));
            }
            // The cache entry is built from the reply's own headers, so Volley's caching follows
            // what the server sent.
            return Response.success(result, HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException | JsonSyntaxException e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(T response) {
        // Volley calls this only for a successful parse; a failed one goes to the error listener
        // instead.
        listener.onResponse(response);
    }
}
