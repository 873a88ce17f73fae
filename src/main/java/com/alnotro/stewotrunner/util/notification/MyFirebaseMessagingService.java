/*
 * Receives push messages for new orders, posts a loud high-priority system notification for each,
 * and passes the order to the current screen. In onCreate the service takes a BaseActivity from
 * RunnerApplication, and the token upload, the order-detail fetch and the UI update all go through
 * that reference. A data entry named notification holds JSON that is parsed into
 * OrderNotificationModel, refreshed with full order details from the server, then handed to the
 * activity. Registration tokens are sent to the server at creation and again whenever Firebase
 * issues a new one.
 */
package com.alnotro.stewotrunner.util.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.alnotro.stewotrunner.BuildConfig;
import com.alnotro.stewotrunner.R;
import com.alnotro.stewotrunner.apiservices.repository.SingleOrdersRequest;
import com.alnotro.stewotrunner.apiservices.repository.UpdateTokenRequest;
import com.alnotro.stewotrunner.constant.AppConstant;
import com.alnotro.stewotrunner.model.SingleOrderResponse;
import com.alnotro.stewotrunner.ui.activity.BaseActivity;
import com.alnotro.stewotrunner.ui.activity.ContainerActivity;
import com.alnotro.stewotrunner.util.RunnerApplication;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";
    /**
     * Screen supplied by RunnerApplication when the service is created; it stays null when the
     * application is not a RunnerApplication or has no screen, and order fetches and UI updates
     * are then skipped.
     */
    private BaseActivity activity;

    @Override
    public void onCreate() {
        super.onCreate();

        if (getApplication() instanceof RunnerApplication) {
            activity = ((RunnerApplication) getApplication()).getMyContext();
        }

        // Without a screen the token can be neither stored nor uploaded, so the token fetch is
        // never started.
        if (activity == null) {
            return;
        }

        // The listener runs only when the fetch succeeds; failures are not handled.
        FirebaseMessaging.getInstance().getToken().addOnSuccessListener(token -> {
            Log.d("tag","Refreshed token111:" + token);

            // Remember the latest token locally, then send it to the server.
            activity.addOrUpdateString(AppConstant.LAST_UPDATED_TOKEN.toString(),token);

            if (activity != null ) {
                sendRegistrationToServer(token);
            }

        });


    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {


        Log.d(TAG, "From: " + remoteMessage.getFrom());


        // Only data messages with a notification key are treated as orders; its value is JSON,
        // e.g. one whose order has id 42 gives the text "Order 42 has arrived."
        if (remoteMessage.getData().containsKey("notification")) {
            Log.d(TAG, "Message data payload: " + remoteMessage.getData().get("notification"));
            String responseBody = remoteMessage.getData().get("notification");
            Log.i(TAG, "responseBody: " + responseBody);
            if (!TextUtils.isEmpty(responseBody)) {

                OrderNotificationModel notificationObj = new Gson().fromJson(responseBody, OrderNotificationModel.class);
                if (notificationObj != null && notificationObj.getOrder() != null) {
                    // The system notification is posted from the pushed data alone, before any
                    // server call, so it appears even if the detail request fails.
                    sendNotification("Order " + notificationObj.getOrder().getId() + " has arrived.");
                    if (activity != null) {
                        try {
                            new SingleOrdersRequest(activity).getOrderDetails(notificationObj.getOrder().getId(), (statusCode, response) -> {
                                Log.i(TAG, "onMessageReceived: " + response);
                                if (statusCode.equalsIgnoreCase(AppConstant.STATUS_OK.toString())) {
                                    SingleOrderResponse orderResp = new Gson().fromJson(response, SingleOrderResponse.class);
                                    // The response body must also report STATUS_OK, ignoring case,
                                    // before the pushed order is replaced with the server's order
                                    // data.
                                    if (orderResp.getStatus().equalsIgnoreCase(AppConstant.STATUS_OK.toString())) {
                                        notificationObj.setOrder(orderResp.getOrderData());
                                    }
                                }

                                // Reached whether or not the refresh worked, so the screen gets
                                // the pushed order when no fuller one arrived.
                                if (activity != null) {
                                    activity.updateUiForPush(notificationObj);
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.i(TAG, "onMessageReceived:error " + e);
                            // If starting the request throws, the screen still receives the order
                            // exactly as it came in the push.
                            activity.updateUiForPush(notificationObj);
                        }

                    }

                }

            }

        }

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            // A notification payload is only logged; no system notification is built from it.
            Log.d(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());
        }

    }


    /**
     * Firebase calls this when the token changes; the token goes straight to the server without
     * being saved under LAST_UPDATED_TOKEN as in onCreate.
     */
    @Override
    public void onNewToken(String token) {
        Log.d(TAG, "Refreshed token: " + token);

        // If you want to send messages to this application instance or
        // manage this apps subscriptions on the server side, send the
        // FCM registration token to your app server.
        sendRegistrationToServer(token);
    }

    private void sendRegistrationToServer(final String token) {
        new UpdateTokenRequest(activity, token).request();
    }



    /**
     * Raises the music stream to full volume, then on Android O and later sets up the channel and
     * tries to lift Do Not Disturb, and finally posts the alert with the given text under a fixed
     * id.
     */
    private void sendNotification(String messageBody) {
        Intent intent = new Intent(this, ContainerActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        String channelId = getString(R.string.default_notification_channel_id);


        AudioManager audioManager = (AudioManager) getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            // FLAG_PLAY_SOUND makes the system play its volume-change sound while setting the
            // maximum.
            audioManager.setStreamVolume(
                    AudioManager.STREAM_MUSIC,
                    audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC),
                    AudioManager.FLAG_PLAY_SOUND);
        }

        // Resource URI built from the package name and the raw resource id, used as the alert
        // sound.
        String uri = "android.resource://" + BuildConfig.APPLICATION_ID + "/" + R.raw.sample1;
        Uri soundUri = Uri.parse(uri);


        // Sound, vibration and priority set here apply below Android O; from O onward the
        // channel's settings take their place.
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(getApplicationContext(), channelId)
                        .setContentTitle("New Order Received")
                        .setContentText(messageBody)
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setSound(soundUri)
                        .setPriority(NotificationCompat.PRIORITY_MAX)
                        .setVibrate(new long[]{500, 1000, 5000})
                        .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)

                        .setContentIntent(pendingIntent);



        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelName = "Online Order";
            // A channel's sound and vibration are fixed when it is first created; recreating it
            // with the same id later leaves them unchanged.
            NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
            AudioAttributes att = new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_UNKNOWN)
                    .build();
            channel.setDescription("Channel description");
            channel.enableLights(true);
            channel.setLightColor(Color.BLUE);
            channel.setVibrationPattern(
                    new long[]{0, 1000, 500, 1000});
            channel.setSound(soundUri,att);
            channel.enableVibration(true);

            if (notificationManager != null) {

                // Changing the interruption filter needs Do Not Disturb access; with it, all
                // notifications are let through, otherwise a toast asks the user to grant access.
                if (notificationManager.isNotificationPolicyAccessGranted()) {
                    notificationManager.setInterruptionFilter(NotificationManager.INTERRUPTION_FILTER_ALL);
                }else{
                    // Messages arrive on a worker thread with no Looper; the toast needs the main one.
                    new Handler(Looper.getMainLooper()).post(() ->
                            Toast.makeText(getApplicationContext(), "Please allow DND access.", Toast.LENGTH_SHORT).show());
                }

                notificationManager.createNotificationChannel(channel);
            }
        }

        if (notificationManager != null) {
            Notification mNotification = notificationBuilder.build();

            Intent notificationIntent = new Intent(getApplicationContext(), ContainerActivity.class);
            // This intent replaces the builder's content intent after build, so a tap opens
            // ContainerActivity without FLAG_ACTIVITY_CLEAR_TOP.
            PendingIntent detailsIntent = PendingIntent.getActivity(getApplicationContext(), 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

            mNotification.contentIntent = detailsIntent;
            mNotification.flags |= Notification.FLAG_AUTO_CANCEL;

            // Id 0 is used for every order, so a newer order notification replaces an earlier one
            // still shown.
            notificationManager.notify(0, mNotification);

        }

    }

}
