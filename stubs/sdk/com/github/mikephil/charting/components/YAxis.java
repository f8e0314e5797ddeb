// Stand-in for the chart library's y axis (no registry serves the library): grid lines and a zero line across the plot.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    protected YAxisLabelPosition position = YAxisLabelPosition.OUTSIDE_CHART;
    protected boolean drawZeroLine;
    protected int zeroLineColor = 0xFF808080;
    protected float zeroLineWidth = 1f;

    public enum YAxisLabelPosition {
        OUTSIDE_CHART
    }

    public void setPosition(YAxisLabelPosition position) {
        this.position = position;
    }

    public void setDrawZeroLine(boolean drawZeroLine) {
        this.drawZeroLine = drawZeroLine;
    }

    public void setZeroLineColor(int zeroLineColor) {
        this.zeroLineColor = zeroLineColor;
    }

    public void setZeroLineWidth(float zeroLineWidth) {
        this.zeroLineWidth = zeroLineWidth;
    }
}
