/*
 * Holds one day's collection figures as a Gson-decoded row, and CollectionReportData carries a
 * list of these.
 */
package com.alnotro.stewotrunner.model.collectionreport;

import com.google.gson.annotations.SerializedName;

public class DailyCollectionReport {
    /**
     * This field has no annotation, so it only fills from a JSON key spelled exactly "date"; it
     * stays unparsed text.
     */
    private String date;
    @SerializedName("cod_amount")
    private double codAmount;
    @SerializedName("collection_amount")
    private double collectionAmount;
    /**
     * The annotation fixes the key "pending_collection_amount", so the field name has
     * no effect on parsing.
     */
    @SerializedName("pending_collection_amount")
    private double pendingCollectionAmount;
    /**
     * Each amount is a double that stays 0.0 when its key is absent.
     */
    @SerializedName("settlement_amount")
    private double settlementAmount;
    @SerializedName("owe_amount")
    private double oweAmount;

    public String getDate() {
        return date;
    }

    public double getCodAmount() {
        return codAmount;
    }

    public double getCollectionAmount() {
        return collectionAmount;
    }

    public double getPendingCollectionAmount() {
        return pendingCollectionAmount;
    }

    public double getSettlementAmount() {
        return settlementAmount;
    }

    public double getOweAmount() {
        return oweAmount;
    }
    /**
     * Prints every field, and quotes only the date.
     */
    @Override
    public String toString() {
        return "DailyCollectionReport{" +
                "date='" + date + '\'' +
                ", codAmount=" + codAmount +
                ", collectionAmount=" + collectionAmount +
                ", pendingCollectionAmount=" + pendingCollectionAmount +
                ", settlementAmount=" + settlementAmount +
                ", oweAmount=" + oweAmount +
                '}';
    }
}
