/*
 * Maps an x-axis value to the label of the bar at that index, for the bar chart's axis and marker.
 * Only whole values from 0 to size-1 yield a label: with 5 bars, 2.0 gives bar 2's label, while
 * 2.5, 5 or -1 give an empty string.
 */
package com.alnotro.stewotrunner.util.bindingUtil;

import com.github.mikephil.charting.formatter.ValueFormatter;
import com.alnotro.stewotrunner.model.SingleBarData;

import java.util.List;

/**
 * Shows the label of the bar at the given x index.
 */
class DayAxisValueFormatter extends ValueFormatter {

    private final List<SingleBarData> dataList;

    public DayAxisValueFormatter(List<SingleBarData> list) {
        super();
        this.dataList = list;
    }

    @Override
    public String getFormattedValue(float value) {
        if (value <= -1) {
            return "";
        }
        if (value == (int) value && value < dataList.size()) {
            return dataList.get((int) value).getLabel();
        } else {
            return "";
        }
    }
}
