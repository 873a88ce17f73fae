/*
 * Carries two message strings from a reply, simple_message and internal_message, which can be read
 * through getters and are printed by toString.
 */
package com.alnotro.stewotrunner.model;

import com.google.gson.annotations.SerializedName;

public class Messages {
    @SerializedName("simple_message")
    private String simpleMsg;

    @SerializedName("internal_message")
    private String internalMsg;

    /**
     * Lets code build a Messages directly; Gson can still fill the fields from JSON without a
     * no-argument constructor.
     */
    public Messages(String simpleMsg, String internalMsg) {
        this.simpleMsg = simpleMsg;
        this.internalMsg = internalMsg;
    }

    public String getSimpleMsg() {
        return this.simpleMsg;
    }

    public String getInternalMsg() {
        return this.internalMsg;
    }

    @Override
    public String toString() {
        return "Messages{" +
                "simpleMsg='" + simpleMsg + '\'' +
                ", internalMsg='" + internalMsg + '\'' +
                '}';
    }
}
