package com.alnotro.stewotrunner.util.bindingUtil;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.text.DecimalFormat;

/**
 * Y-axis label: the value, whole when roundValue is set and with one decimal otherwise, followed
 * by the unit (for example "12 km(s)").
 */
public class MyValueFormatter extends ValueFormatter {

    private final String unit;
    private final DecimalFormat format;

    public MyValueFormatter(String unit, boolean roundValue) {
        this.unit = unit;
        this.format = new DecimalFormat(roundValue ? "0" : "0.0");
    }

    @Override
    public String getFormattedValue(float value) {
        return format.format(value) + " " + unit;
    }
}
