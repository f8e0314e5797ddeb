/*
 * Binds the views of a DetailFragment layout to the fragment's fields through Butter Knife's Utils
 * helpers, and makes two text views forward debounced clicks to the fragment's onViewClick. The
 * constructor fills every field from the source view, and unbind later nulls the same fields and
 * detaches both listeners, so the two calls bracket the time the fragment may touch these views.
 * The two clickable views are also kept in private fields, so unbind can still reach them after it
 * has cleared the fragment's references.
 */
package com.synonia.cwzx.ui.main.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synonia.cwzx.R;

public class DetailFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment from construction until unbind. A null value means the bindings were
   * already cleared, which unbind checks before doing anything.
   */
  private DetailFragment target;

  /**
   * Kept as a plain View, apart from the fragment's typed field, so unbind can remove its click
   * listener after the fragment's field is set to null.
   */
  private View tabContentDoView;
  private View tabContentRemindView;

  /**
   * Must run on the UI thread. Each required lookup raises an error naming the quoted field if the
   * id is missing from source or the view has another type, so the layout has to contain every id
   * listed here.
   */
  @UiThread
  public DetailFragment_ViewBinding(final DetailFragment target, View source) {
    this.target = target;

    target.operateChangeTab = Utils.findRequiredViewAsType(source, R.id.detail_operate_change_tab_rg, "field 'operateChangeTab'", RadioGroup.class);
    target.sendedInvoiceArea = Utils.findRequiredViewAsType(source, R.id.detail_operate_area_rl, "field 'sendedInvoiceArea'", RelativeLayout.class);
    target.tabContentTime = Utils.findRequiredViewAsType(source, R.id.detail_tab_content_time_tv, "field 'tabContentTime'", TextView.class);
    target.tabContentTip = Utils.findRequiredViewAsType(source, R.id.detail_tab_content_tip_tv, "field 'tabContentTip'", TextView.class);
    View view;
    // Looked up as a raw View first, then cast, because the same object is needed both as the
    // fragment's TextView field and as the target of a listener.
    view = Utils.findRequiredView(source, R.id.detail_tab_content_do_tv, "field 'tabContentDo' and method 'onViewClick'");
    target.tabContentDo = Utils.castView(view, R.id.detail_tab_content_do_tv, "field 'tabContentDo'", TextView.class);
    tabContentDoView = view;
    // Both clickable views route to the same onViewClick, so the fragment must tell them apart by
    // the clicked view, for example by its id. The debouncing base class filters rapid repeated
    // clicks before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    // The remind row follows the same pattern as the do row above: plain lookups for its time and
    // tip labels, then a clickable view that is stored and given a listener.
    target.tabContentRemindTime = Utils.findRequiredViewAsType(source, R.id.detail_tab_content_remind_time_tv, "field 'tabContentRemindTime'", TextView.class);
    target.tabContentRemindTip = Utils.findRequiredViewAsType(source, R.id.detail_tab_content_remind_tip_tv, "field 'tabContentRemindTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.detail_tab_content_remind_tv, "field 'tabContentRemind' and method 'onViewClick'");
    target.tabContentRemind = Utils.castView(view, R.id.detail_tab_content_remind_tv, "field 'tabContentRemind'", TextView.class);
    tabContentRemindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    // The remaining fields only need lookup and a type check, and have no listeners attached.
    target.detailSendInvoice = Utils.findRequiredViewAsType(source, R.id.detail_send_invoice, "field 'detailSendInvoice'", RadioButton.class);
    target.detailCopyInvoice = Utils.findRequiredViewAsType(source, R.id.detail_copy_invoice, "field 'detailCopyInvoice'", RadioButton.class);
    target.detailClean = Utils.findRequiredViewAsType(source, R.id.detail_clean, "field 'detailClean'", RadioButton.class);
    target.detailVoucher = Utils.findRequiredViewAsType(source, R.id.detail_voucher, "field 'detailVoucher'", RadioButton.class);
    target.detailTabContentAreaRl = Utils.findRequiredViewAsType(source, R.id.detail_tab_content_area_rl, "field 'detailTabContentAreaRl'", RelativeLayout.class);
    target.detailTabContentNext = Utils.findRequiredViewAsType(source, R.id.detail_tab_content_next, "field 'detailTabContentNext'", ImageView.class);
    target.detailTabContentRemindAreaRl = Utils.findRequiredViewAsType(source, R.id.detail_tab_content_remind_area_rl, "field 'detailTabContentRemindAreaRl'", RelativeLayout.class);
    target.detailCustomerCodeTv = Utils.findRequiredViewAsType(source, R.id.detail_customer_code_tv, "field 'detailCustomerCodeTv'", TextView.class);
    target.detailCustomerNameTv = Utils.findRequiredViewAsType(source, R.id.detail_customer_name_tv, "field 'detailCustomerNameTv'", TextView.class);
    target.detailCustomerAccountingTv = Utils.findRequiredViewAsType(source, R.id.detail_customer_accounting_tv, "field 'detailCustomerAccountingTv'", TextView.class);
    target.detailCustomerLinkmanTv = Utils.findRequiredViewAsType(source, R.id.detail_customer_linkman_tv, "field 'detailCustomerLinkmanTv'", TextView.class);
    target.detailCustomerPhoneTv = Utils.findRequiredViewAsType(source, R.id.detail_customer_phone_tv, "field 'detailCustomerPhoneTv'", TextView.class);
    target.detailCustomerAddressTv = Utils.findRequiredViewAsType(source, R.id.detail_customer_address_tv, "field 'detailCustomerAddressTv'", TextView.class);
    target.detailCustomerStateTv = Utils.findRequiredViewAsType(source, R.id.detail_customer_state_tv, "field 'detailCustomerStateTv'", TextView.class);
    target.detailCustomerTaxStateTv = Utils.findRequiredViewAsType(source, R.id.detail_customer_tax_state_tv, "field 'detailCustomerTaxStateTv'", TextView.class);
    target.detailCustomerChargeStateTv = Utils.findRequiredViewAsType(source, R.id.detail_customer_charge_state_tv, "field 'detailCustomerChargeStateTv'", TextView.class);
    target.detailCustomerContractStateTv = Utils.findRequiredViewAsType(source, R.id.detail_customer_contract_state_tv, "field 'detailCustomerContractStateTv'", TextView.class);
    target.detailCustomerOverdueMnyTv = Utils.findRequiredViewAsType(source, R.id.detail_customer_overdue_mny_tv, "field 'detailCustomerOverdueMnyTv'", TextView.class);
    target.detailCustomerProxyMnyTv = Utils.findRequiredViewAsType(source, R.id.detail_customer_proxy_mny_tv, "field 'detailCustomerProxyMnyTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailFragment target = this.target;
    // A second unbind call fails here instead of silently repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later call fails at the check above.
    this.target = null;

    target.operateChangeTab = null;
    target.sendedInvoiceArea = null;
    target.tabContentTime = null;
    target.tabContentTip = null;
    target.tabContentDo = null;
    target.tabContentRemindTime = null;
    target.tabContentRemindTip = null;
    target.tabContentRemind = null;
    target.detailSendInvoice = null;
    target.detailCopyInvoice = null;
    target.detailClean = null;
    target.detailVoucher = null;
    target.detailTabContentAreaRl = null;
    target.detailTabContentNext = null;
    target.detailTabContentRemindAreaRl = null;
    target.detailCustomerCodeTv = null;
    target.detailCustomerNameTv = null;
    target.detailCustomerAccountingTv = null;
    target.detailCustomerLinkmanTv = null;
    target.detailCustomerPhoneTv = null;
    target.detailCustomerAddressTv = null;
    target.detailCustomerStateTv = null;
    target.detailCustomerTaxStateTv = null;
    target.detailCustomerChargeStateTv = null;
    target.detailCustomerContractStateTv = null;
    target.detailCustomerOverdueMnyTv = null;
    target.detailCustomerProxyMnyTv = null;

    // The anonymous listeners capture the fragment, so detaching them stops the views from keeping
    // it reachable after unbind.
    tabContentDoView.setOnClickListener(null);
    tabContentDoView = null;
    tabContentRemindView.setOnClickListener(null);
    tabContentRemindView = null;
  }
}
