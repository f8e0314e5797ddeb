// Stand-in for the chart library's bar chart (no registry serves the library): one bar per entry from zero, in the
// data set's colour for that index, with the formatter's value text above (below for negative bars).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

public class BarChart extends BarLineChartBase<BarData> {

    protected boolean drawBarShadow, drawValueAboveBar = true, fitBars;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Stored only; no bar shadow is drawn here, unlike the library.
     */
    public void setDrawBarShadow(boolean drawBarShadow) {
        this.drawBarShadow = drawBarShadow;
    }

    public void setDrawValueAboveBar(boolean drawValueAboveBar) {
        this.drawValueAboveBar = drawValueAboveBar;
    }

    public void setFitBars(boolean fitBars) {
        this.fitBars = fitBars;
    }

    /**
     * Always pads half a step at each end, whatever fitBars says; the library pads by half the bar
     * width only when fitBars is set.
     */
    @Override
    protected float[] xRange(int count) {
        return new float[]{-0.5f, Math.max(count, 1) - 0.5f};
    }

    @Override
    protected void drawData(Canvas canvas) {
        float half = data.getBarWidth() / 2f;
        for (int s = 0; s < data.getDataSetCount(); s++) {
            IBarDataSet set = data.getDataSetByIndex(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getColor(i));
                canvas.drawRect(px(e.getX() - half), Math.min(py(e.getY()), py(0f)), px(e.getX() + half), Math.max(py(e.getY()), py(0f)), paint);
                if (data.isDrawValuesEnabled()) {
                    paint.setColor(0xFF333333);
                    paint.setTextSize(dp(data.getValueTextSize()));
                    paint.setTextAlign(Paint.Align.CENTER);
                    boolean above = drawValueAboveBar == e.getY() >= 0;
                    canvas.drawText(valueText(e.getY(), e, s), px(e.getX()), above ? py(e.getY()) - dp(3) : py(e.getY()) + dp(12), paint);
                    paint.setTextAlign(Paint.Align.LEFT);
                }
            }
        }
    }
}
