/*
 * Shows the unfiltered, paged list of tasks queried with qrytype "6", built like the search
 * fragments but without a customer name or request sequence, so each reply is applied when it
 * arrives. loadData only builds and sends the request; callers must first reset objects and lastTs
 * when the list starts over, as onPullDownRefresh and the event with code 401 do. The reply's JSON
 * array is parsed into TaskDao rows, appended to objects and passed to setData, and a tapped row
 * opens TaskManageInfoActivity with "6".
 */
package com.synonia.cwzx.ui.main.taskmanage.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import com.frame.core.base.basehttp.RequestParams;
import com.frame.core.base.basehttp.callback.RequestCallback;
import com.frame.core.base.basehttp.client.HttpRequestManager;
import com.frame.core.base.event.EventMessage;
import com.frame.core.base.log.Logger;
import com.frame.core.base.utils.ToastUtils;
import com.frame.core.base.views.listview.AbsBaseDragListFragment;
import com.frame.core.base.views.listview.ItemHolder;
import com.synonia.cwzx.AppConfig;
import com.synonia.cwzx.R;
import com.synonia.cwzx.preprocess.request.RequestParamsHelper;
import com.synonia.cwzx.ui.main.taskmanage.TaskManageInfoActivity;
import com.synonia.cwzx.ui.main.taskmanage.dao.TaskDao;
import com.synonia.cwzx.ui.main.taskmanage.parser.TaskDaoParser;
import com.synonia.cwzx.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class TaskDidFragment extends AbsBaseDragListFragment {

    /**
     * Created in initView and replaced before each restart; loadData never resets it before
     * sending.
     */
    private ArrayList<TaskDao> objects;
    /**
     * Null for the first page; it is cleared only by onPullDownRefresh and onEvent, never by
     * loadData.
     */
    private String lastTs; //保存最后一个时间戳

    @Override
    protected void onPullDownRefresh() {
        //下拉刷新,将最后一次的时间戳设置为 null
        objects = new ArrayList<>();
        lastTs = null;
        loadData(1);
    }

    @Override
    protected void onPullUpRefresh() {
        // Sends the current lastTs, so the reply is appended after the rows already held.
        loadData(2);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
        TaskDao taskDao = (TaskDao) parent.getItemAtPosition(position);
        // Passes "6", the value this fragment sends as qrytype.
        TaskManageInfoActivity.start(getActivity(), taskDao.getPk_busi(), taskDao.getBtypemax(), taskDao.getBtypemin(),
                taskDao.getProce(), "6", taskDao.getWorkflowid());
    }

    @Override
    protected ItemHolder createItemHolder() {
        return new TaskDidItem();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this, getContentView());
        initListView();
        objects = new ArrayList<>();
        // State 1 marks the wait for the first reply; states 2 to 5 are set from the callbacks.
        setPageState(1);
        loadData(0);
    }

    @Override
    public void onEvent(EventMessage data) {
        super.onEvent(data);
        switch (data.getCode()) {
            // Restarts like a first load: cursor and rows are reset and state 1 is shown before
            // loadData(0), whose reply may turn it into the empty state 2.
            case 401:
                lastTs = null;

                objects = new ArrayList<>();
                setPageState(1);
                loadData(0);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return super.getLayoutId();
    }

    /**
     * 获取数据
     * loadType: 0 首次加载, 1 下拉刷新, 2 上拉加载
     */
    private void loadData(final int loadType) {
        // Nothing here touches lastTs or objects, so the cursor sent is whatever the caller left.
        RequestParams requestParams = new RequestParams();
        requestParams.put("operate", 401);
        requestParams.put("time", lastTs);
        requestParams.put("rows", "10");//每页的数量
        requestParams.put("qrytype", "6");

        HttpRequestManager.getInstance().postJson(AppConfig.BASE_URL + "app/xwwy_app/busidata",
                RequestParamsHelper.addUserParams(requestParams), new RequestCallback<String>() {
                    @Override
                    public void onSuccess(int errorCode, String body, String msg, JSONObject jsonBody) {
                        super.onSuccess(errorCode, body, msg, jsonBody);
                        // Only the first load shows the empty state; elsewhere an empty body is
                        // read as an empty array, so the list is still set.
                        if (TextUtils.isEmpty(body) && loadType == 0) {
                            setPageState(2);
                            return;
                        } else {
                            setPageState(3);
                        }
                        // onPullDownRefresh already replaced objects; this also drops rows a
                        // pull-up reply appended while the refresh was pending.
                        if (loadType == 1) {
                            objects.clear();
                        }
                        try {
                            JSONArray jsonArray = TextUtils.isEmpty(body) ? new JSONArray() : new JSONArray(body);
                            List<TaskDao> taskDaos = new ArrayList<>();
                            // Starts at the old cursor, so an empty page keeps it; with rows whose
                            // ts are p and q the cursor becomes q.
                            String pageTs = lastTs;
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject optJSONObject = jsonArray.optJSONObject(i);
                                TaskDao taskDao = TaskDaoParser.parse(optJSONObject);
                                taskDaos.add(taskDao);
                                pageTs = taskDao.getTs();
                            }
                            // Both updates come after the loop, so an exception while parsing
                            // leaves rows and cursor as before.
                            lastTs = pageTs;
                            objects.addAll(taskDaos);
                            if (objects != null) {
                                setData(objects);
                            }

                        } catch (Exception ex) {
                            Logger.e("CustomerListFragment getCustomerListData - catch - ");
                        }
                        // Outside the try, so stopRefresh runs even after a parse failure.
                        if (loadType == 1 || loadType == 2) {
                            stopRefresh();
                        }
                    }

                    @Override
                    public void onError(int errorCode, String body, String msg) {
                        super.onError(errorCode, body, msg);
                        // Errors change page state only on a first load; later failures keep the
                        // shown rows and show a toast.
                        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
                            ToastUtils.getInstance().showToastResId(R.string.tips_no_net_str);
                            if (loadType == 0) {
                                setPageState(5);
                            }
                        } else {
                            ToastUtils.getInstance().showToast(msg);
                            if (loadType == 0) {
                                setPageState(4);
                            }
                        }
                        if (loadType == 1 || loadType == 2) {
                            stopRefresh();
                        }
                    }
                });
    }
}
