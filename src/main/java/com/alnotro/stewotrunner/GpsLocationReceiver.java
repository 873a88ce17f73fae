package com.alnotro.stewotrunner;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.MutableLiveData;

/**
 * Receives location provider changes (GPS switched on or off) and passes each one on through a
 * LiveData that the screens observe.
 */
public class GpsLocationReceiver extends BroadcastReceiver {
    private static final MutableLiveData<Intent> providerChange = new MutableLiveData<>();

    @Override
    public void onReceive(Context context, Intent intent) {
        providerChange.postValue(intent);
    }

    /**
     * The LiveData that passes on each provider change; the latest is given to a new observer.
     */
    public static MutableLiveData<Intent> getProviderChanges() {
        return providerChange;
    }
}
