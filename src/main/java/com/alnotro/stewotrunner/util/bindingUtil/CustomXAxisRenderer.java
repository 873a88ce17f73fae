/*
 * Splits each x-axis label on newlines and has the base renderer draw every piece at the same x,
 * with each piece one font spacing of the label paint below the one before. A label without a
 * newline is drawn once at y, as usual.
 */
package com.alnotro.stewotrunner.util.bindingUtil;

import android.graphics.Canvas;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Draws x-axis labels that hold line breaks (such as "01 Jan\n to 07 Jan") one line below the
 * other.
 */
public class CustomXAxisRenderer extends XAxisRenderer {

    public CustomXAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
        super(viewPortHandler, xAxis, trans);
    }

    @Override
    protected void drawLabel(Canvas c, String formattedLabel, float x, float y, MPPointF anchor, float angleDegrees) {
        String[] lines = formattedLabel.split("\n");
        float lineHeight = mAxisLabelPaint.getFontSpacing();
        for (int i = 0; i < lines.length; i++) {
            // For a two-line label with a font spacing of 30, the first line is drawn at y and the
            // second at y + 30.
            super.drawLabel(c, lines[i], x, y + i * lineHeight, anchor, angleDegrees);
        }
    }
}
