// Stand-in for the chart library's line data set type (no registry serves the library).
package com.github.mikephil.charting.interfaces.datasets;

public interface ILineDataSet extends IDataSet {
}
