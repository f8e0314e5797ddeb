/*
 * Looks up the nine views that TaskManageCommitActivity reads in an inflated view tree, stores
 * each one on the activity, and clears them all again in unbind. The activity's layout must be
 * inflated before a constructor runs, and unbind may run only once for each binding.
 */
package com.synonia.cwzx.ui.main.taskmanage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synonia.cwzx.R;
import com.synonia.cwzx.view.LListView;

public class TaskManageCommitActivity_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; unbind sets it to null, and that null is how a
   * second unbind call is detected.
   */
  private TaskManageCommitActivity target;

  @UiThread
  public TaskManageCommitActivity_ViewBinding(TaskManageCommitActivity target) {
    // Searches from the window's decor view, so this form needs an activity whose content view is
    // already set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskManageCommitActivity_ViewBinding(TaskManageCommitActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent from the tree or the view is not of the requested
    // class; the quoted field name goes into that error message.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTv'", TextView.class);
    target.commitVAnimator = Utils.findRequiredViewAsType(source, R.id.commit_VAnimator, "field 'commitVAnimator'", ViewAnimator.class);
    target.commitListView = Utils.findRequiredViewAsType(source, R.id.commit_listView, "field 'commitListView'", LListView.class);
    target.commitNextIv = Utils.findRequiredViewAsType(source, R.id.commit_next_iv, "field 'commitNextIv'", ImageView.class);
    target.notice_customer_layout = Utils.findRequiredViewAsType(source, R.id.notice_customer_layout, "field 'notice_customer_layout'", LinearLayout.class);
    target.msgNoticeCustomerTv = Utils.findRequiredViewAsType(source, R.id.msg_notice_customertv, "field 'msgNoticeCustomerTv'", TextView.class);
    target.msgNoticeCustomerCb = Utils.findRequiredViewAsType(source, R.id.msg_notice_customer_cb, "field 'msgNoticeCustomerCb'", CheckBox.class);
    target.nowStepTv = Utils.findRequiredViewAsType(source, R.id.now_step_tv, "field 'nowStepTv'", TextView.class);
    target.toplayout_ = Utils.findRequiredViewAsType(source, R.id.toplayout_, "field 'toplayout_'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskManageCommitActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeated call fails at the check above.
    this.target = null;

    target.titleTv = null;
    target.commitVAnimator = null;
    target.commitListView = null;
    target.commitNextIv = null;
    target.notice_customer_layout = null;
    target.msgNoticeCustomerTv = null;
    target.msgNoticeCustomerCb = null;
    target.nowStepTv = null;
    target.toplayout_ = null;
  }
}
