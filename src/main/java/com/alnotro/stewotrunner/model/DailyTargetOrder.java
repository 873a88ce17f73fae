/*
 * Gson model of a day's order progress: completed, target and extra completed counts plus a date
 * string, exposed only through getters.
 */
package com.alnotro.stewotrunner.model;

import com.google.gson.annotations.SerializedName;

public class DailyTargetOrder {

    @SerializedName("completed_order")
    private int completedOrder;

    @SerializedName("target_order")
    private int targetOrder;

    private String date;

    /**
     * Read as its own count, not derived from completed minus target.
     */
    @SerializedName("extra_completed_order")
    private int extraCompletedOrder;

    public int getCompletedOrder() {
        return completedOrder;
    }

    public int getTargetOrder() {
        return targetOrder;
    }

    public String getDate() {
        return date;
    }

    public int getExtraCompletedOrder() {
        return extraCompletedOrder;
    }

    @Override
    public String toString() {
        return "DailyTargetOrder{" +
                "completedOrder=" + completedOrder +
                ", targetOrder=" + targetOrder +
                ", date='" + date + '\'' +
                ", extraCompletedOrder=" + extraCompletedOrder +
                '}';
    }
}
