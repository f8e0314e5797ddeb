// Stand-in for the chart library's chart view (no registry serves the library): keeps the data, settings and formatters
// it is given and draws them plainly, without animation, touch or highlighting.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.utils.ViewPortHandler;

public abstract class Chart<T extends ChartData<?>> extends View {

    protected T data;
    protected final Description description = new Description();
    protected final Legend legend = new Legend();
    protected final ViewPortHandler viewPortHandler = new ViewPortHandler();
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected boolean touchEnabled = true;
    protected float extraLeft, extraTop, extraRight, extraBottom;

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setTouchEnabled(boolean touchEnabled) {
        this.touchEnabled = touchEnabled;
    }

    public void setExtraOffsets(float left, float top, float right, float bottom) {
        extraLeft = left;
        extraTop = top;
        extraRight = right;
        extraBottom = bottom;
    }

    public void setExtraTopOffset(float offset) {
        extraTop = offset;
    }

    public void setExtraBottomOffset(float offset) {
        extraBottom = offset;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
        invalidate();
    }

    /** The data's entries changed: draw again. */
    public void notifyDataSetChanged() {
        invalidate();
    }

    /** Drops the data; the chart is empty until new data is set. */
    public void clear() {
        data = null;
        invalidate();
    }

    /** Nothing is highlighted here; null (all cleared) only redraws. */
    public void highlightValues(Object[] highlights) {
        invalidate();
    }

    /** Drawn at once: there is no animation here. */
    public void animateY(int durationMillis) {
        invalidate();
    }

    protected float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    /** The text the data's value formatter gives for an entry of the data set at dataSetIndex. */
    protected String valueText(float value, Entry entry, int dataSetIndex) {
        return data.getValueFormatter().getFormattedValue(value, entry, dataSetIndex, viewPortHandler);
    }
}
