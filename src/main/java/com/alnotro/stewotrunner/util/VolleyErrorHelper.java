/*
 * Turns a Volley error into a user-facing message string. getMessage tests in a fixed order:
 * timeout first, then server or auth failures, then network errors. Server and auth failures go
 * through handleServerError, which picks a message by HTTP status and needs a NetworkResponse on
 * the error to do so. Anything else, including null, gets ERROR_OTHERS.
 */
package com.alnotro.stewotrunner.util;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

/**
 * Provides human readable messages for different network error responses
 */
public class VolleyErrorHelper {
    public static final String ERROR_SERVER_DOWN = "Server busy , please try after sometime.";
    public static final String ERROR_NO_INTERNET = "Error in network connection.";
    public static final String ERROR_OTHERS = "Oops!something went wrong. please try after sometime.";
    public static final String ERROR_SERVER_DOWN422="Unable to process entity.";
    public static final String ERROR_SERVER_DOWN404="The requested resource is no longer available.";
    public static final String ERROR_SERVER_DOWN403="Access to the resource is forbidden.";
    public static final String ERROR_SERVER_DOWN500="The requested resource is no longer available.";
    public static final String ERROR_SERVER_DOWN503="The web server isn’t available.";
    public static final String ERROR_SERVER_DOWN504="Gateway timeout occur.";
    public static final String ERROR_SERVER_DOWN_DEFAULT="Oops!!!server is not reachable.";


    /**
     * Determines whether the error is related to network
     */
    private static boolean isNetworkProblem(Object error) {
        return (error instanceof NetworkError);
    }

    /**
     * Determines whether the error is related to server
     */
    private static boolean isServerProblem(Object error) {
        // Because AuthFailureError counts here, 401 and 403 responses reach the status switch in
        // handleServerError.
        return (error instanceof ServerError || error instanceof AuthFailureError);
    }

    /**
     * Handles the server error, tries to determine whether to show a stock message or to
     * show the error's own message.
     */
    private static String handleServerError(Object err) {
        // The cast holds for both types that isServerProblem accepts; a non-VolleyError passed
        // here directly would throw ClassCastException.
        VolleyError error = (VolleyError) err;

        NetworkResponse response = error.networkResponse;
        if (response != null) {
            switch (response.statusCode) {
                case 401:
                    // 401 is the only status that returns the error's own text, which is null if
                    // the error was built without a message.
                    return error.getMessage();

                case 404:
                    return ERROR_SERVER_DOWN404;
                case 500:
                    return ERROR_SERVER_DOWN500;
                case 503:
                    return ERROR_SERVER_DOWN503;
                case 403:
                    return ERROR_SERVER_DOWN403;
                case 504:
                    return ERROR_SERVER_DOWN504;
                case 422:
                    return ERROR_SERVER_DOWN422;
                default:
                    // Any unlisted status, e.g. 400 or 502, gets the generic unreachable text.
                    return ERROR_SERVER_DOWN_DEFAULT;
            }

        }
        // Reached when the error carries no NetworkResponse at all.
        return ERROR_OTHERS;
    }

    public static String getMessage(Object error) {

        // Checked before the server and network tests, so a timeout always maps to
        // ERROR_SERVER_DOWN.
        if (error instanceof TimeoutError) {

            return ERROR_SERVER_DOWN;
        } else if (isServerProblem(error)) {
            return handleServerError(error);
        } else if (isNetworkProblem(error)) {
            return ERROR_NO_INTERNET;
        }
        // instanceof is false for null, so a null error also ends here.
        return ERROR_OTHERS;
    }
}
