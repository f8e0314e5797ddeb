/*
 * Shows the same kind of searchable, paged task list as SearchTaskDidFragment, but asks with
 * qrytype "5" and opens a tapped task with "5". loadData posts operate 401, 10 rows, the lastTs
 * cursor and customerName to the busidata endpoint, then appends the parsed TaskDao rows to
 * objects before calling setData. requestSeq, raised on first loads and pull-down refreshes, makes
 * onSuccess drop replies from requests made before the list started over. An event with code 199
 * sets the customer name and reloads through the pull-down path.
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

public class SearchTaskDontFragment extends AbsBaseDragListFragment {
    /**
     * Rows for all pages loaded since the list last started over.
     */
    private ArrayList<TaskDao> objects;
    /**
     * Null after a restart; otherwise the ts of the last row parsed.
     */
    private String lastTs; //保存最后一个时间戳
    /**
     * Sent as cusname; null until an event with code 199 supplies it.
     */
    private String customerName;

    /**
     * Bumped whenever the list starts over, so replies to requests made for an earlier list are
     * ignored.
     */
    private int requestSeq;

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this, getContentView());
        objects = new ArrayList<>();
        // State 1 is set before the first request; 2, 3, 4 and 5 are set from the reply callbacks
        // below.
        setPageState(1);
        initListView();
        loadData(0);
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
        TaskDao taskDao = (TaskDao) parent.getItemAtPosition(position);
        // The "5" matches the qrytype this fragment sends.
        TaskManageInfoActivity.start(getActivity(), taskDao.getPk_busi(), taskDao.getBtypemax(), taskDao.getBtypemin(),
                taskDao.getProce(), "5",taskDao.getWorkflowid());
    }

    @Override
    protected void onPullDownRefresh() {
        objects = new ArrayList<>();
        lastTs = null;
        loadData(1);
    }

    @Override
    protected void onPullUpRefresh() {
        // Leaves objects and lastTs as they are, so the next page is requested after the last row
        // held and appended to it.
        loadData(2);
    }

    /**
     * 获取数据
     * loadType: 0 首次加载, 1 下拉刷新, 2 上拉加载
     */
    private void loadData(final int loadType) {

        if (loadType == 0 || loadType == 1) {
            // Raising the sequence makes every reply still pending for the old list fail the check
            // in onSuccess.
            requestSeq++;
            lastTs = null;
            if (objects != null) {
                objects.clear();
                objects = new ArrayList<>();
            }
        }

        // Captured per request and compared with requestSeq when the reply arrives.
        final int seq = requestSeq;
        RequestParams requestParams = new RequestParams();
        requestParams.put("operate", 401);
        requestParams.put("time", lastTs);
        requestParams.put("rows", "10");//每页的数量
        requestParams.put("qrytype", "5");
        requestParams.put("cusname", customerName);
        HttpRequestManager.getInstance().postJson(AppConfig.BASE_URL + "app/xwwy_app/busidata",
                RequestParamsHelper.addUserParams(requestParams), new RequestCallback<String>() {
                    @Override
                    public void onSuccess(int errorCode, String body, String msg, JSONObject jsonBody) {
                        super.onSuccess(errorCode, body, msg, jsonBody);
                        if (seq != requestSeq) {
                            return;
                        }
                        // Only the first load shows the empty state. On refresh or pull-up an
                        // empty body makes new JSONArray throw; a refresh has already shown the
                        // emptied list, and a pull-up keeps the rows as they were.
                        if (TextUtils.isEmpty(body) && loadType == 0) {
                            setPageState(2);
                            return;
                        } else {
                            setPageState(3);
                        }
                        // objects was already replaced in loadData; clearing here also drops rows
                        // that a pull-up of the same sequence appended meanwhile.
                        if (loadType == 1) {
                            objects.clear();
                            setData(objects);
                        }
                        try {
                            JSONArray jsonArray = new JSONArray(body);
                            List<TaskDao> taskDaos = new ArrayList<>();
                            // Starts at the old cursor so a reply with no rows leaves lastTs
                            // unchanged; rows with ts x then y leave it at y.
                            String pageTs = lastTs;
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject optJSONObject = jsonArray.optJSONObject(i);
                                TaskDao taskDao = TaskDaoParser.parse(optJSONObject);
                                taskDaos.add(taskDao);
                                pageTs = taskDao.getTs();
                            }
                            objects.addAll(taskDaos);
                            // Set only after every row is parsed, so a parse error keeps the old
                            // cursor and rows.
                            lastTs = pageTs;
                            if (objects != null) {
                                setData(objects);
                            }

                        } catch (Exception ex) {
                            // Any exception from parsing is only logged; the page state set above
                            // stays.
                            Logger.e("CustomerListFragment getCustomerListData - catch - ");
                        }
                        // Outside the try, so stopRefresh also runs after a parse failure.
                        if (loadType == 1 || loadType == 2) {
                            stopRefresh();
                        }
                    }

                    @Override
                    public void onError(int errorCode, String body, String msg) {
                        super.onError(errorCode, body, msg);
                        // Only a first load changes the page state on error; other loads show just
                        // the toast and keep the shown rows.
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

    @Override
    public void onEvent(EventMessage data) {
        super.onEvent(data);
        switch (data.getCode()) {
            case 199:
                objects = new ArrayList<>();
                // The cast expects String data; it is stored before the load so cusname carries
                // it.
                customerName = (String) data.getData();
                // Reloads through the pull-down path, not as a first load: the page state is not
                // reset, stopRefresh runs on reply, and loadData clears lastTs for this
                // type.
                loadData(1);
                break;
        }
    }
}
