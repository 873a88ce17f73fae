// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry serves. Written from
// this app's calls only: the charts are plain Views that hold what is set on them and draw nothing.
package com.github.mikephil.charting.formatter;

import java.text.DecimalFormat;

/**
 * The value with one decimal and a percent sign.
 */
public class PercentFormatter extends ValueFormatter {

    private final DecimalFormat format = new DecimalFormat("0.0");

    @Override
    public String getFormattedValue(float value) {
        return format.format(value) + " %";
    }
}
