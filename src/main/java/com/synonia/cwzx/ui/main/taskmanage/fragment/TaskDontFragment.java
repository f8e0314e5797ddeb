/*
 * Shows a paged list of tasks fetched with query type "5", with a first load, pull-down refresh
 * and pull-up paging all going through loadData. Each request sends the ts of the last task
 * received so far, kept in lastTime. Parsed rows are appended to taskList, and the whole list is
 * then handed to setData. Refresh and an event with code 401 drop the list and the cursor, so the
 * next request starts from the beginning. Page state is set to 1 before the first request and then
 * to 2, 3, 4 or 5, depending on how the response ends.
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

public class TaskDontFragment extends AbsBaseDragListFragment {

    /**
     * Backing list given to setData; it is replaced on refresh or event 401 and appended to on
     * each successful page.
     */
    private ArrayList<TaskDao> taskList;

    /**
     * Paging cursor sent as "time". Null starts from the first page; otherwise it holds the ts of
     * the last task of the latest non-empty page.
     */
    private String lastTime;

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this, getContentView());

        taskList = new ArrayList<>();

        setPageState(1);
        initListView();

        loadData(0);
    }

    @Override
    public void onEvent(EventMessage msg) {
        super.onEvent(msg);
        // Code 401 repeats the first-load sequence with a fresh list and a null cursor. The state
        // returns to 1, so loadData(0) can again set the empty or error states.
        if (msg.getCode() == 401) {
            taskList = new ArrayList<>();
            lastTime = null;
            setPageState(1);
            loadData(0);
        }
    }

    @Override
    protected int getLayoutId() {
        return super.getLayoutId();
    }

    @Override
    protected ItemHolder createItemHolder() {
        return new TaskDontItem();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
        Object item = parent.getItemAtPosition(position);
        TaskDao taskDetail = (TaskDao) item;
        // The item is cast to TaskDao, so the adapter must hold only TaskDao rows; the "5" passed
        // on matches the qrytype sent in loadData.
        TaskManageInfoActivity.start(getActivity(), taskDetail.getPk_busi(), taskDetail.getBtypemax(), taskDetail.getBtypemin(), taskDetail.getProce(), "5", taskDetail.getWorkflowid());
    }

    @Override
    protected void onPullDownRefresh() {
        taskList = new ArrayList<>();
        lastTime = null;
        loadData(1);
    }

    @Override
    protected void onPullUpRefresh() {
        // lastTime is kept, so the request continues after the last loaded task.
        loadData(2);
    }


    // loadType: 0 首次加载, 1 下拉刷新, 2 上拉加载
    private void loadData(final int loadType) {
        RequestParams params = new RequestParams();
        // 传参
        params.put("operate", 401);
        params.put("time", lastTime);
        // Each request asks for ten rows.
        params.put("rows", "10");
        params.put("qrytype", "5");

        HttpRequestManager.getInstance().postJson(AppConfig.BASE_URL + "app/xwwy_app/busidata",
                RequestParamsHelper.addUserParams(params),
                new RequestCallback<String>() {
                    @Override
                    public void onSuccess(int statusCode, String data, String msg, JSONObject jsonObject) {
                        super.onSuccess(statusCode, data, msg, jsonObject);

                        // Only the first load switches to state 2 on empty data. On a refresh or
                        // pull-up, empty data is read as an empty array, so the list is still
                        // set.
                        if (TextUtils.isEmpty(data) && loadType == 0) {
                            setPageState(2);
                            return;
                        }

                        // Any non-empty response ends in state 3, as does an empty one after a
                        // refresh or pull-up.
                        setPageState(3);

                        if (loadType == 1) {
                            taskList.clear(); // 清空
                        }

                        try {
                            JSONArray contentsArray = TextUtils.isEmpty(data) ? new JSONArray() : new JSONArray(data);
                            List<TaskDao> taskDaos = new ArrayList<>();
                            // pageTs starts at the current cursor, so an empty page leaves
                            // lastTime unchanged. With three tasks whose ts are a, b and c,
                            // lastTime becomes c, and the next pull-up sends time=c.
                            String pageTs = lastTime;
                            for (int x = 0; x < contentsArray.length(); x++) {

                                JSONObject comObj = contentsArray.optJSONObject(x);
                                TaskDao taskDetal = TaskDaoParser.parse(comObj);
                                taskDaos.add(taskDetal);
                                pageTs = taskDetal.getTs();
                            }
                            // The cursor and the list change only after the whole array has
                            // parsed, so an exception mid-loop commits none of the page;
                            // stopRefresh below still runs.
                            lastTime = pageTs;
                            taskList.addAll(taskDaos);
                            if (taskList != null) {
                                setData(taskList);
                            }
                        } catch (Exception e) {
                            Logger.e("CustomerListFragment getCustomerListData - catch - ");
                        }

                        if (loadType == 1 || loadType == 2) {
                            stopRefresh();
                        }
                    }

                    @Override
                    public void onError(int statusCode, String data, String msg) {
                        super.onError(statusCode, data, msg);
                        // With no network a fixed message is shown and the first load goes to
                        // state 5. Otherwise the server message is shown and the first load goes
                        // to state 4. A refresh or pull-up keeps its page state and only calls
                        // stopRefresh.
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
                }
        );
    }

}
