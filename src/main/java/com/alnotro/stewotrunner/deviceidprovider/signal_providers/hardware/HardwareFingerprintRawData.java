package com.alnotro.stewotrunner.deviceidprovider.signal_providers.hardware;

import android.os.Build;
import android.text.TextUtils;

/**
 * The device's hardware signals, as the build reports them.
 */
public class HardwareFingerprintRawData {
    private final String[] signals = {Build.MANUFACTURER, Build.MODEL, Build.BOARD, Build.BRAND,
            Build.DEVICE, Build.HARDWARE, Build.PRODUCT, TextUtils.join(",", Build.SUPPORTED_ABIS)};

    /**
     * All signals in one text, in a fixed order.
     */
    public String combined() {
        return TextUtils.join("|", signals);
    }
}
