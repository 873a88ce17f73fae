/*
 * Shared base for the app's activities. It keeps session state (domain, device, signed
 * credentials), stores ints and strings in one private preferences file, swaps fragments, shows a
 * single progress dialog, and delivers orders that arrive by push to a live data object and one
 * listener. On creation it hands itself to the application object. For updates,
 * checkApplicationUpdate asks the Play update service for an immediate update and relies on
 * installListener to offer installation once a download finishes. If the service fails, it falls
 * back to a version check through VersionControlHelper. setSignedResponse must run before
 * getHeader, which reads the stored credentials.
 */
package com.alnotro.stewotrunner.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.Task;
import com.alnotro.stewotrunner.BuildConfig;
import com.alnotro.stewotrunner.R;
import com.alnotro.stewotrunner.constant.AppConstant;
import com.alnotro.stewotrunner.constant.ParamConstant;
import com.alnotro.stewotrunner.listener.ResponseListener;
import com.alnotro.stewotrunner.model.DomainServer;
import com.alnotro.stewotrunner.model.MyDevice;
import com.alnotro.stewotrunner.model.Order;
import com.alnotro.stewotrunner.model.SignedData;
import com.alnotro.stewotrunner.util.RunnerApplication;
import com.alnotro.stewotrunner.util.VersionControlHelper;
import com.alnotro.stewotrunner.util.notification.OrderNotificationModel;

import java.util.HashMap;
import java.util.Map;

@SuppressLint("Registered")
public class BaseActivity extends AppCompatActivity {

    /**
     * Request code passed to startUpdateFlowForResult, so the result of the update flow returns to
     * onActivityResult under 100.
     */
    private static final int RC_APP_UPDATE = 100;
   /**
    * Order status codes 1 to 6, exposed to subclasses and callers as plain ints.
    */
   public static final int STATUS_ACTIVE = 1;
   public static final int STATUS_INACTIVE = 2;
   public static final int STATUS_REACHED = 3;
   public static final int STATUS_ARRIVED = 4;
   public static final int STATUS_FREE = 5;
   public static final int STATUS_ASSIGNED = 6;


    /**
     * The login states reuse 4 and 5, the same values as STATUS_ARRIVED and STATUS_FREE, so a raw
     * value shows which constant it means only by where it is read.
     */
    public static final int STATUS_LOGIN = 4;
    public static final int STATUS_LOGOUT = 5;

    /**
     * Values stored under AppConstant.APP_STATE. FlashActivity sends state 2 to ContainerActivity,
     * state 1 to AuthenticationActivity, and anything else, including the default 0, to
     * IntroActivity.
     */
    public static final int STATE_SERVER_SIGNED = 1;
    public static final int STATE_USER_SIGNED = 2;
    /**
     * One progress dialog is held at a time, and showProgressDialog replaces it on each call.
     */
    private Dialog progressDialog;
    private InputMethodManager inputMethodManager;
    private DomainServer domain;
    private SignedData signedResponse;
    private MyDevice device;
    private ResponseListener<Order> listener;
    private AppUpdateManager appUpdateManager;

    /**
     * Typed as MutableLiveData but built as MediatorLiveData. updateUiForPush sets it on the UI
     * thread, so observers see the latest pushed order.
     */
    protected MutableLiveData<Order> mutableData = new MediatorLiveData<>();

    /**
     * Registered with each manager that checkApplicationUpdate creates. On DOWNLOADED it offers
     * the install, on INSTALLED it detaches itself, and every other status is only logged.
     */
    private InstallStateUpdatedListener installListener = new InstallStateUpdatedListener() {
        @Override
        public void onStateUpdate(@NonNull InstallState installState) {
            if (installState.installStatus() == InstallStatus.DOWNLOADED) {
                popupSnackbarForCompleteUpdate();
            } else if (installState.installStatus() == InstallStatus.INSTALLED) {
                if (appUpdateManager != null) {
                    appUpdateManager.unregisterListener(installListener);
                }
            } else {
                Log.i("TAG", "InstallStateUpdatedListener: state: " + installState.installStatus());
            }
        }
    };


    /**
     * The indefinite snackbar stays until the user acts. Its action asks the manager to install
     * the downloaded update, which restarts the app.
     */
    private void popupSnackbarForCompleteUpdate() {

        // Anchored to the window's root view, so it appears whatever layout the subclass has set.
        Snackbar snackbar =
                Snackbar.make(
                        getWindow().getDecorView().getRootView(),
                        "New app is ready!",
                        Snackbar.LENGTH_INDEFINITE);

        snackbar.setAction("Install", view -> {
            if (appUpdateManager != null) {
                appUpdateManager.completeUpdate();
            }
        });

        snackbar.setActionTextColor(getResources().getColor(android.R.color.holo_green_dark));
        snackbar.show();

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires the application class to be RunnerApplication; any other class throws
        // ClassCastException here.
        RunnerApplication application = (RunnerApplication) getApplication();
        application.setMyContext(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the install listener, which refers to this activity, when the activity is
        // destroyed.
        if (appUpdateManager != null) appUpdateManager.unregisterListener(installListener);
    }

    /**
     * Starts the target from this activity but finishes currentActivity, which may be a different
     * instance. The slide animation is set on the finishing activity right after finish, while the
     * platform still accepts an override.
     */
    public void launchActivity(Activity currentActivity, Class launchActivity) {
        startActivity(new Intent(currentActivity, launchActivity));
        currentActivity.finish();
        currentActivity.overridePendingTransition(android.R.anim.slide_in_left,
                android.R.anim.slide_out_right);
    }

    public void launchFragment(Fragment fragment, int containerId, String tag) {
        // A null fragment, a null tag or a zero container makes the call do nothing, with no
        // error.
        if (fragment != null && containerId != 0 && tag != null) {
            FragmentManager manager = getSupportFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.setCustomAnimations(android.R.anim.slide_in_left, android.R.anim.slide_out_right,
                    android.R.anim.slide_in_left, android.R.anim.slide_out_right);
            transaction.replace(containerId, fragment, tag);
            // A plain commit throws IllegalStateException if it runs after the activity has saved
            // its state, unlike the commit in switchFragment.
            transaction.commit();
        }
    }


    public void showProgressDialog() {
        // Each call dismisses the previous dialog before building a new one, so hideProgressDialog
        // always reaches the one showing. If no inflater is returned, the dialog is created but
        // never shown.
        hideProgressDialog();
        progressDialog = new Dialog(this, R.style.ProgressDialogTheme);
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        if (inflater != null) {
            View progressView = inflater.inflate(R.layout.layout_progressdialog, null);
            progressDialog.setContentView(progressView);
            progressDialog.show();
            progressDialog.setCancelable(false);
        }

    }


    public void hideProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void showBottomToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Without animation, a close transition is used instead. With containerId 0 nothing is
     * replaced, so the transaction carries only the animation and, if requested, a back-stack
     * entry under tag.
     */
    public void switchFragment(Fragment fragment, int containerId, String tag, boolean isAnimation,
                               boolean isAddToBackStack) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        if (isAnimation) {
            transaction.setCustomAnimations(android.R.anim.slide_in_left, android.R.anim.slide_out_right,
                    android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        } else {
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
        }
        if (containerId != 0) {
            transaction.replace(containerId, fragment, tag);
        }

        if (isAddToBackStack) {
            transaction.addToBackStack(tag);
        }
        // Allowing state loss lets this run after onSaveInstanceState, but the change is then lost
        // if the activity is restored from saved state.
        transaction.commitAllowingStateLoss();
    }

    @SuppressLint("HardwareIds")
    public String getDeviceId_2() {
        WifiManager manager = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
        WifiInfo info = manager.getConnectionInfo();
        return info.getMacAddress();

    }

    /**
     * All preference helpers share one private file named by AppConstant.MY_PREF. apply updates
     * memory at once and writes to disk in the background, so a read right after a write already
     * sees the new value.
     */
    public void addOrUpdateString(String key, String data) {
        SharedPreferences preferences = getSharedPreferences(AppConstant.MY_PREF.toString(),
                MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, data);
        editor.apply();
    }

    /**
     * A null key returns null rather than defaultValue: getPrefString(null, "x") gives null.
     */
    public String getPrefString(String key, String defaultValue) {
        if (key != null) {
            SharedPreferences preferences = getSharedPreferences(AppConstant.MY_PREF.toString(),
                    MODE_PRIVATE);
            return preferences.getString(key, defaultValue);
        }

        return null;
    }

    public void addOrUpdateInt(String key, int data) {
        SharedPreferences preferences = getSharedPreferences(AppConstant.MY_PREF.toString(),
                MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(key, data);
        editor.apply();
    }

    /**
     * A null key returns 0, not defaultValue. getPrefInt(null, 7) gives 0, while getPrefInt("k",
     * 7) on an absent key gives 7.
     */
    public int getPrefInt(String key, int defaultValue) {
        if (key != null) {
            SharedPreferences preferences = getSharedPreferences(AppConstant.MY_PREF.toString(),
                    MODE_PRIVATE);
            return preferences.getInt(key, defaultValue);
        }
        return 0;
    }

    public DomainServer getDomain() {
        return domain;
    }

    public void setDomain(DomainServer domain) {
        this.domain = domain;
    }

    public MyDevice getDevice() {
        return device;
    }

    public void setDevice(MyDevice device) {
        this.device = device;
    }

    public void requestShowKeyboard() {
        // toggleSoftInput flips the keyboard's state, so a call while the keyboard is already
        // showing hides it.
        inputMethodManager = (InputMethodManager)
                getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED,
                0);
    }

    public void setSignedResponse(SignedData signedResponse) {
        this.signedResponse = signedResponse;
    }

    public SignedData getSignedResponse() {
        return signedResponse;
    }

    /**
     * Builds request headers from the stored signed response, so setSignedResponse must have run
     * first. The app id is turned into text, and only the key names are logged, not the values.
     */
    public Map<String, String> getHeader() {
        Map<String, String> headerMap = new HashMap<>();
        headerMap.put(ParamConstant.APPSECRATE.toString(), getSignedResponse().getAppSecret());
        headerMap.put(ParamConstant.APPID.toString(), String.valueOf(getSignedResponse().getAppId()));
        headerMap.put(ParamConstant.XUSER.toString(), getSignedResponse().getUserEmail());
        Log.i("TAG", "getHeader: " + headerMap.keySet());

        return headerMap;
    }

    // Delivers an order received by push to the live data and the registered listener on the UI thread
    public void updateUiForPush(OrderNotificationModel model) {
        Log.i("TAG", "updateUiForPush: " + model.getOrder());
        // LiveData.setValue is only allowed on the main thread, so both deliveries are posted
        // there. The listener is read when the runnable runs, so whichever observer is set at that
        // moment receives the order.
        this.runOnUiThread(() -> {
            mutableData.setValue(model.getOrder());
            if (listener != null) {
                listener.response(AppConstant.STATUS_OK.toString(), model.getOrder());
            }
        });
    }

    /**
     * Holds one listener. A later call replaces the earlier one, and null stops delivery to a
     * listener while mutableData still updates.
     */
    public void setObserver(ResponseListener<Order> listener) {
        this.listener = listener;
    }

    protected void checkApplicationUpdate() {
        // Each call creates a new manager and moves installListener from the previous one to it.
        if (appUpdateManager != null) appUpdateManager.unregisterListener(installListener);
        appUpdateManager = AppUpdateManagerFactory.create(this);
        appUpdateManager.registerListener(installListener);
        Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();


        // An available update that allows IMMEDIATE starts the full-screen flow, whose result
        // comes back under RC_APP_UPDATE. Otherwise, an update whose download already finished is
        // offered for install.
        appUpdateInfoTask.addOnSuccessListener(appUpdateInfo -> {

            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
                    appUpdateInfo.isUpdateTypeAllowed(
                            AppUpdateType.IMMEDIATE)) {
                try {
                    appUpdateManager.startUpdateFlowForResult(
                            appUpdateInfo,
                            AppUpdateType.IMMEDIATE,
                            this,
                            RC_APP_UPDATE
                    );
                } catch (IntentSender.SendIntentException e) {
                    e.printStackTrace();
                }
            } else if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED){
                popupSnackbarForCompleteUpdate();
            }
        });

        // Falls back to the own version check when the Play update info is unavailable
        appUpdateInfoTask.addOnFailureListener(e -> {
            e.printStackTrace();
            // new Handler() binds to the looper of the thread running this listener, and
            // forceUpdate runs 6000 ms later.
            new Handler().postDelayed(this::forceUpdate, 6000);

        });

    }


    /**
     * Compares the version reported by VersionControlHelper with the app's own version name
     * (BuildConfig.VERSION_NAME, 2.1.3), as an exact string. Any other
     * value, whether newer, older or null, shows the update prompt.
     */
    private void forceUpdate() {
        // liveData is handed to VersionControlHelper, and each value that reaches it is compared
        // below. The observer is bound to this activity's lifecycle, so it stops once the activity
        // is destroyed.
        MutableLiveData<String> liveData = new MediatorLiveData<>();
        VersionControlHelper controlHelper = new VersionControlHelper(BaseActivity.this, liveData);
        controlHelper.execute();
        liveData.observe(this, latestVersion -> {
            Log.i("TAG", "forceUpdate: " + latestVersion);
            if (!BuildConfig.VERSION_NAME.equals(latestVersion)) {
                AlertDialog.Builder dialog = new AlertDialog.Builder(BaseActivity.this);
                dialog.setTitle("Please update your app");
                dialog.setMessage(this.getResources().getString(R.string.app_name) +
                        " Recommends that you update to the latest version.");
                dialog.setPositiveButton("UPDATE NOW", (dialog1, which) -> {

                    String appPackageName = getPackageName();
                    // Tries the store app through the market scheme first. When no activity
                    // handles that, it opens the store's web page for the same package.
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=" + appPackageName)));
                    } catch (ActivityNotFoundException anfe) {
                        startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/details?id=" +
                                        appPackageName)));
                    }
                });
                // Not cancelable, so back or an outside tap cannot dismiss it. The dialog is shown
                // after a 200 ms delay.
                dialog.setCancelable(false);
                new Handler().postDelayed(dialog::show, 200);
            }
        });
    }


}
