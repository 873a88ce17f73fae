/*
 * Defines the chart and status colors as int values, parsed once from "#RRGGBB" strings by
 * Color.parseColor when the class loads, so each is fully opaque.
 */
package com.alnotro.stewotrunner.model.chart;

import android.graphics.Color;

public final class Colors {
    public static final int COLOR_DEFAULT = Color.parseColor("#689F38");

    /**
     * COLOR_ORDER_COMPLETED and COLOR_PEAK_TIME_CHART parse the same hex string and so hold equal
     * values.
     */
    public static final int COLOR_ORDER_COMPLETED = Color.parseColor("#64DD17");
    public static final int COLOR_EXTRA_ORDER_COMPLETED = Color.parseColor("#81D4FA");
    public static final int COLOR_QUEUE_ORDER = Color.parseColor("#FFAB00");
    public static final int COLOR_REMAINING_ORDER = Color.parseColor("#FF5722");

    public static final int COLOR_COMPLETED_ORDER_CHART = Color.parseColor("#008b00");
    public static final int COLOR_EXTRA_COMPLETED_ORDER_CHART = Color.parseColor("#2979FF");
    public static final int COLOR_DELIVERED_ORDER_CHART = Color.parseColor("#00C853");
    public static final int COLOR_TRAVELLED_DISTANCE_CHART = Color.parseColor("#f47100");
    public static final int COLOR_LOGIN_CHART = Color.parseColor("#039BE5");
    public static final int COLOR_PEAK_TIME_CHART = Color.parseColor("#64DD17");

}
