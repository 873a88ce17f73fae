/*
 * Robolectric tests of the start screens: FlashActivity, which checks permissions and
 * do-not-disturb access and then routes by the stored "app_state" preference, and IntroActivity's
 * continue button. Each splash test calls Host.grantAll() before building a FlashActivity, so that
 * only the gate under test can hold it back. Each test then runs Host.idleFor(2500) so the
 * splash's delayed routing has happened. It reads the started activity from the Robolectric
 * shadow, which removes that intent from the queue.
 */
package com.alnotro.stewotrunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;

import com.alnotro.stewotrunner.ui.activity.AuthenticationActivity;
import com.alnotro.stewotrunner.ui.activity.ContainerActivity;
import com.alnotro.stewotrunner.ui.activity.FlashActivity;
import com.alnotro.stewotrunner.ui.activity.IntroActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The splash's gates and routing, and the intro. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Builds a fresh splash and returns the class it started. A null appState writes nothing, so
     * the key keeps whatever an earlier call stored. If no activity was started, next is null and
     * the test fails with a NullPointerException instead of an assertion.
     */
    private static String routeFor(Integer appState) {
        if (appState != null) Host.prefs().edit().putInt("app_state", appState).commit();
        Activity flash = Robolectric.buildActivity(FlashActivity.class).setup().get();
        Host.idleFor(2500);
        Intent next = shadowOf(flash).getNextStartedActivity();
        // Routing must also close the splash, so that Back does not return to it.
        assertTrue(flash.isFinishing());
        return next.getComponent().getClassName();
    }

    @Test
    public void splashRoutesByStoredState() {
        Host.grantAll();
        // The null case has to run first: a later call cannot remove the key once 1 or 2 has been
        // written.
        assertEquals(IntroActivity.class.getName(), routeFor(null));
        assertEquals(AuthenticationActivity.class.getName(), routeFor(1));
        assertEquals(ContainerActivity.class.getName(), routeFor(2));
    }

    @Test
    public void refusedPermissionShowsAlertAndRetryGoesOnOnceGranted() {
        Host.grantAll();
        // Runs after grantAll, so CALL_PHONE is the only permission the splash finds missing.
        shadowOf(Host.app()).denyPermissions(Manifest.permission.CALL_PHONE);
        FlashActivity flash = Robolectric.buildActivity(FlashActivity.class).setup().get();
        // Delivers the refusal directly, as the system's answer to request code 10.
        flash.onRequestPermissionsResult(10, new String[]{Manifest.permission.CALL_PHONE},
                new int[]{PackageManager.PERMISSION_DENIED});
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(alert);
        assertTrue(alert.isShowing());

        // Granted before the click, so the retry's fresh check passes and the splash moves on to
        // IntroActivity.
        Host.grantAll();
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.idleFor(2500);
        assertEquals(IntroActivity.class.getName(),
                shadowOf(flash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void splashWaitsForDoNotDisturbAccessExceptOnGoEdition() {
        Host.grantAll();
        NotificationManager notifications = (NotificationManager) Host.app().getSystemService(Context.NOTIFICATION_SERVICE);
        shadowOf(notifications).setNotificationPolicyAccessGranted(false);
        ActivityController<FlashActivity> controller = Robolectric.buildActivity(FlashActivity.class).setup();
        // Without the access, the splash opens the settings screen for a result instead of
        // routing.
        Intent settings = shadowOf(controller.get()).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS, settings.getAction());

        shadowOf(notifications).setNotificationPolicyAccessGranted(true);
        // Hands the same intent back with RESULT_OK, as if the user returned from settings after
        // granting access.
        shadowOf(controller.get()).receiveResult(settings, Activity.RESULT_OK, null);
        Host.idleFor(2500);
        // Once access is held, the splash is expected to set the filter to ALL before it routes.
        assertEquals(NotificationManager.INTERRUPTION_FILTER_ALL, notifications.getCurrentInterruptionFilter());
        assertEquals(IntroActivity.class.getName(),
                shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());

        // A Go edition device (Google Go preinstalled) offers no access screen: the splash goes on without
        // the access, and leaves the do-not-disturb setting (which needs it) alone.
        notifications.setInterruptionFilter(NotificationManager.INTERRUPTION_FILTER_PRIORITY);
        shadowOf(notifications).setNotificationPolicyAccessGranted(false);
        // A system package under this name makes the device look like a Go edition.
        PackageInfo googleGo = new PackageInfo();
        googleGo.packageName = "com.google.android.apps.searchlite";
        googleGo.applicationInfo = new ApplicationInfo();
        googleGo.applicationInfo.packageName = googleGo.packageName;
        googleGo.applicationInfo.flags = ApplicationInfo.FLAG_SYSTEM;
        shadowOf(Host.app().getPackageManager()).installPackage(googleGo);
        // This test stored no app_state, so the new splash, still without the access, must route
        // to the intro.
        assertEquals(IntroActivity.class.getName(), routeFor(null));
        assertEquals(NotificationManager.INTERRUPTION_FILTER_PRIORITY, notifications.getCurrentInterruptionFilter());
    }

    @Test
    public void introContinueOpensTheServerStage() {
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        intro.findViewById(R.id.bt_continue).performClick();
        assertEquals(AuthenticationActivity.class.getName(),
                shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
        assertTrue(intro.isFinishing());
    }
}
