/*
 * Holds the data for one pie chart: a total, three arrays for slice names, values and colors, plus
 * a content text and a label. Everything is final and set once by the constructor.
 */
package com.alnotro.stewotrunner.model.chart;

public final class PieChartData {
    private final float totalValue;
    private final String[] entityNames;
    private final float[] entityValues;
    private final int[] entityColors;
    private final String contentText;
    private final String label;

    /**
     * The arrays are stored as given, with no check that their lengths agree, and the getters
     * return them directly, so later edits to an array show through.
     */
    public PieChartData(float totalValue, String[] entityNames, float[] entityValues, int[] entityColors, String contentText, String label) {
        this.totalValue = totalValue;
        this.entityNames = entityNames;
        this.entityValues = entityValues;
        this.entityColors = entityColors;
        this.contentText = contentText;
        this.label = label;
    }
    public String[] getEntityNames() {
        return entityNames;
    }

    public String getContentText() {
        return contentText;
    }

    public String getLabel() {
        return label;
    }

    public float[] getEntityValues() {
        return entityValues;
    }

    public float getTotalValue() {
        return totalValue;
    }

    public int[] getEntityColors() {
        return entityColors;
    }
}
