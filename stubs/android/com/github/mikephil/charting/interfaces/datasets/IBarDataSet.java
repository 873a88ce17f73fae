// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry serves. Written from
// this app's calls only: the charts are plain Views that hold what is set on them and draw nothing.
package com.github.mikephil.charting.interfaces.datasets;

/**
 * A data set a bar chart can draw.
 */
public interface IBarDataSet {
}
