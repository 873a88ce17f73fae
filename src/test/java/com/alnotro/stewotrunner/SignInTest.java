/*
 * Drives IntroActivity and AuthenticationActivity against the server Host starts before each test.
 * It covers Continue leading to the licence stage, the key check, the user sign-in form and its
 * field checks, network failures and the offline dialog. Tests read the shown fragment from
 * layout_container, field errors from TextInputLayouts, the red Snackbar, toasts and preferences.
 * As the assertions show, app_state records the stage: 0 before the licence check, 1 at the user
 * stage and 2 once signed in.
 */
package com.alnotro.stewotrunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.alnotro.stewotrunner.ui.activity.AuthenticationActivity;
import com.alnotro.stewotrunner.ui.activity.ContainerActivity;
import com.alnotro.stewotrunner.ui.activity.IntroActivity;
import com.alnotro.stewotrunner.ui.fragment.ServerAuthenticationFragment;
import com.alnotro.stewotrunner.ui.fragment.UserAuthenticationFragment;
import com.alnotro.stewotrunner.util.VolleyErrorHelper;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Intro → server (licence) stage, user login, the no-internet dialog. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    /**
     * Only the server is started; no permissions are granted here.
     */
    @Before
    public void start() throws Exception {
        Host.startServer();
    }

    @After
    public void stop() {
        Host.stopServer();
    }

    private static Fragment shown(AuthenticationActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.layout_container);
    }

    /**
     * Returns null when the layout shows no error, so tests can assert its absence with
     * assertNull.
     */
    private static String error(AuthenticationActivity activity, int layoutId) {
        CharSequence error = ((TextInputLayout) activity.findViewById(layoutId)).getError();
        return error == null ? null : error.toString();
    }

    private static void type(AuthenticationActivity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    private static AuthenticationActivity userStage() {
        // With this state a freshly built activity opens the user form; the assertion stops tests
        // that depend on that from running otherwise.
        Host.storeBehindLicence();
        AuthenticationActivity activity = Robolectric.buildActivity(AuthenticationActivity.class).setup().get();
        assertTrue(shown(activity) instanceof UserAuthenticationFragment);
        return activity;
    }

    private static void signIn(AuthenticationActivity activity, String email, String password) {
        type(activity, R.id.et_userId, email);
        type(activity, R.id.et_userpass, password);
        activity.findViewById(R.id.bt_user_auth).performClick();
    }

    /**
     * Depth-first search of the view tree for the first Snackbar layout, or null if none is
     * attached yet.
     */
    private static Snackbar.SnackbarLayout snackbar(View view) {
        if (view instanceof Snackbar.SnackbarLayout) return (Snackbar.SnackbarLayout) view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Snackbar.SnackbarLayout found = snackbar(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        return null;
    }

    /** The text of the red Snackbar the activity shows. */
    private static String snackbarText(AuthenticationActivity activity) throws InterruptedException {
        View root = activity.getWindow().getDecorView();
        // The Snackbar is added only once the server has answered, so the search is retried until
        // it appears.
        Host.waitFor(() -> snackbar(root) != null);
        Snackbar.SnackbarLayout bar = snackbar(root);
        // Only the red error bar passes. Another colour fails the assertion, and a background that
        // is not a ColorDrawable throws ClassCastException.
        assertEquals(Color.RED, ((ColorDrawable) bar.getBackground()).getColor());
        return ((TextView) bar.findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString();
    }

    @Test
    public void introLeadsToTheServerStageWhichRefusesTheKey() throws Exception {
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        intro.findViewById(R.id.bt_continue).performClick();
        AuthenticationActivity activity = Host.follow(intro);
        assertTrue(shown(activity) instanceof ServerAuthenticationFragment);
        assertNotNull(AuthenticationActivity.typeRoboto);
        assertSame(AuthenticationActivity.typeRoboto, ((TextView) activity.findViewById(R.id.tv_head2_server)).getTypeface());

        // An empty key sets Required on the key layout before anything is sent.
        activity.findViewById(R.id.bt_server_auth).performClick();
        assertEquals("Required", error(activity, R.id.key_input_layout));

        Spinner servers = activity.findViewById(R.id.sp_server);
        assertEquals(3, servers.getCount());
        servers.setSelection(1);
        // Lets the spinner's selection callback run before the key is typed.
        Host.idleFor(100);
        // The key field uses the id et_userpass, the same id as the user form's password field.
        type(activity, R.id.et_userpass, "KEY-1234-5678");
        activity.findViewById(R.id.bt_server_auth).performClick();
        Host.waitFor(() -> "Invalid license key".equals(error(activity, R.id.key_input_layout)));
        assertEquals(activity.getString(R.string.server_er_msg), ShadowToast.getTextOfLatestToast());
        // The progress dialog shown for the request is gone after the refusal.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, Host.prefs().getInt("app_state", 0));
        // A refused key stores neither a stage nor model_domain.
        assertFalse(Host.prefs().contains("model_domain"));
        assertTrue(shown(activity) instanceof ServerAuthenticationFragment);
    }

    @Test
    public void signInStoresTheUserAndOpensTheContainer() throws Exception {
        AuthenticationActivity activity = userStage();
        // With the trailing space a keyboard adds after a word.
        signIn(activity, Host.EMAIL + " ", Host.PASSWORD);
        // The trailing space must not fail the email check.
        assertNull(error(activity, R.id.id_input_layout));
        Host.waitFor(activity::isFinishing);
        assertEquals(2, Host.prefs().getInt("app_state", 0));
        // The server's sign-in response is stored whole under user_response.
        assertTrue(Host.prefs().getString("user_response", "").contains("s3cr3t-runner-12"));
        assertEquals("Signed in successfully", ShadowToast.getTextOfLatestToast());
        assertTrue(Host.server.signedIn(Host.EMAIL));
        assertEquals(ContainerActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void refusedSignInShowsTheServersMessage() throws Exception {
        AuthenticationActivity activity = userStage();
        // The server's refusal text is shown both in the red Snackbar and as the email field's
        // error.
        signIn(activity, Host.EMAIL, "wrong");
        assertEquals("Invalid password", snackbarText(activity));
        assertEquals("Invalid password", error(activity, R.id.id_input_layout));

        // A second activity at the user stage, built on the same stored preferences, tries an
        // email the server does not know.
        AuthenticationActivity other = userStage();
        signIn(other, "nobody@stewot.test", Host.PASSWORD);
        assertEquals(snackbarText(other), error(other, R.id.id_input_layout));
        // A refused sign-in leaves the stage at 1 and opens no server session.
        assertEquals(1, Host.prefs().getInt("app_state", 0));
        assertFalse(Host.server.signedIn(Host.EMAIL));
    }

    @Test
    public void formChecksStopTheSignInBeforeTheServer() {
        AuthenticationActivity activity = userStage();
        // Empty fields set Field empty on both layouts.
        signIn(activity, "", "");
        assertEquals("Field empty", error(activity, R.id.id_input_layout));
        assertEquals("Field empty", error(activity, R.id.pass_input_layout));

        // An address without @ sets Check email id.
        signIn(activity, "runner.stewot.test", Host.PASSWORD);
        assertEquals("Check email id.", error(activity, R.id.id_input_layout));
        // No progress dialog was ever created in this test, so no request reached the server.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void unreachableServerShowsTheNetworkError() throws Exception {
        AuthenticationActivity user = userStage();
        // Rewinding app_state to 0 makes the next activity open at the licence stage, while the
        // first one stays at the user form.
        Host.prefs().edit().putInt("app_state", 0).commit();
        AuthenticationActivity licence = Robolectric.buildActivity(AuthenticationActivity.class).setup().get();
        // Both requests below fail because the server is stopped.
        Host.stopServer();

        type(licence, R.id.et_userpass, "KEY-1234-5678");
        licence.findViewById(R.id.bt_server_auth).performClick();
        // The licence failure shows ERROR_NO_INTERNET as a toast and dismisses the progress
        // dialog.
        Host.waitFor(() -> VolleyErrorHelper.ERROR_NO_INTERNET.equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        signIn(user, Host.EMAIL, Host.PASSWORD);
        assertEquals(VolleyErrorHelper.ERROR_NO_INTERNET, snackbarText(user));
        // Still 0 from the rewind above, since the failed sign-in stores no stage.
        assertEquals(0, Host.prefs().getInt("app_state", 0));
    }

    @Test
    public void offlineShowsTheNetDialogUntilTheNetworkIsBack() {
        ConnectivityManager connectivity = Host.app().getSystemService(ConnectivityManager.class);
        // The current network is kept so it can be restored later in the test.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        ActivityController<AuthenticationActivity> controller =
                Robolectric.buildActivity(AuthenticationActivity.class).setup();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Offline, the dialog's negative button opens the Wi-Fi settings.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Host.idleFor(10);
        assertEquals(Settings.ACTION_WIFI_SETTINGS,
                shadowOf(controller.get()).getNextStartedActivity().getAction());

        shadowOf(connectivity).setActiveNetworkInfo(online);
        // pause, resume and postResume run the network check again. The dialog read next must be a
        // new, showing instance, not the first one shown again.
        controller.pause().resume().postResume();
        AlertDialog again = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(again != dialog && again.isShowing());
        // Once back online, the positive button closes the dialog and leaves the activity running.
        again.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.idleFor(10);
        assertFalse(again.isShowing());
        assertFalse(controller.get().isFinishing());
    }
}
