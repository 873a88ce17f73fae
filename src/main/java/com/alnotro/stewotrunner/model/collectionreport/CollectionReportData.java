/*
 * Holds a collection report over a date range, filled by Gson from JSON: the money totals as
 * doubles and the per-day entries as DailyCollectionReport objects. It offers getters only, so all
 * values come from deserialization. Absent numeric keys leave 0.0, and absent strings or lists
 * leave null.
 */
package com.alnotro.stewotrunner.model.collectionreport;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CollectionReportData {
    @SerializedName("from_date")
    private String fromDate;
    @SerializedName("to_date")
    private String toDate;
    /**
     * Amounts are doubles, so sums built from them can carry binary rounding error in the last
     * digits.
     */
    @SerializedName("total_cod_amount")
    private double totalCodAmount;
    @SerializedName("total_collection_amount")
    private double totalCollectionAmount;
    @SerializedName("total_pending_collection_amount")
    private double totalPendingCollectionAmount;
    @SerializedName("total_settlement_amount")
    private double totalSettlementAmount;
    @SerializedName("total_owe_amount")
    private double totalOweAmount;
    /**
     * The per-day list is read from "breakup_collection_reports", a key unrelated to the field
     * name.
     */
    @SerializedName("breakup_collection_reports")
    private List<DailyCollectionReport> dailyCollectionReports;

    public String getFromDate() {
        return fromDate;
    }

    public String getToDate() {
        return toDate;
    }

    public double getTotalCodAmount() {
        return totalCodAmount;
    }

    public double getTotalCollectionAmount() {
        return totalCollectionAmount;
    }

    public double getTotalPendingCollectionAmount() {
        return totalPendingCollectionAmount;
    }

    public double getTotalSettlementAmount() {
        return totalSettlementAmount;
    }

    public double getTotalOweAmount() {
        return totalOweAmount;
    }

    /**
     * Returns the stored list itself, which is null when the key was missing.
     */
    public List<DailyCollectionReport> getDailyCollectionReports() {
        return dailyCollectionReports;
    }
    @Override
    public String toString() {
        return "CollectionReportData{" +
                "fromDate='" + fromDate + '\'' +
                ", toDate='" + toDate + '\'' +
                ", totalCodAmount=" + totalCodAmount +
                ", totalCollectionAmount=" + totalCollectionAmount +
                ", totalPendingCollectionAmount=" + totalPendingCollectionAmount +
                ", totalSettlementAmount=" + totalSettlementAmount +
                ", totalOweAmount=" + totalOweAmount +
                ", dailyCollectionReports=" + dailyCollectionReports +
                '}';
    }
}
