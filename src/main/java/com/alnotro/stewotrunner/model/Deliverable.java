/*
 * Gson model of the place an order is delivered to. Each field is mapped from a snake_case JSON
 * key through @SerializedName, so a Java field can be renamed without changing how the JSON is
 * parsed. Every value is kept as a String, and any key missing from the JSON leaves its field
 * null.
 */
package com.alnotro.stewotrunner.model;

import com.google.gson.annotations.SerializedName;

/**
 * Where an order is delivered to, and whom to call there.
 */
public class Deliverable {
    @SerializedName("name")
    private String name;
    @SerializedName("contact_no")
    private String contactNo;
    @SerializedName("house_no")
    private String houseNo;
    @SerializedName("delivery_address")
    private String deliveryAddress;
    @SerializedName("delivery_instruction")
    private String deliveryInstruction;
    @SerializedName("landmark")
    private String landmark;
    @SerializedName("pincode")
    private String pincode;
    /**
     * The coordinates arrive as text and must be parsed before any distance or map use;
     * AppUtils.getFloatValue turns null or bad text into 0.
     */
    @SerializedName("latitude")
    private String latitude;
    @SerializedName("longitude")
    private String longitude;

    public String getName() {
        return name;
    }

    public String getContactNo() {
        return contactNo;
    }

    public String getHouseNo() {
        return houseNo;
    }

    public String getDeliveryAddress() {
        return deliveryAddress;
    }

    public String getDeliveryInstruction() {
        return deliveryInstruction;
    }

    public String getLandmark() {
        return landmark;
    }

    public String getPincode() {
        return pincode;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }
}
