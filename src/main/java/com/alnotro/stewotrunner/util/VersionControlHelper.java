package com.alnotro.stewotrunner.util;

import android.os.AsyncTask;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.alnotro.stewotrunner.BuildConfig;
import com.alnotro.stewotrunner.constant.URLConstant;
import com.alnotro.stewotrunner.ui.activity.BaseActivity;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

import org.jsoup.Jsoup;

/**
 * Fetches the store page in the background and posts the version string to versionLiveData on the
 * main thread.
 */
public class VersionControlHelper extends AsyncTask<String, String, String> {

    private final BaseActivity activity;
    private final MutableLiveData<String> versionLiveData;

    public VersionControlHelper(BaseActivity activity, MutableLiveData<String> versionLiveData) {
        this.activity = activity;
        this.versionLiveData = versionLiveData;
    }

    @Override
    protected String doInBackground(String... strings) {
        Log.i("newVersion", "doInBackground: ");
        // Returned unchanged when the fetch or parse throws, so onPostExecute still receives a
        // value.
        String newVersion = BuildConfig.VERSION_NAME;
        HttpsURLConnection.setDefaultSSLSocketFactory((SSLSocketFactory) SSLSocketFactory.getDefault());
        // Any exception is caught and leaves the default in place, including a page with fewer
        // than seven such elements.
        try {
            // the version is the seventh "htlgb" element on the store page
            newVersion = Jsoup.connect(URLConstant.address("https://play.google.com/store/apps/details?id=com.alnotro.stewotrunner")).get()
                    .getElementsByClass("htlgb").get(6).text();
            Log.i("newVersion", "doInBackground: " + newVersion);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return newVersion;
    }


    @Override
    protected void onPostExecute(String version) {
        super.onPostExecute(version);
        Log.i("newVersion", "onPostExecute: " + version);
        // setValue is allowed here because onPostExecute runs on the main thread. A null LiveData
        // drops the result.
        if (versionLiveData != null)
            versionLiveData.setValue(version);
    }
}
