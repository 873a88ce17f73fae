/*
 * Runs the second sign-in stage, an email and password form that signs the user in against the
 * domain stored by the server stage. The host must be an AuthenticationActivity, and onResume
 * copies its device and domain into fields that rqstSignIn uses to build the URL. A button press
 * runs the validator; on success the email is matched against a pattern, and only a match sends
 * the POST through the application's shared request queue. A reply with an OK status stores the
 * user data and app state and opens ContainerActivity, while other replies are shown as a red
 * snackbar or a toast.
 */
package com.alnotro.stewotrunner.ui.fragment;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.alnotro.stewotrunner.R;
import com.alnotro.stewotrunner.constant.AppConstant;
import com.alnotro.stewotrunner.constant.ParamConstant;
import com.alnotro.stewotrunner.constant.URLConstant;
import com.alnotro.stewotrunner.model.DomainServer;
import com.alnotro.stewotrunner.model.MyDevice;
import com.alnotro.stewotrunner.ui.activity.AuthenticationActivity;
import com.alnotro.stewotrunner.ui.activity.BaseActivity;
import com.alnotro.stewotrunner.ui.activity.ContainerActivity;
import com.alnotro.stewotrunner.util.RunnerApplication;
import com.alnotro.stewotrunner.util.VolleyErrorHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment for user Authentication.
 */
public class UserAuthenticationFragment extends Fragment implements View.OnClickListener,
        Validator.ValidationListener {

    private final String TAG = getClass().getSimpleName();

    private Validator validator;
    /**
     * Cast in onCreateView; it supplies the device and domain, the stored-value writes, the
     * progress dialog and activity launches.
     */
    private AuthenticationActivity activity;
    /**
     * Copied from the activity on each resume, and the sign-in URL starts with its domain URL.
     */
    private DomainServer domain;
    private MyDevice device;
    /**
     * The view that the snackbars are attached to.
     */
    private View rootView;

    private TextView headerText;
    private Button btUserauthenticate;
    private TextInputLayout ilId;
    private TextInputLayout ilPass;

    /**
     * Both fields must be non-empty before onValidationSucceeded is called; their messages go on
     * ilId and ilPass.
     */
    @NotEmpty(message = "Field empty")
    private EditText etUserId;

    @NotEmpty(message = "Field empty")
    private EditText etUserPass;

    public UserAuthenticationFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_userauthentication, container, false);
        // Cast before initiateView so that the host is set for every later callback.
        activity = (AuthenticationActivity) getActivity();
        initiateView(view);
        return view;
    }

    private void initiateView(View view) {
        rootView = view;
        headerText = view.findViewById(R.id.tv_head2);
        headerText.setTypeface(AuthenticationActivity.typeModel);

        // Its listener is set in onViewCreated, which runs before any click can call validate.
        validator = new Validator(this);
        btUserauthenticate = view.findViewById(R.id.bt_user_auth);

        ilId = view.findViewById(R.id.id_input_layout);
        ilPass = view.findViewById(R.id.pass_input_layout);
        etUserId = view.findViewById(R.id.et_userId);
        etUserPass = view.findViewById(R.id.et_userpass);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        btUserauthenticate.setOnClickListener(this);
        validator.setValidationListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.bt_user_auth) {
            validator.validate();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both are refreshed on every resume, and rqstSignIn needs both to be non-null, which
        // holds once the server stage has stored them on the activity.
        device = activity.getDevice();
        domain = activity.getDomain();
    }

    @Override
    public void onValidationSucceeded() {
        // This runs only after Saripaar has confirmed that both fields are non-empty. The email is
        // checked as it is sent, with spaces stripped (keyboards add a trailing one).
        if (emailValidator(etUserId.getText().toString().replaceAll(" ", ""))) {
            rqstSignIn();
        } else {
            ilId.setError("Check email id.");
        }
    }

    /**
     * method for validation email
     */
    private boolean emailValidator(String email) {
        return Pattern.compile("^([a-zA-Z0-9_\\-.]+)@([a-zA-Z0-9_\\-.]+)\\.([a-zA-Z]{2,})$",
                Pattern.CASE_INSENSITIVE).matcher(email).matches();
    }

    @Override
    public void onValidationFailed(List<ValidationError> list) {
        for (ValidationError validationError : list) {
            // The continue only moves on to the next error.
            switch (validationError.getView().getId()) {
                // Each field's error goes on its own layout, so both can be set in one pass.
                case R.id.et_userId:
                    ilId.setError(validationError.getCollatedErrorMessage(activity));
                    continue;
                case R.id.et_userpass:
                    ilPass.setError(validationError.getCollatedErrorMessage(activity));
            }
        }
    }

    /**
     * method for sign in request initiation
     */
    private void rqstSignIn() {
        // The reply handler and the error handler both hide this first.
        activity.showProgressDialog();
        // The email, with spaces stripped as in validation, and the device id travel in the query
        // string; the password goes only in the form body below.
        Uri.Builder buildUri = Uri.parse(domain.getDomainUrl() + URLConstant.SIGN_IN_URL.toString())
                .buildUpon();
        buildUri.appendQueryParameter(ParamConstant.USEREMAILID.toString(),
                etUserId.getText().toString().replaceAll(" ", ""));
        buildUri.appendQueryParameter(ParamConstant.DEVICEID.toString(),
                String.valueOf(device.getDeviceId()));
        // Read here, so the body holds the password as it was when the button was pressed.
        final String userPass = etUserPass.getText().toString();

        String requestUrl = buildUri.build().toString();
        // the query carries the user's details, so only the address without it is logged
        Log.i(TAG, "rqstSignIn: url: " + Uri.parse(requestUrl).buildUpon().clearQuery().build());

        StringRequest stringRequest = new StringRequest(Request.Method.POST, requestUrl,
                response -> {
                    activity.hideProgressDialog();
                    JSONObject jsonObject;
                    try {
                        Log.i(TAG, "onResponse:user " + new JSONObject(response).toString());
                        jsonObject = new JSONObject(response);
                        // Success needs a status equal to STATUS_OK, ignoring case; a missing
                        // "data" value then throws and ends in the catch.
                        if (jsonObject.has("status")
                                && jsonObject.getString("status").equalsIgnoreCase(AppConstant.STATUS_OK.toString())) {
                            // The signed-in state and the user data JSON are stored before
                            // ContainerActivity starts.
                            activity.addOrUpdateInt(AppConstant.APP_STATE.toString(),
                                    BaseActivity.STATE_USER_SIGNED);
                            activity.addOrUpdateString(AppConstant.USER_RES.toString(),
                                    jsonObject.getString("data"));
                            if (jsonObject.has("message")) {
                                JSONObject object = jsonObject.getJSONObject("message");
                                activity.showBottomToast(object.getString("simple_message"));
                            }

                            // Sets the token flag to 0 for this new sign-in.
                            activity.addOrUpdateInt(AppConstant.IS_TOKEN_REGISTERED.toString(), 0);
                            activity.launchActivity(activity, ContainerActivity.class);
                        } else if (jsonObject.has("message")) {
                            JSONObject object = jsonObject.getJSONObject("message");
                            if (!TextUtils.isEmpty(object.getString("simple_message"))) {
                                String message = object.getString("simple_message");

                                if(message.startsWith("Invalid")){
                                    ilId.setError(message);
                                }

                                Snackbar snackbar = Snackbar.make(rootView, message, Snackbar.LENGTH_LONG);
                                snackbar.setAction("DISMISS", view -> snackbar.dismiss());
                                snackbar.getView().setBackgroundColor(Color.RED);
                                snackbar.show();
                            }
                        }
                    } catch (JSONException e) {
                        // Only JSON errors are caught here, and they end in the generic server
                        // error toast.
                        e.printStackTrace();
                        Log.i(TAG, "onResponse: Exception");
                        activity.showBottomToast(getString(R.string.server_er_msg));
                    }

                }, error -> {
            // A network or HTTP failure shows the helper's message in the same red snackbar style.
            activity.hideProgressDialog();
            String message = VolleyErrorHelper.getMessage(error);
            Snackbar snackbar = Snackbar.make(rootView, message, Snackbar.LENGTH_LONG);
            snackbar.setAction("DISMISS", view -> snackbar.dismiss());
            snackbar.getView().setBackgroundColor(Color.RED);
            snackbar.show();
            Log.i(TAG, "onErrorResponse: ");
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // This is the only body field, since the email and device id are already in the
                // URL.
                params.put(ParamConstant.USERPASS.toString(), userPass);
                return params;
            }
        };
        // No cache is used, and a zero initial timeout is set with the default retry count and
        // backoff.
        stringRequest.setShouldCache(false);
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                0,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // The app's one queue, not a new one (with its own threads) for every attempt.
        ((RunnerApplication) activity.getApplication()).addToRequestQueue(stringRequest, TAG);
    }
}
