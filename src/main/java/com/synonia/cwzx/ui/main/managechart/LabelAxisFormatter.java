/*
 * Turns a numeric chart axis position into a text label by using the value as an index into a
 * fixed list of strings.
 */
package com.synonia.cwzx.ui.main.managechart;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.List;

public class LabelAxisFormatter implements IAxisValueFormatter {

    private List<String> labels;

    public LabelAxisFormatter(List<String> labels) {
        this.labels = labels;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        // The float is truncated to an index, so 2.7 reads labels.get(2); axis values must stay
        // between 0 and size minus 1.
        return labels.get((int) value);
    }
}
