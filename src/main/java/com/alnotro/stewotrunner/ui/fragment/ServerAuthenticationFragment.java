/*
 * Runs the first sign-in stage: the user picks a server from a spinner and enters a license key,
 * and a button press runs the validator, whose success callback starts the request. The device id
 * is fetched first, through a callback on API 30 and up and directly from the host activity below
 * that, and then a form POST goes to the URL for the selected server. A reply with a domain stores
 * the domain and device on the host and in its stored strings, sets app state 1, saves the server
 * URL and swaps in UserAuthenticationFragment, which reads them back. The host must be an
 * AuthenticationActivity.
 */
package com.alnotro.stewotrunner.ui.fragment;

import android.app.ProgressDialog;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.alnotro.stewotrunner.R;
import com.alnotro.stewotrunner.constant.AppConstant;
import com.alnotro.stewotrunner.constant.URLConstant;
import com.alnotro.stewotrunner.deviceidprovider.Configuration;
import com.alnotro.stewotrunner.deviceidprovider.FingerprintFactory;
import com.alnotro.stewotrunner.model.DomainServer;
import com.alnotro.stewotrunner.model.MyDevice;
import com.alnotro.stewotrunner.ui.activity.AuthenticationActivity;
import com.alnotro.stewotrunner.util.VolleyErrorHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Fragment for Server Authentication stage
 */
public class ServerAuthenticationFragment extends Fragment implements View.OnClickListener, Validator.ValidationListener {

    private final String TAG = getClass().getSimpleName();
    /**
     * Host activity, cast in onCreate; it shows the toasts, holds the device and domain, writes
     * the stored values and swaps fragments.
     */
    private AuthenticationActivity activity;
    /**
     * Wraps the key field and shows both the empty-field message and the invalid-license text from
     * the server.
     */
    private TextInputLayout inputLayout;
    /**
     * Built in onViewCreated from the server names array; the selection listener reads from it
     * too.
     */
    private ArrayAdapter<String> stringAdapter;
    private Spinner serverSelectorSP;
    /**
     * Reads this fragment's annotated fields when validate runs, and reports through the two
     * onValidation methods below.
     */
    private Validator validator;

    /**
     * Checked on each button press; an empty key stops the request, and the message goes on
     * inputLayout.
     */
    @NotEmpty(message = "Required")
    private EditText authKeyET;

    public ServerAuthenticationFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Because of this cast, a host of any other type fails here with ClassCastException before
        // any view is made.
        activity = (AuthenticationActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fargment_serverauthenticate, container, false);
        // Finds the views before onViewCreated runs, which needs serverSelectorSP to be set
        // already.
        intiateView(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The spinner entries come from the serverstring array, and the selected entry's text
        // later picks the request URL.
        stringAdapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1,
                activity.getResources().getStringArray(R.array.serverstring));
        serverSelectorSP.setAdapter(stringAdapter);
        serverSelectorSP.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int i, long id) {
                // Every selection empties the key field, so after a change of server the key must
                // be typed again.
                if (stringAdapter != null) {
                    String s = stringAdapter.getItem(i);
                    authKeyET.setText("");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    private void intiateView(View view) {
        // The validator reads the annotated fields only when validate runs, so authKeyET being
        // assigned a few lines below is enough.
        validator = new Validator(this);
        validator.setValidationListener(this);
        serverSelectorSP = view.findViewById(R.id.sp_server);
        Button btServerAuth = view.findViewById(R.id.bt_server_auth);
        btServerAuth.setOnClickListener(this);
        inputLayout = view.findViewById(R.id.key_input_layout);
        authKeyET = view.findViewById(R.id.et_userpass);
        TextView textView = view.findViewById(R.id.tv_head2_server);
        textView.setTypeface(AuthenticationActivity.typeRoboto);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.bt_server_auth) {
            // The result comes back through onValidationSucceeded or onValidationFailed, so the
            // request is started only there.
            validator.validate();
        }
    }

    private void serverAuthentication() {
        // Because it is not cancelable, back cannot close it; each path of the reply and error
        // handlers dismisses it.
        ProgressDialog progressBar = new ProgressDialog(activity);
        progressBar.setMessage("Loading...");
        progressBar.setCancelable(false);
        progressBar.show();

        // From API level 30 (R) the id arrives asynchronously from FingerprintFactory and the
        // request starts inside its callback; on older levels the host's id is used and the
        // request starts at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            FingerprintFactory.getInstance(activity, new Configuration(1)).getDeviceId(deviceIdResult -> {
                requestInitiate(progressBar, deviceIdResult.getDeviceId());
                return null;
            });
        } else {
            requestInitiate(progressBar, activity.getDeviceId_2());
        }
    }

    private void requestInitiate(ProgressDialog progressBar, String deviceId) {
        RequestQueue queue = Volley.newRequestQueue(activity);
        String URL;
        // The selected entry's text is compared, ignoring case, with the development name and then
        // the staging name; any other entry goes to the production URL.
        if (serverSelectorSP.getSelectedItem().toString()
                .equalsIgnoreCase(AppConstant.DEVELOPMENT_SERVER.toString())) {
            URL = URLConstant.DEVELOPMENT_URL.toString();
        } else if (serverSelectorSP.getSelectedItem().toString()
                .equalsIgnoreCase(AppConstant.STAGING_SERVER.toString())) {
            URL = URLConstant.STAGING_URL.toString();
        } else {
            URL = URLConstant.PRODUCTION_URL.toString();
        }
        Log.i(TAG, "onResponse: " + URL);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, URL,
                response -> {
                    try {
                        JSONObject object = new JSONObject(response);
                        Log.i(TAG, "onResponse: " + object.toString());

                        // A reply that holds "domain" counts as success, but it must also hold
                        // "device", or getString throws and the catch shows the failure.
                        if (object.has("domain")) {
                            progressBar.dismiss();
                            // Both nested values are JSON text that Gson parses into the models;
                            // they are then serialised again and stored as strings under the
                            // DOMAIN and DEVICE keys.
                            DomainServer domainResponse = new Gson().fromJson(object.getString("domain"),
                                    DomainServer.class);

                            MyDevice device = new Gson().fromJson(object.getString("device"),
                                    MyDevice.class);

                            // Kept on the activity so that UserAuthenticationFragment can read
                            // them in its onResume.
                            activity.setDevice(device);
                            activity.setDomain(domainResponse);

                            activity.addOrUpdateString(AppConstant.DOMAIN.toString(),
                                    new Gson().toJson(domainResponse));
                            activity.addOrUpdateString(AppConstant.DEVICE.toString(),
                                    new Gson().toJson(device));

                            Log.i(TAG, "onResponse: prefJSON Value"
                                    + activity.getPrefString(AppConstant.DOMAIN.toString(), ""));

                            // Reads both stored strings back; the stage advances only when neither
                            // is empty, and otherwise the generic server error toast is shown.
                            if (!activity.getPrefString(AppConstant.DOMAIN.toString(),
                                    "").equalsIgnoreCase("") &&
                                    !activity.getPrefString(AppConstant.DEVICE.toString(),
                                            "").equalsIgnoreCase("")) {
                                // State 1 and the URL just posted to are written before the switch
                                // to the user stage.
                                activity.addOrUpdateInt(AppConstant.APP_STATE.toString(),
                                        1);

                                activity.addOrUpdateString(AppConstant.SERVER_URL.toString(),
                                        URL);

                                // Replaces this fragment in layout_container with the user sign-in
                                // form, under the USER_AUTH tag.
                                activity.launchFragment(new UserAuthenticationFragment(),
                                        R.id.layout_container,
                                        AppConstant.USER_AUTH.toString());
                            } else {
                                activity.showBottomToast(getResources().getString(R.string.server_er_msg));
                            }
                        } else {
                            // A reply with neither key throws here and fails in the catch below.
                            String message = object.getString("error");
                            progressBar.dismiss();
                            // Only the text "Invalid license key", in any case, is shown under the
                            // key field; any other error clears that field's error and leaves only
                            // the toast.
                            inputLayout.setError((message.equalsIgnoreCase("Invalid license key")) ? message : null);
                            activity.showBottomToast(getResources().getString(R.string.server_er_msg));
                        }
                    } catch (Exception e) {
                        // A reply that can't be read ends the wait and shows the failure; the
                        // stage does not advance.
                        Log.i(TAG, "onResponse_error: " + e.getMessage());
                        progressBar.dismiss();
                        activity.showBottomToast(getResources().getString(R.string.server_er_msg));
                    }
                },
                error -> {
                    // For a network or HTTP failure, VolleyErrorHelper turns the error into the
                    // toast text.
                    progressBar.dismiss();
                    activity.showBottomToast(VolleyErrorHelper.getMessage(error));
                    Log.e("ServerAuthErrorResponse", "onErrorResponse: ", error);
                }) {

            @Override
            protected Map<String, String> getParams() {
                // These are sent as form fields, and the license key is read from the field when
                // Volley builds the body; only the key names are logged.
                Map<String, String> params = new HashMap<>();
                params.put("device_id", deviceId);
                params.put("operation_id", "0");
                params.put("secret_key", "<SECRET_KEY>");
                params.put("license_key", authKeyET.getText().toString());
                Log.i(TAG, "getParams: " + params.keySet());
                return params;
            }

            @Override
            public Priority getPriority() {
                // IMMEDIATE puts this request ahead of lower-priority requests waiting in the same
                // queue.
                return Priority.IMMEDIATE;
            }
        };
        // Without a cache, each attempt reaches the server.
        stringRequest.setShouldCache(false);
        // A zero initial timeout is set, with Volley's default retry count and backoff multiplier.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                0,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(stringRequest);
    }

    @Override
    public void onValidationSucceeded() {
        // Reached only when the key field is non-empty.
        serverAuthentication();
    }

    @Override
    public void onValidationFailed(List<ValidationError> list) {
        // Only an error on the key field is shown, on its layout; errors on other views are passed
        // over.
        for (ValidationError error : list) {
            View view = error.getView();
            if (view instanceof EditText) {
                int id = view.getId();
                if (id == R.id.et_userpass)
                    inputLayout.setError(error.getCollatedErrorMessage(activity));
            }
        }
    }
}
