/*
 * Gson reply that holds a status string and the delivery-boy record under "data". The parsed
 * messages field has no getter, so only status and data can be read.
 */
package com.alnotro.stewotrunner.model;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of the delivery-boy details and status calls.
 */
public class DeliveryBoyResponse {
    @SerializedName("status")
    private String status;
    @SerializedName("messages")
    private Messages messages;
    @SerializedName("data")
    private SignedData.DeliveryBoy data;

    public String getStatus() {
        return status;
    }

    public SignedData.DeliveryBoy getData() {
        return data;
    }
}
