/*
 * Wraps a collection-report reply: a status string, a Messages object and the CollectionReportData
 * payload, with field names used directly as the JSON keys.
 */
package com.alnotro.stewotrunner.model.collectionreport;

import com.alnotro.stewotrunner.model.Messages;

public class CollectionReportResponse {

    private String status;

    private Messages messages;

    private CollectionReportData data;

    public String getStatus() {
        return status;
    }

    public Messages getMessages() {
        return messages;
    }

    public CollectionReportData getData() {
        return data;
    }

    @Override
    public String toString() {
        return "CollectionReportResponse{" +
                "status='" + status + '\'' +
                ", messages=" + messages +
                ", data=" + data +
                '}';
    }
}
