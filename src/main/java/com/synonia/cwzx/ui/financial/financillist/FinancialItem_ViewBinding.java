/*
 * Connects FinancialItem's eight view fields to the matching views in a row's content view, and
 * clears them again on unbind. The constructor finds each id in the source view, checks its type
 * and assigns it to the holder's package-private field. unbind drops its own reference to the
 * holder first, so a second call fails instead of clearing twice.
 */
package com.synonia.cwzx.ui.financial.financillist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synonia.cwzx.R;

public class FinancialItem_ViewBinding implements Unbinder {
  /**
   * Holds the row holder until unbind; null means the bindings have already been cleared.
   */
  private FinancialItem target;

  @UiThread
  public FinancialItem_ViewBinding(FinancialItem target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type. The quoted text names the field in that error.
    target.financialListItemCompany = Utils.findRequiredViewAsType(source, R.id.financial_list_item_company, "field 'financialListItemCompany'", TextView.class);
    target.financialListItemCtime = Utils.findRequiredViewAsType(source, R.id.financial_list_item_ctime, "field 'financialListItemCtime'", TextView.class);
    target.financialListItemBill = Utils.findRequiredViewAsType(source, R.id.financial_list_item_bill, "field 'financialListItemBill'", ImageView.class);
    target.financialListItemState = Utils.findRequiredViewAsType(source, R.id.financial_list_item_state, "field 'financialListItemState'", TextView.class);
    target.financialListItemUploader = Utils.findRequiredViewAsType(source, R.id.financial_list_item_uploader, "field 'financialListItemUploader'", TextView.class);
    target.financialListItemSettlement = Utils.findRequiredViewAsType(source, R.id.financial_list_item_settlement, "field 'financialListItemSettlement'", TextView.class);
    target.financialListItemAmount = Utils.findRequiredViewAsType(source, R.id.financial_list_item_amount, "field 'financialListItemAmount'", TextView.class);
    target.financialListItemSummary = Utils.findRequiredViewAsType(source, R.id.financial_list_item_summary, "field 'financialListItemSummary'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FinancialItem target = this.target;
    // A repeated unbind throws here rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.financialListItemCompany = null;
    target.financialListItemCtime = null;
    target.financialListItemBill = null;
    target.financialListItemState = null;
    target.financialListItemUploader = null;
    target.financialListItemSettlement = null;
    target.financialListItemAmount = null;
    target.financialListItemSummary = null;
  }
}
