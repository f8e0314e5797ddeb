/*
 * Binds the content fragment's layout views into its fields and later clears them. The constructor
 * looks up each view by id in the given root, checks it against the field's type and assigns it
 * straight to the fragment's package-visible field; unbind sets every one of those same fields
 * back to null. The calls must pair: construct once after the layout exists and unbind at most
 * once, because a second unbind throws.
 */
package com.synonia.cwzx.ui.main.ticket.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synonia.cwzx.R;
import com.synonia.cwzx.ui.main.ticket.widget.MyBinderEditText;
import com.synonia.cwzx.ui.main.ticket.widget.MyScrollView;

public class TicketDetailContentFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; null afterwards is what marks the bindings
   * as cleared.
   */
  private TicketDetailContentFragment target;

  @UiThread
  public TicketDetailContentFragment_ViewBinding(TicketDetailContentFragment target, View source) {
    this.target = target;

    target.llPjContainer = Utils.findRequiredViewAsType(source, R.id.ll_pj_container, "field 'llPjContainer'", LinearLayout.class);
    target.llMove = Utils.findRequiredViewAsType(source, R.id.ll_move, "field 'llMove'", LinearLayout.class);
    target.llFix = Utils.findRequiredViewAsType(source, R.id.ll_fix, "field 'llFix'", LinearLayout.class);
    target.llTopInfo = Utils.findRequiredViewAsType(source, R.id.ll_top_info, "field 'llTopInfo'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", MyScrollView.class);
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
    target.tvDetailChname = Utils.findRequiredViewAsType(source, R.id.tv_detail_chname, "field 'tvDetailChname'", TextView.class);
    target.tvDetailAddress = Utils.findRequiredViewAsType(source, R.id.tv_detail_address, "field 'tvDetailAddress'", TextView.class);
    target.tvKhContract = Utils.findRequiredViewAsType(source, R.id.tv_kh_contract, "field 'tvKhContract'", TextView.class);
    target.tvDetailPhone = Utils.findRequiredViewAsType(source, R.id.tv_detail_phone, "field 'tvDetailPhone'", TextView.class);
    target.rbDetailSm = Utils.findRequiredViewAsType(source, R.id.rb_detail_sm, "field 'rbDetailSm'", RadioButton.class);
    target.rbDetailKd = Utils.findRequiredViewAsType(source, R.id.rb_detail_kd, "field 'rbDetailKd'", RadioButton.class);
    target.rgQpfs = Utils.findRequiredViewAsType(source, R.id.rg_qpfs, "field 'rgQpfs'", RadioGroup.class);
    target.cbDetailCs = Utils.findRequiredViewAsType(source, R.id.cb_detail_cs, "field 'cbDetailCs'", CheckBox.class);
    target.cbDetailQk = Utils.findRequiredViewAsType(source, R.id.cb_detail_qk, "field 'cbDetailQk'", CheckBox.class);
    // These four fields are typed MyBinderEditText, so the layout must declare that custom class
    // at these ids, not a plain EditText, or the type check above throws.
    target.etMoneyFix = Utils.findRequiredViewAsType(source, R.id.et_money_fix, "field 'etMoneyFix'", MyBinderEditText.class);
    target.etMoneyMove = Utils.findRequiredViewAsType(source, R.id.et_money_move, "field 'etMoneyMove'", MyBinderEditText.class);
    target.etTicketCountFix = Utils.findRequiredViewAsType(source, R.id.et_ticket_count_fix, "field 'etTicketCountFix'", MyBinderEditText.class);
    target.etTicketCountMove = Utils.findRequiredViewAsType(source, R.id.et_ticket_count_move, "field 'etTicketCountMove'", MyBinderEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading into a local and nulling the field before clearing means a repeated call finds null
    // and throws rather than clearing twice.
    TicketDetailContentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping each reference lets the views be collected while the fragment object itself may
    // still be kept.
    target.llPjContainer = null;
    target.llMove = null;
    target.llFix = null;
    target.llTopInfo = null;
    target.scrollView = null;
    target.tvCompanyName = null;
    target.tvDetailChname = null;
    target.tvDetailAddress = null;
    target.tvKhContract = null;
    target.tvDetailPhone = null;
    target.rbDetailSm = null;
    target.rbDetailKd = null;
    target.rgQpfs = null;
    target.cbDetailCs = null;
    target.cbDetailQk = null;
    target.etMoneyFix = null;
    target.etMoneyMove = null;
    target.etTicketCountFix = null;
    target.etTicketCountMove = null;
  }
}
