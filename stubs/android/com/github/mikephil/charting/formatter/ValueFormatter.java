// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry serves. Written from
// this app's calls only: the charts are plain Views that hold what is set on them and draw nothing.
package com.github.mikephil.charting.formatter;

/**
 * Turns a chart value (or an axis position) into the text written for it.
 */
public abstract class ValueFormatter {

    public abstract String getFormattedValue(float value);
}
