// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry serves. Written from
// this app's calls only: the charts are plain Views that hold what is set on them and draw nothing.
package com.github.mikephil.charting.highlight;

/**
 * A selected value of a chart. The app makes none; it only passes them on (or null to clear them).
 */
public class Highlight {
}
