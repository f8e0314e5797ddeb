/*
 * Connects a ScanCustomerItem to its inflated layout, and is reached through ButterKnife.bind in
 * ScanCustomerItem.init. The constructor looks up the four views by id under the given root and
 * assigns them to the item's fields. It fails if any id is absent or has the wrong type. unbind
 * clears those fields again.
 */
package com.synonia.cwzx.ui.main.customermanage.customer.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synonia.cwzx.R;

public class ScanCustomerItem_ViewBinding implements Unbinder {
  private ScanCustomerItem target;

  @UiThread
  public ScanCustomerItem_ViewBinding(ScanCustomerItem target, View source) {
    this.target = target;

    target.customerName = Utils.findRequiredViewAsType(source, R.id.tvItemName, "field 'customerName'", TextView.class);
    target.customerCode = Utils.findRequiredViewAsType(source, R.id.tvItemCode, "field 'customerCode'", TextView.class);
    target.tvItemPhone = Utils.findRequiredViewAsType(source, R.id.tvItemPhone, "field 'tvItemPhone'", TextView.class);
    target.customerItemRl = Utils.findRequiredViewAsType(source, R.id.customer_list_item, "field 'customerItemRl'", RelativeLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    ScanCustomerItem target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customerName = null;
    target.customerCode = null;
    target.tvItemPhone = null;
    target.customerItemRl = null;
  }
}
