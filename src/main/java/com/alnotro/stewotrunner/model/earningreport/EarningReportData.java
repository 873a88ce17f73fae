/*
 * Holds an earnings report summary for a period chosen by report_filter_by, with a breakdown list
 * of EarningData and a list of PeakTime entries. Gson fills it from JSON through the
 * @SerializedName keys, and a setter for nearly every field also lets code build or adjust a
 * report directly. Counts are ints, money is doubles, and distances and times stay strings.
 * Getters and setters pass lists by reference, with no copying.
 */
package com.alnotro.stewotrunner.model.earningreport;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EarningReportData {

    /**
     * A string sent by the server, with no set of allowed values checked here.
     */
    @SerializedName("report_filter_by")
    private String reportFilterBy;
    @SerializedName("calculated_weeks")
    private int calculatedWeeks;
    @SerializedName("completed_order")
    private int completedOrder;
    @SerializedName("extra_completed_order")
    private int extraCompletedOrder;
    @SerializedName("currency")
    private String currency;
    @SerializedName("currency_symbol")
    private String currencySymbol;
    @SerializedName("remaining_login_time_for_mg")
    private String remainingLoginTimeForMg;
    /**
     * The key "base_earn_per_order" maps to a field named basePerOrderEarn, so grep for the key,
     * not the field, when tracing JSON.
     */
    @SerializedName("base_earn_per_order")
    private double basePerOrderEarn;
    @SerializedName("mg_amount")
    private double mgAmount;
    @SerializedName("extra_chargeable_distance")
    private String extraChargeableDistance;
    /**
     * baseOrder and baseKm are ints, unlike the distance fields, which are strings.
     */
    @SerializedName("base_order")
    private int baseOrder;
    @SerializedName("base_km")
    private int baseKm;
    @SerializedName("login_time_for_mg")
    private String loginTimeForMg;
    @SerializedName("travelled_distance")
    private String travelledDistance;
    /**
     * The totals with and without MG are separate server figures; nothing here derives one from
     * the other.
     */
    @SerializedName("total_earn_with_mg")
    private double totalEarnWithMg;
    @SerializedName("total_earn_without_mg")
    private double totalEarnWithoutMg;
    @SerializedName("login_time")
    private String loginTime;
    @SerializedName("earn_for_order")
    private double earnForOrder;
    @SerializedName("extra_earn_per_km")
    private double extraEarnPerKM;
    @SerializedName("remaining_order")
    private int remainingOrder;
    /**
     * The breakdown list comes from "earning_break_up" and is null when that key is missing.
     */
    @SerializedName("earning_break_up")
    private List<EarningData> earningDataList;

    /**
     * Gson builds this class through its implicit no-arg constructor, so this initializer runs and
     * the field stays 0.0 when the key is absent.
     */
    @SerializedName("earned_amount_for_active_time")
    private double earnForActiveTime = 0.0;

    @SerializedName("earn_for_extra_distance")
    private double earnForExtraDistance;

    /**
     * Eligibility is text, and nothing here turns it into a boolean.
     */
    @SerializedName("eligibility_for_mg")
    private String eligibilityForMG;

    @SerializedName("peak_times")
    private List<PeakTime> peakTimes;

    public String getReportFilterBy() {
        return reportFilterBy;
    }

    public int getCalculatedWeeks() {
        return calculatedWeeks;
    }

    public int getCompletedOrder() {
        return completedOrder;
    }

    public String getCurrency() {
        return currency;
    }

    public String getCurrencySymbol() {
        return currencySymbol;
    }

    public String getRemainingLoginTimeForMg() {
        return remainingLoginTimeForMg;
    }

    /**
     * Exposes basePerOrderEarn, the field filled from "base_earn_per_order".
     */
    public double getBasePerOrderEarn() {
        return basePerOrderEarn;
    }

    public double getMgAmount() {
        return mgAmount;
    }

    public String getExtraChargeableDistance() {
        return extraChargeableDistance;
    }

    public int getBaseOrder() {
        return baseOrder;
    }

    public String getLoginTimeForMg() {
        return loginTimeForMg;
    }

    public String getTravelledDistance() {
        return travelledDistance;
    }

    public double getTotalEarnWithMg() {
        return totalEarnWithMg;
    }

    public double getTotalEarnWithoutMg() {
        return totalEarnWithoutMg;
    }

    public String getLoginTime() {
        return loginTime;
    }


    public double getEarnForOrder() {
        return earnForOrder;
    }

    public double getExtraEarnPerKM() {
        return extraEarnPerKM;
    }

    public int getRemainingOrder() {
        return remainingOrder;
    }

    public List<EarningData> getEarningDataList() {
        return earningDataList;
    }

    public double getEarnForExtraDistance() {
        return earnForExtraDistance;
    }

    public String getEligibilityForMG() {
        return eligibilityForMG;
    }

    public List<PeakTime> getPeakTimes() {
        return peakTimes;
    }

    public int getBaseKm() {
        return baseKm;
    }

    @Override
    public String toString() {
        // Prints the login-time fields under the labels remainingActiveTimeForMg, activeTimeForMg
        // and activeTime. It leaves out extraCompletedOrder, baseKm, earnForActiveTime,
        // earnForExtraDistance, eligibilityForMG and peakTimes.
        return "EarningReportData{" +
                "reportFilterBy='" + reportFilterBy + '\'' +
                ", calculatedWeeks=" + calculatedWeeks +
                ", completedOrder=" + completedOrder +
                ", currency='" + currency + '\'' +
                ", currencySymbol='" + currencySymbol + '\'' +
                ", remainingActiveTimeForMg='" + remainingLoginTimeForMg + '\'' +
                ", basePerOrderEarn=" + basePerOrderEarn +
                ", mgAmount=" + mgAmount +
                ", extraChargeableDistance='" + extraChargeableDistance + '\'' +
                ", baseOrder=" + baseOrder +
                ", activeTimeForMg=" + loginTimeForMg +
                ", travelledDistance='" + travelledDistance + '\'' +
                ", totalEarnWithMg=" + totalEarnWithMg +
                ", totalEarnWithoutMg=" + totalEarnWithoutMg +
                ", activeTime='" + loginTime + '\'' +
                ", earnForOrder=" + earnForOrder +
                ", extraEarnPerKM=" + extraEarnPerKM +
                ", remainingOrder=" + remainingOrder +
                ", earningData=" + earningDataList +
                '}';
    }

    /**
     * There is no getter for this field above, only this one; it is filled from
     * "extra_completed_order".
     */
    public int getExtraCompletedOrder() {
        return extraCompletedOrder;
    }

    public void setExtraCompletedOrder(int extraCompletedOrder) {
        this.extraCompletedOrder = extraCompletedOrder;
    }

    /**
     * The setters below overwrite fields with no validation, so negative or null values are stored
     * as given.
     */
    public void setBasePerOrderEarn(double basePerOrderEarn) {
        this.basePerOrderEarn = basePerOrderEarn;
    }

    public void setReportFilterBy(String reportFilterBy) {
        this.reportFilterBy = reportFilterBy;
    }

    public void setCalculatedWeeks(int calculatedWeeks) {
        this.calculatedWeeks = calculatedWeeks;
    }

    public void setCompletedOrder(int completedOrder) {
        this.completedOrder = completedOrder;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setCurrencySymbol(String currencySymbol) {
        this.currencySymbol = currencySymbol;
    }

    public void setMgAmount(double mgAmount) {
        this.mgAmount = mgAmount;
    }

    public void setExtraChargeableDistance(String extraChargeableDistance) {
        this.extraChargeableDistance = extraChargeableDistance;
    }

    public void setBaseOrder(int baseOrder) {
        this.baseOrder = baseOrder;
    }

    public void setBaseKm(int baseKm) {
        this.baseKm = baseKm;
    }

    public void setLoginTimeForMg(String loginTimeForMg) {
        this.loginTimeForMg = loginTimeForMg;
    }

    public void setLoginTime(String loginTime) {
        this.loginTime = loginTime;
    }

    public void setRemainingLoginTimeForMg(String remainingLoginTimeForMg) {
        this.remainingLoginTimeForMg = remainingLoginTimeForMg;
    }

    public void setTravelledDistance(String travelledDistance) {
        this.travelledDistance = travelledDistance;
    }

    public void setTotalEarnWithMg(double totalEarnWithMg) {
        this.totalEarnWithMg = totalEarnWithMg;
    }

    public void setTotalEarnWithoutMg(double totalEarnWithoutMg) {
        this.totalEarnWithoutMg = totalEarnWithoutMg;
    }

    public void setEarnForOrder(double earnForOrder) {
        this.earnForOrder = earnForOrder;
    }

    public void setExtraEarnPerKM(double extraEarnPerKM) {
        this.extraEarnPerKM = extraEarnPerKM;
    }

    public void setRemainingOrder(int remainingOrder) {
        this.remainingOrder = remainingOrder;
    }

    public void setEarnForExtraDistance(double earnForExtraDistance) {
        this.earnForExtraDistance = earnForExtraDistance;
    }

    public void setEligibilityForMG(String eligibilityForMG) {
        this.eligibilityForMG = eligibilityForMG;
    }

    /**
     * Stores the caller's list itself, so later changes to that list change this report.
     */
    public void setPeakTimes(List<PeakTime> peakTimes) {
        this.peakTimes = peakTimes;
    }

    /**
     * Replaces the breakdown by reference; passing null leaves the report with no breakdown.
     */
    public void setEarningDataList(List<EarningData> earningDataList) {
        this.earningDataList = earningDataList;
    }

    public double getEarnForActiveTime() {
        return earnForActiveTime;
    }

    /**
     * Overwrites the 0.0 default or the value Gson read from "earned_amount_for_active_time".
     */
    public void setEarnForActiveTime(double earnForActiveTime) {
        this.earnForActiveTime = earnForActiveTime;
    }
}
