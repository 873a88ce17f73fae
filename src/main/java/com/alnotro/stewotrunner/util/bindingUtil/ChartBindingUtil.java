/*
 * Data-binding adapters that set up MPAndroidChart pie and bar charts from model objects and then
 * load their data. Each binding call returns at once on a null model. Otherwise it first styles
 * the chart and then calls a private setter. setData builds one PieDataSet from parallel name,
 * value and color arrays. setBarChartData turns the bar list into entries at x = 0..n-1, then
 * either refreshes the chart's existing first data set or creates a new one. On bar charts, one
 * DayAxisValueFormatter serves both the x-axis labels and the marker, so both read labels from the
 * same list.
 */
package com.alnotro.stewotrunner.util.bindingUtil;

import android.graphics.Color;

import androidx.databinding.BindingAdapter;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.DefaultValueFormatter;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.MPPointF;
import com.alnotro.stewotrunner.model.SingleBarData;
import com.alnotro.stewotrunner.model.chart.BarChartData;
import com.alnotro.stewotrunner.model.chart.PieChartData;

import java.util.ArrayList;

public abstract class ChartBindingUtil {

    @BindingAdapter("pieChartData")
    public static void updatePieChartData(PieChart chart, PieChartData pieChartData) {

        if (pieChartData == null) {
            return;
        }

        chart.setUsePercentValues(false);
        chart.getDescription().setEnabled(false);
        // Adds 5 units of padding on the left and right only.
        chart.setExtraOffsets(5, 0f, 5, 0f);

        chart.setDragDecelerationFrictionCoef(0.95f);

        chart.setCenterText(pieChartData.getContentText());

        chart.setDrawHoleEnabled(true);
        chart.setHoleColor(Color.WHITE);

        chart.setTransparentCircleColor(Color.WHITE);
        chart.setTransparentCircleAlpha(110);

        // The hole and the transparent circle share a 50 percent radius, so the translucent ring
        // around the hole has no visible width.
        chart.setHoleRadius(50f);
        chart.setTransparentCircleRadius(50f);

        chart.setDrawCenterText(true);

        chart.setRotationAngle(0);
        // rotation of the chart by touch is disabled
        chart.setRotationEnabled(false);
        chart.setHighlightPerTapEnabled(true);

        // Slices grow vertically over 1400 ms each time the binding runs.
        chart.animateY(1400, Easing.EaseInOutQuad);

        Legend l = chart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
        l.setXEntrySpace(7f);
        l.setYEntrySpace(0f);
        l.setYOffset(0f);

        // entry label styling
        chart.setDrawEntryLabels(false);
        // Entry labels are switched off just above, so this color and size apply only if they are
        // switched back on.
        chart.setEntryLabelColor(Color.BLACK);
        chart.setEntryLabelTextSize(10f);

        setData(chart, pieChartData);
    }

    @BindingAdapter(value = {"barChartData"})
    public static void updateBarChartData(BarChart chart, BarChartData barChartData) {

        if (barChartData == null) {
            return;
        }

        chart.getDescription().setEnabled(false);

        // scaling can now only be done on x- and y-axis separately
        chart.setPinchZoom(false);

        // MPAndroidChart stops drawing value labels once 60 or more entries are visible.
        chart.setMaxVisibleValueCount(60);

        chart.setDrawBarShadow(false);
        chart.setDrawGridBackground(false);

        DayAxisValueFormatter xAxisFormatter = new DayAxisValueFormatter(
                barChartData.getDataList()
        );

        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        // Granularity 1 together with one label per list item aims at exactly one label per bar.
        // Any fractional x value would get an empty label from the formatter.
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(barChartData.getDataList().size());
        xAxis.setLabelRotationAngle(-60);
        // Leaves 0.4 x units before the first bar so that bar 0 is not cut off at the left edge.
        xAxis.setSpaceMin(0.4f);
        xAxis.setValueFormatter(xAxisFormatter);

        // A single formatter instance is shared by the left and right axes.
        MyValueFormatter custom = new MyValueFormatter(barChartData.getUnit(), barChartData.roundValue());
        YAxis yAxis = chart.getAxisLeft();
        yAxis.setDrawGridLines(true);
        yAxis.setLabelCount(8, false);
        yAxis.setValueFormatter(custom);
        yAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        yAxis.setSpaceTop(25f);
        // Both axes start at 0, so bars always rise from the baseline.
        yAxis.setAxisMinimum(0f);
        yAxis.setYOffset(0f);

        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setDrawGridLines(true);
        rightAxis.setLabelCount(8, false);
        rightAxis.setValueFormatter(custom);
        rightAxis.setSpaceTop(15f);
        rightAxis.setAxisMinimum(0f);
        rightAxis.setYOffset(0f);
        // The right axis draws no labels and exists here to carry the limit lines added in
        // setBarChartData.
        rightAxis.setDrawLabels(false);
        rightAxis.setDrawLimitLinesBehindData(true);
        // This overrides the earlier setDrawGridLines(true) on the same left axis, so the left
        // axis ends up with no grid lines.
        chart.getAxisLeft().setDrawGridLines(false);

        Legend l = chart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
        l.setForm(Legend.LegendForm.SQUARE);
        l.setFormSize(9f);
        l.setTextSize(10f);
        l.setXEntrySpace(2f);


        // Marker text comes from the same formatter as the x-axis, so a tapped bar shows its own
        // label.
        XYMarkerView mv = new XYMarkerView(chart.getContext(), xAxisFormatter);
        mv.setChartView(chart); // For bounds control
        chart.setMarker(mv); // Set the marker to the chart

        chart.animateY(1500);
        chart.getLegend().setEnabled(false);
        setBarChartData(chart, barChartData);
    }

    private static void setBarChartData(BarChart chart, BarChartData barChartData) {

        ArrayList<BarEntry> values = new ArrayList<>();

        // The list index becomes the x value, which is exactly what DayAxisValueFormatter maps
        // back to a label.
        for (int i = 0; i < barChartData.getDataList().size(); i++) {
            float y = barChartData.getDataList().get(i).getValue();
            values.add(new BarEntry(i, y));
        }

        // On the reuse path only the first set's values are replaced. Its color, bar width, value
        // formatter and scale minima stay as they were set when the set was created.
        if (chart.getData() != null && chart.getData().getDataSetCount() > 0) {
            BarDataSet set1 = (BarDataSet) chart.getData().getDataSetByIndex(0);
            set1.setValues(values);
            chart.getData().notifyDataChanged();
            chart.notifyDataSetChanged();
        } else {

            BarDataSet set = new BarDataSet(values, "Data Set");
            set.setColor(barChartData.getColor());
            set.setDrawValues(true);

            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set);

            BarData data = new BarData(dataSets);
            // Bar values are shown with one decimal place, e.g. 3.14 displays as 3.1.
            data.setValueFormatter(new DefaultValueFormatter(1));
            // With fewer than 3 bars, e.g. 2, the bars are kept narrow at 0.2 of a slot; 3 or more
            // bars use 0.9.
            if (values.size() < 3) {
                data.setBarWidth(0.2f);
            } else {
                data.setBarWidth(0.9f); // set custom bar width
            }

            chart.setData(data);
            chart.setFitBars(false);
            // More than 12 bars, e.g. 20, open at 3x horizontal zoom so each label has room. Users
            // can then scroll and zoom on x only, because y scaling is disabled below.
            if (values.size() > 12) {
                chart.setScaleMinima(3f, 1f);
            }

        }

        // The custom renderer is installed on both paths and uses the left axis transformer for
        // positioning.
        chart.setXAxisRenderer(new CustomXAxisRenderer(chart.getViewPortHandler(), chart.getXAxis(), chart.getTransformer(YAxis.AxisDependency.LEFT)));
        chart.setScaleXEnabled(true);
        chart.setScaleYEnabled(false);

        // The top line is placed at y = 5 and the lower one at getLowerLimit(), both with empty
        // labels.
        if (barChartData.getLowerLimit() > 0) {
            // removeAllLimitLines runs only inside this branch, so with a lower limit of 0 any
            // lines from an earlier binding stay on the chart.
            LimitLine topLimit = new LimitLine(5f, "");
            topLimit.setLineWidth(1f);
            topLimit.enableDashedLine(10f, 0f, 0f);
            topLimit.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
            topLimit.setTextSize(15f);

            LimitLine lowerLimit = new LimitLine(barChartData.getLowerLimit(), "");
            lowerLimit.setLineWidth(1f);
            lowerLimit.enableDashedLine(10f, 0f, 0f);
            lowerLimit.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_BOTTOM);
            lowerLimit.setTextSize(15f);

            YAxis rightAxis = chart.getAxisRight();
            rightAxis.removeAllLimitLines(); // reset all limit lines to avoid overlapping lines
            rightAxis.addLimitLine(topLimit);
            rightAxis.addLimitLine(lowerLimit);
        }
        // Forces a redraw, so both the updated data and the new limit lines appear.
        chart.invalidate();
    }


    private static void setData(PieChart chart, PieChartData pieChartData) {


        ArrayList<PieEntry> values = new ArrayList<PieEntry>();

        // The loop length is taken from the names array, so the values array must be at least as
        // long or indexing throws.
        for (int i = 0; i < pieChartData.getEntityNames().length; i++) {
            values.add(new PieEntry(pieChartData.getEntityValues()[i],
                    pieChartData.getEntityNames()[i % pieChartData.getEntityNames().length]));
        }

        PieDataSet dataSet = new PieDataSet(values, "");
        dataSet.setDrawIcons(false);

        dataSet.setSliceSpace(3f);
        dataSet.setIconsOffset(new MPPointF(0, 40));
        dataSet.setSelectionShift(5f);
        dataSet.setColors(pieChartData.getEntityColors());
        dataSet.setValueLinePart1OffsetPercentage(80.f);
        dataSet.setValueLinePart1Length(0.2f);
        dataSet.setValueLinePart2Length(0.4f);
        dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        // This overrides the shift of 5 set earlier, so tapped slices do not move outward.
        dataSet.setSelectionShift(0f);
        PieData data = new PieData(dataSet);
        // setUsePercentValues(false) above means slice values are not converted to shares of the
        // total before this formatter shows them.
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(11f);
        data.setValueTextColor(Color.BLACK);
        chart.setData(data);

        // undo all highlights
        chart.highlightValues(null);

        chart.invalidate();
    }
}
