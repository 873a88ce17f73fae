/*
 * Gson model of the outlet, with each snake_case key mapped through @SerializedName. All five
 * values are strings, so latitude and longitude must be parsed before use, and any absent key
 * leaves its field null.
 */
package com.alnotro.stewotrunner.model;

import com.google.gson.annotations.SerializedName;

/**
 * The outlet an order is picked up from.
 */
public class Unit {
    @SerializedName("unit_name")
    private String unitName;
    @SerializedName("address")
    private String address;
    @SerializedName("phone")
    private String phone;
    @SerializedName("latitude")
    private String latitude;
    @SerializedName("longitude")
    private String longitude;

    public String getUnitName() {
        return unitName;
    }

    public String getAddress() {
        return address;
    }

    public String getPhone() {
        return phone;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }
}
