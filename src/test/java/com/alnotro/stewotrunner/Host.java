package com.alnotro.stewotrunner;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * The host's side of the tests and the start command: the stub server, what a user grants, the state a passed
 * licence check or a sign-in leaves, and waiting for replies on the main looper.
 */
public final class Host {
    public static final String EMAIL = "runner@stewot.test";
    public static final String PASSWORD = "Runner@123";
    public static StubServer server;

    private Host() {
    }

    /** Starts the stub server on a free port and points the app's fixed addresses at it. */
    public static StubServer startServer() throws Exception {
        server = StubServer.start(0);
        System.setProperty("stewot.address_base", server.url());
        return server;
    }

    public static void stopServer() {
        if (server != null) server.stop();
        server = null;
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    public static SharedPreferences prefs() {
        return app().getSharedPreferences("my_pref", Context.MODE_PRIVATE);
    }

    /** The runtime permissions and the do-not-disturb access a user grants at the splash. */
    public static void grantAll() {
        shadowOf(app()).grantPermissions(Manifest.permission.CALL_PHONE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE))
                .setNotificationPolicyAccessGranted(true);
    }

    /** What ServerAuthenticationFragment stores when the licence check passes: domain, device, APP_STATE 1. */
    public static void storeBehindLicence() {
        prefs().edit()
                .putString("model_domain", "{\"id\":1,\"name\":\"stub\",\"status\":true,\"url\":\"" + server.url() + "\"}")
                .putString("model_device", "{\"id\":7}")
                .putInt("app_state", 1)
                .commit();
    }

    /** Behind the licence check, signs in at the stub server and stores what UserAuthenticationFragment stores. */
    public static void storeSignedIn() throws Exception {
        storeSignedIn(EMAIL, PASSWORD);
    }

    /** The same for another runner (e.g. other@stewot.test / Other@123). */
    public static void storeSignedIn(String email, String password) throws Exception {
        storeBehindLicence();
        HttpURLConnection c = (HttpURLConnection) new URL(server.url()
                + "/api/v2/delivery_boys/sign_in?email_id=" + email + "&device_id=7").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(("password=" + password).getBytes(StandardCharsets.UTF_8));
        }
        JsonObject reply;
        try (InputStream in = c.getInputStream()) {
            reply = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
        prefs().edit()
                .putString("user_response", reply.get("data").toString())
                .putInt("app_state", 2)
                .putInt("is_token_registered", 0)
                .commit();
    }

    /** The stub server's JSON reply to a GET of the path and query, as the app receives it. */
    public static JsonObject get(String pathAndQuery) throws Exception {
        try (InputStream in = new URL(server.url() + pathAndQuery).openStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /** In the date range picker the fragment manager shows, taps the two days (UTC midnights) as a user does, then confirms. */
    public static void pickRange(FragmentManager fm, long fromUtc, long toUtc) {
        idleFor(500);
        MaterialDatePicker<?> picker = null;
        for (Fragment f : fm.getFragments()) if (f instanceof MaterialDatePicker) picker = (MaterialDatePicker<?>) f;
        assertNotNull("range picker shown", picker);
        View root = picker.getDialog().getWindow().getDecorView();
        for (long day : new long[]{fromUtc, toUtc}) {
            if (monthOf(root, day) == null) {
                root.findViewById(com.google.android.material.R.id.month_navigation_previous).performClick();
                idleFor(1000);
            }
            AdapterView<?> month = monthOf(root, day);
            assertNotNull("day shown in the picker", month);
            for (int p = 0; p < month.getCount(); p++) {
                if (Long.valueOf(day).equals(month.getItemAtPosition(p))) month.performItemClick(null, p, p);
            }
            idleFor(100);
        }
        root.findViewById(com.google.android.material.R.id.confirm_button).performClick();
        idleFor(500);
    }

    private static AdapterView<?> monthOf(View v, long dayMillis) {
        if (v instanceof AdapterView) {
            AdapterView<?> month = (AdapterView<?>) v;
            for (int p = 0; p < month.getCount(); p++) {
                if (Long.valueOf(dayMillis).equals(month.getItemAtPosition(p))) return month;
            }
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                AdapterView<?> month = monthOf(((ViewGroup) v).getChildAt(i), dayMillis);
                if (month != null) return month;
            }
        }
        return null;
    }

    /** Runs the main looper (Volley and AsyncTask deliver there) until the condition holds, for at most 10 s. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > deadline) throw new AssertionError("condition not met in 10 s");
            Thread.sleep(20);
        }
    }

    /** Lets the main looper's clock run on, e.g. through the splash's delay. */
    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Starts the activity the given one started, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T follow(Activity from) throws ClassNotFoundException {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) throw new AssertionError(from.getClass().getSimpleName() + " started no activity");
        Class<T> cls = (Class<T>) Class.forName(next.getComponent().getClassName());
        return Robolectric.buildActivity(cls, next).setup().get();
    }
}
