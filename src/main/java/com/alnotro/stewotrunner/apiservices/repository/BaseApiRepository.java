/*
 * Reads the saved sign-in response, device record and domain record from the app's private
 * preferences once, when the object is built, and parses each from JSON with Gson into fields that
 * subclasses read through the getters. getHeader turns the signed-in data into request headers.
 * The three values are fixed at construction, so an instance built before sign-in, or before the
 * domain is stored, keeps what the preferences held at that moment.
 */
package com.alnotro.stewotrunner.apiservices.repository;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.gson.Gson;
import com.alnotro.stewotrunner.constant.AppConstant;
import com.alnotro.stewotrunner.constant.ParamConstant;
import com.alnotro.stewotrunner.model.DomainServer;
import com.alnotro.stewotrunner.model.MyDevice;
import com.alnotro.stewotrunner.model.SignedData;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseApiRepository {
    private final Context context;
    private final SignedData signedData;
    private final MyDevice mDevice;
    private final DomainServer mDomainServer;
    /**
     * The context is assigned first because getPrefString reads preferences through it.
     */
    public BaseApiRepository(Context context) {
        this.context = context;
        String signedResponse = getPrefString(AppConstant.USER_RES.toString(), "");
        String device = getPrefString(AppConstant.DEVICE.toString(), "");
        String domain = getPrefString(AppConstant.DOMAIN.toString(), "");

        // A missing preference falls back to its empty default, and Gson returns null for empty
        // input, so any of these three fields can be null; getHeader checks signedData for this.
        signedData = new Gson().fromJson(signedResponse, SignedData.class);
        mDevice = new Gson().fromJson(device, MyDevice.class);
        mDomainServer = new Gson().fromJson(domain, DomainServer.class);
    }


    /**
     * Builds the secret, id and user-email headers from the signed data, and returns null rather
     * than an empty map when no sign-in response was stored, so callers must handle null.
     */
    public Map<String, String> getHeader() {
        HashMap<String, String> header = null;
        if (signedData != null) {
            header = new HashMap<>();
            header.put(ParamConstant.APPSECRATE.toString(), signedData.getAppSecret());
            header.put(ParamConstant.APPID.toString(), String.valueOf(signedData.getAppId()));
            header.put(ParamConstant.XUSER.toString(), signedData.getUserEmail());
            // Only the key names are logged, not the header values.
            Log.i("TAG", "getHeader: " + header.keySet());
        }
        return header;
    }

    /**
     * Reads from the app's private preference file, where the second argument is the default
     * returned for an absent key; a null key returns null without opening preferences.
     */
    public String getPrefString(String key, String value) {
        if (key != null) {
            SharedPreferences preferences = context.getSharedPreferences(AppConstant.MY_PREF.toString(), Context.MODE_PRIVATE);
            return preferences.getString(key, value);
        }
        return null;
    }


    public Context getContext() {
        return context;
    }

    public SignedData getSignedData() {
        return signedData;
    }

    public MyDevice getmDevice() {
        return mDevice;
    }

    public DomainServer getmDomainServer() {
        return mDomainServer;
    }
}
