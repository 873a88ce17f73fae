// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry serves. Written from
// this app's calls only: the charts are plain Views that hold what is set on them and draw nothing.
package com.github.mikephil.charting.utils;

/**
 * The area of a chart that data is drawn in. The stand-in charts draw nothing, so it holds nothing;
 * a chart only hands it to its renderers.
 */
public class ViewPortHandler {
}
