// Stand-in for the chart library's pie chart (no registry serves the library): one slice per entry in its colour,
// clockwise from the rotation angle, with the formatter's value text (the percent of the total when asked) outside.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

public class PieChart extends Chart<PieData> {

    protected boolean usePercentValues, drawCenterText = true, drawSliceText = true, rotationEnabled = true;
    protected CharSequence centerText = "";
    protected float centerTextSize = 12f;
    protected float rotationAngle = 270f;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUsePercentValues(boolean usePercentValues) {
        this.usePercentValues = usePercentValues;
    }

    public boolean isUsePercentValuesEnabled() {
        return usePercentValues;
    }

    public void setCenterText(CharSequence centerText) {
        this.centerText = centerText == null ? "" : centerText;
    }

    public void setCenterTextSize(float size) {
        centerTextSize = size;
    }

    public void setDrawCenterText(boolean drawCenterText) {
        this.drawCenterText = drawCenterText;
    }

    public void setRotationAngle(float angle) {
        rotationAngle = angle;
    }

    public void setDrawSliceText(boolean drawSliceText) {
        this.drawSliceText = drawSliceText;
    }

    /**
     * Stored only: the pie cannot be turned by touch here, as it can in the library.
     */
    public void setRotationEnabled(boolean enabled) {
        rotationEnabled = enabled;
    }

    /** Drawn at once: there is no animation here. */
    public void animateY(int durationMillis, Easing.EasingOption easing) {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null) return;
        PieDataSet set = data.getDataSet();
        float total = 0f;
        for (int i = 0; i < set.getEntryCount(); i++) total += Math.max(0f, set.getEntryForIndex(i).getY());
        float w = getWidth() - dp(extraLeft + extraRight), h = getHeight() - dp(extraTop + extraBottom);
        float radius = Math.min(w, h) / 2f - dp(24);
        if (radius <= 0) return;
        float cx = dp(extraLeft) + w / 2f, cy = dp(extraTop) + h / 2f;
        RectF oval = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
        paint.setTextAlign(Paint.Align.CENTER);
        if (total > 0f) {
            float angle = rotationAngle;
            for (int i = 0; i < set.getEntryCount(); i++) {
                PieEntry e = set.getEntryForIndex(i);
                float sweep = Math.max(0f, e.getY()) / total * 360f;
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getColor(i));
                // Slices are full wedges: no centre hole is drawn, though the library draws one by
                // default.
                canvas.drawArc(oval, angle, sweep, true, paint);
                double mid = Math.toRadians(angle + sweep / 2f);
                // Value text sits outside the pie; the library places it inside each slice by
                // default.
                float tx = cx + (float) Math.cos(mid) * (radius + dp(14)), ty = cy + (float) Math.sin(mid) * (radius + dp(14));
                if (data.isDrawValuesEnabled()) {
                    paint.setColor(0xFF444444);
                    paint.setTextSize(dp(data.getValueTextSize()));
                    float value = usePercentValues ? e.getY() / total * 100f : e.getY();
                    canvas.drawText(valueText(value, e, 0), tx, ty, paint);
                }
                if (drawSliceText && e.getLabel() != null) {
                    paint.setColor(0xFFFFFFFF);
                    canvas.drawText(e.getLabel(), cx + (float) Math.cos(mid) * radius / 2f, cy + (float) Math.sin(mid) * radius / 2f, paint);
                }
                angle += sweep;
            }
        }
        if (drawCenterText && centerText.length() > 0) {
            paint.setColor(0xFF333333);
            paint.setTextSize(dp(centerTextSize));
            // One unwrapped line with its baseline at the centre; the library lays out the centre
            // text inside the hole.
            canvas.drawText(centerText.toString(), cx, cy, paint);
        }
        paint.setTextAlign(Paint.Align.LEFT);
    }
}
