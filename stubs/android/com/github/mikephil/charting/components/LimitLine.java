// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry serves. Written from
// this app's calls only: the charts are plain Views that hold what is set on them and draw nothing.
package com.github.mikephil.charting.components;

/**
 * A horizontal line across the chart at a given value, with a label.
 */
public class LimitLine extends ComponentBase {

    public enum LimitLabelPosition { RIGHT_TOP, RIGHT_BOTTOM }

    private final float limit;
    private final String label;
    private float lineWidth;
    private float dashLineLength;
    private float dashSpaceLength;
    private float dashPhase;
    private LimitLabelPosition labelPosition;

    public LimitLine(float limit, String label) {
        this.limit = limit;
        this.label = label;
    }

    public void setLineWidth(float width) {
        this.lineWidth = width;
    }

    public void enableDashedLine(float lineLength, float spaceLength, float phase) {
        this.dashLineLength = lineLength;
        this.dashSpaceLength = spaceLength;
        this.dashPhase = phase;
    }

    public void setLabelPosition(LimitLabelPosition position) {
        this.labelPosition = position;
    }
}
