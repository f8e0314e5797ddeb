// Stand-in for the chart library's bar data set type (no registry serves the library).
package com.github.mikephil.charting.interfaces.datasets;

public interface IBarDataSet extends IDataSet {
}
