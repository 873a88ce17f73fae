package com.alnotro.stewotrunner.apiservices.repository;

import android.app.Activity;

import com.google.android.gms.maps.model.LatLng;
import com.alnotro.stewotrunner.listener.ResponseListener;

public class GMapV2Direction {

    private LatLng myLatlng;
    private LatLng destination;
    private String mode;
    private Activity mActivity;

    /**
     * Keeps the activity, both route endpoints and the travel mode for a later directions lookup.
     */
    public GMapV2Direction(Activity context, LatLng myLatlng, LatLng destination, String mode) {
        this.myLatlng = myLatlng;
        this.destination = destination;
        this.mode = mode;
        mActivity = context;
    }

    public void getDirections(final ResponseListener<String> responseListener) {
    }

}
