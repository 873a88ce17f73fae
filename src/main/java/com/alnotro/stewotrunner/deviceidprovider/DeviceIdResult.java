/*
 * Immutable carrier of one device id string, fixed when it is constructed.
 */
package com.alnotro.stewotrunner.deviceidprovider;

public class DeviceIdResult {
    private final String deviceId;

    public DeviceIdResult(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceId() {
        return deviceId;
    }
}
