/*
 * Gson target for a reply carrying one Order under data, with a status string and messages object.
 */
package com.alnotro.stewotrunner.model;

import com.google.gson.annotations.SerializedName;

public class SingleOrderResponse {
    @SerializedName("status")
    private String status;
    /**
     * The key here is messages, while SettlementRes reads message; each class binds only its own
     * spelling.
     */
    @SerializedName("messages")
    private Messages msg;
    @SerializedName("data")
    private Order orderData;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Messages getMsg() {
        return msg;
    }

    public void setMsg(Messages msg) {
        this.msg = msg;
    }

    public Order getOrderData() {
        return orderData;
    }

    public void setOrderData(Order orderData) {
        this.orderData = orderData;
    }
}
