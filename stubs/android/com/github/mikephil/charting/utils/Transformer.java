// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry serves. Written from
// this app's calls only: the charts are plain Views that hold what is set on them and draw nothing.
package com.github.mikephil.charting.utils;

/**
 * Maps values of one axis to pixels. The stand-in charts draw nothing, so it holds nothing; a
 * chart only hands it to its renderers.
 */
public class Transformer {
}
