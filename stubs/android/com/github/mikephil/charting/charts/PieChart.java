// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry serves. Written from
// this app's calls only: the charts are plain Views that hold what is set on them and draw nothing.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.highlight.Highlight;

/**
 * A pie chart that stores each setting and highlight it is given. getCenterText() is the only
 * setting read back.
 */
public class PieChart extends Chart<PieData> {

    private boolean usePercentValues;
    private final float[] extraOffsets = new float[4];
    private float dragDecelerationFrictionCoef;
    private CharSequence centerText;
    private boolean drawCenterText;
    private boolean drawHole;
    private int holeColor;
    private float holeRadius;
    private int transparentCircleColor;
    private int transparentCircleAlpha;
    private float transparentCircleRadius;
    private float rotationAngle;
    private boolean rotationEnabled;
    private boolean highlightPerTapEnabled;
    private boolean drawEntryLabels;
    private int entryLabelColor;
    private float entryLabelTextSize;
    private Highlight[] highlighted;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUsePercentValues(boolean enabled) {
        this.usePercentValues = enabled;
    }

    public void setExtraOffsets(float left, float top, float right, float bottom) {
        extraOffsets[0] = left;
        extraOffsets[1] = top;
        extraOffsets[2] = right;
        extraOffsets[3] = bottom;
    }

    public void setDragDecelerationFrictionCoef(float coef) {
        this.dragDecelerationFrictionCoef = coef;
    }

    public void setCenterText(CharSequence text) {
        this.centerText = text;
    }

    public CharSequence getCenterText() {
        return centerText;
    }

    public void setDrawCenterText(boolean enabled) {
        this.drawCenterText = enabled;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        this.drawHole = enabled;
    }

    public void setHoleColor(int color) {
        this.holeColor = color;
    }

    public void setHoleRadius(float percent) {
        this.holeRadius = percent;
    }

    public void setTransparentCircleColor(int color) {
        this.transparentCircleColor = color;
    }

    public void setTransparentCircleAlpha(int alpha) {
        this.transparentCircleAlpha = alpha;
    }

    public void setTransparentCircleRadius(float percent) {
        this.transparentCircleRadius = percent;
    }

    public void setRotationAngle(float angle) {
        this.rotationAngle = angle;
    }

    public void setRotationEnabled(boolean enabled) {
        this.rotationEnabled = enabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        this.highlightPerTapEnabled = enabled;
    }

    public void setDrawEntryLabels(boolean enabled) {
        this.drawEntryLabels = enabled;
    }

    public void setEntryLabelColor(int color) {
        this.entryLabelColor = color;
    }

    public void setEntryLabelTextSize(float size) {
        this.entryLabelTextSize = size;
    }

    /** Null clears every highlight. */
    public void highlightValues(Highlight[] highlights) {
        // The array is only stored. MPAndroidChart also records the last highlight and redraws the
        // chart (invalidate); this stub does neither.
        this.highlighted = highlights;
    }
}
