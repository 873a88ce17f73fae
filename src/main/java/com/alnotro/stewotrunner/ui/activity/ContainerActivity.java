/*
 * Runs the signed-in courier's main screen. It first restores the stored session from preferences,
 * or sends the user to authentication, then loads the dashboard fragment, starts background
 * requests and keeps the toolbar, drawer and up button in step with the fragment back stack. The
 * courier status (deliveryStatusId) and the stored order status are read by updateDeliveryStatus,
 * which starts or stops the location foreground service. That method runs on create, on resume, on
 * each menu preparation, on GPS provider changes, after server status fetches and after a
 * status-dialog pick. Fragments call back into the activity for distance checks, third-party
 * options, payment results and refresh callbacks.
 */
package com.alnotro.stewotrunner.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.razorpay.PaymentData;
import com.razorpay.PaymentResultWithDataListener;
import com.alnotro.stewotrunner.BuildConfig;
import com.alnotro.stewotrunner.GpsLocationReceiver;
import com.alnotro.stewotrunner.R;
import com.alnotro.stewotrunner.apiservices.repository.DeliveryDetailsRequest;
import com.alnotro.stewotrunner.apiservices.repository.ThirdPartyRequest;
import com.alnotro.stewotrunner.apiservices.repository.UpdateTokenRequest;
import com.alnotro.stewotrunner.constant.AppConstant;
import com.alnotro.stewotrunner.listener.ResponseListener;
import com.alnotro.stewotrunner.model.DeliveryBoyResponse;
import com.alnotro.stewotrunner.model.DomainServer;
import com.alnotro.stewotrunner.model.MyDevice;
import com.alnotro.stewotrunner.model.Order;
import com.alnotro.stewotrunner.model.SignedData;
import com.alnotro.stewotrunner.model.ThirdPartyOptions;
import com.alnotro.stewotrunner.ui.adapter.ContactAdapter;
import com.alnotro.stewotrunner.ui.dialog.StatusSelectionDialog;
import com.alnotro.stewotrunner.ui.fragment.DashboardFragment;
import com.alnotro.stewotrunner.ui.fragment.DeliveredOrderFragment;
import com.alnotro.stewotrunner.ui.fragment.PickedOrderFragment;
import com.alnotro.stewotrunner.ui.fragment.servicehistory.ServiceHistoryFragment;
import com.alnotro.stewotrunner.util.LocationUpdaterService;
import com.alnotro.stewotrunner.util.notification.MyFirebaseMessagingService;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Acts as the listener for back-stack changes, drawer item clicks and payment results, and as the
 * Dagger injector host for its children.
 */
public class ContainerActivity extends BaseActivity
        implements FragmentManager.OnBackStackChangedListener, NavigationView
        .OnNavigationItemSelectedListener, HasAndroidInjector, PaymentResultWithDataListener {

    /**
     * Matched in onRequestPermissionsResult to recognise the fine-location request sent by
     * startTracking.
     */
    private static final int PERMISSION_REQUEST_CODE = 111;
    /**
     * Loaded from assets in onCreate and shared statically, so they stay null until an instance
     * gets past the session check.
     */
    public static Typeface typeModel,typeRoboto;
    /**
     * Loaded in onCreate and exposed statically; like the typefaces they are unset before the
     * first successful onCreate.
     */
    public static Animation animVerticalExpandFromCenter, animVerticalCollapseToCenter;
    private final String TAG = this.getClass().getSimpleName();
    private DrawerLayout drawer;
    private ActionBarDrawerToggle toggle;
    private Toolbar toolbar;
    private ImageView statusButton;
    private MenuItem locationMenuItem;
    private ConnectivityManager conMgr;
    private Intent intent;
    /**
     * Values 2 and 4 count as inactive in updateDeliveryStatus, which shows the inactive icon and
     * may stop tracking for them. The initial 1 is replaced in onCreate by the stored value, which
     * defaults to 4, and later by server replies or dialog picks.
     */
    private int deliveryStatusId = 1;
    /**
     * Set when a start intent is sent to the location service and cleared by every stop path, so
     * startTracking sends at most one start until tracking is stopped again.
     */
    private boolean isTracking;
    private String unitCurrency;
    private MenuItem refreshMenuItem;
    /**
     * Supplied by a fragment through setPaymentResponse; onPaymentSuccess hands the payment data
     * to it.
     */
    private ResponseListener<PaymentData> paymentResponse;
    /**
     * Order state codes kept as strings for other classes; nothing in this class reads them.
     */
    public static final String STATE_NEW = "1";
    public static final String STATE_APPROVE = "2";
    public static final String STATE_PREPARING = "3";
    public static final String STATE_PREPARED = "4";
    public static final String STATE_PICK = "5";
    public static final String STATE_DELIVER = "6";

    /**
     * Supplied through setRefreshListener and called by the toolbar refresh action.
     */
    private ResponseListener<Boolean> refreshListener;

    /**
     * Filled by Dagger and returned from androidInjector so that components hosted here can be
     * injected.
     */
    @Inject
    DispatchingAndroidInjector<Object> dispatchingAndroidInjector;

    /**
     * Each order emitted by the inherited mutableData triggers a fresh server fetch of the
     * courier's status.
     */
    private Observer<? super Order> onUpdateObserver = order -> fetchDeliveryBoyAndUpdateStatus();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_container);

        conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        drawer = findViewById(R.id.drawer_layout);
        toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);

        // syncState matches the hamburger icon to the drawer's current open or closed state.
        toggle.syncState();
        // The session is restored only while signed in with all three prefs stored; otherwise
        // (e.g. after logout) the authentication screen opens in place of this one. checkNetwork()
        // and the email lookup below rely on the signed response set here.
        if (getPrefInt(AppConstant.APP_STATE.toString(), 0) == STATE_USER_SIGNED
                && !getPrefString(AppConstant.DOMAIN.toString(),"").equalsIgnoreCase("")
                && !getPrefString(AppConstant.DEVICE.toString(),"").equalsIgnoreCase("")
                && !getPrefString(AppConstant.USER_RES.toString(),"").equalsIgnoreCase("")) {
            // retrieve a data model back from the JSON-formatted string
            String devicePref =  getPrefString(AppConstant.DEVICE.toString(),"");
            String domainPref =  getPrefString(AppConstant.DOMAIN.toString(),"");
            String userResPref =  getPrefString(AppConstant.USER_RES.toString(),"");

            // Gson rebuilds the device, domain and signed-response models from their stored JSON,
            // and BaseActivity keeps them for later requests.
            setDevice(new Gson().fromJson(devicePref, MyDevice.class));
            setDomain(new Gson().fromJson(domainPref, DomainServer.class));
            setSignedResponse(new Gson().fromJson(userResPref, SignedData.class));
        } else {
            // The return stops onCreate here, so no fragment, request, service or observer is set
            // up without a restored session.
            launchActivity(this, AuthenticationActivity.class);
            return;
        }

        // Runs after setSignedResponse, because checkNetwork only warns when a signed response
        // exists.
        checkNetwork();

        NavigationView navigationView = findViewById(R.id.nav_view);
        View hView = navigationView.getHeaderView(0);

        TextView user_mail = hView.findViewById(R.id.user_mail);

        navigationView.setNavigationItemSelectedListener(this);
        // Back-stack changes drive onBackStackChanged, which updates the up button and the refresh
        // item.
        getSupportFragmentManager().addOnBackStackChangedListener(this);

        // The drawer header shows the courier's email only when the signed response carries one.
        if (getSignedResponse().getDeliveryBoy().getBoyEmail() != null)
            user_mail.setText(getSignedResponse().getDeliveryBoy().getBoyEmail());

        typeModel = Typeface.createFromAsset(getAssets(), "fonts/Medel.ttf");
        typeRoboto = Typeface.createFromAsset(getAssets(),
                "fonts/Roboto-Light.ttf");

        animVerticalCollapseToCenter = AnimationUtils.loadAnimation(this, R.anim.view_collapse_vertical);
        animVerticalExpandFromCenter = AnimationUtils.loadAnimation(this, R.anim.view_expand_vertical);

        // The dashboard is the root content. Most drawer items switch away only while it is the
        // fragment shown in this container.
        launchFragment(new DashboardFragment(), R.id.container_layout, AppConstant.DASHBOARD.toString());

        new ThirdPartyRequest(ContainerActivity.this).execute();

        // Until the server replies, the stored status is used, and it falls back to 4 (inactive)
        // when none was saved.
        deliveryStatusId = getPrefInt(AppConstant.STATUS_DELIVERY_BOY.toString(),4);

        fetchDeliveryBoyAndUpdateStatus();

        // The intent is kept in a field; the messaging service is started explicitly from here.
        intent = new Intent(this, MyFirebaseMessagingService.class);
        startService(intent);
        // The observer is bound to this activity's lifecycle, so it is removed automatically when
        // the activity is destroyed.
        mutableData.observe(this,onUpdateObserver);

        // The null default makes TextUtils.isEmpty true, so the token is sent to the server only
        // when one was stored earlier.
        String token = getPrefString(AppConstant.LAST_UPDATED_TOKEN.toString(),null);

        if (!TextUtils.isEmpty(token))
            new UpdateTokenRequest(this,token).request();

        Menu menu = navigationView.getMenu();
        menu.findItem(R.id.version_name).setTitle("Version - " + BuildConfig.VERSION_NAME);
        // The current process id is saved to preferences under MY_PID.
        int pid = android.os.Process.myPid();
        // stores pid
        addOrUpdateInt(AppConstant.MY_PID.toString(), pid);
    }

    /**
     * Fetches the courier's current details. When both the transport result and the parsed body
     * status are OK, it stores the status id and the order status. After any OK transport result
     * it calls updateDeliveryStatus, using the old values if the body status was not OK. A non-OK
     * transport result changes nothing.
     */
    private void fetchDeliveryBoyAndUpdateStatus() {

        DeliveryDetailsRequest deliveryDetailsRequest = new DeliveryDetailsRequest(this,
                (result, data) -> {
                    if (result.equalsIgnoreCase(AppConstant.STATUS_OK.toString())) {
                        DeliveryBoyResponse deliveryBoyResponse = new Gson().fromJson(data, DeliveryBoyResponse.class);
                        if (deliveryBoyResponse.getStatus().equalsIgnoreCase(AppConstant.STATUS_OK.toString())) {
                            deliveryStatusId = deliveryBoyResponse.getData().getDeliveryBoyStatusId();
                            addOrUpdateInt(AppConstant.STATUS_DELIVERY_BOY.toString(), deliveryStatusId);
                            addOrUpdateInt(AppConstant.ORDER_STATUS.toString(), deliveryBoyResponse.getData().getOrderStatus());
                        }

                        updateDeliveryStatus();
                    }
                });
        // Sends the request; the lambda above runs when the answer arrives.
        deliveryDetailsRequest.getCurrentDetails();

    }

    /**
     * Re-evaluates tracking whenever the menu is prepared. It also subscribes to GPS provider
     * changes, so switching GPS on or off re-runs updateDeliveryStatus, which either shows the GPS
     * alert or starts tracking.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        updateDeliveryStatus();
        if (GpsLocationReceiver.getProviderChanges() != null) {
            // The observer added on the previous preparation is removed first, so only one runs.
            GpsLocationReceiver.getProviderChanges().removeObservers(this);
            GpsLocationReceiver.getProviderChanges().observe(this, intent -> {
                updateDeliveryStatus();
            });
        }
        return true;
    }

    /**
     * Handles three cases. With GPS off, it shows the alert, marks tracking off and sends a stop
     * action. With permission granted, it starts the service once. Otherwise it requests
     * permission, and the answer arrives in onRequestPermissionsResult. Any earlier alert is
     * dismissed first, so repeated calls do not stack dialogs.
     */
    public void startTracking() {
        if (alert != null && alert.isShowing()) {
            alert.dismiss();
        }
        LocationManager manager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);

        // When the location manager is null, the GPS check is skipped and only the permission
        // branch decides.
        if (manager != null && !manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            buildAlertMessageNoGps();
            isTracking = false;
            Intent intent = new Intent(this, LocationUpdaterService.class);
            intent.setAction("ACTION_STOP_FOREGROUND_SERVICE");
            startService(intent);
        }

        //Check if ACCESS_FINE_LOCATION is granted
        else if (ContextCompat.checkSelfPermission(getApplicationContext(),
                android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // The isTracking guard means repeated calls, for example from every onResume, do not
            // resend the start action.
            if (!isTracking) {
                isTracking = true;
                Intent intent = new Intent(this, LocationUpdaterService.class);
                intent.setAction("ACTION_START_FOREGROUND_SERVICE");
                startService(intent);
            }

        } else {
            // Request permission
            //Does not have permission so request it and this activity's
            //onRequestPermissionResult() will handle the result.
            ActivityCompat.requestPermissions(ContainerActivity.this, new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION},
                    PERMISSION_REQUEST_CODE);

        }

        // The icon shows the state after the branch. While a permission request is pending,
        // isTracking keeps its previous value.
        if (locationMenuItem != null)
            locationMenuItem.setIcon(isTracking ? R.drawable.ic_gps : R.drawable.ic_gps_off);
    }

    /**
     * The most recent GPS-disabled dialog, kept so startTracking can dismiss it before possibly
     * building another.
     */
    private AlertDialog alert = null;

    /**
     * The dialog cannot be cancelled, so its only button is the way out, and it opens location
     * settings. When the user comes back, onResume runs startTracking again. That dismisses the
     * dialog, then starts tracking if GPS is now on, or shows a new dialog if it is still off.
     */
    private void buildAlertMessageNoGps() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Your GPS seems to be disabled, Please Enable your GPS.")
                .setCancelable(false)
                .setPositiveButton("Sure", (dialog, id) -> startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)));
        alert = builder.create();
        alert.setCancelable(false);
        if (!alert.isShowing()) {
            alert.show();
        }
    }

    /**
     * Only a granted result for code 111 acts here. A denial leaves tracking off, and the next
     * startTracking call asks again.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // startTracking runs again with permission granted and repeats the GPS check
                    // before starting the service.
                    startTracking();
                    if (locationMenuItem != null)
                        locationMenuItem.setIcon(isTracking ? R.drawable.ic_gps : R.drawable.ic_gps_off);
                }
            }
        }
    }

    /**
     * Sends the stop action whether or not tracking was running, so it is harmless to call more
     * than once.
     */
    public void stopTracking() {
        Intent intent = new Intent(this, LocationUpdaterService.class);
        intent.setAction("ACTION_STOP_FOREGROUND_SERVICE");
        startService(intent);
        isTracking = false;
        if (locationMenuItem != null)
            locationMenuItem.setIcon(R.drawable.ic_gps_off);
    }


    /**
     * Runs on every return to the screen: connectivity check, tracking/status refresh, and the
     * inherited update check.
     */
    @Override
    protected void onResume() {
        super.onResume();
        checkNetwork();
        updateDeliveryStatus();
        checkApplicationUpdate();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the looping pulse animation that updateDeliveryStatus starts on the status icon.
        if (statusButton != null)
            statusButton.clearAnimation();
    }

    /**
     * Warns only when a session exists and there is no active network. Setting opens Wi-Fi
     * settings. OK checks the network again: it closes the app if still offline, otherwise it just
     * dismisses the dialog.
     */
    private void checkNetwork() {
        SignedData signedResponse = getSignedResponse();
        Log.i(TAG, "onCreate: signed response" + signedResponse);
        if (signedResponse != null && conMgr.getActiveNetworkInfo() == null) {
            new AlertDialog.Builder(this)
                    .setTitle(getResources().getString(R.string.app_name))
                    .setMessage(getResources().getString(R.string.internet_error))
                    .setCancelable(false)
                    .setNegativeButton("Setting", (dialogInterface, i) -> {
                        //Settings for Wifi
                        startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                    })
                    .setPositiveButton("OK", (dialogInterface, i) -> {
                        //Quit the app
                        if (conMgr.getActiveNetworkInfo() == null) {
                            // finishAffinity closes this task's activities, and System.exit then
                            // ends the process.
                            finishAffinity();
                            System.exit(0);
                        } else {
                            dialogInterface.dismiss();
                        }
                    })
                    .show();
        }
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();
        // The fragment shown in the container decides whether most items act, so new screens are
        // pushed only from the dashboard.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container_layout);

        switch (id) {
            case R.id.action_nav_pickedorder:
                if (fragment instanceof DashboardFragment) {
                    switchFragment(new PickedOrderFragment(), R.id.container_layout, AppConstant.PICKED.toString(), true, true);
                }
                break;
            case R.id.action_nav_deliveredorder:
                if (fragment instanceof DashboardFragment) {
                    switchFragment(new DeliveredOrderFragment(), R.id.container_layout, AppConstant.DELIVERED.toString(), true, true);
                }
                break;
            case R.id.action_nav_servicehistory:
                if (fragment instanceof DashboardFragment) {
                    // The SERVICE_HISTORY tag is what onBackStackChanged looks up to decide
                    // whether to show the refresh item.
                    switchFragment(new ServiceHistoryFragment(), R.id.container_layout, AppConstant.SERVICE_HISTORY.toString(), true, true);
                }
                break;
            case R.id.action_nav_report:
                if (fragment instanceof DashboardFragment) {
                    Toast.makeText(this,"coming soon",Toast.LENGTH_SHORT).show();
                }
                break;
            // Rating works from any screen. The store app's market URI is tried first, and the web
            // page is used when no app can handle it.
            case R.id.action_nav_rate_app:
                final String appPackageName = getPackageName(); // getPackageName() from Context or Activity object
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (android.content.ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName + "&reviewId=0")));
                }
                break;
            case R.id.action_nav_profile:
                if (fragment instanceof DashboardFragment) {
                    Toast.makeText(this,"coming soon",Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.action_nav_help:
                if (fragment instanceof DashboardFragment) {
                    Toast.makeText(this,"coming soon",Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.action_nav_about:
                if (fragment instanceof DashboardFragment) {
                    Toast.makeText(this,"coming soon",Toast.LENGTH_SHORT).show();
                }
                break;
            // Works from any screen; the fixed numbers are listed in a bottom sheet through
            // ContactAdapter.
            case R.id.action_nav_emergency_contact:
                List<String> contactList = new ArrayList<>();
                contactList.add("+91 55555 01234");
                contactList.add("+91 55555 05678");
                BottomSheetDialog botm = new BottomSheetDialog(this);
                botm.setContentView(R.layout.dialog_emergency_contacts);
                RecyclerView contactNo = botm.findViewById(R.id.rvContactNo);
                contactNo.setHasFixedSize(false);
                LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                contactNo.setLayoutManager(layoutManager);
                ContactAdapter contactAdapter = new ContactAdapter(this,contactList);
                contactNo.setAdapter(contactAdapter);
                botm.show();
                break;
        }

        // This local variable shadows the field but finds the same drawer view, which is closed
        // after every item.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Pops one fragment and closes the drawer. The activity finishes only when there is nothing to
     * pop and the drawer is shut. Because popBackStack is asynchronous, the count read afterwards
     * still includes the popped entry, so a press that pops a fragment never also finishes the
     * activity.
     */
    @Override
    public void onBackPressed() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Log.i(TAG, "backstck entry onBackPressed: " + fragmentManager.getBackStackEntryCount());
        if (fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStack();
        }

        if (drawer != null && drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        }

        if (fragmentManager.getBackStackEntryCount() == 0 && !drawer.isDrawerOpen(GravityCompat.START)) {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.container, menu);
        // These menu references stay null until the menu is created, which is why the tracking and
        // back-stack code checks them before use.
        statusButton = (ImageView) menu.findItem(R.id.action_status).getActionView();
        locationMenuItem = menu.findItem(R.id.action_location_status);
        refreshMenuItem = menu.findItem(R.id.action_refresh);
        return true;
    }

    /**
     * Statuses 2 and 4 get the inactive icon. Each call restarts the pulse animation and rebinds
     * the click to the status dialog. Tracking stops only for an inactive status with no order
     * status stored. Example: status 4 with order status 0 gives stopTracking; status 4 with order
     * status 3, or status 1 with anything, gives startTracking.
     */
    public void updateDeliveryStatus() {
        int orderState = getPrefInt(AppConstant.ORDER_STATUS.toString(), 0);

        if (statusButton != null) {
            statusButton.setImageDrawable(getResources().getDrawable(deliveryStatusId == 2 || deliveryStatusId == 4 ? R.drawable.ic_animal_inactive : R.drawable.ic_active_people));
            Animation a = AnimationUtils.loadAnimation(ContainerActivity.this, R.anim.alpha_scale_animation);
            statusButton.startAnimation(a);


            statusButton.setOnClickListener(v -> {
                showStatusSelection();
            });

        }
        //When delivery boy is inactive, location tracking should be stopped.
        //It should be start again, when delivery boy change inactive to other member.

        if ((orderState == 0 && deliveryStatusId == 2) || (orderState == 0 && deliveryStatusId == 4)) {
            stopTracking();
        } else {
            startTracking();
        }

    }

    /**
     * Refresh goes to the fragment's listener and logout to the server. Logout reports itself as
     * handled; every other id, refresh included, returns whatever the superclass returns.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        switch (id) {
            case R.id.action_refresh:
                onRefresh();
                break;
            case R.id.action_log_out:
                logout();
                break;
            default:
                break;
        }

        return id == R.id.action_log_out || super.onOptionsItemSelected(item);
    }

    /**
     * Hands OK and true to the registered listener; without one, refresh does nothing.
     */
    private void onRefresh() {
        if (refreshListener != null)
            refreshListener.response(AppConstant.STATUS_OK.toString(), true);
    }

    /**
     * Logs out on the server first. On OK it stops tracking and sets APP_STATE to
     * STATE_SERVER_SIGNED, so the session check in onCreate fails from then on. It then closes
     * this screen and opens authentication. On failure it shows the server error and keeps the
     * session.
     */
    private void logout() {
        showProgressDialog();
        DeliveryDetailsRequest deliveryDetailsRequest = new DeliveryDetailsRequest(this, (result, data) -> {
            hideProgressDialog();
            if (result.equalsIgnoreCase(AppConstant.STATUS_OK.toString())) {
                stopTracking();
                if (locationMenuItem != null)
                    locationMenuItem.setIcon(isTracking ? R.drawable.ic_gps : R.drawable.ic_gps_off);

                addOrUpdateInt(AppConstant.APP_STATE.toString(), STATE_SERVER_SIGNED);
                Intent intent = new Intent(this, AuthenticationActivity.class);
                finish();
                startActivity(intent);

            } else
                Toast.makeText(ContainerActivity.this, getResources().getString(R.string.server_er_msg), Toast.LENGTH_SHORT).show();

        });
        deliveryDetailsRequest.logout();
    }

    /**
     * Passes the current status to the dialog under "status". The dialog's LiveData returns the
     * chosen id, and a null leaves the current one unchanged. Each click creates a new dialog with
     * its own observer.
     */
    private void showStatusSelection() {
        StatusSelectionDialog dialog = new StatusSelectionDialog();

        dialog.getUpdatedState().observe(this, integer -> {
            deliveryStatusId = integer != null ? integer : deliveryStatusId;
            updateDeliveryStatus();
        });
        Bundle bundle = new Bundle();
        bundle.putInt("status", deliveryStatusId);
        dialog.setArguments(bundle);
        dialog.show(getSupportFragmentManager(), AppConstant.STATUS_SELECTION_DIALOG.toString());
    }


    /**
     * Lets fragments set the toolbar title; it does nothing when there is no action bar.
     */
    public void setActionBarTitle(CharSequence title) {
        if (getSupportActionBar() != null)
            getSupportActionBar().setTitle(title);
    }

    /**
     * Each newly attached fragment re-checks whether the up button should be shown.
     */
    @Override
    public void onAttachFragment(@NonNull Fragment fragment) {
        super.onAttachFragment(fragment);
        shouldDisplayHomeUp();
    }

    /**
     * The refresh item is shown only while the service-history fragment is in the manager and its
     * menu is visible; otherwise it is hidden.
     */
    @Override
    public void onBackStackChanged() {
        Log.i(TAG, "onBackStackChanged: " + getSupportFragmentManager().getBackStackEntryCount());
        if(refreshMenuItem != null)
            refreshMenuItem.setVisible(getSupportFragmentManager().findFragmentByTag(AppConstant.SERVICE_HISTORY.toString())!= null
                && getSupportFragmentManager().findFragmentByTag(AppConstant.SERVICE_HISTORY.toString()).isMenuVisible());
        shouldDisplayHomeUp();
    }

    /**
     * With back-stack entries, it shows a back arrow that pops one entry and locks the drawer
     * closed. At the root, it unlocks the drawer and swaps in a new drawer toggle.
     */
    private void shouldDisplayHomeUp() {
        //Enable Up button only  if there are entries in the back stack
        if (getSupportActionBar() != null) {
            if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_toolbar_back_button);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setDisplayShowHomeEnabled(true);

                // This replaces the toggle's click handling while entries remain, so the toolbar
                // icon pops instead of opening the drawer.
                toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getSupportFragmentManager().popBackStack();
                    }
                });
                drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);


            } else {
                getSupportActionBar().setDisplayHomeAsUpEnabled(false);
                getSupportActionBar().setDisplayShowHomeEnabled(false);
                // A fresh toggle restores the drawer icon that the up arrow replaced; it takes the
                // previous toggle's place as the drawer's listener.
                drawer.removeDrawerListener(toggle);
                toggle = new ActionBarDrawerToggle(
                        this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
                drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                drawer.addDrawerListener(toggle);

                toggle.syncState();
            }
        }
    }


    /**
     * Returns null when no network is active, the same test checkNetwork uses.
     */
    public NetworkInfo getNetInfo() {
        return conMgr.getActiveNetworkInfo();
    }

    /**
     * Holds whatever a caller last stored; it is null until setUnitCurrency is called.
     */
    public String getUnitCurrency() {
        return unitCurrency;
    }

    public void setUnitCurrency(String unitCurrency) {
        this.unitCurrency = unitCurrency;
    }

    /**
     * Parses the stored third-party options JSON into a list; malformed JSON is logged and null is
     * returned.
     */
    public List<ThirdPartyOptions> getThirdParties() {
        try
        {
            return new Gson().fromJson(getPrefString(AppConstant.THIRD_PARTY_OPTIONS.toString(), ""),
                    new TypeToken<List<ThirdPartyOptions>>() {
                    }.getType());
        }
        catch (JsonSyntaxException e)
        {
            e.printStackTrace();
            return null;
        }
    }


    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Checks the distance to the unit's coordinates, or to the deliverable's when stateNew is 4.
     * It returns true within 500 meters; otherwise it shows a toast and returns false. Example:
     * 480 m passes, 520 m fails. The stored coordinates must be numeric strings, since parseDouble
     * throws on anything else.
     */
    public boolean checkDistance(Order currentOrder, Location mCurrentLocation, int stateNew) {
        if (currentOrder != null
                && mCurrentLocation != null
                && currentOrder.getUnit() != null
                && currentOrder.getDeliverable() != null) {
            LatLng currentLocation = new LatLng(Double.parseDouble(currentOrder.getUnit().getLatitude()), Double.parseDouble(currentOrder.getUnit().getLongitude()));
            if (stateNew == 4)
                currentLocation = new LatLng(Double.parseDouble(currentOrder.getDeliverable().getLatitude()), Double.parseDouble(currentOrder.getDeliverable().getLongitude()));

            // distanceBetween writes the distance in meters to results[0]; the extra slots receive
            // bearings, which are not used.
            float[] results = new float[3];
            Location.distanceBetween(mCurrentLocation.getLatitude(), mCurrentLocation.getLongitude(),
                    currentLocation.latitude, currentLocation.longitude, results);
            Log.i(TAG, "sortOutlet:distance" + results[0]);
            boolean isInValidDistance = results[0] <= 500;
            if (isInValidDistance) {
                return true;
            } else {
                Toast.makeText(this,
                        "Sorry! Please, reach within 500 meters.Then try again.", Toast.LENGTH_SHORT).show();
                return false;
            }
        } else {
            // The first missing piece, checked in order, picks the message shown in the toast.
            String errorMsg = getResources().getString(R.string.server_er_msg);
            if (currentOrder == null)
                errorMsg = "Your order is missing.";
            else if (mCurrentLocation == null)
                errorMsg = "We are unable to detect your current location.";
            else if (currentOrder.getUnit() == null)
                errorMsg = "Unit data is missing.";
            else if (currentOrder.getDeliverable() == null)
                errorMsg = "Deliverable data is missing.";
            Toast.makeText(this, errorMsg, Toast.LENGTH_SHORT).show();
            return false;

        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Lets Dagger find injectors for components hosted by this activity.
     */
    @Override
    public AndroidInjector<Object> androidInjector() {
        return dispatchingAndroidInjector;
    }

    /**
     * Logs the payment fields and forwards the data with an OK status to the listener set through
     * setPaymentResponse, which must be registered before checkout.
     */
    @Override
    public void onPaymentSuccess(String s, PaymentData paymentData) {
        Log.i(TAG, "data " + paymentData.getData());

        Log.i(TAG, "wallet " + paymentData.getExternalWallet());
        Log.i(TAG, "orId " + paymentData.getOrderId());
        Log.i(TAG, "paymentId " + paymentData.getPaymentId());
        Log.i(TAG, "UserContact " + paymentData.getUserContact());
        Log.i(TAG, "UserEmail " + paymentData.getUserEmail());
        Log.i(TAG, "ExternalWallet " + paymentData.getExternalWallet());
        Log.i(TAG, "onPaymentSuccess: " + paymentResponse);
        paymentResponse.response(AppConstant.STATUS_OK.toString(), paymentData);
    }

    /**
     * Only shows a toast; the payment listener is not told about the failure.
     */
    @Override
    public void onPaymentError(int i, String s, PaymentData paymentData) {
        Toast.makeText(this, "Sorry, We are unable to complete your payment process.", Toast.LENGTH_SHORT).show();
    }

    /**
     * Replaces any earlier listener; only one payment listener is held at a time.
     */
    public void setPaymentResponse(ResponseListener<PaymentData> listener) {
        paymentResponse = listener;
    }

    /**
     * Replaces any earlier listener; onRefresh calls whichever was set last.
     */
    public void setRefreshListener(ResponseListener<Boolean> refreshListener) {
        this.refreshListener = refreshListener;
    }


}
