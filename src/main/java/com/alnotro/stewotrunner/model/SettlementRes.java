/*
 * Gson target for a settlement reply with its message, settlement data and status string.
 */
package com.alnotro.stewotrunner.model;

import com.google.gson.annotations.SerializedName;

public class SettlementRes {
    @SerializedName("message")
    private Messages messages;
    @SerializedName("data")
    private SettlementOrder data;
    @SerializedName("status")
    private String status;
}
