package com.alnotro.stewotrunner.model;

/**
 * One bar of a chart: its value and its x-axis label.
 */
public class SingleBarData {
    private final float value;
    private final String label;

    public SingleBarData(float value, String label) {
        this.value = value;
        this.label = label;
    }

    public float getValue() {
        return value;
    }

    public String getLabel() {
        return label;
    }
}
