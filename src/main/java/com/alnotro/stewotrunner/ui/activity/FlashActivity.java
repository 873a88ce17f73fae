/*
 * Runs the splash screen's start-up checks in order. It asks for phone-call and fine-location
 * permissions, then on Android M and above for notification policy access, a step skipped on
 * devices that look like Go editions. Where access exists it sets the interruption filter to all,
 * and two seconds later it opens the screen that matches the stored app state. The permission
 * result and the return from the policy settings screen both re-enter doProgress, so the chain
 * resumes where it stopped.
 */
package com.alnotro.stewotrunner.ui.activity;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.alnotro.stewotrunner.R;
import com.alnotro.stewotrunner.apiservices.repository.DeliveryDetailsRequest;
import com.alnotro.stewotrunner.constant.AppConstant;
import com.alnotro.stewotrunner.util.AlertUtil;

import java.util.ArrayList;
import java.util.List;

public class FlashActivity extends BaseActivity {

    /**
     * Request code for the permission dialog, matched in onRequestPermissionsResult.
     */
    private final int MULTIPLE_PERMISSIONS = 10;
    /**
     * Request code for the notification policy settings screen, matched in onActivityResult.
     */
    private static final int REQUEST_POLICY_ACCESS = 1;
    private final String[] permissionsList = new String[]{
            android.Manifest.permission.CALL_PHONE,
            android.Manifest.permission.ACCESS_FINE_LOCATION,
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Title removal and the fullscreen flags come before setContentView, because window
        // features must be requested before content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_flash);

        // Below M, permissions are granted at install time, so the flow goes straight on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkPermissions())
                doProgress();
        } else {
            doProgress();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Returns true only when every listed permission is granted. Otherwise it requests just the
     * missing ones and returns false, and the flow continues in onRequestPermissionsResult.
     */
    private boolean checkPermissions() {
        List<String> listPermissionsNeeded = new ArrayList<>();
        for (String per : permissionsList) {
            if (ContextCompat.checkSelfPermission(this, per) !=
                    PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(per);
            }
        }
        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(this, listPermissionsNeeded
                    .toArray(new String[listPermissionsNeeded.size()]), MULTIPLE_PERMISSIONS);
            return false;
        }

        return true;


    }

    private void doProgress() {
        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        if (notificationManager != null) {
            // Android M Or Over
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // A Go edition device without policy access skips the settings screen and goes on.
                if (!notificationManager.isNotificationPolicyAccessGranted() &&
                        !isAndroidGoEdition(FlashActivity.this)) {
                    Intent intent = new Intent(
                            Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS);
                    startActivityForResult(intent, REQUEST_POLICY_ACCESS);
                } else {
                    // INTERRUPTION_FILTER_ALL lets all notifications interrupt, and it needs
                    // notification policy access, which a Go edition device may not have.
                    if (notificationManager.isNotificationPolicyAccessGranted())
                        notificationManager.setInterruptionFilter(NotificationManager.INTERRUPTION_FILTER_ALL);
                    onSuccess();
                }
            } else {
                onSuccess();
            }
        } else {
            onSuccess();
        }


    }

    /**
     * Returns true when either of the last two packages is a system app, or when both of the first
     * two are. For example, only the first package present gives false. The single bar still
     * evaluates both sides, but all four lookups have already run.
     */
    private boolean isAndroidGoEdition(Context context) {
        boolean isGmailLite = isPreInstalledApp(context, "com.google.android.gm.lite");
        boolean youtubeGo = isPreInstalledApp(context, "com.google.android.apps.youtube.mango");
        boolean googleLite = isPreInstalledApp(context, "com.google.android.apps.searchlite");
        boolean googleAssistantGo = isPreInstalledApp(context, "com.google.android.apps.assistant");
        return googleLite | googleAssistantGo || (isGmailLite && youtubeGo);
    }

    /**
     * True only if the package is installed with the system or updated-system flag. A
     * user-installed copy gives false, and an absent package throws NameNotFoundException, which
     * also gives false.
     */
    private boolean isPreInstalledApp(Context context, String packageName) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return ((packageInfo != null) &&
                    ((packageInfo.applicationInfo.flags
                            & (ApplicationInfo.FLAG_SYSTEM | ApplicationInfo.FLAG_UPDATED_SYSTEM_APP)) != 0));
        } catch (PackageManager.NameNotFoundException ignored) {
            return false;
        }
    }

    /**
     * After a 2000 ms delay it reads APP_STATE, which defaults to 0. For example, a stored 2 opens
     * ContainerActivity, and a missing value opens IntroActivity.
     */
    private void onSuccess() {
        new Handler().postDelayed(() -> {

            if (getPrefInt(AppConstant.APP_STATE.toString(), 0) == STATE_USER_SIGNED) {
                launchActivity(FlashActivity.this, ContainerActivity.class);
            } else if (getPrefInt(AppConstant.APP_STATE.toString(), 0) == STATE_SERVER_SIGNED) {
                launchActivity(FlashActivity.this, AuthenticationActivity.class);

            } else {
                launchActivity(FlashActivity.this, IntroActivity.class);

            }
            finish();
        }, 2000);
    }

    /**
     * Resets APP_STATE to server-signed and opens AuthenticationActivity whatever response code
     * the logout request returns.
     */
    private void logout() {
        showProgressDialog();
        DeliveryDetailsRequest deliveryDetailsRequest =
                new DeliveryDetailsRequest(FlashActivity.this, (responseCode, response) -> {
                    hideProgressDialog();
                    addOrUpdateInt(AppConstant.APP_STATE.toString(), BaseActivity.STATE_SERVER_SIGNED);
                    launchActivity(FlashActivity.this, AuthenticationActivity.class);
                    finish();
                });

        deliveryDetailsRequest.logout();

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        switch (requestCode) {
            case MULTIPLE_PERMISSIONS: {
                // Only grantResults[0] is tested. An empty array, which arrives when the request
                // is interrupted, takes the alert branch.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    doProgress();

                } else {
                    // The alert lets the user retry or cancel, and cancel closes this activity.
                    AlertUtil.showAlert(FlashActivity.this, R.string.permission_alert,
                            "Allow all permission are require, Do you want try again",
                            getString(R.string.ok), (dialog, which) -> {
                                dialog.dismiss();
                                // Retrying requests only the permissions still missing. If none
                                // are missing, the flow goes on.
                                if (checkPermissions())
                                    doProgress();
                            }, getString(R.string.cancel), (dialog, which) -> {
                                dialog.dismiss();
                                finish();
                            });
                }
            }
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On return from the settings screen, granted access sets the filter and reruns
        // doProgress, which then reaches onSuccess. Without access the settings screen opens
        // again, so the flow continues only once access is granted.
        if (requestCode == REQUEST_POLICY_ACCESS) {
            NotificationManager notificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // Android M Or Over
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (notificationManager != null && notificationManager.isNotificationPolicyAccessGranted()) {
                    notificationManager.setInterruptionFilter(NotificationManager.INTERRUPTION_FILTER_ALL);
                    doProgress();
                } else {
                    Intent intent = new Intent(
                            Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS);
                    startActivityForResult(intent, REQUEST_POLICY_ACCESS);
                }
            }
        }

    }
}
