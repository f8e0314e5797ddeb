/*
 * Binds the activity's title view and its two corporate text views to fields, and clears them
 * again in unbind. The one-argument constructor searches the window's decor view, so it must run
 * after the content view is set. A second unbind throws IllegalStateException.
 */
package com.synonia.cwzx.ui.main.managereport.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synonia.cwzx.R;

public class ContractInfoDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind and is null afterwards.
   */
  private ContractInfoDetailActivity target;

  @UiThread
  public ContractInfoDetailActivity_ViewBinding(ContractInfoDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContractInfoDetailActivity_ViewBinding(ContractInfoDetailActivity target, View source) {
    this.target = target;

    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
    target.tvContractDetailCorpName = Utils.findRequiredViewAsType(source, R.id.tv_contract_detail_corp_name, "field 'tvContractDetailCorpName'", TextView.class);
    target.tvContractDetailCorpBm = Utils.findRequiredViewAsType(source, R.id.tv_contract_detail_corpbm, "field 'tvContractDetailCorpBm'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContractInfoDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field is nulled so the activity keeps no reference to these views after unbinding.
    target.titleTextView = null;
    target.tvContractDetailCorpName = null;
    target.tvContractDetailCorpBm = null;
  }
}
