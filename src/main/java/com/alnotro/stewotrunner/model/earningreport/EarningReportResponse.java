/*
 * Wraps an earnings-report reply: a status string, a Messages object and the EarningReportData
 * payload, with field names used directly as the JSON keys.
 */
package com.alnotro.stewotrunner.model.earningreport;

import com.alnotro.stewotrunner.model.Messages;

public class EarningReportResponse {

    private String status;

    private Messages messages;

    private EarningReportData data;

    public String getStatus() {
        return status;
    }

    public Messages getMessages() {
        return messages;
    }

    public EarningReportData getData() {
        return data;
    }

    @Override
    public String toString() {
        return "EarningReportResponse{" +
                "status='" + status + '\'' +
                ", messages=" + messages +
                ", data=" + data +
                '}';
    }
}
