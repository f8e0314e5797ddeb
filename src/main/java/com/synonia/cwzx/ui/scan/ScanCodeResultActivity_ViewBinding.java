/*
 * Looks up each view field of ScanCodeResultActivity by id and assigns it, and unbind clears those
 * fields again. The one-argument constructor searches the whole window through its decor view.
 * Utils.findRequiredViewAsType throws when a view is missing or has another type, and names the
 * quoted field in the message. unbind may run only once: it drops the target and nulls all 21 view
 * fields, so no view may be used after it.
 */
package com.synonia.cwzx.ui.scan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.frame.core.base.views.custom.StateButton;
import com.synonia.cwzx.R;

public class ScanCodeResultActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind treats null as already cleared.
   */
  private ScanCodeResultActivity target;

  @UiThread
  public ScanCodeResultActivity_ViewBinding(ScanCodeResultActivity target) {
    // Searching from the decor view reaches every view the activity has placed in its window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanCodeResultActivity_ViewBinding(ScanCodeResultActivity target, View source) {
    this.target = target;

    // Each id, type and field name must agree with the @BindView on the matching activity field,
    // or this lookup throws when the activity binds.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTv'", TextView.class);
    target.fpDetailTv = Utils.findRequiredViewAsType(source, R.id.fp_detailTv, "field 'fpDetailTv'", TextView.class);
    target.kpdateTv = Utils.findRequiredViewAsType(source, R.id.kpdateTv, "field 'kpdateTv'", TextView.class);
    target.fpnumTv = Utils.findRequiredViewAsType(source, R.id.fpnum_tv, "field 'fpnumTv'", TextView.class);
    target.buyerNameTv = Utils.findRequiredViewAsType(source, R.id.buyerNameTv, "field 'buyerNameTv'", TextView.class);
    target.buyTypeNameTv = Utils.findRequiredViewAsType(source, R.id.buyTypeNameTv, "field 'buyTypeNameTv'", TextView.class);
    target.fpMoneyTv = Utils.findRequiredViewAsType(source, R.id.fpMoneyTv, "field 'fpMoneyTv'", TextView.class);
    target.kpByNameTv = Utils.findRequiredViewAsType(source, R.id.kpByNameTv, "field 'kpByNameTv'", TextView.class);
    target.fpdateTv = Utils.findRequiredViewAsType(source, R.id.fpdateTv, "field 'fpdateTv'", TextView.class);
    // fpmoneyTv is the editable amount bound as an EditText, unlike fpMoneyTv above, which is a
    // TextView; the two names differ only in the case of one letter.
    target.fpmoneyTv = Utils.findRequiredViewAsType(source, R.id.fpmoneyTv, "field 'fpmoneyTv'", EditText.class);
    target.memoTv = Utils.findRequiredViewAsType(source, R.id.memoTv, "field 'memoTv'", TextView.class);
    target.commitEdit = Utils.findRequiredViewAsType(source, R.id.commitEdit, "field 'commitEdit'", EditText.class);
    target.uploadScanPjBtn = Utils.findRequiredViewAsType(source, R.id.uploadScanPjBtn, "field 'uploadScanPjBtn'", StateButton.class);
    target.tvFpzl = Utils.findRequiredViewAsType(source, R.id.tv_fpzl, "field 'tvFpzl'", TextView.class);
    target.tvKpCorpName = Utils.findRequiredViewAsType(source, R.id.fpCorpNameTV, "field 'tvKpCorpName'", TextView.class);
    target.llKpgsLayout = Utils.findRequiredViewAsType(source, R.id.ll_kpgs_layout, "field 'llKpgsLayout'", LinearLayout.class);
    // The group and its three buttons are bound separately; the activity takes payMethod from the
    // buttons' text, not from the group.
    target.endtypeRadioGroup = Utils.findRequiredViewAsType(source, R.id.endtypeRadioGroup, "field 'endtypeRadioGroup'", RadioGroup.class);
    target.radiobtn1 = Utils.findRequiredViewAsType(source, R.id.radiobtn1, "field 'radiobtn1'", RadioButton.class);
    target.radiobtn2 = Utils.findRequiredViewAsType(source, R.id.radiobtn2, "field 'radiobtn2'", RadioButton.class);
    target.radiobtn3 = Utils.findRequiredViewAsType(source, R.id.radiobtn3, "field 'radiobtn3'", RadioButton.class);
    target.toScanNextPjBtn = Utils.findRequiredViewAsType(source, R.id.toScanNextPjBtn, "field 'toScanNextPjBtn'", StateButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying the target and clearing the field first makes a second unbind throw instead of
    // nulling the fields again.
    ScanCodeResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be released while the activity object lives on.
    target.titleTv = null;
    target.fpDetailTv = null;
    target.kpdateTv = null;
    target.fpnumTv = null;
    target.buyerNameTv = null;
    target.buyTypeNameTv = null;
    target.fpMoneyTv = null;
    target.kpByNameTv = null;
    target.fpdateTv = null;
    target.fpmoneyTv = null;
    target.memoTv = null;
    target.commitEdit = null;
    target.uploadScanPjBtn = null;
    target.tvFpzl = null;
    target.tvKpCorpName = null;
    target.llKpgsLayout = null;
    target.endtypeRadioGroup = null;
    target.radiobtn1 = null;
    target.radiobtn2 = null;
    target.radiobtn3 = null;
    target.toScanNextPjBtn = null;
  }
}
