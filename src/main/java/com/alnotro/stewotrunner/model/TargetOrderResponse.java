/*
 * Wraps a target-order reply: a status string, a Messages object and the TargetOrderData payload,
 * whose field names double as the JSON keys because none are annotated.
 */
package com.alnotro.stewotrunner.model;

public class TargetOrderResponse {

    private String status;

    private Messages messages;

    private TargetOrderData data;

    public String getStatus() {
        return status;
    }

    public Messages getMessages() {
        return messages;
    }

    public TargetOrderData getData() {
        return data;
    }

    @Override
    public String toString() {
        // Prints the payload under the label targetOrderData, not data.
        return "TargetOrderResponse{" +
                "status='" + status + '\'' +
                ", messages=" + messages +
                ", targetOrderData=" + data +
                '}';
    }
}
