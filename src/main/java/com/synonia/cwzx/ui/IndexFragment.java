/*
 * Builds the home screen: a title bar with a scan button and an unread-notice badge, a grid of
 * chosen function shortcuts, contract amounts, a task summary list and a banner. initViews first
 * fills what it can from values cached in preferences, then sends network requests through
 * RequestSender, each given this fragment, which implements the three view interfaces whose
 * methods write results onto the views. Stats and the notice count are requested again on resume
 * or when the fragment is shown; event 2014 reloads the notice count and event 2021 rebuilds the
 * function grid. Every view field comes from the ButterKnife binding, so methods touching views
 * need initViews to have run.
 */
package com.synonia.cwzx.ui;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.frame.core.base.event.EventMessage;
import com.frame.core.base.log.Logger;
import com.frame.core.base.utils.PermissionUtils;
import com.frame.core.base.utils.ReportUtils;
import com.frame.core.base.views.fragment.AbsBaseFragment;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.synonia.cwzx.R;
import com.synonia.cwzx.preprocess.request.RequestSender;
import com.synonia.cwzx.ui.main.banner.BannerFragment;
import com.synonia.cwzx.ui.main.datum.append.request.DatumCategoryRequest;
import com.synonia.cwzx.ui.main.editfun.EditFunctionActivity;
import com.synonia.cwzx.ui.main.editfun.FunctionDataHelper;
import com.synonia.cwzx.ui.main.editfun.model.FunctionItem;
import com.synonia.cwzx.ui.main.index.FunctionGridAdapter;
import com.synonia.cwzx.ui.main.index.FunctionNumView;
import com.synonia.cwzx.ui.main.index.IndexView;
import com.synonia.cwzx.ui.main.index.MainBottomAdapter;
import com.synonia.cwzx.ui.main.index.task.IndexCountTask;
import com.synonia.cwzx.ui.main.index.task.IndexOverviewTask;
import com.synonia.cwzx.ui.main.index.task.IndexRefreshTask;
import com.synonia.cwzx.ui.main.index.task.IndexStatsTask;
import com.synonia.cwzx.ui.main.index.model.IndexAllData;
import com.synonia.cwzx.ui.main.index.model.MainBottomModel;
import com.synonia.cwzx.ui.main.index.model.WorkFunctionNumModel;
import com.synonia.cwzx.ui.main.legwork.main.LegworkMainActivity;
import com.synonia.cwzx.ui.main.visit.VisitMainListActivity;
import com.synonia.cwzx.ui.msg.api.NoticeTypeApi;
import com.synonia.cwzx.ui.msg.notice.NoticeMsgTypeActivity;
import com.synonia.cwzx.ui.msg.notice.NoticeView;
import com.synonia.cwzx.ui.scan.ScanCodeActivity;
import com.synonia.cwzx.utils.PreferenceUtils;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

public class IndexFragment extends AbsBaseFragment implements FunctionNumView, IndexView, NoticeView {


    @BindView(R.id.titlebar_left_rl)
    RelativeLayout mMainScanning;
    @BindView(R.id.titleTextView)
    TextView mTitleTextView;
    @BindView(R.id.tv_right_count)
    TextView tvRightCount;
    @BindView(R.id.gridView_main)
    GridView gridViewMain;
    @BindView(R.id.rv_bottom_main)
    RecyclerView rvBottomMain;
    @BindView(R.id.tv_receivable_amount)
    TextView tvReceivableAmount;
    @BindView(R.id.tv_received_amount)
    TextView tvReceivedAmount;
    @BindView(R.id.tv_unreceived_amount)
    TextView tvUnreceivedAmount;
    @BindView(R.id.tv_customer_count)
    TextView tvCustomerCount;
    @BindView(R.id.tv_contract_count)
    TextView tvContractCount;

    private FunctionDataHelper functionDataHelper;    //功能菜单数据
    /**
     * setupFunctionGrid refills this list in place and then notifies the adapter, rather than
     * assigning a new list, on every call after the first.
     */
    private List<FunctionItem> functionItems;
    private FunctionGridAdapter functionAdapter;
    /**
     * Holds only the task entry; showBottomListInfo rewrites index 0 and onBottomItemClick reads
     * the entry at the clicked position.
     */
    private List<MainBottomModel> mainBottomModels;
    private MainBottomAdapter bottomAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main_ll;
    }

    @Override
    protected void initViews(Bundle bundle, View view) {
        // Binding comes first because setupTitle and every step below touch bound views.
        ButterKnife.bind(this, view);
        setPageState(3);
        setupTitle();
        // Must precede loadWorkPendingNum, which hands cached counts to functionAdapter created
        // here.
        setupFunctionGrid();
        loadIndexData();
        refreshIndexOverview();
        refreshDatumAppend();
        refreshIndexCounts();
        loadWorkPendingNum();       //待办处理数量
        refreshNoticeCount();

        // The banner is added only when the container is empty, so a recreated fragment whose
        // child manager restored the banner does not get a second one; the instance built here is
        // then left unused.
        BannerFragment bannerFragment = new BannerFragment();
        if (getChildFragmentManager().findFragmentById(R.id.container) == null) {
            getChildFragmentManager().beginTransaction().add(R.id.container, bannerFragment).commit();
        }
    }

    /**
     * Reads pending-work counts cached under work_pending_num as a JSON array of
     * WorkFunctionNumModel and passes them to the grid; an empty string skips the update, and a
     * parse or other exception is printed and ignored, leaving the badges unchanged.
     */
    private void loadWorkPendingNum() {

        try {
            String json = PreferenceUtils.getString("work_pending_num", "");
            if (!TextUtils.isEmpty(json)) {
                Gson gson = new Gson();
                List<WorkFunctionNumModel> workFunctionNumList = gson.fromJson(json, new TypeToken<List<WorkFunctionNumModel>>() {
                }.getType());
                updateFunctionUnreadNum(workFunctionNumList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 加载首页数据
     */
    private void loadIndexData() {
        // 从缓存加载
        String index_data = PreferenceUtils.getString("index_data", "");
        // With cached JSON the contract figures, task counts and notice badge are drawn from it;
        // either way refreshIndexStats then asks the server for current values.
        if (!TextUtils.isEmpty(index_data)) {
            Gson gson = new Gson();
            IndexAllData indexAllData = gson.fromJson(index_data, IndexAllData.class);
            showContInfo(indexAllData.getContinfo());
            showBottomListInfo(indexAllData.getTaskinfo(), indexAllData.getVisitinfo());
            updateNoticeCount(indexAllData.getMsgnum());
        } else {
            // Nulls make showBottomListInfo build the task list with counts of 0, so the list
            // exists before any reply arrives.
            showBottomListInfo(null, null);
        }
        refreshIndexStats();//请求网络
    }

    /**
     * 首页统计
     */
    private void refreshIndexStats() {
        RequestSender.get(new IndexStatsTask(this));
    }

    private void refreshIndexCounts() {
        RequestSender.get(new IndexCountTask(this));
    }

    private void refreshDatumAppend() {
        RequestSender.get(new DatumCategoryRequest(this));
    }

    private void refreshIndexOverview() {
        RequestSender.get(new IndexOverviewTask(this));
    }

    //消息未读数量刷新
    private void refreshNoticeCount() {
        //先从缓存获取
        updateNoticeCount(PreferenceUtils.getInt("notice_unrcount", 0));
        // The cached count (0 when absent) is shown at once; this request then fetches the current
        // count with this fragment as its NoticeView.
        RequestSender.get(new NoticeTypeApi(this));
    }

    /**
     * 设置功能
     */

    private void setupFunctionGrid() {
        // The first call creates the helper, list and adapter and wires clicks; later calls, from
        // event 2021, reload the selected functions into the existing list so the grid keeps its
        // adapter.
        if (functionItems == null && functionAdapter == null) {
            functionDataHelper = new FunctionDataHelper(getContext());
            functionItems = functionDataHelper.loadSelectedFunctions();
            functionAdapter = new FunctionGridAdapter(getContext(), functionItems);
            gridViewMain.setAdapter(functionAdapter);
            gridViewMain.setOnItemClickListener((parent, view, position, id) -> onFunctionItemClick(parent, view, position, id));
        } else {
            List<FunctionItem> allFunMenuModel = functionDataHelper.loadSelectedFunctions();
            functionItems.clear();
            functionItems.addAll(allFunMenuModel);
            functionAdapter.notifyDataSetChanged();
        }
    }

    private void onFunctionItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            // The last adapter position opens the menu editor; every other position is looked up
            // in functionItems by the same index.
            if (position == functionAdapter.getCount() - 1) {

                // 编辑菜单
                startActivity(new Intent(getContext(), EditFunctionActivity.class));

            } else {
                ReportUtils.reportEvent("FUNCTION_WORK_" + functionItems.get(position).getType());

                // The target activity comes from the fully qualified class name stored on the
                // item; a name that does not resolve throws ClassNotFoundException, which is
                // printed, and no screen opens, though the event has already been reported.
                startActivity(new Intent(getContext(), Class.forName(functionItems.get(position).getClassName())));
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

    }

    private void setupTitle() {

        mTitleTextView.setText("首页");
        // Moves the badge to the front of its parent's drawing order so it is drawn over its
        // siblings.
        tvRightCount.bringToFront();

    }

    @OnClick({R.id.titlebar_left_rl, R.id.titlebar_right_rl})
    public void onClick(View view) {
        Logger.log("scanning==onClick==" + view.getId());
        switch (view.getId()) {
            case R.id.titlebar_left_rl: {
                Logger.log("onClick==rightBtn==扫一扫");
                // Requests the camera permission with request code 1; the lambda is the callback
                // PermissionUtils receives, and it opens the scanner through startScan.
                PermissionUtils.requestPermissions(getActivity(), 1, getString(R.string.you_need_open_camera_str),
                        requestCode -> startScan(requestCode), Manifest.permission.CAMERA);
                break;
            }
            case R.id.titlebar_right_rl: {
                ReportUtils.reportEvent("ONCLICK_INDEX_MSG");
                startActivity(new Intent(getActivity(), NoticeMsgTypeActivity.class));

            }
            default: {
            }
        }

    }

    private void startScan(int requestCode) {
        //开启扫描界面
        ScanCodeActivity.start(getActivity());
    }

    /**
     * Runs on each hidden-to-shown change, requesting fresh statistics and the notice count again.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            refreshIndexStats();
            refreshNoticeCount();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        refreshIndexStats();

        // Each resume also requests statistics and sends IndexRefreshTask with this fragment as
        // its view.
        RequestSender.get(new IndexRefreshTask(this));
    }

    @Override
    public void onEvent(EventMessage ev) {
        super.onEvent(ev);

        // Both codes are checked independently: 2014 reloads the notice badge, 2021 rebuilds the
        // function grid from the saved selection.
        if (ev.getCode() == 2014) {
            refreshNoticeCount();// 消息数量
        }

        if (ev.getCode() == 2021) {
            setupFunctionGrid();
        }
    }

    @Override
    public void updateNoticeCount(int all) {
        // Zero hides the badge with INVISIBLE, which keeps its layout space; counts above 99 are
        // capped in text, e.g. 150 shows 99+ and 42 shows 42.
        if (all == 0) {
            tvRightCount.setVisibility(View.INVISIBLE);
        } else {
            tvRightCount.setText(all > 99 ? "99+" : String.valueOf(all));
            tvRightCount.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showBottomListInfo(IndexAllData.TaskinfoBean taskInfo, IndexAllData.VisitinfoBean visitBean) {
        // The first call builds the models and adapter, using 0 for any count whose bean is null;
        // later calls only rewrite the done and not-done counts of the task entry at index 0 and
        // redraw.
        if (bottomAdapter == null) {

            MainBottomModel taskModel = new MainBottomModel("任务", taskInfo == null ? 0 : taskInfo.getFinum(), taskInfo == null ? 0 : taskInfo.getUnnum(), LegworkMainActivity.class);
            taskModel.setDoneText("今日已完成");
            taskModel.setNodoText("未完成任务");

            MainBottomModel visitModel = new MainBottomModel("拜访", visitBean == null ? 0 : visitBean.getVisnum(), visitBean == null ? 0 : visitBean.getUnvnum(), VisitMainListActivity.class);
            visitModel.setDoneText("今日已拜访");
            visitModel.setNodoText("未拜访客户");

            mainBottomModels = new ArrayList<>();
            mainBottomModels.add(taskModel);

            bottomAdapter = new MainBottomAdapter(getContext(), mainBottomModels);
            rvBottomMain.setLayoutManager(new LinearLayoutManager(getContext()));
            rvBottomMain.setAdapter(bottomAdapter);
            bottomAdapter.setOnItemClickListener((view, o, position) -> onBottomItemClick(view, o, position));

        } else {

            mainBottomModels.get(0).setCount_done(taskInfo.getFinum());
            mainBottomModels.get(0).setCount_nodo(taskInfo.getUnnum());

            bottomAdapter.notifyDataSetChanged();
        }

    }

    private void onBottomItemClick(View view, Object item, int position) {
        // position indexes mainBottomModels directly, so it must match the adapter's order; the
        // model starts the activity class it was built with.
        mainBottomModels.get(position).startActivity(getActivity());
    }

    @Override
    public void showContInfo(@NotNull IndexAllData.ContinfoBean continfo) {

        // Amounts are set as the bean returns them; the counts get a label prefix, e.g. a customer
        // count of 12 shows 客户量:12.
        tvReceivableAmount.setText(continfo.getNmny());
        tvReceivedAmount.setText(continfo.getYsmny());
        tvUnreceivedAmount.setText(continfo.getWsmny());

        tvCustomerCount.setText("客户量:" + continfo.getCorpnum());
        tvContractCount.setText("合同数:" + continfo.getContnum());
    }

    @Override
    public void updateFunctionUnreadNum(List<WorkFunctionNumModel> stringIntegerMap) {
        // functionAdapter must already exist; setupFunctionGrid creates it in initViews before any
        // cached counts arrive here.
        functionAdapter.setWorkFunctionNums(stringIntegerMap);

        functionAdapter.notifyDataSetChanged();

    }
}
