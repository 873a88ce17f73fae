// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry serves. Written from
// this app's calls only: the charts are plain Views that hold what is set on them and draw nothing.
package com.github.mikephil.charting.data;

import java.util.List;

/**
 * A named series of entries.
 */
public abstract class DataSet<T extends Entry> {

    private List<T> values;
    private final String label;
    private boolean drawValues = true;

    public DataSet(List<T> values, String label) {
        this.values = values;
        this.label = label;
    }

    /** Replaces the entries; the chart's data must then be told of the change. */
    public void setValues(List<T> values) {
        this.values = values;
    }

    public List<T> getValues() {
        return values;
    }

    public void setDrawValues(boolean enabled) {
        this.drawValues = enabled;
    }
}
