/*
 * Holds one entry of an earnings breakdown, decoded by Gson from JSON, with data_type naming what
 * kind of entry it is. Distances, login times and the MG eligibility are kept as the server's
 * strings, while counts are ints and money is doubles. The class has getters only, so its values
 * come only from deserialization. It appears both as the items of EarningReportData's breakdown
 * list and as a holder of its own PeakTime list.
 */
package com.alnotro.stewotrunner.model.earningreport;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EarningData {

    @SerializedName("data_type")
    private String dataType;

    @SerializedName("completed_order")
    private int completedOrder;

    /**
     * Also accepts the key "travelled_disatnce"; if both keys appear in one object, Gson keeps
     * whichever value it reads last.
     */
    @SerializedName(value = "travelled_distance", alternate = "travelled_disatnce")
    private String travelledDistance;

    @SerializedName("mg_amount")
    private double mgAmount;

    @SerializedName("average_login_time_for_mg")
    private String averageLoginTimeForMg;

    @SerializedName("remaining_login_time")
    private String remainingLoginTime;

    /**
     * Kept as text, so any arithmetic on it needs parsing by the caller.
     */
    @SerializedName("extra_chargeable_distance")
    private String extraChargeableDistance;

    @SerializedName("average_target_order")
    private int averageTargetOrder;

    @SerializedName("earn_without_extra_distance")
    private double earnWithoutExtraDistance;

    @SerializedName("earn_for_extra_distance")
    private double earnForExtraDistance;

    /**
     * A separate server figure, not computed here from the two earn fields above.
     */
    @SerializedName("total_earn")
    private double totalEarn;


    /**
     * The start and end dates are plain strings with no format enforced.
     */
    @SerializedName("start_date")
    private String startDate;

    @SerializedName("end_date")
    private String endDate;

    @SerializedName("eligibility_for_mg")
    private String eligibilityForMg;

    @SerializedName("login_time")
    private String loginTime;

    /**
     * Null when the key is absent, and an empty list when the JSON sends [].
     */
    @SerializedName("peak_times")
    private List<PeakTime> peakTimes;

    public String getDataType() {
        return dataType;
    }


    public int getCompletedOrder() {
        return completedOrder;
    }

    public String getTravelledDistance() {
        return travelledDistance;
    }

    public double getMgAmount() {
        return mgAmount;
    }

    public String getAverageLoginTimeForMg() {
        return averageLoginTimeForMg;
    }

    public String getExtraChargeableDistance() {
        return extraChargeableDistance;
    }

    public int getAverageTargetOrder() {
        return averageTargetOrder;
    }

    public double getEarnWithoutExtraDistance() {
        return earnWithoutExtraDistance;
    }

    public double getEarnForExtraDistance() {
        return earnForExtraDistance;
    }

    public double getTotalEarn() {
        return totalEarn;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEligibilityForMg() {
        return eligibilityForMg;
    }

    public String getLoginTime() {
        return loginTime;
    }

    public String getRemainingLoginTime() {
        return remainingLoginTime;
    }

    public List<PeakTime> getPeakTimes() {
        return peakTimes;
    }

    public String getEndDate() {
        return endDate;
    }

    /**
     * The output covers every field except endDate.
     */
    @Override
    public String toString() {
        return "EarningData{" +
                "dataType='" + dataType + '\'' +
                ", completedOrder=" + completedOrder +
                ", travelledDistance='" + travelledDistance + '\'' +
                ", mgAmount=" + mgAmount +
                ", averageLoginTimeForMg='" + averageLoginTimeForMg + '\'' +
                ", remainingLoginTime='" + remainingLoginTime + '\'' +
                ", extraChargeableDistance='" + extraChargeableDistance + '\'' +
                ", averageTargetOrder=" + averageTargetOrder +
                ", earnWithoutExtraDistance=" + earnWithoutExtraDistance +
                ", earnForExtraDistance=" + earnForExtraDistance +
                ", totalEarn=" + totalEarn +
                ", startDate='" + startDate + '\'' +
                ", eligibilityForMg='" + eligibilityForMg + '\'' +
                ", loginTime='" + loginTime + '\'' +
                ", peakTimes=" + peakTimes +
                '}';
    }

}
