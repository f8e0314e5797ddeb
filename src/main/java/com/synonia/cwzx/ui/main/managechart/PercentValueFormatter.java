/*
 * Formats chart values and axis values as percentages, using one DecimalFormat for both roles and
 * appending " %".
 */
package com.synonia.cwzx.ui.main.managechart;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;

public class PercentValueFormatter implements IAxisValueFormatter, IValueFormatter {

    protected DecimalFormat decimalFormat;

    public PercentValueFormatter() {
        // The default pattern groups thousands and forces two decimals, so 1234.5 becomes
        // "1,234.50" in a locale with comma grouping.
        decimalFormat = new DecimalFormat("###,###,##0.00");
    }

    /**
     * Allow a custom decimalformat
     */
    public PercentValueFormatter(DecimalFormat format) {
        this.decimalFormat = format;
    }

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        // The value is formatted as it arrives, with no multiplication by 100, so 12.5 is shown as
        // "12.50 %".
        return decimalFormat.format(value) + " %";
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        return decimalFormat.format(value) + " %";
    }

    public int getDecimalDigits() {
        return 1;
    }
}
