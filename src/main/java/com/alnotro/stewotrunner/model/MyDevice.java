package com.alnotro.stewotrunner.model;

import com.google.gson.annotations.SerializedName;

/**
 * The "device" object of the verify_device reply, kept as JSON under model_device. Its id is sent
 * as device_id on every later call.
 */
public class MyDevice {
    @SerializedName("id")
    private int deviceId;

    public int getDeviceId() {
        return deviceId;
    }
}
