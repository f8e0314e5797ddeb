/*
 * Connects the eleven text views of ContractDetailFragment to the fragment's package-private
 * fields and later disconnects them. The constructor looks up each id under the given root with
 * Utils.findRequiredViewAsType. That call fails with the quoted field description if a view is
 * missing or has another type. unbind clears the stored target first and then nulls every field,
 * so a binding can be cleared only once.
 */
package com.synonia.cwzx.ui.main.managereport.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synonia.cwzx.R;

public class ContractDetailFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind runs. It becomes null afterwards, and that null is how a
   * repeated unbind is detected.
   */
  private ContractDetailFragment target;

  @UiThread
  public ContractDetailFragment_ViewBinding(ContractDetailFragment target, View source) {
    this.target = target;

    target.tvContractDetailQddate = Utils.findRequiredViewAsType(source, R.id.tv_contract_detail_qddate, "field 'tvContractDetailQddate'", TextView.class);
    target.tvContractBm = Utils.findRequiredViewAsType(source, R.id.tv_contract_detail_contractbm, "field 'tvContractBm'", TextView.class);
    target.tvContractDetailStartdate = Utils.findRequiredViewAsType(source, R.id.tv_contract_detail_startdate, "field 'tvContractDetailStartdate'", TextView.class);
    target.tvContractDetailAllmoney = Utils.findRequiredViewAsType(source, R.id.tv_contract_detail_allmoney, "field 'tvContractDetailAllmoney'", TextView.class);
    target.tvContractDetailHtyh = Utils.findRequiredViewAsType(source, R.id.tv_contract_detail_htyh, "field 'tvContractDetailHtyh'", TextView.class);
    target.tvContractDetailHkall = Utils.findRequiredViewAsType(source, R.id.tv_contract_detail_hkall, "field 'tvContractDetailHkall'", TextView.class);
    target.tvContractDetailHkyh = Utils.findRequiredViewAsType(source, R.id.tv_contract_detail_hkyh, "field 'tvContractDetailHkyh'", TextView.class);
    target.tvContractDetailQkall = Utils.findRequiredViewAsType(source, R.id.tv_contract_detail_qkall, "field 'tvContractDetailQkall'", TextView.class);
    target.tvContractDetailWritedate = Utils.findRequiredViewAsType(source, R.id.tv_contract_detail_writedate, "field 'tvContractDetailWritedate'", TextView.class);
    target.tv_contract_detail_type = Utils.findRequiredViewAsType(source, R.id.tv_contract_detail_type, "field 'tv_contract_detail_type'", TextView.class);
    target.tv_contract_detail_unduerece = Utils.findRequiredViewAsType(source, R.id.tv_contract_detail_unduerece, "field 'tv_contract_detail_unduerece'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContractDetailFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the references means the fragment no longer holds views from a layout that has been
    // torn down.
    target.tvContractDetailQddate = null;
    target.tvContractBm = null;
    target.tvContractDetailStartdate = null;
    target.tvContractDetailAllmoney = null;
    target.tvContractDetailHtyh = null;
    target.tvContractDetailHkall = null;
    target.tvContractDetailHkyh = null;
    target.tvContractDetailQkall = null;
    target.tvContractDetailWritedate = null;
    target.tv_contract_detail_type = null;
    target.tv_contract_detail_unduerece = null;
  }
}
