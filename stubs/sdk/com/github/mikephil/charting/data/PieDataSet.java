// Stand-in for the chart library's pie slices (no registry serves the library): the slices, their colours and the value line settings.
package com.github.mikephil.charting.data;

import java.util.List;

public class PieDataSet extends DataSet<PieEntry> {

    protected float selectionShift = 18f;
    protected float valueLinePart1OffsetPercentage = 75f;
    protected float valueLinePart1Length = 0.3f;
    protected float valueLinePart2Length = 0.4f;
    protected int valueLineColor = 0xFF000000;
    /**
     * Defaults to OUTSIDE_SLICE here; the library defaults to INSIDE_SLICE, which this stub's enum
     * lacks.
     */
    protected ValuePosition yValuePosition = ValuePosition.OUTSIDE_SLICE;

    public enum ValuePosition {
        OUTSIDE_SLICE
    }

    public PieDataSet(List<PieEntry> values, String label) {
        super(values, label);
    }

    /**
     * Kept as given; the library converts the shift from dp to pixels.
     */
    public void setSelectionShift(float selectionShift) {
        this.selectionShift = selectionShift;
    }

    public void setValueLinePart1OffsetPercentage(float percentage) {
        this.valueLinePart1OffsetPercentage = percentage;
    }

    public void setValueLinePart1Length(float length) {
        this.valueLinePart1Length = length;
    }

    public void setValueLinePart2Length(float length) {
        this.valueLinePart2Length = length;
    }

    public void setValueLineColor(int valueLineColor) {
        this.valueLineColor = valueLineColor;
    }

    public void setYValuePosition(ValuePosition position) {
        this.yValuePosition = position;
    }
}
