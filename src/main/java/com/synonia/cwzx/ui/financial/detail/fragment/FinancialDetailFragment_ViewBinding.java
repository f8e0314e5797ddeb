/*
 * Connects the fragment's view fields to widgets found under a layout and routes clicks on five of
 * them to the fragment's single onClick method. The constructor looks up each view by id, casts it
 * to the field's declared widget type and stores it on the target. It also keeps the five
 * clickable views in its own fields. unbind may run only once after construction: it drops the
 * target, nulls every field the constructor set and detaches the five listeners.
 */
package com.synonia.cwzx.ui.financial.detail.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synonia.cwzx.R;

public class FinancialDetailFragment_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; a null value marks the binding as already cleared.
   */
  private FinancialDetailFragment target;

  /**
   * These five views are kept so unbind can still remove their listeners after the fragment's own
   * fields have been nulled; each holds the same object as the matching target field.
   */
  private View dateTvView;
  private View summaryTvView;
  private View uploadBtView;
  private View returnBtView;
  private View passBtView;

  /**
   * Must run on the main thread with a view tree that has every listed id. The lookups throw
   * IllegalStateException when an id is missing or its view is not of the stated widget type, so a
   * layout that drops or retypes any of these views fails here rather than later.
   */
  @UiThread
  public FinancialDetailFragment_ViewBinding(final FinancialDetailFragment target, View source) {
    this.target = target;

    View view;
    target.financialDetailResonLl = Utils.findRequiredViewAsType(source, R.id.financial_detail_return_reson_ll, "field 'financialDetailResonLl'", LinearLayout.class);
    target.financialDetailResonTv = Utils.findRequiredViewAsType(source, R.id.financial_detail_return_reson_tv, "field 'financialDetailResonTv'", TextView.class);
    target.financialDetailIamges = Utils.findRequiredViewAsType(source, R.id.financial_detail_iamges, "field 'financialDetailIamges'", FrameLayout.class);
    target.financialDetailCommanyTv = Utils.findRequiredViewAsType(source, R.id.financial_detail_commany_tv, "field 'financialDetailCommanyTv'", TextView.class);
    target.financialDetailCommanyLl = Utils.findRequiredViewAsType(source, R.id.financial_detail_commany_ll, "field 'financialDetailCommanyLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.financial_detail_date_tv, "field 'financialDetailDateTv' and method 'onClick'");
    target.financialDetailDateTv = Utils.castView(view, R.id.financial_detail_date_tv, "field 'financialDetailDateTv'", TextView.class);
    dateTvView = view;
    // All five listeners forward the clicked view to the same target.onClick, so the fragment
    // tells the sources apart by the view it receives. The debouncing base class drops repeated
    // clicks that arrive before the first one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target here is the captured constructor argument, not the field, so this listener keeps
        // the fragment reachable until unbind removes it.
        target.onClick(p0);
      }
    });
    target.financialDetailDateLl = Utils.findRequiredViewAsType(source, R.id.financial_detail_date_ll, "field 'financialDetailDateLl'", LinearLayout.class);
    target.financialDetailMoneyEt = Utils.findRequiredViewAsType(source, R.id.financial_detail_money_et, "field 'financialDetailMoneyEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.financial_detail_summary_tv, "field 'financialDetailSummaryTv' and method 'onClick'");
    // Although this view takes clicks, it is cast to EditText, so the layout must declare an
    // EditText or a subclass for this id.
    target.financialDetailSummaryTv = Utils.castView(view, R.id.financial_detail_summary_tv, "field 'financialDetailSummaryTv'", EditText.class);
    summaryTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.financialDetailZyLl = Utils.findRequiredViewAsType(source, R.id.financial_detail_zy_ll, "field 'financialDetailZyLl'", LinearLayout.class);
    target.financialDetailRemarkEt = Utils.findRequiredViewAsType(source, R.id.financial_detail_remark_et, "field 'financialDetailRemarkEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.financial_detail_upload_bt, "field 'financialDetailUploadBt' and method 'onClick'");
    target.financialDetailUploadBt = Utils.castView(view, R.id.financial_detail_upload_bt, "field 'financialDetailUploadBt'", Button.class);
    uploadBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llScanFail = Utils.findRequiredViewAsType(source, R.id.ll_scan_fail, "field 'llScanFail'", LinearLayout.class);
    target.financialDetailUploadRl = Utils.findRequiredViewAsType(source, R.id.financial_detail_upload_rl, "field 'financialDetailUploadRl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.financial_detail_return_bt, "field 'financialDetailReturnBt' and method 'onClick'");
    target.financialDetailReturnBt = Utils.castView(view, R.id.financial_detail_return_bt, "field 'financialDetailReturnBt'", Button.class);
    returnBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.financial_detail_pass_bt, "field 'financialDetailPassBt' and method 'onClick'");
    target.financialDetailPassBt = Utils.castView(view, R.id.financial_detail_pass_bt, "field 'financialDetailPassBt'", Button.class);
    passBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Cast to LinearLayout, so the layout must declare a LinearLayout or a subclass for this id.
    target.financialDetailAuditingRl = Utils.findRequiredViewAsType(source, R.id.financial_detail_auditing_rl, "field 'financialDetailAuditingRl'", LinearLayout.class);
    target.financialDetailButtonsFl = Utils.findRequiredViewAsType(source, R.id.financial_detail_buttons_fl, "field 'financialDetailButtonsFl'", FrameLayout.class);
    target.financialDetailExplainll = Utils.findRequiredViewAsType(source, R.id.financial_detail_explain_ll, "field 'financialDetailExplainll'", LinearLayout.class);
    target.financialDetailExplainEt = Utils.findRequiredViewAsType(source, R.id.financial_detail_explain_et, "field 'financialDetailExplainEt'", EditText.class);
    target.financialDetailEndtypeCashRb = Utils.findRequiredViewAsType(source, R.id.financial_detail_endtype_cash_rb, "field 'financialDetailEndtypeCashRb'", RadioButton.class);
    target.financialDetailEndtypeBankRb = Utils.findRequiredViewAsType(source, R.id.financial_detail_endtype_bank_rb, "field 'financialDetailEndtypeBankRb'", RadioButton.class);
    target.financialDetailEndtypeOtherRb = Utils.findRequiredViewAsType(source, R.id.financial_detail_endtype_other_rb, "field 'financialDetailEndtypeOtherRb'", RadioButton.class);
    target.financialDetailEndtypeRg = Utils.findRequiredViewAsType(source, R.id.financial_detail_endtype_rg, "field 'financialDetailEndtypeRg'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read and cleared before anything else, so a second call meets the null check
    // and throws instead of working on a binding that is already cleared.
    FinancialDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields lets the detached views be collected while the fragment lives
    // on; reading one of them afterwards gives null.
    target.financialDetailResonLl = null;
    target.financialDetailResonTv = null;
    target.financialDetailIamges = null;
    target.financialDetailCommanyTv = null;
    target.financialDetailCommanyLl = null;
    target.financialDetailDateTv = null;
    target.financialDetailDateLl = null;
    target.financialDetailMoneyEt = null;
    target.financialDetailSummaryTv = null;
    target.financialDetailZyLl = null;
    target.financialDetailRemarkEt = null;
    target.financialDetailUploadBt = null;
    target.llScanFail = null;
    target.financialDetailUploadRl = null;
    target.financialDetailReturnBt = null;
    target.financialDetailPassBt = null;
    target.financialDetailAuditingRl = null;
    target.financialDetailButtonsFl = null;
    target.financialDetailExplainll = null;
    target.financialDetailExplainEt = null;
    target.financialDetailEndtypeCashRb = null;
    target.financialDetailEndtypeBankRb = null;
    target.financialDetailEndtypeOtherRb = null;
    target.financialDetailEndtypeRg = null;

    // Each listener captures the fragment, so clearing it breaks the link from view to fragment.
    // The stored views are used here because the matching target fields were nulled above.
    dateTvView.setOnClickListener(null);
    dateTvView = null;
    summaryTvView.setOnClickListener(null);
    summaryTvView = null;
    uploadBtView.setOnClickListener(null);
    uploadBtView = null;
    returnBtView.setOnClickListener(null);
    returnBtView = null;
    passBtView.setOnClickListener(null);
    passBtView = null;
  }
}
