/*
 * Bundles the bars of one chart with their unit, color, lower limit and a rounding flag. The color
 * starts as Colors.COLOR_DEFAULT and the lower limit as 0 unless a constructor or setter replaces
 * them.
 */
package com.alnotro.stewotrunner.model.chart;

import com.alnotro.stewotrunner.model.SingleBarData;

import java.util.ArrayList;
import java.util.List;

public final class BarChartData {
    private int color = Colors.COLOR_DEFAULT;
    private final String unit;
    private float lowerLimit = 0;
    private final List<SingleBarData> dataList;
    private boolean roundValue;

    /**
     * Starts with an empty list that callers fill through getDataList, since there is no add
     * method.
     */
    public BarChartData(String unit, boolean roundValue) {
        this.unit = unit;
        this.roundValue = roundValue;
        dataList = new ArrayList<>();
    }

    /**
     * Keeps the caller's list by reference, and the lower limit stays 0.
     */
    public BarChartData(List<SingleBarData> dataList, String unit, int color, boolean roundValue) {
        this.dataList = dataList;
        this.unit = unit;
        this.color = color;
        this.roundValue = roundValue;
    }

    public BarChartData(List<SingleBarData> dataList, String unit, int color, float lowerLimit, boolean roundValue) {
        this.dataList = dataList;
        this.unit = unit;
        this.color = color;
        this.lowerLimit = lowerLimit;
        this.roundValue = roundValue;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public String getUnit() {
        return unit;
    }

    public List<SingleBarData> getDataList() {
        return dataList;
    }

    public float getLowerLimit() {
        return lowerLimit;
    }

    public void setLowerLimit(float lowerLimit) {
        this.lowerLimit = lowerLimit;
    }

    /**
     * Only reports the flag; the rounding itself is done by whatever reads this object.
     */
    public boolean roundValue() {
        return roundValue;
    }
}
