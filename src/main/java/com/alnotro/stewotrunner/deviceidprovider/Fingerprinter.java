package com.alnotro.stewotrunner.deviceidprovider;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.alnotro.stewotrunner.deviceidprovider.signal_providers.hardware.HardwareFingerprintRawData;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Derives the device id: the SHA-256 (hex) of the configuration version, the hardware signals and
 * the ANDROID_ID. It is the same on every call on one device (until a factory reset changes the
 * ANDROID_ID).
 */
public class Fingerprinter {
    private final Context context;
    private final Configuration configuration;

    public interface DeviceIdListener {
        /**
         * Called on the main thread. The returned value is not used.
         */
        Object onDeviceId(DeviceIdResult result);
    }

    Fingerprinter(Context context, Configuration configuration) {
        this.context = context;
        this.configuration = configuration;
    }

    public void getDeviceId(DeviceIdListener listener) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String signals = configuration.getVersion() + "|" + new HardwareFingerprintRawData().combined() + "|" + androidId;
        DeviceIdResult result = new DeviceIdResult(sha256Hex(signals));
        new Handler(Looper.getMainLooper()).post(() -> listener.onDeviceId(result));
    }

    private static String sha256Hex(String text) {
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : hash) {
                hex.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform has SHA-256.
            throw new IllegalStateException(e);
        }
    }
}
