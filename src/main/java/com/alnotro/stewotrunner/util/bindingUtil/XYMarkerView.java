/*
 * Inflates the marker layout once. Each time a bar is highlighted, it writes into its text view
 * the bar's x passed through the chart's x-axis formatter, then a colon, then the raw y value.
 */
package com.alnotro.stewotrunner.util.bindingUtil;

import android.content.Context;
import android.widget.TextView;

import com.alnotro.stewotrunner.R;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;

/**
 * The pop-up of a touched bar: its x-axis label and its value.
 */
public class XYMarkerView extends MarkerView {

    private final TextView tvContent;
    private final ValueFormatter xAxisValueFormatter;

    public XYMarkerView(Context context, ValueFormatter xAxisValueFormatter) {
        super(context, R.layout.custom_marker_view);
        this.xAxisValueFormatter = xAxisValueFormatter;
        tvContent = findViewById(R.id.tvContent);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // The y value is appended as a plain float, so a bar of 12.5 labelled "Mon" reads "Mon:
        // 12.5".
        tvContent.setText(xAxisValueFormatter.getFormattedValue(e.getX()) + ": " + e.getY());
        // The text is set before the base call so that the marker is measured and laid out with
        // the new content.
        super.refreshContent(e, highlight);
    }
}
