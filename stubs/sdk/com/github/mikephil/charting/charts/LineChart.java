// Stand-in for the chart library's line chart (no registry serves the library): each data set is a line through its
// points in its colour, with circles, an optional fill down to zero and each point's value text where the formatter gives one.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

public class LineChart extends BarLineChartBase<LineData> {

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected float[] xRange(int count) {
        return count > 1 ? new float[]{0f, count - 1} : new float[]{-0.5f, 0.5f};
    }

    @Override
    protected void drawData(Canvas canvas) {
        for (int s = 0; s < data.getDataSetCount(); s++) {
            ILineDataSet set = data.getDataSetByIndex(s);
            LineDataSet line = set instanceof LineDataSet ? (LineDataSet) set : null;
            Path path = new Path();
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                if (i == 0) path.moveTo(px(e.getX()), py(e.getY()));
                else path.lineTo(px(e.getX()), py(e.getY()));
            }
            if (line != null && line.isDrawFilled() && set.getEntryCount() > 0) {
                Path fill = new Path(path);
                fill.lineTo(px(set.getEntryForIndex(set.getEntryCount() - 1).getX()), py(0f));
                fill.lineTo(px(set.getEntryForIndex(0).getX()), py(0f));
                fill.close();
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(line.getFillColor());
                canvas.drawPath(fill, paint);
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(set.getColor(0));
            paint.setStrokeWidth(dp(line == null ? 1f : line.getLineWidth()));
            canvas.drawPath(path, paint);
            paint.setStrokeWidth(1f);
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float r = dp(line == null ? 4f : line.getCircleRadius());
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(line == null ? set.getColor(0) : line.getCircleColor());
                canvas.drawCircle(px(e.getX()), py(e.getY()), r, paint);
                paint.setColor(line == null ? 0xFFFFFFFF : line.getCircleColorHole());
                canvas.drawCircle(px(e.getX()), py(e.getY()), r / 2f, paint);
                if (data.isDrawValuesEnabled()) {
                    // Value text takes the line colour, not the data's value text colour, which
                    // the library uses (black by default).
                    paint.setColor(set.getColor(0));
                    paint.setTextSize(dp(data.getValueTextSize()));
                    paint.setTextAlign(Paint.Align.CENTER);
                    canvas.drawText(valueText(e.getY(), e, s), px(e.getX()), py(e.getY()) - r - dp(2), paint);
                    paint.setTextAlign(Paint.Align.LEFT);
                }
            }
        }
    }
}
