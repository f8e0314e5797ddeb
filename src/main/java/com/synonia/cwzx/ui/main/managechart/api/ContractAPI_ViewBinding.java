/*
 * Binds ContractAPI's TextView field to a layout view found by id, and clears it again on unbind.
 */
package com.synonia.cwzx.ui.main.managechart.api;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synonia.cwzx.R;

public class ContractAPI_ViewBinding implements Unbinder {
  private ContractAPI target;

  @UiThread
  public ContractAPI_ViewBinding(ContractAPI target, View source) {
    this.target = target;

    target.tvContractZy = Utils.findRequiredViewAsType(source, R.id.tv_contract_all_money, "field 'tvContractZy'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContractAPI target = this.target;
    // Unbinding twice throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContractZy = null;
  }
}
