/*
 * Butter Knife binder for ContractFragment. The constructor finds the pie chart and four text
 * views by id and assigns them to the fragment's fields, throwing if any is absent from the
 * layout. No click listeners are bound, so unbind only clears those fields.
 */
package com.synonia.cwzx.ui.main.managechart.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.PieChart;
import com.synonia.cwzx.R;

public class ContractFragment_ViewBinding implements Unbinder {
  private ContractFragment target;

  @UiThread
  public ContractFragment_ViewBinding(ContractFragment target, View source) {
    this.target = target;

    target.mChart = Utils.findRequiredViewAsType(source, R.id.pie_chart, "field 'mChart'", PieChart.class);
    target.tvAllMoney = Utils.findRequiredViewAsType(source, R.id.tv_contract_all_money, "field 'tvAllMoney'", TextView.class);
    target.tvShould = Utils.findRequiredViewAsType(source, R.id.tv_contract_should, "field 'tvShould'", TextView.class);
    target.tvAlready = Utils.findRequiredViewAsType(source, R.id.tv_contract_already, "field 'tvAlready'", TextView.class);
    target.tvQf = Utils.findRequiredViewAsType(source, R.id.tv_contract_qf, "field 'tvQf'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContractFragment target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mChart = null;
    target.tvAllMoney = null;
    target.tvShould = null;
    target.tvAlready = null;
    target.tvQf = null;
  }
}
