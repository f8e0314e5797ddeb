/*
 * Connects a TaskDontItem to the views of one row. The constructor finds each view by id under the
 * given root and stores it in the holder field of the same name as its @BindView annotation.
 * unbind releases those references by setting every field back to null.
 */
package com.synonia.cwzx.ui.main.taskmanage.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synonia.cwzx.R;

public class TaskDontItem_ViewBinding implements Unbinder {
  private TaskDontItem target;

  @UiThread
  public TaskDontItem_ViewBinding(TaskDontItem target, View source) {
    this.target = target;

    // A missing id or a view of another class makes the lookup throw, with the field name in the
    // message.
    target.leftTimeHourMinuteTv = Utils.findRequiredViewAsType(source, R.id.task_left_time_hour_minute_tv, "field 'leftTimeHourMinuteTv'", TextView.class);
    target.leftTimeMonthDayTv = Utils.findRequiredViewAsType(source, R.id.task_left_time_month_day_tv, "field 'leftTimeMonthDayTv'", TextView.class);
    target.taskMaxClassTv = Utils.findRequiredViewAsType(source, R.id.task_maxclass_tv, "field 'taskMaxClassTv'", TextView.class);
    target.taskCompanyNameTv = Utils.findRequiredViewAsType(source, R.id.task_company_name_tv, "field 'taskCompanyNameTv'", TextView.class);
    target.taskProgressDoingTv = Utils.findRequiredViewAsType(source, R.id.task_progress_doingtv, "field 'taskProgressDoingTv'", TextView.class);
    target.taskLeftDateVisIv = Utils.findRequiredViewAsType(source, R.id.task_left_date_vis_Iv, "field 'taskLeftDateVisIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskDontItem target = this.target;
    // The first unbind nulls target, so calling unbind twice throws rather than clearing fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftTimeHourMinuteTv = null;
    target.leftTimeMonthDayTv = null;
    target.taskMaxClassTv = null;
    target.taskCompanyNameTv = null;
    target.taskProgressDoingTv = null;
    target.taskLeftDateVisIv = null;
  }
}
