/*
 * Drives ContainerActivity under Robolectric against the server that Host starts before each test
 * and stops after it. It covers start-up, duty status, location tracking, logout, the update
 * check, the drawer and order pushes. Each test seeds preferences through Host and opens the
 * activity. It then acts through views, menu items or services and asserts on preferences, the
 * server's recorded state, toasts, dialogs and started intents. Shared steps live in helpers. open
 * waits for the status, lastStartedService drains the started-service queue so later checks see
 * only new starts, and chooseStatus walks the status sheet.
 */
package com.alnotro.stewotrunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alnotro.stewotrunner.ui.activity.AuthenticationActivity;
import com.alnotro.stewotrunner.ui.activity.ContainerActivity;
import com.alnotro.stewotrunner.ui.fragment.DashboardFragment;
import com.alnotro.stewotrunner.ui.fragment.DeliveredOrderFragment;
import com.alnotro.stewotrunner.ui.fragment.PickedOrderFragment;
import com.alnotro.stewotrunner.ui.fragment.UserAuthenticationFragment;
import com.alnotro.stewotrunner.ui.fragment.servicehistory.ServiceHistoryFragment;
import com.alnotro.stewotrunner.util.LocationUpdaterService;
import com.alnotro.stewotrunner.util.notification.MyFirebaseMessagingService;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.RemoteMessage;
import com.google.firebase.provider.FirebaseInitProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/** ContainerActivity's start-up, duty status, tracking, logout, update check, drawer and order push. */
@RunWith(RobolectricTestRunner.class)
public class ShellTest {

    /**
     * The activity contacts the server and starts tracking during setup, so the server and the
     * grants must both be in place before any activity is built.
     */
    @Before
    public void setUp() throws Exception {
        Host.startServer();
        Host.grantAll();
    }

    /**
     * Runs even when a test has already stopped the server partway through, as
     * aFailedStatusUpdateKeepsTheStatus does.
     */
    @After
    public void tearDown() {
        Host.stopServer();
    }

    /** Signed in, opens the shell and waits for the runner's status from the server. */
    private static ContainerActivity open() throws InterruptedException {
        // setup() runs create, start, postCreate, resume and visible, so the shell's start-up
        // requests go out here.
        ContainerActivity a = Robolectric.buildActivity(ContainerActivity.class).setup().get();
        // delivery_status stays 0 until the server's answer is stored, so no test acts before the
        // status is known; for the default runner it becomes 1, as
        // aFailedStatusUpdateKeepsTheStatus asserts.
        Host.waitFor(() -> Host.prefs().getInt("delivery_status", 0) != 0);
        return a;
    }

    /** The last service the app started since the previous call (null if none). */
    private static Intent lastStartedService() {
        // Each getNextStartedService call removes one intent, so the loop ends with the newest and
        // leaves the queue empty. Calls made only to clear earlier starts ignore the result.
        Intent last = null;
        for (Intent i; (i = shadowOf(Host.app()).getNextStartedService()) != null; ) last = i;
        return last;
    }

    /**
     * The status choice is an action view inside this menu item, and action_location_status
     * carries the GPS icon as its item icon.
     */
    private static MenuItem toolbarItem(ContainerActivity a, int id) {
        return ((Toolbar) a.findViewById(R.id.toolbar)).getMenu().findItem(id);
    }

    /**
     * Drawables are compared by the resource id the shadow recorded when they were inflated, not
     * by identity.
     */
    private static int iconOf(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    private static void chooseStatus(ContainerActivity a, boolean inactive, String reason) {
        toolbarItem(a, R.id.action_status).getActionView().performClick();
        // Runs the posted fragment transaction; without it the dialog fragment is not yet added
        // and the tag lookup below returns null.
        Host.idleFor(0);
        Dialog sheet = ((DialogFragment) a.getSupportFragmentManager().findFragmentByTag("status_selection_dialog")).getDialog();
        sheet.findViewById(inactive ? R.id.rbInactive : R.id.rbActive).performClick();
        // A null reason leaves the field untouched, which is how the active choice is confirmed
        // with no reason.
        if (reason != null) ((EditText) sheet.findViewById(R.id.etReason)).setText(reason);
        sheet.findViewById(R.id.btConfirmStatus).performClick();
    }

    /**
     * Changes the provider on the shadow LocationManager, then sends PROVIDERS_CHANGED_ACTION so
     * receivers registered for it react. idleFor(0) lets the receiver and any alert it shows run
     * before the caller checks.
     */
    private static void gps(boolean on) {
        LocationManager lm = (LocationManager) Host.app().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, on);
        Host.app().sendBroadcast(new Intent(LocationManager.PROVIDERS_CHANGED_ACTION));
        Host.idleFor(0);
    }

    /**
     * Idles first so pending replace and pop transactions apply before the fragment in
     * container_layout is read.
     */
    private static Fragment shown(ContainerActivity a) {
        Host.idleFor(0);
        return a.getSupportFragmentManager().findFragmentById(R.id.container_layout);
    }

    /**
     * A stored but unregistered token must be sent to the server on start, so is_token_registered
     * turns 1. Start-up also stores order_status 1, fetches the third-party options and shows the
     * dashboard.
     */
    @Test
    public void startUpRestoresTheSessionAndRegistersTheStoredToken() throws Exception {
        Host.storeSignedIn();
        Host.prefs().edit().putString("last_updated_token", "tok-1").commit();
        ContainerActivity a = open();
        assertEquals(1, Host.prefs().getInt("order_status", -1));
        // The options arrive in their own response, so the test waits for them instead of reading
        // them right after open.
        Host.waitFor(() -> Host.prefs().getString("third_party_options", "").contains("Swiggy"));
        Host.waitFor(() -> Host.prefs().getInt("is_token_registered", 0) == 1);
        // 12 is the server record that every test signed in with the default runner reads.
        assertEquals("tok-1", Host.server.fcmToken(12));
        NavigationView nav = a.findViewById(R.id.nav_view);
        assertEquals(Host.EMAIL, ((TextView) nav.getHeaderView(0).findViewById(R.id.user_mail)).getText().toString());
        assertEquals("Version - 2.1.3", nav.getMenu().findItem(R.id.version_name).getTitle().toString());
        assertTrue(shown(a) instanceof DashboardFragment);
    }

    @Test
    public void withoutASignedInSessionTheShellOpensTheAuthenticationScreen() throws Exception {
        // The stored state is past the licence check but has no signed-in user.
        Host.storeBehindLicence();
        assertTheShellOpensTheSignIn();
    }

    /** A ContainerActivity created now finishes and opens the authentication screen. */
    private static void assertTheShellOpensTheSignIn() {
        // create() alone is enough: the shell has already finished and launched the sign-in before
        // it is started.
        ContainerActivity a = Robolectric.buildActivity(ContainerActivity.class).create().get();
        assertTrue(a.isFinishing());
        assertEquals(AuthenticationActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void offlineStartWarnsAndOffersTheWifiSettings() throws Exception {
        Host.storeSignedIn();
        ConnectivityManager cm = (ConnectivityManager) Host.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is how the shadow ConnectivityManager reports being offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        ContainerActivity a = Robolectric.buildActivity(ContainerActivity.class).setup().get();
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(a.getString(R.string.internet_error),
                ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
        alert.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Runs the click's posted work before the started activity is read.
        Host.idleFor(0);
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(a).getNextStartedActivity().getAction());
    }

    @Test
    public void inactiveWithAReasonIsSentAndStoredAndTrackingGoesOnWhileOrdersAreHeld() throws Exception {
        Host.storeSignedIn();
        ContainerActivity a = open();
        ImageView status = (ImageView) toolbarItem(a, R.id.action_status).getActionView();
        assertEquals(R.drawable.ic_active_people, iconOf(status));
        // Clears the start made by open() so the check at the end sees only starts caused by the
        // status change.
        lastStartedService();

        chooseStatus(a, true, "Bike puncture");
        Host.waitFor(() -> Host.prefs().getInt("delivery_status", 0) == 2);
        // The server keeps status id 2 with the typed reason stored as remarks.
        assertEquals(2, Host.server.deliveryBoy(12).get("delivery_boy_status_id").getAsInt());
        assertEquals("Bike puncture", Host.server.deliveryBoy(12).get("remarks").getAsString());
        assertEquals(R.drawable.ic_animal_inactive, iconOf(status));
        // null means no start or stop intent was sent at all. Unlike the runner in the next test,
        // tracking here is left running.
        assertNull(lastStartedService());
    }

    @Test
    public void inactiveWithoutOrdersStopsTrackingAndActiveStartsItAgain() throws Exception {
        // This runner is server record 13. Going inactive sends the stop intent and switches the
        // GPS icon to off; going active again reverses both.
        Host.storeSignedIn("other@stewot.test", "Other@123");
        ContainerActivity a = open();
        // open() already started tracking; this read also empties the queue for the next check.
        assertEquals("ACTION_START_FOREGROUND_SERVICE", lastStartedService().getAction());

        chooseStatus(a, true, "Lunch");
        Host.waitFor(() -> Host.prefs().getInt("delivery_status", 0) == 2);
        assertEquals("ACTION_STOP_FOREGROUND_SERVICE", lastStartedService().getAction());
        assertEquals(R.drawable.ic_gps_off, shadowOf(toolbarItem(a, R.id.action_location_status).getIcon()).getCreatedFromResId());

        // The active choice is confirmed without a reason.
        chooseStatus(a, false, null);
        Host.waitFor(() -> Host.prefs().getInt("delivery_status", 0) == 1);
        assertEquals(1, Host.server.deliveryBoy(13).get("delivery_boy_status_id").getAsInt());
        assertEquals("ACTION_START_FOREGROUND_SERVICE", lastStartedService().getAction());
        assertEquals(R.drawable.ic_gps, shadowOf(toolbarItem(a, R.id.action_location_status).getIcon()).getCreatedFromResId());
    }

    @Test
    public void aFailedStatusUpdateKeepsTheStatus() throws Exception {
        Host.storeSignedIn();
        ContainerActivity a = open();
        // With the server gone the status request fails. The shell shows server_er_msg and keeps
        // status 1 and the active icon, so nothing changes ahead of the server.
        Host.stopServer();
        chooseStatus(a, true, "Rain");
        Host.waitFor(() -> a.getString(R.string.server_er_msg).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, Host.prefs().getInt("delivery_status", 0));
        assertEquals(R.drawable.ic_active_people, iconOf((ImageView) toolbarItem(a, R.id.action_status).getActionView()));
    }

    @Test
    public void trackingSendsTheDeviceLocationsToTheTracker() throws Exception {
        Host.storeSignedIn();
        open();
        Intent start = lastStartedService();
        assertEquals("ACTION_START_FOREGROUND_SERVICE", start.getAction());
        // Robolectric only records startService calls, so the recorded intent is fed to a real
        // service here. startCommand(0, 1) means no flags and start id 1.
        Robolectric.buildService(LocationUpdaterService.class, start).create().startCommand(0, 1);

        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(12.9716);
        here.setLongitude(77.5946);
        // The fix reaches the listener the service registered. The server then records it for
        // runner 12, and the service publishes it through getCurrentLocation.
        shadowOf((LocationManager) Host.app().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        Host.waitFor(() -> Host.server.lastLocation(12) != null);
        // assertEquals on doubles needs a tolerance; 1e-6 degrees accepts only the same
        // coordinates to six decimals.
        assertEquals(12.9716, Host.server.lastLocation(12).get("latitude").getAsDouble(), 1e-6);
        assertEquals(77.5946, Host.server.lastLocation(12).get("longitude").getAsDouble(), 1e-6);
        assertEquals(here, LocationUpdaterService.getCurrentLocation().getValue());
    }

    @Test
    public void gpsOffAlertsAndStopsTrackingUntilItIsBackOn() throws Exception {
        Host.storeSignedIn();
        ContainerActivity a = open();
        Intent start = lastStartedService();
        ServiceController<LocationUpdaterService> service =
                Robolectric.buildService(LocationUpdaterService.class, start).create().startCommand(0, 1);
        LocationManager lm = (LocationManager) Host.app().getSystemService(Context.LOCATION_SERVICE);

        // GPS off shows the enable-GPS alert, sends the stop intent and switches the icon to off.
        gps(false);
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Your GPS seems to be disabled, Please Enable your GPS.",
                ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
        Intent stop = lastStartedService();
        assertEquals("ACTION_STOP_FOREGROUND_SERVICE", stop.getAction());
        // The recorded stop intent is handed to the running service by hand with start id 2, after
        // the first command's 1. The service must then stop itself and leave no location listener
        // registered.
        service.withIntent(stop).startCommand(0, 2);
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        assertTrue(shadowOf(lm).getLocationUpdateListeners().isEmpty());
        assertEquals(R.drawable.ic_gps_off, shadowOf(toolbarItem(a, R.id.action_location_status).getIcon()).getCreatedFromResId());
        // The alert's positive button opens the location source settings.
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.idleFor(0);
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(a).getNextStartedActivity().getAction());

        // Turning GPS back on sends a fresh start intent and restores the GPS icon.
        gps(true);
        assertEquals("ACTION_START_FOREGROUND_SERVICE", lastStartedService().getAction());
        assertEquals(R.drawable.ic_gps, shadowOf(toolbarItem(a, R.id.action_location_status).getIcon()).getCreatedFromResId());
    }

    @Test
    public void logoutSignsOutStopsTrackingAndReturnsToTheUserStage() throws Exception {
        Host.storeSignedIn();
        ContainerActivity a = open();
        // Drains the start from open() so the stop intent below is the newest.
        lastStartedService();
        shadowOf(a).clickMenuItem(R.id.action_log_out);
        Host.waitFor(a::isFinishing);
        // Logout ends the runner's server session, stops tracking and sets app_state back to 1,
        // the user stage.
        assertFalse(Host.server.signedIn(Host.EMAIL));
        assertEquals("ACTION_STOP_FOREGROUND_SERVICE", lastStartedService().getAction());
        assertEquals(1, Host.prefs().getInt("app_state", 0));
        AuthenticationActivity auth = Host.follow(a);
        Host.idleFor(0);
        assertTrue(auth.getSupportFragmentManager().findFragmentById(R.id.layout_container) instanceof UserAuthenticationFragment);

        // An order alert tapped after the logout opens the shell, which goes back to the sign-in.
        assertTheShellOpensTheSignIn();
    }

    @Test
    public void updateCheckFallsBackToTheStorePageAndForcesOnlyANewVersion() throws Exception {
        Host.storeSignedIn();
        // Runs every AsyncTask on the calling thread, so advancing the looper is enough for the
        // version check to finish.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        ActivityController<ContainerActivity> c = Robolectric.buildActivity(ContainerActivity.class).setup();
        // Advances the paused main looper by 6500 ms so that work posted for that time span runs
        // before the dialog is read.
        Host.idleFor(6500);
        // Also holds when no dialog was shown at all, since null is not an instance of anything.
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);

        Host.server.setStoreVersion("2.2.0");
        // The check runs again on resume, so pause then resume repeats it against the newer store
        // version 2.2.0.
        c.pause().resume();
        Host.idleFor(6500);
        AlertDialog update = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(update.isShowing());
        update.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.idleFor(0);
        // The update alert's positive button opens the app's market page.
        assertEquals("market://details?id=com.alnotro.stewotrunner",
                shadowOf(c.get()).getNextStartedActivity().getDataString());
    }

    @Test
    public void drawerOpensContactsTheStoreTheHistoryScreensAndComingSoonItems() throws Exception {
        Host.storeSignedIn();
        ContainerActivity a = open();
        NavigationView nav = a.findViewById(R.id.nav_view);

        // Items are fired through the drawer's menu rather than by tapping views.
        nav.getMenu().performIdentifierAction(R.id.action_nav_emergency_contact, 0);
        RecyclerView numbers = ShadowDialog.getLatestDialog().findViewById(R.id.rvContactNo);
        // The contact list fills on a later looper pass, so the idle comes after the RecyclerView
        // is found and before its first child is read.
        Host.idleFor(0);
        numbers.getChildAt(0).performClick();
        Intent dial = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+91 55555 01234", dial.getDataString());

        nav.getMenu().performIdentifierAction(R.id.action_nav_rate_app, 0);
        assertEquals("market://details?id=com.alnotro.stewotrunner", shadowOf(a).getNextStartedActivity().getDataString());

        nav.getMenu().performIdentifierAction(R.id.action_nav_profile, 0);
        // Items that are not built yet only show the coming soon toast.
        assertEquals("coming soon", ShadowToast.getTextOfLatestToast());

        nav.getMenu().performIdentifierAction(R.id.action_nav_deliveredorder, 0);
        assertTrue(shown(a) instanceof DeliveredOrderFragment);
        // Back from a history screen returns to the dashboard.
        a.onBackPressed();
        assertTrue(shown(a) instanceof DashboardFragment);
        nav.getMenu().performIdentifierAction(R.id.action_nav_pickedorder, 0);
        assertTrue(shown(a) instanceof PickedOrderFragment);
        a.onBackPressed();
        // Pops the picked-order screen before the next history screen is opened.
        Host.idleFor(0);
        nav.getMenu().performIdentifierAction(R.id.action_nav_servicehistory, 0);
        assertTrue(shown(a) instanceof ServiceHistoryFragment);
    }

    @Test
    public void orderPushNotifiesFetchesTheOrderAndHandsItToTheScreens() throws Exception {
        Host.storeSignedIn();
        // What a phone does at process start: the manifest's FirebaseInitProvider initialises Firebase.
        Robolectric.setupContentProvider(FirebaseInitProvider.class);
        // A single app means the provider's initialisation ran once.
        assertEquals(1, FirebaseApp.getApps(Host.app()).size());
        ContainerActivity a = open();
        MyFirebaseMessagingService push = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();

        // A refreshed token is sent to the server for runner 12 and also stored as
        // last_updated_token.
        push.onNewToken("tok-2");
        Host.waitFor(() -> "tok-2".equals(Host.server.fcmToken(12)));
        assertEquals("tok-2", Host.prefs().getString("last_updated_token", null));

        // Delivery mode from the dashboard slider: the assigned list (page 1) holds 10 orders.
        a.findViewById(R.id.fbtn_action).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        SeekBar slider = a.findViewById(R.id.sb_modeSelector);
        slider.setProgress(2);
        // setProgress fires only onProgressChanged, so onStopTrackingTouch is called by hand to
        // apply the chosen mode.
        shadowOf(slider).getOnSeekBarChangeListener().onStopTrackingTouch(slider);
        Host.idleFor(0);
        RecyclerView assigned = a.findViewById(R.id.rv_order_assigned);
        // Waits for at least ten orders, then keeps the exact count so the push can be checked to
        // add exactly one.
        Host.waitFor(() -> assigned.getAdapter() != null && assigned.getAdapter().getItemCount() >= 10);
        int before = assigned.getAdapter().getItemCount();

        // Status 3 is stored before the push; afterwards the app must have set it back to 1.
        Host.prefs().edit().putInt("delivery_status", 3).commit();
        // The order travels as a JSON string under the data key notification. Id 111 yields the
        // text Order 111 has arrived.
        push.onMessageReceived(new RemoteMessage.Builder("runner@fcm.googleapis.com")
                .addData("notification", "{\"notification_type\":\"order\",\"order\":{\"id\":111}}").build());
        NotificationManager nm = (NotificationManager) Host.app().getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals("Order 111 has arrived.",
                shadowOf(nm).getAllNotifications().get(0).extras.getCharSequence("android.text").toString());
        Host.waitFor(() -> assigned.getAdapter().getItemCount() == before + 1);
        Host.waitFor(() -> Host.prefs().getInt("delivery_status", 0) == 1);

        // A message without an order posts nothing. FCM delivers on its worker thread: without
        // do-not-disturb access the alert still posts, and a toast asks for the access.
        nm.cancelAll();
        // The earlier notification was cancelled, so isEmpty checks only this message: an
        // order-type message without an order object posts nothing.
        push.onMessageReceived(new RemoteMessage.Builder("runner@fcm.googleapis.com")
                .addData("notification", "{\"notification_type\":\"order\"}").build());
        assertTrue(shadowOf(nm).getAllNotifications().isEmpty());
        shadowOf(nm).setNotificationPolicyAccessGranted(false);
        // Delivers from another thread the way FCM does. join waits for it, and idleFor(0) then
        // runs what it posted to the main looper, including the toast.
        Thread worker = new Thread(() -> push.onMessageReceived(new RemoteMessage.Builder("runner@fcm.googleapis.com")
                .addData("notification", "{\"notification_type\":\"order\",\"order\":{\"id\":111}}").build()));
        worker.start();
        worker.join();
        Host.idleFor(0);
        assertEquals(1, shadowOf(nm).getAllNotifications().size());
        assertEquals("Please allow DND access.", ShadowToast.getTextOfLatestToast());
    }
}
