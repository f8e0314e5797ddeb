/*
 * Copies the views of the FpEditActivity layout into that activity's fields by view ID, and later
 * nulls the same fields. Either constructor does every lookup under one root view. unbind() clears
 * the target and then each field. An instance can be unbound only once, and it holds its target
 * from construction until then.
 */
package com.synonia.cwzx.ui.scan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.frame.core.base.views.custom.StateButton;
import com.synonia.cwzx.R;
import com.synonia.cwzx.view.LGridView;

public class FpEditActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind treats a null here as a repeated call.
     */
    private FpEditActivity target;

    @UiThread
    public FpEditActivity_ViewBinding(FpEditActivity target) {
        // The window's decor view is the search root, so every ID below must already exist in the
        // activity's inflated content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FpEditActivity_ViewBinding(FpEditActivity target, View source) {
        this.target = target;

        // Each lookup is required: ButterKnife's Utils throws IllegalStateException when the ID is
        // absent under source or the view is not of the given class, and the quoted field name
        // goes into that message. Adding a bound field to FpEditActivity needs a line here and a
        // matching null in unbind.
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTv'", TextView.class);
        target.llJsfs = Utils.findRequiredViewAsType(source, R.id.ll_jsfs, "field 'llJsfs'", LinearLayout.class);
        target.rgJsfs = Utils.findRequiredViewAsType(source, R.id.rg_jsfs, "field 'rgJsfs'", RadioGroup.class);
        target.llEditPj = Utils.findRequiredViewAsType(source, R.id.ll_edit_pj, "field 'llEditPj'", LinearLayout.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_scan_fail_date, "field 'tvDate'", TextView.class);
        target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
        target.btnUploadStart = Utils.findRequiredViewAsType(source, R.id.btn_upload_start, "field 'btnUploadStart'", StateButton.class);
        target.moneyEdit = Utils.findRequiredViewAsType(source, R.id.money_et, "field 'moneyEdit'", EditText.class);
        target.summaryTv = Utils.findRequiredViewAsType(source, R.id.summary_tv, "field 'summaryTv'", TextView.class);
        target.clickOpenDialogLayout = Utils.findRequiredViewAsType(source, R.id.clickOpenDialogLayout, "field 'clickOpenDialogLayout'", LinearLayout.class);
        target.optInvoiceLayout = Utils.findRequiredViewAsType(source, R.id.optInvoiceLayout, "field 'optInvoiceLayout'", FrameLayout.class);
        target.uploadEndDoLayout = Utils.findRequiredViewAsType(source, R.id.uploadEndDoLayout, "field 'uploadEndDoLayout'", LinearLayout.class);
        target.slectCompanyLayout = Utils.findRequiredViewAsType(source, R.id.slectCompanyLayout, "field 'slectCompanyLayout'", LinearLayout.class);
        target.selectCompanyTv = Utils.findRequiredViewAsType(source, R.id.select_company_tv, "field 'selectCompanyTv'", TextView.class);
        target.optBottomLayout = Utils.findRequiredViewAsType(source, R.id.opt_bottom_layout, "field 'optBottomLayout'", LinearLayout.class);
        target.selectDateLayout = Utils.findRequiredViewAsType(source, R.id.selectDateLayout, "field 'selectDateLayout'", LinearLayout.class);
        target.summaryLayout = Utils.findRequiredViewAsType(source, R.id.summaryLayout, "field 'summaryLayout'", LinearLayout.class);
        target.editpjGView = Utils.findRequiredViewAsType(source, R.id.editpj_GView, "field 'editpjGView'", LGridView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FpEditActivity target = this.target;
        // A second call fails here, because target is nulled before the fields are cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, FpEditActivity's view fields read null, and the binding keeps no reference
        // to the activity or its views.
        target.titleTv = null;
        target.llJsfs = null;
        target.rgJsfs = null;
        target.llEditPj = null;
        target.tvDate = null;
        target.etRemark = null;
        target.btnUploadStart = null;
        target.moneyEdit = null;
        target.summaryTv = null;
        target.clickOpenDialogLayout = null;
        target.optInvoiceLayout = null;
        target.uploadEndDoLayout = null;
        target.slectCompanyLayout = null;
        target.selectCompanyTv = null;
        target.optBottomLayout = null;
        target.selectDateLayout = null;
        target.summaryLayout = null;
        target.editpjGView = null;
    }
}
