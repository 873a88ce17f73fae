/*
 * Builds a new Fingerprinter on each call, holding the application context rather than the context
 * passed in.
 */
package com.alnotro.stewotrunner.deviceidprovider;

import android.content.Context;

public class FingerprintFactory {

    public static Fingerprinter getInstance(Context context, Configuration configuration) {
        return new Fingerprinter(context.getApplicationContext(), configuration);
    }
}
