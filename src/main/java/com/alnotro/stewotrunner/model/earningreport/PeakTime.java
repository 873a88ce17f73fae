/*
 * Gson model of one peak period: a title, an active-time text, and start and end dates, all kept
 * as raw strings. Only the two dates have setters, so they can be replaced after parsing while the
 * title and active time stay as received.
 */
package com.alnotro.stewotrunner.model.earningreport;

import com.google.gson.annotations.SerializedName;

public class PeakTime {
    @SerializedName("title")
    private String title;
    @SerializedName("active_time")
    private String activeTime;
    @SerializedName("start_date")
    private String startDate;
    @SerializedName("end_date")
    private String endDate;

    public String getTitle() {
        return title;
    }

    public String getActiveTime() {
        return activeTime;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }
}
