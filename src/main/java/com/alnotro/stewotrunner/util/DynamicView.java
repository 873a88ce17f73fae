package com.alnotro.stewotrunner.util;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.alnotro.stewotrunner.model.SingleBarData;
import com.alnotro.stewotrunner.model.chart.BarChartData;
import com.alnotro.stewotrunner.model.chart.Colors;
import com.alnotro.stewotrunner.model.earningreport.PeakTime;
import com.alnotro.stewotrunner.util.bindingUtil.ChartBindingUtil;
import com.github.mikephil.charting.charts.BarChart;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds views in code for the report screens.
 */
public class DynamicView {

    private final Context context;

    public DynamicView(Context context) {
        this.context = context;
    }

    /**
     * One title and one bar chart per peak time: the i-th list of bars is drawn under the title of
     * the i-th peak time, so both lists must be in the same order.
     */
    public List<View> generateBarChartViews(List<List<SingleBarData>> barDataLists, String unit, List<PeakTime> peakTimes) {
        List<View> views = new ArrayList<>();
        for (int i = 0; i < barDataLists.size(); i++) {
            if (i < peakTimes.size()) {
                TextView title = new TextView(context);
                title.setTypeface(Typeface.DEFAULT_BOLD);
                title.setText(peakTimes.get(i).getTitle());
                views.add(title);
            }
            BarChart chart = new BarChart(context);
            ChartBindingUtil.updateBarChartData(chart, new BarChartData(barDataLists.get(i), unit,
                    Colors.COLOR_PEAK_TIME_CHART, false));
            views.add(chart);
        }
        return views;
    }
}
