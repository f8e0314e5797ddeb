/*
 * Binds the twenty-six views that TaskManageInfoActivity reads. Each one is found by id in an
 * inflated tree, cast to the field's declared class and stored on the activity. unbind later sets
 * every one of those fields back to null. Construction and unbind form a single cycle: the binding
 * keeps the activity only until unbind, and a second unbind throws.
 */
package com.synonia.cwzx.ui.main.taskmanage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synonia.cwzx.R;

public class TaskManageInfoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null as its already-cleared marker.
   */
  private TaskManageInfoActivity target;

  @UiThread
  public TaskManageInfoActivity_ViewBinding(TaskManageInfoActivity target) {
    // Uses the decor view as the search root, so every id below must be reachable from the
    // activity's window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskManageInfoActivity_ViewBinding(TaskManageInfoActivity target, View source) {
    this.target = target;

    // The lookups do not depend on one another, so their order carries no meaning. A missing id or
    // a mismatched class makes the constructor throw at that line, and the fields after it stay
    // unassigned.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTv'", TextView.class);
    // rightBtn is bound as a TextView, so the layout element behind this id must be a TextView or
    // a subclass of it.
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.rightBtn, "field 'rightBtn'", TextView.class);
    target.mViewAnimator = Utils.findRequiredViewAsType(source, R.id.task_info_ViewAnimator, "field 'mViewAnimator'", ViewAnimator.class);
    target.taskProgressLinearLayout = Utils.findRequiredViewAsType(source, R.id.taskProgressLinearLayout, "field 'taskProgressLinearLayout'", LinearLayout.class);
    target.taskCustomerLayout = Utils.findRequiredViewAsType(source, R.id.task_customer_layout, "field 'taskCustomerLayout'", LinearLayout.class);
    target.taskCustomerCompanyNameTv = Utils.findRequiredViewAsType(source, R.id.task_customer_company_name_tv, "field 'taskCustomerCompanyNameTv'", TextView.class);
    target.taskCustomerNameAndPhoneNumTv = Utils.findRequiredViewAsType(source, R.id.task_customer_name_and_phonenum_tv, "field 'taskCustomerNameAndPhoneNumTv'", TextView.class);
    // This input, task_opt_info_edit and the apply-name field are bound as EditText; if the layout
    // used a plain TextView at any of these ids, the cast would fail.
    target.taskCustomerInputMoneyEdit = Utils.findRequiredViewAsType(source, R.id.task_customer_input_money_edit, "field 'taskCustomerInputMoneyEdit'", EditText.class);
    // The ids ending in onclick, here and below, are bound as LinearLayout; only the id and the
    // class are checked, nothing about click handling.
    target.taskOptInfoLayoutOnclick = Utils.findRequiredViewAsType(source, R.id.task_opt_info_layout_onclick, "field 'taskOptInfoLayoutOnclick'", LinearLayout.class);
    target.taskOptInfoDisplayLayout_ = Utils.findRequiredViewAsType(source, R.id.task_opt_info_display_layout_, "field 'taskOptInfoDisplayLayout_'", LinearLayout.class);
    target.taskOptInfoIv_ = Utils.findRequiredViewAsType(source, R.id.task_opt_info_iv_, "field 'taskOptInfoIv_'", ImageView.class);
    target.taskOptInfoEdit = Utils.findRequiredViewAsType(source, R.id.task_opt_info_edit, "field 'taskOptInfoEdit'", EditText.class);
    target.taskCustomerProvideLayoutOnclick = Utils.findRequiredViewAsType(source, R.id.task_customer_provide_layout_onclick, "field 'taskCustomerProvideLayoutOnclick'", LinearLayout.class);
    target.taskCustomerProvideArrowIv = Utils.findRequiredViewAsType(source, R.id.task_customer_provide_arrow_iv, "field 'taskCustomerProvideArrowIv'", ImageView.class);
    target.taskCustomerProvideDisplayLayout = Utils.findRequiredViewAsType(source, R.id.task_customer_provide_display_layout, "field 'taskCustomerProvideDisplayLayout'", LinearLayout.class);
    target.taskAppplyInfoLayoutOnclick = Utils.findRequiredViewAsType(source, R.id.task_appply_info_layout_onclick, "field 'taskAppplyInfoLayoutOnclick'", LinearLayout.class);
    target.taskCustomerApplyInfoDisplayLayout = Utils.findRequiredViewAsType(source, R.id.task_customer_apply_info_display_layout, "field 'taskCustomerApplyInfoDisplayLayout'", LinearLayout.class);
    target.taskCustomerApplyInfoApplynameEdit = Utils.findRequiredViewAsType(source, R.id.task_customer_apply_info_applyname_edit, "field 'taskCustomerApplyInfoApplynameEdit'", EditText.class);
    target.taskApplyInfoAddLayoutOnclick = Utils.findRequiredViewAsType(source, R.id.task_apply_info_add_layout_onclick, "field 'taskApplyInfoAddLayoutOnclick'", LinearLayout.class);
    target.sureAddLayout = Utils.findRequiredViewAsType(source, R.id.sure_add_layout, "field 'sureAddLayout'", LinearLayout.class);
    target.taskApplyInfoAddedLayout = Utils.findRequiredViewAsType(source, R.id.task_apply_info_added_layout, "field 'taskApplyInfoAddedLayout'", LinearLayout.class);
    target.optLayout = Utils.findRequiredViewAsType(source, R.id.opt_layout, "field 'optLayout'", LinearLayout.class);
    target.taskOptBackTv = Utils.findRequiredViewAsType(source, R.id.task_opt_back_tv, "field 'taskOptBackTv'", TextView.class);
    target.taskOptOverTv = Utils.findRequiredViewAsType(source, R.id.task_opt_over_tv, "field 'taskOptOverTv'", TextView.class);
    target.taskOptCommitTv = Utils.findRequiredViewAsType(source, R.id.task_opt_commit_tv, "field 'taskOptCommitTv'", TextView.class);
    // A view added to or removed from this list must also be changed in unbind, or its field keeps
    // pointing at the view after the activity is unbound.
    target.infoImageV = Utils.findRequiredViewAsType(source, R.id.infoImageV, "field 'infoImageV'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the field can be cleared before the individual views are released.
    TaskManageInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing first means a second call finds null and throws instead of running twice.
    this.target = null;

    // Released in the same order they were bound; the order itself does not matter, only that
    // every bound field is listed.
    target.titleTv = null;
    target.rightBtn = null;
    target.mViewAnimator = null;
    target.taskProgressLinearLayout = null;
    target.taskCustomerLayout = null;
    target.taskCustomerCompanyNameTv = null;
    target.taskCustomerNameAndPhoneNumTv = null;
    target.taskCustomerInputMoneyEdit = null;
    target.taskOptInfoLayoutOnclick = null;
    target.taskOptInfoDisplayLayout_ = null;
    target.taskOptInfoIv_ = null;
    target.taskOptInfoEdit = null;
    target.taskCustomerProvideLayoutOnclick = null;
    target.taskCustomerProvideArrowIv = null;
    target.taskCustomerProvideDisplayLayout = null;
    target.taskAppplyInfoLayoutOnclick = null;
    target.taskCustomerApplyInfoDisplayLayout = null;
    target.taskCustomerApplyInfoApplynameEdit = null;
    target.taskApplyInfoAddLayoutOnclick = null;
    target.sureAddLayout = null;
    target.taskApplyInfoAddedLayout = null;
    target.optLayout = null;
    target.taskOptBackTv = null;
    target.taskOptOverTv = null;
    target.taskOptCommitTv = null;
    target.infoImageV = null;
  }
}
