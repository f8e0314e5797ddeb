// Stand-in for the chart library's data set type (no registry serves the library): entries, a label and colours.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

public interface IDataSet {

    int getEntryCount();

    Entry getEntryForIndex(int index);

    String getLabel();

    /** The colour of the entry at index; the colours repeat when there are fewer. */
    int getColor(int index);
}
