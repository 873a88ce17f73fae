// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry serves. Written from
// this app's calls only: the charts are plain Views that hold what is set on them and draw nothing.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {

    public enum LegendVerticalAlignment { BOTTOM }

    public enum LegendHorizontalAlignment { LEFT, RIGHT }

    public enum LegendOrientation { HORIZONTAL }

    public enum LegendForm { SQUARE }

    private LegendVerticalAlignment verticalAlignment;
    private LegendHorizontalAlignment horizontalAlignment;
    private LegendOrientation orientation;
    private LegendForm form;
    private float formSize;
    private boolean drawInside;
    private float xEntrySpace;
    private float yEntrySpace;

    public void setVerticalAlignment(LegendVerticalAlignment value) {
        this.verticalAlignment = value;
    }

    public void setHorizontalAlignment(LegendHorizontalAlignment value) {
        this.horizontalAlignment = value;
    }

    public void setOrientation(LegendOrientation value) {
        this.orientation = value;
    }

    public void setForm(LegendForm form) {
        this.form = form;
    }

    public void setFormSize(float size) {
        this.formSize = size;
    }

    public void setDrawInside(boolean value) {
        this.drawInside = value;
    }

    public void setXEntrySpace(float space) {
        this.xEntrySpace = space;
    }

    public void setYEntrySpace(float space) {
        this.yEntrySpace = space;
    }
}
