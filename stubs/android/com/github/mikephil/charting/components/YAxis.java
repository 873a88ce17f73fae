// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry serves. Written from
// this app's calls only: the charts are plain Views that hold what is set on them and draw nothing.
package com.github.mikephil.charting.components;

import java.util.ArrayList;
import java.util.List;

public class YAxis extends AxisBase {

    public enum YAxisLabelPosition { OUTSIDE_CHART }

    /** The side of the chart an axis, and the data read against it, belongs to. */
    public enum AxisDependency { LEFT, RIGHT }

    private final List<LimitLine> limitLines = new ArrayList<>();
    private YAxisLabelPosition position;
    private float spaceTop;
    private float axisMinimum;
    private boolean drawLabels = true;
    private boolean drawLimitLinesBehindData;

    public void setPosition(YAxisLabelPosition position) {
        this.position = position;
    }

    /** Room above the highest value, in percent of the axis range. */
    public void setSpaceTop(float percent) {
        this.spaceTop = percent;
    }

    public void setAxisMinimum(float min) {
        this.axisMinimum = min;
    }

    public void setDrawLabels(boolean enabled) {
        this.drawLabels = enabled;
    }

    public void setDrawLimitLinesBehindData(boolean enabled) {
        this.drawLimitLinesBehindData = enabled;
    }

    public void addLimitLine(LimitLine line) {
        limitLines.add(line);
    }

    public void removeAllLimitLines() {
        limitLines.clear();
    }
}
