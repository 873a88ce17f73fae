/*
 * Fetches a Google Directions route between two points for a travel mode and returns the raw JSON
 * through a ResponseListener. The constructor fixes origin, destination, mode and the activity.
 * getDirections builds the query URL, wraps it in a Volley StringRequest, and adds it to the
 * application's request queue under the "directions" tag.
 */
package com.alnotro.stewotrunner.apiservices.repository;

import android.app.Activity;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.maps.model.LatLng;
import com.alnotro.stewotrunner.BuildConfig;
import com.alnotro.stewotrunner.constant.AppConstant;
import com.alnotro.stewotrunner.constant.URLConstant;
import com.alnotro.stewotrunner.listener.ResponseListener;
import com.alnotro.stewotrunner.util.RunnerApplication;
import com.alnotro.stewotrunner.util.VolleyErrorHelper;

public class GMapV2Direction {

    private LatLng myLatlng;
    private LatLng destination;
    private String mode;
    private Activity mActivity;

    public GMapV2Direction(Activity context, LatLng myLatlng, LatLng destination, String mode) {
        this.myLatlng = myLatlng;
        this.destination = destination;
        this.mode = mode;
        mActivity = context;
    }

    /**
     * Fetches the route between the two endpoints and hands the raw Directions JSON to the
     * listener with "ok"; on failure it gets "error." and a readable message.
     */
    public void getDirections(final ResponseListener<String> responseListener) {
        // Coordinates are appended as "lat,lng" from the doubles' default string form, and mode is
        // inserted as given. For example, origin 12.9,77.6 gives "origin=12.9,77.6".
        String url = URLConstant.address("https://maps.googleapis.com/maps/api/directions/json?origin="
                + myLatlng.latitude + "," + myLatlng.longitude
                + "&destination=" + destination.latitude + "," + destination.longitude
                + "&mode=" + mode + "&key=" + BuildConfig.GOOGLE_PLACES_ANDROID_API_KEY);
        StringRequest request = new StringRequest(Request.Method.GET, url,
                json -> responseListener.response(AppConstant.STATUS_OK.toString(), json),
                error -> responseListener.response(AppConstant.STATUS_ERROR.toString(), VolleyErrorHelper.getMessage(error)));
        ((RunnerApplication) mActivity.getApplication()).addToRequestQueue(request, "directions");
    }

}
