// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry serves. Written from
// this app's calls only: the charts are plain Views that hold what is set on them and draw nothing.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {

    public enum XAxisPosition { BOTTOM }

    private XAxisPosition position;
    private float granularity;
    private float labelRotationAngle;
    private float spaceMin;

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }

    public void setGranularity(float granularity) {
        this.granularity = granularity;
    }

    /** The least step between two labels, in x units. */
    public float getGranularity() {
        return granularity;
    }

    public void setLabelRotationAngle(float angle) {
        this.labelRotationAngle = angle;
    }

    /** Extra room before the first value, in x units. */
    public void setSpaceMin(float space) {
        this.spaceMin = space;
    }
}
