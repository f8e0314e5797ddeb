/*
 * Shows the workflow steps of one business record and lets the user hand a step over to another
 * handler. start packs the record keys into the Intent; initView reads them, closes the screen if
 * pk_busi is empty, and calls loadTaskList. That method posts the query, turns the response's
 * process array into taskList and binds TaskProgressAdapter. Tapping a row with status 0 or 3 sets
 * selectedPos; tapping its label opens the user picker, whose choice returns through onEvent code
 * 1100 into the row at turnPos. The commit button calls submitTurn, which posts event 414 and
 * finishes on success.
 */
package com.synonia.cwzx.ui.main.taskmanage;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.BindView;

import com.frame.core.base.basehttp.callback.RequestCallback;
import com.frame.core.base.basehttp.client.HttpRequestManager;
import com.frame.core.base.event.EventMessage;
import com.frame.core.base.log.Logger;
import com.frame.core.base.utils.NetworkUtils;
import com.frame.core.base.utils.ReportUtils;
import com.frame.core.base.utils.ToastUtils;
import com.synonia.cwzx.AppConfig;
import com.synonia.cwzx.R;
import com.synonia.cwzx.preprocess.base.BaseActivity;
import com.synonia.cwzx.preprocess.request.AppRequestConfig;
import com.synonia.cwzx.preprocess.request.RequestParamsHelper;
import com.synonia.cwzx.preprocess.request.UserSession;
import com.synonia.cwzx.ui.common.model.UserCommonModel;
import com.synonia.cwzx.ui.common.user.CommonUserListActivity;
import com.synonia.cwzx.ui.main.taskmanage.dao.TaskDao;
import com.synonia.cwzx.view.LListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 任务管理 - 详情- 待提交
 */
public class TaskManageCommitActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.titleTextView)
    TextView titleTv;
    @BindView(R.id.toplayout_)
    LinearLayout toplayout_;
    @BindView(R.id.commit_listView)
    LListView commitListView;
    @BindView(R.id.commit_next_iv)
    ImageView commitNextIv;
    @BindView(R.id.commit_VAnimator)
    ViewAnimator commitVAnimator;
    @BindView(R.id.notice_customer_layout)
    LinearLayout notice_customer_layout;
    @BindView(R.id.msg_notice_customer_cb)
    CheckBox msgNoticeCustomerCb;
    @BindView(R.id.msg_notice_customertv)
    TextView msgNoticeCustomerTv;
    @BindView(R.id.now_step_tv)
    TextView nowStepTv;

    /**
     * Stays null until loadTaskList runs; the adapter shares this same list instance, so edits
     * made in onEvent show up after notifyDataSetChanged.
     */
    private List<TaskDao> taskList;
    private TaskProgressAdapter adapter;

    //列表当前步骤.
    private int currentStep;
    private String pkBusi;
    private String pkProce;
    private String btypeMax;
    private String btypeMin;
    private String qryType;
    private String dealUserId;
    private String dealUserName;
    /**
     * Starts as an empty string and is overwritten from the response's busis object; submitTurn
     * sends whatever value it holds.
     */
    private String contentId = "";
    private String contentName;
    private String workflowId;

    /**
     * -1 means no row is selected; only rows with status 0 or 3 can set it, and submitTurn refuses
     * to send while it is -1.
     */
    private int selectedPos = -1;
    /**
     * Row whose handler is being picked; the label that sets it only appears on a status 0 or 3
     * row once that row is selected, so it normally matches selectedPos.
     */
    private int turnPos = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_task_manage_commit_;
    }

    @Override
    protected void initView() {
        initTitleBar();
        titleTv.setText(getString(R.string.task_manage_progress_str));
        pkBusi = getIntent().getStringExtra("pk_busi");
        pkProce = getIntent().getStringExtra("pk_proce");
        btypeMax = getIntent().getStringExtra("btypemax");
        btypeMin = getIntent().getStringExtra("btypemin");
        qryType = getIntent().getStringExtra("qrytype");
        workflowId = getIntent().getStringExtra("workflowid");
        Logger.e("pk_proce " + pkProce);
        // Without pk_busi no query can be built, so the screen closes before any listener or
        // request is set up.
        if (TextUtils.isEmpty(pkBusi)) {
            finish();
            return;
        }
        // Child 1 stays shown while the request runs; the callbacks later switch to 0 when
        // offline, 2 for empty or failed results, or 3 for content.
        commitVAnimator.setDisplayedChild(1);
        notice_customer_layout.setOnClickListener(this);
        //短信通知客户
        notice_customer_layout.setVisibility(View.INVISIBLE);
        // The customer SMS option starts hidden and disabled, and only a response with issendmsg
        // equal to "0" turns it on.
        notice_customer_layout.setEnabled(false);
        msgNoticeCustomerCb.setEnabled(false);
        commitNextIv.setOnClickListener(this);

        loadTaskList();
    }

    private void loadTaskList() {

        // Recreated before the request, so taskList is non-null from here on, even while the
        // response is pending or if it fails.
        taskList = new ArrayList<>();
        com.frame.core.base.basehttp.RequestParams params = new com.frame.core.base.basehttp.RequestParams();
        params.put("pk_busi", pkBusi);
        params.put("pk_proce", pkProce);
        params.put("product_id", btypeMax);
        params.put("btype_id", btypeMin);
        params.put("operate", 403);
        params.put("qrytype",qryType);
        params.put("workflowid",workflowId);
        HttpRequestManager.getInstance().postJson(AppConfig.BASE_URL + "app/xwwy_app/busidata", RequestParamsHelper.addUserParams(params), new RequestCallback<String>() {
            @Override
            public void onSuccess(int code, String data, String msg, JSONObject json) {
                super.onSuccess(code, data, msg, json);
                //返回结果为空
                if (TextUtils.isEmpty(data)) {
                    // An empty data string counts as no result: the server message is shown and
                    // the empty child is displayed.
                    ToastUtils.getInstance().showToast(msg);
                    commitVAnimator.setDisplayedChild(2);
                    return;
                }
                // The content child is shown before parsing; a parse error below ends in the catch,
                // which shows the empty child. A missing "busis" object also ends in that catch.
                commitVAnimator.setDisplayedChild(3);
                try {
                    JSONObject obj = new JSONObject(data);
                    JSONObject contentObj = obj.optJSONObject("busis");
                    // optString returns "" for a missing key, so a response without issendmsg
                    // falls into the else branch and keeps the option hidden.
                    if(contentObj.optString("issendmsg").equals("0")){
                        notice_customer_layout.setEnabled(true);
                        notice_customer_layout.setVisibility(View.VISIBLE);
                        msgNoticeCustomerCb.setEnabled(true);
                    }else{
                        notice_customer_layout.setEnabled(false);
                        notice_customer_layout.setVisibility(View.INVISIBLE);
                        msgNoticeCustomerCb.setEnabled(false);
                    }
                    contentId = contentObj.optString("contentid");
                    contentName = contentObj.optString("contentname");
                    JSONArray array = obj.optJSONArray("process");
                    // The busis values above are already applied when this returns, so contentId
                    // and the SMS option can be set even though no steps are listed.
                    if (array == null || array.length() == 0) {
                        commitVAnimator.setDisplayedChild(2);
                        return;
                    }
                    JSONObject jsonObj = null;
                    for (int i = 0; i < array.length(); i++) {
                        jsonObj = array.optJSONObject(i);
                        TaskDao taskDao = new TaskDao();
                        taskDao.setBtmx_task(jsonObj.optString("btmx_task"));
                        taskDao.setBtmx_id(jsonObj.optString("btmx_id"));
                        taskDao.setDealman(jsonObj.optString("dealman"));
                        taskDao.setDealname(jsonObj.optString("dealname"));
                        taskDao.setDealdate(jsonObj.optString("dealdate"));
                        // optInt yields 0 when btmx_status is missing, and the adapter treats 0 as
                        // a step that can be handed over.
                        taskDao.setDealStatus(jsonObj.optInt("btmx_status"));
                        taskDao.setProce(jsonObj.optString("pb_id"));
                        taskDao.setDealUserBool(false);
                        // currentStep ends as the 1-based index of the last step with status 2;
                        // for statuses [1, 2, 0, 0] it becomes 2 and the header reads the now-step
                        // text followed by 2/4. If no step has status 2 it stays 0 and the header
                        // is not shown here.
                        if (taskDao.getDealStatus() == 2) {
                            currentStep = i + 1;
                        }
                        taskList.add(taskDao);
                    }
                    // The adapter is created only after the list is filled, which is why onEvent
                    // checks adapter for null before refreshing.
                    adapter = new TaskProgressAdapter(taskList);
                    commitListView.setAdapter(adapter);
                    if (currentStep != 0) {
                        toplayout_.setVisibility(View.VISIBLE);
                        nowStepTv.setVisibility(View.VISIBLE);
                        nowStepTv.setText(getString(R.string.now_step_str) + currentStep + "/" + taskList.size());
                    }
                } catch (Exception e) {
                    Logger.e("TaskManageCommitActivity getdata - catch - ");
                    commitVAnimator.setDisplayedChild(2);
                }
            }

            @Override
            public void onError(int code, String data, String msg) {
                super.onError(code, data, msg);
                // Offline failures show the no-network text with child 0; any other failure shows
                // the server message with child 2.
                if (NetworkUtils.isNetworkAvailable()) {
                    ToastUtils.getInstance().showToast(msg);
                    commitVAnimator.setDisplayedChild(2);
                } else {
                    ToastUtils.getInstance().showToast(getString(R.string.tips_no_net_str));
                    commitVAnimator.setDisplayedChild(0);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //确认转单
            case R.id.commit_next_iv:
                ReportUtils.reportEvent("ONCLICK_TASK_MANAGER_TURN_");
                submitTurn();
                break;
            // The whole row toggles the checkbox and recolors its label, gray when unchecked and
            // white when checked; the row ignores taps until the response has enabled it.
            case R.id.notice_customer_layout:
                //通知客户
                if (msgNoticeCustomerCb.isChecked()) {
                    msgNoticeCustomerCb.setChecked(false);
                    msgNoticeCustomerTv.setTextColor(getResources().getColor(R.color.color_gray_default));
                } else {
                    msgNoticeCustomerCb.setChecked(true);
                    msgNoticeCustomerTv.setTextColor(getResources().getColor(R.color.white));
                }
                break;
        }
    }

    /**
     * 确认转单
     */
    private void submitTurn() {
        com.frame.core.base.basehttp.RequestParams params = new com.frame.core.base.basehttp.RequestParams();
        params.put("operate", 409);//转单操作
        if (selectedPos == -1) {
            ToastUtils.getInstance().showToastResId(R.string.please_select_task_opter_str);
            return;
        }
        params.put("pk_proce", pkProce);
        // kjid is the row's dealman, which onEvent sets to the picked user; with no dealman the
        // current user's id is sent instead, just as the adapter labels a row without a deal name
        // with the current user's name.
        if (TextUtils.isEmpty(taskList.get(selectedPos).getDealman())) {
            params.put("kjid", UserSession.getUserId());
        } else {
            params.put("kjid", taskList.get(selectedPos).getDealman());
        }
        // id carries the value parsed from pb_id and vname the step name, both taken from the
        // selected row.
        params.put("id", taskList.get(selectedPos).getProce());

        params.put("vname", taskList.get(selectedPos).getBtmx_task());
        // A checked box sends issendmsg "0" and an unchecked one "1"; "0" is the same value the
        // query response uses to enable the option.
        if (msgNoticeCustomerCb.isChecked()) {
            params.put("issendmsg", "0");
        } else {
            params.put("issendmsg", "1");
        }
        params.put("product_id", btypeMax);
        params.put("btype_id", btypeMin);
        params.put("pk_busi", pkBusi);
        params.put("contentid", contentId);
        // Posts to a different path from loadTaskList, passing this activity and the common
        // params; on success the server message is shown, event 414 is posted and then the screen
        // closes.
        HttpRequestManager.getInstance().postJsonWithActivity(this, true, AppConfig.BASE_URL + "busidata!dealData.action", AppRequestConfig.commonParams(), RequestParamsHelper.addUserParams(params), new RequestCallback<String>() {
            @Override
            public void onSuccess(int code, String data, String msg, JSONObject json) {
                super.onSuccess(code, data, msg, json);
                ToastUtils.getInstance().showToast(msg);
                postEvent(new EventMessage(414, "finish"));
                finish();
            }

            @Override
            public void onError(int code, String data, String msg) {
                // On failure the screen stays open with its selection intact, so the user can
                // submit again.
                super.onError(code, data, msg);
                if (NetworkUtils.isNetworkAvailable()) {
                    ToastUtils.getInstance().showToast(msg);
                } else {
                    //网络错误
                    ToastUtils.getInstance().showToast(getString(R.string.tips_no_net_str));
                }
            }
        });
    }

    /**
     * Binds the shared task list; rows with status 0 or 3 can be selected and reassigned, while
     * rows with status 1 or 2 only show their handler name in gray.
     */
    class TaskProgressAdapter extends BaseAdapter {
        private List<TaskDao> items;

        public TaskProgressAdapter(List<TaskDao> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Rows are recycled through the ViewHolder tag, so each status branch below resets the
            // visibility, colors and backgrounds it may have inherited from another row.
            if (convertView == null) {
                convertView = LayoutInflater.from(TaskManageCommitActivity.this).inflate(R.layout.item_taskmanage_commit_progress_list, null);
                holder = new ViewHolder();
                holder.leftLineTop = convertView.findViewById(R.id.task_progress_leftline_tv_0);
                holder.leftLineBottom = convertView.findViewById(R.id.task_progress_leftline_tv_1);
                holder.statusCircleIv = convertView.findViewById(R.id.task_progress_status_circle_iv);
                holder.stepNameTv = convertView.findViewById(R.id.task_step_name_tv);
                holder.doLayout = convertView.findViewById(R.id.task_progress_dolayout);
                holder.stepOptDateTv = convertView.findViewById(R.id.task_step_opt_date_tv);
                holder.commitOptTv = convertView.findViewById(R.id.task_commit_opt_tv);
                holder.turnIv = convertView.findViewById(R.id.task_commit_turn_iv);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            final TaskDao taskDao = items.get(position);
            holder.stepNameTv.setText(taskDao.getBtmx_task());
            holder.stepOptDateTv.setText(taskDao.getDealdate());

            if (taskDao.getDealStatus() == 0 || (3 == taskDao.getDealStatus())) {
                //可以转单的步骤
                holder.commitOptTv.setVisibility(View.GONE);
                holder.turnIv.setVisibility(View.VISIBLE);
                holder.leftLineTop.setBackgroundColor(getResources().getColor(R.color.task_progress_c7d1ff));
                // On a reassignable row the bottom connector is hidden only on the last row of a
                // list with more than one step; a single-step list keeps it.
                if (items.size() > 1 && position == items.size() - 1) {
                    //最后一个点不需要底部的竖线
                    holder.leftLineBottom.setVisibility(View.INVISIBLE);
                } else {
                    holder.leftLineBottom.setBackgroundColor(getResources().getColor(R.color.task_progress_c7d1ff));
                    holder.leftLineBottom.setVisibility(View.VISIBLE);
                }
                holder.statusCircleIv.setImageResource(R.drawable.circle_progress_0);
                holder.stepNameTv.setTextColor(getResources().getColor(R.color.task_progress_7d94ff));

                // The selected row swaps the arrow icon for a highlighted turn-to label naming
                // dealname, or the current user's name if dealname is empty, and highlights its
                // lines, circle and background.
                if (selectedPos == position) {
                    holder.turnIv.setVisibility(View.GONE);
                    holder.commitOptTv.setVisibility(View.VISIBLE);
                    if (TextUtils.isEmpty(taskDao.getDealname())) {
                        holder.commitOptTv.setText(getResources().getString(R.string.task_turn_to_str) + UserSession.getUserName());
                    } else {
                        holder.commitOptTv.setText(getResources().getString(R.string.task_turn_to_str) + taskDao.getDealname());
                    }

                    holder.commitOptTv.setTextColor(getResources().getColor(R.color.white));
                    holder.commitOptTv.setBackgroundResource(R.drawable.rect_yellow_shape_);
                    holder.stepNameTv.setTextColor(getResources().getColor(R.color.task_progress_c160ff));

                    convertView.setBackgroundColor(getResources().getColor(R.color.color_f2f4ff));
                    holder.leftLineBottom.setBackgroundColor(getResources().getColor(R.color.task_progress_c160ff));
                    holder.leftLineTop.setBackgroundColor(getResources().getColor(R.color.task_progress_c160ff));
                    holder.statusCircleIv.setImageResource(R.drawable.circle_progress_1);

                } else {
                    // Unselected rows switch back to the arrow icon and a white background,
                    // undoing styling left over from a recycled selected row.
                    holder.turnIv.setVisibility(View.VISIBLE);
                    holder.commitOptTv.setVisibility(View.GONE);
                    holder.stepNameTv.setTextColor(getResources().getColor(R.color.task_progress_4d4d4d));
                    convertView.setBackgroundColor(getResources().getColor(R.color.white));
                }

            } else if (1 == taskDao.getDealStatus() || (2 == taskDao.getDealStatus())) {
                // Status 1 and 2 rows show the handler name in gray on white with no arrow; their
                // label and row ignore taps, because both listeners check for status 0 or 3.
                holder.turnIv.setVisibility(View.GONE);
                holder.commitOptTv.setVisibility(View.VISIBLE);
                holder.commitOptTv.setText(taskDao.getDealname());
                holder.commitOptTv.setTextColor(getResources().getColor(R.color.color_c2c2c2));
                holder.commitOptTv.setBackgroundColor(getResources().getColor(R.color.white));
                holder.leftLineTop.setBackgroundColor(getResources().getColor(R.color.task_progress_e8e8e8));
                holder.leftLineBottom.setBackgroundColor(getResources().getColor(R.color.task_progress_e8e8e8));
                holder.leftLineBottom.setVisibility(View.VISIBLE);
                holder.statusCircleIv.setImageResource(R.drawable.circle_progress_2);
                holder.stepNameTv.setTextColor(getResources().getColor(R.color.task_progress_4d4d4d));
                convertView.setBackgroundColor(getResources().getColor(R.color.white));
            }

            // Listeners are set again on every bind so they capture this row's position and item;
            // selecting calls notifyDataSetChanged, so the previously selected row is redrawn
            // without its highlight.
            holder.doLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (taskDao.getDealStatus() == 0 || (3 == taskDao.getDealStatus())) {
                        //只有可转单的步骤才可以选择
                        selectedPos = position;
                        adapter.notifyDataSetChanged();
                    }
                }
            });

            // Records the row in turnPos before opening the user list; the chosen user comes back
            // through onEvent with code 1100.
            holder.commitOptTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (taskDao.getDealStatus() == 0 || (3 == taskDao.getDealStatus())) {
                        turnPos = position;
                        CommonUserListActivity.Companion.toTaskManageSelectContacts(TaskManageCommitActivity.this);
                    }
                }
            });

            return convertView;
        }

        class ViewHolder {
            TextView stepNameTv;
            TextView stepOptDateTv;//步骤操作日期
            TextView leftLineTop;
            TextView leftLineBottom;
            ImageView statusCircleIv;
            RelativeLayout doLayout;
            TextView commitOptTv;//转单操作
            ImageView turnIv;
        }
    }

    @Override
    public void onEvent(EventMessage event) {
        super.onEvent(event);
        switch (event.getCode()) {
            //选择的处理人
            case 1100:
                // The event data is cast to UserCommonModel without a type check, so an event with
                // code 1100 must carry that type.
                UserCommonModel model = (UserCommonModel) event.getData();
                // Writing the pick into dealman and dealname makes the row label show the new name
                // and makes submitTurn send this user as kjid; dealUserBool is set true, replacing
                // the false set during loading.
                if (taskList != null) {
                    //列表已加载才可以修改
                    dealUserId = model.getUid();
                    dealUserName = model.getUname();
                    taskList.get(turnPos).setDealUserBool(true);
                    taskList.get(turnPos).setDealname(dealUserName);
                    taskList.get(turnPos).setDealman(dealUserId);
                    if(adapter!=null) {
                        adapter.notifyDataSetChanged();
                    }
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        pkBusi = null;
        pkProce = null;
        btypeMax = null;
        btypeMin = null;
    }

    /**
     * The extra keys here must match those read in initView; an empty pk_busi makes the new screen
     * close at once.
     */
    public static void start(Context context, String btypemax, String btypemin, String pk_busi, String pkproce, String qrytype,String workflowid) {
        Intent starter = new Intent(context, TaskManageCommitActivity.class);
        starter.putExtra("btypemax", btypemax);
        starter.putExtra("btypemin", btypemin);
        starter.putExtra("pk_busi", pk_busi);
        starter.putExtra("pk_proce", pkproce);
        starter.putExtra("qrytype",qrytype);
        starter.putExtra("workflowid",workflowid);
        context.startActivity(starter);
    }
}
