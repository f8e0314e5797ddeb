/*
 * Binds one TaskDao to a task list row. initView fills the six view fields through ButterKnife and
 * TaskDontItem_ViewBinding. bindData writes the deal time and the btypemaxname, corpkname and
 * contentname values into them. The time views are reset first, so values from an earlier bindData
 * call on this holder are not left behind.
 */
package com.synonia.cwzx.ui.main.taskmanage.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.frame.core.base.log.Logger;
import com.frame.core.base.views.listview.ItemHolder;
import com.synonia.cwzx.R;
import com.synonia.cwzx.socketchat.datetime.DateUtil;
import com.synonia.cwzx.ui.main.taskmanage.dao.TaskDao;

public class TaskDontItem extends ItemHolder<TaskDao> {


    @BindView(R.id.task_left_time_hour_minute_tv)
    TextView leftTimeHourMinuteTv;
    @BindView(R.id.task_left_time_month_day_tv)
    TextView leftTimeMonthDayTv;
    @BindView(R.id.task_maxclass_tv)
    TextView taskMaxClassTv;
    @BindView(R.id.task_company_name_tv)
    TextView taskCompanyNameTv;
    @BindView(R.id.task_progress_doingtv)
    TextView taskProgressDoingTv;
    @BindView(R.id.task_left_date_vis_Iv)
    ImageView taskLeftDateVisIv;

    @Override
    public void initView(View convertView) {
        ButterKnife.bind(this, convertView);
    }

    @Override
    public void bindData(TaskDao data) {

        if (data != null) {

            String dealTime = data.getDealtime();
            // Clearing before the parse also leaves the time views blank when the split or
            // substring below throws.
            leftTimeHourMinuteTv.setText(null);
            leftTimeMonthDayTv.setText(null);
            taskLeftDateVisIv.setVisibility(View.GONE);
            // Needs a space to split on; with none, the time views stay cleared.
            if (!TextUtils.isEmpty(dealTime) && dealTime.contains(" ")) {

                try {

                    // A time part of "09:30:15" gives "09:30". A time part under five characters
                    // throws, as does a string whose only space is at its end; either is caught
                    // and logged.
                    leftTimeHourMinuteTv.setText(dealTime.split(" ")[1].substring(0, 5));
                    String formatDateNotToday = DateUtil.formatDateNotToday((dealTime.split(" ")[0]));
                    // Date text and icon appear together only when the formatter returns non-empty
                    // text for the part before the space.
                    if (!TextUtils.isEmpty(formatDateNotToday)) {
                        leftTimeMonthDayTv.setText(formatDateNotToday);
                        taskLeftDateVisIv.setVisibility(View.VISIBLE);
                    } else {
                        leftTimeMonthDayTv.setText(null);
                        taskLeftDateVisIv.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    Logger.e(" TaskDontItem   bindData:  Exception");
                }
            }

            taskMaxClassTv.setText(data.getBtypemaxname());
            taskCompanyNameTv.setText(data.getCorpkname());

            // An empty or null content name hides the content line instead of leaving it blank.
            if (!TextUtils.isEmpty(data.getContentname())) {
                taskProgressDoingTv.setText(data.getContentname());
                taskProgressDoingTv.setVisibility(View.VISIBLE);
            } else {
                taskProgressDoingTv.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_task_list;
    }

}
