/*
 * Gson reply that holds a status and the server's messages. Only status has a getter, and messages
 * can be read only through toString, which prints "null" when it is absent.
 */
package com.alnotro.stewotrunner.model;

import com.google.gson.annotations.SerializedName;

/**
 * Reply to an order, return-item or settlement update.
 */
public class UpdateOrderRes {
    @SerializedName("status")
    private String status;
    @SerializedName("messages")
    private Messages messages;

    public String getStatus() {
        return status;
    }

    @Override
    public String toString() {
        return "UpdateOrderRes{" +
                "status='" + status + '\'' +
                ", messages=" + messages +
                '}';
    }
}
