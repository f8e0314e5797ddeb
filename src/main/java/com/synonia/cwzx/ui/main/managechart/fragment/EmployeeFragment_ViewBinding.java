/*
 * Butter Knife binder that finds the line chart by id and assigns it to the fragment's lineChart
 * field, throwing if the layout lacks it; unbind sets the field back to null.
 */
package com.synonia.cwzx.ui.main.managechart.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.synonia.cwzx.R;

public class EmployeeFragment_ViewBinding implements Unbinder {
  private EmployeeFragment target;

  @UiThread
  public EmployeeFragment_ViewBinding(EmployeeFragment target, View source) {
    this.target = target;

    target.lineChart = Utils.findRequiredViewAsType(source, R.id.line_chart, "field 'lineChart'", LineChart.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmployeeFragment target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.lineChart = null;
  }
}
