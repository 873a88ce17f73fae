package com.alnotro.stewotrunner.deviceidprovider;

/**
 * Settings of the device id. The version is part of what the id is derived from, so another
 * version gives another id.
 */
public class Configuration {
    private final int version;

    public Configuration(int version) {
        this.version = version;
    }

    public int getVersion() {
        return version;
    }
}
