/*
 * Holds one target-order summary that Gson fills from JSON, with each @SerializedName key bound to
 * a camelCase field and read back through getters only. The class has no setters, so every value
 * comes from deserialization; any int key missing from the JSON stays 0, and any missing string or
 * list stays null. The per-day figures arrive under "breakup_order_reports" as a list of
 * DailyTargetOrder.
 */
package com.alnotro.stewotrunner.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TargetOrderData {
    @SerializedName("from_date")
    private String fromDate;
    @SerializedName("to_date")
    private String toDate;
    @SerializedName("total_queue_order")
    private int totalQueueOrder;
    @SerializedName("total_extra_completed_order")
    private int totalExtraCompletedOrder;
    @SerializedName("total_min_target_order")
    private int totalMinTargetOrder;
    @SerializedName("total_completed_order")
    private int totalCompletedOrder;
    @SerializedName("remaining_target_order")
    private int remainingTargetOrder;
    @SerializedName("total_assigned_order")
    private int totalAssignedOrder;
    /**
     * The JSON key differs from the field name, so renaming the field is harmless but changing the
     * annotation stops the daily list from loading.
     */
    @SerializedName("breakup_order_reports")
    private List<DailyTargetOrder> dailyTargetOrders;

    public String getFromDate() {
        return fromDate;
    }

    public String getToDate() {
        return toDate;
    }

    public int getTotalQueueOrder() {
        return totalQueueOrder;
    }

    public int getTotalExtraCompletedOrder() {
        return totalExtraCompletedOrder;
    }

    public int getTotalMinTargetOrder() {
        return totalMinTargetOrder;
    }

    public int getTotalCompletedOrder() {
        return totalCompletedOrder;
    }

    public int getRemainingTargetOrder() {
        return remainingTargetOrder;
    }


    public int getTotalAssignedOrder() {
        return totalAssignedOrder;
    }

    /**
     * Returns the stored list itself, so a caller that edits it changes this object; it is null
     * when the response had no breakup key.
     */
    public List<DailyTargetOrder> getDailyTargetOrders() {
        return dailyTargetOrders;
    }

    @Override
    public String toString() {
        // The dates are kept as the server's text and printed unparsed.
        return "TargetOrderData{" +
                "fromDate=" + fromDate +
                ", toDate='" + toDate + '\'' +
                ", totalQueueOrder=" + totalQueueOrder +
                ", totalExtraCompletedOrder=" + totalExtraCompletedOrder +
                ", totalMinTargetOrder=" + totalMinTargetOrder +
                ", totalCompletedOrder=" + totalCompletedOrder +
                ", remainingTargetOrder=" + remainingTargetOrder +
                ", totalAssignedOrder=" + totalAssignedOrder +
                ", dailyTargetOrders=" + dailyTargetOrders +
                '}';
    }
}
