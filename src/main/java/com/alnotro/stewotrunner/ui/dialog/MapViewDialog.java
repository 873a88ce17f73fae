/*
 * Shows an order's delivery point on a map in a dialog and draws a driving route to it from a
 * device location. show builds the dialog, drives the MapView lifecycle by hand and requests the
 * map. onMapReady then turns on the my-location layer and calls updateMapView. That method reads
 * the deliverable's coordinates, fetches directions and draws the decoded route with a marker at
 * the destination. updateLocation stores a newer position and redraws, and its response handler
 * uses mMap, so it expects onMapReady to have run. If there is no deliverable, a showing dialog is
 * closed with a toast.
 */
package com.alnotro.stewotrunner.ui.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.location.Location;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.AppCompatButton;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.maps.android.PolyUtil;
import com.alnotro.stewotrunner.R;
import com.alnotro.stewotrunner.apiservices.repository.GMapV2Direction;
import com.alnotro.stewotrunner.listener.ResponseListener;
import com.alnotro.stewotrunner.model.Order;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MapViewDialog implements OnMapReadyCallback {

    private AppCompatDialog dialog;
    private Activity mActivity;
    private GoogleMap mMap;
    private Location location;
    private Order order;
    private LatLng destination;
    private Polyline polyline;
    /**
     * Route options; each directions response replaces them before points are added.
     */
    private PolylineOptions rectLine =new PolylineOptions().width(10).color(Color.BLUE);
    public MapViewDialog(Activity mActivity, Order order, Location location) {
        this.mActivity = mActivity;
        this.order=order;
        this.location=location;
    }

    /**
     * Creates a new dialog on every call; the map inside it is torn down by the dismiss listener.
     */
    public void show() {
        dialog = new AppCompatDialog(mActivity);
        dialog.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        if (dialog.getWindow() != null)
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(R.layout.dialog_order_map);
        AppCompatButton btCancel = dialog.findViewById(R.id.btMapDialogCancel);
        AppCompatButton btnDirection=dialog.findViewById(R.id.btnDirection);

        if (btCancel != null) {
            btCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dialog.isShowing()) dialog.dismiss();
                }
            });
        }
        if(btnDirection!=null){
            btnDirection.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The direction button forwards to the view found below and stored in
                    // locationButton; it does nothing if that lookup failed.
                    if(locationButton!=null)
                        locationButton.callOnClick();
                }
            });

        }
        MapView mapView = dialog.findViewById(R.id.map);
        // Initialises the Maps SDK before the MapView is used.
        MapsInitializer.initialize(mActivity);
        if (mapView != null) {
            // Nothing forwards activity lifecycle events to this MapView, so onCreate and onResume
            // are called here directly, in that order.
            mapView.onCreate(dialog.onSaveInstanceState());
        }
        if (mapView != null) {
            mapView.onResume();
        }


        if (mapView != null) {
            mapView.getMapAsync(this);
            // The dialog's end is the map's end too: pause and destroy it, which also stops the
            // my-location updates.
            dialog.setOnDismissListener(d -> {
                mapView.onPause();
                mapView.onDestroy();
            });
        }

        if(mapView != null) {
            // Looks up the child view with id 1, then the view with id 2 in that child's parent;
            // the result is hidden and kept so the direction button can click it.
            View mapUI = mapView.findViewById(Integer.parseInt("1"));
            if (mapUI != null)
                locationButton = ((View) mapUI.getParent()).findViewById(
                        Integer.parseInt("2"));
        }

        if(locationButton!=null)
            locationButton.setVisibility(View.GONE);

        // Cancelling or touching outside dismisses the dialog, which runs the dismiss listener and
        // releases the map.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        if (!dialog.isShowing()) dialog.show();
    }
    /**
     * Assigned in show; it stays null if either lookup fails.
     */
    private View locationButton;

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;

        // This throws SecurityException if location permission is missing, so the caller must hold
        // the permission before the map is ready.
        mMap.setMyLocationEnabled(true);

        // The built-in button is hidden; the dialog's own direction button triggers the same view.
        mMap.getUiSettings().setMyLocationButtonEnabled(false);
        updateMapView();

    }

    private void updateMapView(){

        if(this.order!=null && this.order.getDeliverable()!=null) {
            Log.i("TAG", "updateMapView: "+ this.order.getDeliverable());
            // parseDouble throws on a null or non-numeric coordinate, and nothing here catches
            // that.
            this.destination = new LatLng(Double.parseDouble(this.order.getDeliverable().getLatitude()),
                    Double.parseDouble(this.order.getDeliverable().getLongitude()));
            // With no location yet, only the destination is computed; nothing is drawn until
            // updateLocation supplies a position.
            if (location == null)
                Log.i("TOTT", "onMapReady: else");

         else {
                // Clears the previous polyline and marker while the new route is fetched. The
                // response clears again before drawing, so overlapping responses don't stack routes.
                if(polyline!=null ) {
                    polyline.remove();

                    mMap.clear();
                }
                LatLng startPoint = new LatLng(location.getLatitude(), location.getLongitude());
                GMapV2Direction gMapV2Direction = new GMapV2Direction(mActivity, startPoint, destination,
                        "DRIVING");
                gMapV2Direction.getDirections(new ResponseListener<String>() {
                    @Override
                    public void response(String status, String response) {
                        try {
                            JSONObject  jObject = new JSONObject(response);
                            // Uses only the first route's first leg; if either array is empty,
                            // getJSONObject(0) throws JSONException, which is caught below and
                            // leaves the map empty.
                            JSONArray array = jObject.getJSONArray("routes").getJSONObject(0).getJSONArray("legs").getJSONObject(0).getJSONArray("steps");

                            // start a fresh route so points of an earlier route are not drawn again
                            rectLine = new PolylineOptions().width(10).color(Color.BLUE);
                            // Each step's encoded polyline is decoded by PolyUtil and appended in
                            // order, so the steps join into one continuous line.
                            for (int i = 0; i < array.length(); i++) {

                                // parsing
                                rectLine.addAll(PolyUtil.decode(array.getJSONObject(i).getJSONObject("polyline").getString("points")));

                            }
                            LatLngBounds.Builder builder = new LatLngBounds.Builder();
                            builder.include(destination);
                            builder.include(startPoint);
                            // Fits both end points on screen with 200 pixels of padding on each
                            // side.
                            mMap.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 200));

                            // Clear what an earlier response drew, then mark the destination and
                            // draw the route
                            mMap.clear();
                            mMap.addMarker(new MarkerOptions().position(destination).title("Marker in Your Location "));
                            polyline = mMap.addPolyline(rectLine);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                    }
                });
            }
        }
        else if(dialog!=null ) {
            // Dismisses and warns only if the dialog is still showing; otherwise a missing
            // deliverable does nothing.
            if(dialog.isShowing()) {
                dialog.dismiss();
                Toast.makeText(mActivity, "No Deliverable Address Available!", Toast.LENGTH_SHORT).show();
            }
        }
    }
    /**
     * Returns false before show has ever been called.
     */
    public boolean isShowing() {
        if (dialog != null)
            return dialog.isShowing();
        return false;
    }

    /**
     * Every call sends a new directions request when a location is present.
     */
    public void updateLocation(Location location){
        this.location=location;
        updateMapView();
    }

}
