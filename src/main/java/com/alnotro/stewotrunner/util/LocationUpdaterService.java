/*
 * A started service that is never bound and is driven by two intent actions. The start action
 * reads the stored sign-in and device, shows an ongoing low-importance notification, and then
 * registers this service with LocationManager for GPS fixes. The stop action unregisters the
 * service and stops it. Each fix goes through onLocationChanged into a static LiveData, which
 * DeliveryFragment observes, and into a Volley POST on the application's request queue. The
 * LiveData is static, so it keeps the last fix after tracking stops, and signedData and device
 * must be loaded before any fix arrives because sendLocation reads both.
 */
package com.alnotro.stewotrunner.util;

import android.annotation.SuppressLint;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.alnotro.stewotrunner.R;
import com.alnotro.stewotrunner.apiservices.repository.BaseApiRepository;
import com.alnotro.stewotrunner.constant.AppConstant;
import com.alnotro.stewotrunner.constant.ParamConstant;
import com.alnotro.stewotrunner.constant.URLConstant;
import com.alnotro.stewotrunner.model.MyDevice;
import com.alnotro.stewotrunner.model.SignedData;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Tracks the runner while on duty. The start action puts the service in the foreground and asks
 * for GPS fixes; each fix is sent to the location tracker and published through
 * getCurrentLocation(). The stop action ends both.
 */
public class LocationUpdaterService extends Service implements LocationListener {
    private static final String TAG = "LocationUpdaterService";
    private static final String ACTION_START = "ACTION_START_FOREGROUND_SERVICE";
    private static final String ACTION_STOP = "ACTION_STOP_FOREGROUND_SERVICE";
    private static final String CHANNEL_ID = "location_tracking";
    // Id 0 is the order alert's.
    private static final int NOTIFICATION_ID = 1;
    /**
     * Passed to requestLocationUpdates as the minimum time between fixes (10 000 ms) and the
     * minimum movement between them (10 m).
     */
    private static final long MIN_TIME_MS = 10000;
    private static final float MIN_DISTANCE_M = 10;

    /**
     * Static, so every caller of getCurrentLocation shares it, and it outlives any one instance of
     * the service.
     */
    private static final MutableLiveData<Location> currentLocation = new MutableLiveData<>();

    private LocationManager locationManager;
    private SignedData signedData;
    private MyDevice device;

    /**
     * Exposed as read-only LiveData, so only this class can set new fixes.
     */
    public static LiveData<Location> getCurrentLocation() {
        return currentLocation;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // After a restart the intent can be null; a null intent or an unknown action changes
        // nothing.
        String action = intent != null ? intent.getAction() : null;
        if (ACTION_START.equals(action)) {
            startTracking();
        } else if (ACTION_STOP.equals(action)) {
            stopTracking();
        }
        // If the process is killed, the system does not recreate the service, so tracking resumes
        // only when a new start action arrives.
        return START_NOT_STICKY;
    }

    /**
     * The caller has checked the location permission.
     */
    @SuppressLint("MissingPermission")
    private void startTracking() {
        // The stored sign-in and device, read the way every repository reads them.
        BaseApiRepository stored = new BaseApiRepository(this) {
        };
        // Both must be set before requestLocationUpdates below, because every fix sends fields
        // read from them.
        signedData = stored.getSignedData();
        device = stored.getmDevice();

        // Notification channels exist only from Android 8.0 on, and creating a channel with an
        // existing id again does not make a duplicate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                    getString(R.string.tracking_channel_name), NotificationManager.IMPORTANCE_LOW);
            getSystemService(NotificationManager.class).createNotificationChannel(channel);
        }
        // If the service was started with startForegroundService, this call must follow soon
        // after, or the system stops the app. setOngoing keeps the user from swiping the
        // notification away.
        startForeground(NOTIFICATION_ID, new NotificationCompat.Builder(this, CHANNEL_ID)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(getString(R.string.tracking_notification_text))
                .setSmallIcon(R.mipmap.ic_launcher)
                .setOngoing(true)
                .build());

        locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        // This runs inside onStartCommand on the main thread, so the callbacks arrive on the main
        // looper, which setValue in onLocationChanged requires.
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, MIN_TIME_MS, MIN_DISTANCE_M, this);
    }

    private void stopTracking() {
        // locationManager is null when a stop action arrives without an earlier start in this
        // instance.
        if (locationManager != null) {
            locationManager.removeUpdates(this);
        }
        // Passing true also removes the tracking notification.
        stopForeground(true);
        stopSelf();
    }

    @Override
    public void onLocationChanged(@NonNull Location location) {
        // setValue, not postValue, because this callback already runs on the main thread, so
        // observers get the fix at once.
        currentLocation.setValue(location);
        sendLocation(location);
    }

    /**
     * POSTs {email, device_id, delivery_boy_id, latitude, longitude, recorded_at} to the tracker.
     * The reply is only logged.
     */
    private void sendLocation(Location location) {
        // Built fresh for every fix; the ids are sent as strings and the coordinates as numbers.
        JSONObject body = new JSONObject();
        try {
            body.put(ParamConstant.USEREMAIL.toString(), signedData.getUserEmail());
            body.put(ParamConstant.DEVICEID.toString(), String.valueOf(device.getDeviceId()));
            body.put(ParamConstant.DELIVERYBOYID.toString(), String.valueOf(signedData.getDeliveryBoy().getBoyId()));
            body.put("latitude", location.getLatitude());
            body.put("longitude", location.getLongitude());
            // The timestamp is when the fix is sent, taken from the device clock, not the fix's
            // own time from Location.getTime().
            body.put("recorded_at", new SimpleDateFormat(AppConstant.SERVER_REQUEST_DATE_TIME_FORMAT.toString(),
                    Locale.getDefault()).format(new Date()));
        } catch (JSONException e) {
            // A JSON failure drops only this fix's report, since currentLocation has already been
            // updated.
            e.printStackTrace();
            return;
        }
        // The response and any error are only logged, so this class never resends a report that
        // failed.
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST,
                URLConstant.LOCATION_UPDATE_URL.toString(), body,
                response -> Log.i(TAG, "location sent: " + response),
                error -> Log.i(TAG, "location not sent: " + error));
        ((RunnerApplication) getApplication()).addToRequestQueue(request, TAG);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; clients control the service only through start intents.
        return null;
    }
}
