// Stand-in for the chart library's charts with axes (no registry serves the library): a plot area with grid lines,
// a zero line, the y range on the left and one x label per entry index below.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;

public abstract class BarLineChartBase<T extends ChartData<?>> extends Chart<T> {

    protected final XAxis xAxis = new XAxis();
    protected final YAxis axisLeft = new YAxis();
    /**
     * Never drawn here, though the library draws a right axis by default.
     */
    protected final YAxis axisRight = new YAxis();
    protected boolean pinchZoom, scaleXEnabled = true, scaleYEnabled = true, drawGridBackground;

    /** The plot area, in pixels, and the value ranges it shows; set at each draw. */
    protected float left, top, right, bottom, xLo, xHi, yLo, yHi;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    /**
     * Zoom and scale flags are only stored: this stub handles no touch, unlike the library.
     */
    public void setPinchZoom(boolean pinchZoom) {
        this.pinchZoom = pinchZoom;
    }

    public void setScaleXEnabled(boolean enabled) {
        scaleXEnabled = enabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        scaleYEnabled = enabled;
    }

    public void setDrawGridBackground(boolean drawGridBackground) {
        this.drawGridBackground = drawGridBackground;
    }

    /** The x range the entries at 0..count-1 take (bars need half a step on each side). */
    protected abstract float[] xRange(int count);

    protected abstract void drawData(Canvas canvas);

    protected float px(float x) {
        return left + (x - xLo) / (xHi - xLo) * (right - left);
    }

    protected float py(float y) {
        return bottom - (y - yLo) / (yHi - yLo) * (bottom - top);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null) return;
        int count = data.getMaxEntryCount();
        float[] xr = xRange(count);
        xLo = xr[0];
        xHi = xr[1];
        yLo = Math.min(0f, data.getYMin());
        yHi = Math.max(0f, data.getYMax());
        if (yHi == yLo) yHi = yLo + 1f;
        paint.setTextSize(dp(10));
        left = dp(extraLeft) + (axisLeft.isEnabled() && axisLeft.isDrawLabelsEnabled() ? paint.measureText(label(yHi)) + dp(6) : 0);
        top = dp(extraTop) + dp(8);
        right = getWidth() - dp(extraRight) - dp(8);
        bottom = getHeight() - dp(extraBottom) - dp(8) - (xAxis.isEnabled() ? dp(14) + dp(xAxis.getYOffset()) : 0);
        if (right <= left || bottom <= top) return;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1f);
        if (axisLeft.isEnabled()) {
            paint.setColor(0xFFDDDDDD);
            // Always five grid lines and only the top and bottom labels, whatever the axis label
            // count, grid colour or drawGridLines say.
            for (int i = 0; i <= 4; i++) canvas.drawLine(left, top + (bottom - top) * i / 4f, right, top + (bottom - top) * i / 4f, paint);
            if (axisLeft.isDrawLabelsEnabled()) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(0xFF666666);
                canvas.drawText(label(yHi), dp(extraLeft), top + dp(4), paint);
                canvas.drawText(label(yLo), dp(extraLeft), bottom, paint);
                paint.setStyle(Paint.Style.STROKE);
            }
            paint.setColor(0xFF999999);
            // Drawn whenever the left axis is on, and setDrawZeroLine is ignored; the library
            // draws no zero line unless asked.
            canvas.drawLine(left, py(0f), right, py(0f), paint);
        }
        if (xAxis.isEnabled() && xAxis.isDrawLabelsEnabled()) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(0xFF666666);
            paint.setTextAlign(Paint.Align.CENTER);
            for (int i = 0; i < count; i++) canvas.drawText(xAxis.getFormattedLabel(i), px(i), bottom + dp(12) + dp(xAxis.getYOffset()), paint);
            paint.setTextAlign(Paint.Align.LEFT);
        }
        drawData(canvas);
    }

    private String label(float value) {
        return axisLeft.getValueFormatter() == null ? String.valueOf(Math.round(value)) : axisLeft.getFormattedLabel(value);
    }
}
