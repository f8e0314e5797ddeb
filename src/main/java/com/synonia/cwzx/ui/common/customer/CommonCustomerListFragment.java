/*
 * Shows a paged customer list and hands the tapped customer to the caller through an event. Pages
 * are fetched by CustomerQueryTask, keyed by the timestamp of the last loaded item, with an empty
 * timestamp for the first page. In normal mode the first page loads during init; in search mode
 * nothing loads until a 1101 event delivers a keyword, which then goes with every later request.
 */
package com.synonia.cwzx.ui.common.customer;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.frame.core.base.components.recycler.fragment.AbsAdapterRecyclerItem;
import com.frame.core.base.components.recycler.fragment.AbsBaseRecyclerListFragment;
import com.frame.core.base.event.EventMessage;
import com.synonia.cwzx.preprocess.request.RequestSender;
import com.synonia.cwzx.ui.common.api.CustomerQueryTask;
import com.synonia.cwzx.ui.main.customermanage.customer.model.CustomerData;

/**
 * -客户相关的列表
 */
public class CommonCustomerListFragment extends AbsBaseRecyclerListFragment {
    /**
     * 在搜索模式下的列表展示不一样
     * 主要是在搜索的时候有查询关键字
     */
    private String searchKeyword = null;
    /**
     * Set from the "isSearch" argument; it decides whether init loads at once and whether keyword
     * events are handled.
     */
    private Boolean isSearch = false;
    /**
     * Query type passed to CustomerQueryTask, 13 unless the "extra_qrytype" argument gives
     * another.
     */
    private int queryType = 13;
    @Override
    protected void refresh() {
        /**
         * 第一页
         * 必然是最新的数据
         * 传递ts是空字符串
         */
        loadCustomers("");
    }

    @Override
    protected void loadMore() {
        /**
         * 加载下一页
         * 传递上一页最后一条数据的时间戳
         */
        int lastIndex = getDataList().size()-1;
        // Relies on at least one loaded item: with an empty list lastIndex is -1.
        loadCustomers(((CustomerData) getDataList().get(lastIndex)).getTs());
    }

    @Override
    protected AbsAdapterRecyclerItem getAbsAdapterItem(int viewType) {
        /**
         * 创建适配器项目
         */
        return new CommonCustomerListItem();
    }

    /**
     * 初始化列表展示配置
     * @param savedInstanceState
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        /**
         * 设置下拉刷新和上拉加载更多的支持
         */
        initRecyclerView();
        setPageSize(15);
        //获取创建FRAGMENT的时候传递的参数
        if(getArguments() != null){
            isSearch = getArguments().getBoolean("isSearch", false);
            queryType = getArguments().getInt("extra_qrytype",13);
        }
        if(!isSearch){
            loadCustomers("");
        }else{
            setPageState(3);
        }
    }

    /**
     * 调用接口加载客户相关的列表
     * @param ts
     */
    private void loadCustomers(String ts) {
        // searchKeyword stays null outside search mode, so only the timestamp varies between
        // requests there.
        RequestSender.get(new CustomerQueryTask(this, ts, searchKeyword,queryType));
    }

    /**
     * 响应item的点击
     * @param view
     * @param item
     * @param position
     */
    @Override
    public void onItemClick(View view, Object item, int position) {
        super.onItemClick(view, item, position);
        if (getDataList() == null || getDataList().size() <= position) {
            return;
        }
        CustomerData data = (CustomerData) getDataList().get(position);
        // The selected CustomerData travels in event 20001; the result set below carries no intent
        // data.
        postEvent(new EventMessage(20001,data));
        getActivity().setResult(Activity.RESULT_OK);
        getActivity().finish();
    }
    @Override
    public void onEvent(EventMessage event) {
        super.onEvent(event);
        // Keyword events are ignored outside search mode, so a non-search list never changes its
        // query.
        if (isSearch&&1101 == event.getCode()) {
            /**
             * 接收搜索关键字的变化
             * 如果是搜索
             * 加载进度后重新请求接口
             */
            searchKeyword = (String) event.getData();
            setPageState(1);
            // The page state is set before restarting from the first page with the new keyword.
            refresh();
        }
    }

    @Override
    protected void onViewCreated(View view) {
        super.onViewCreated(view);
        /**
         * 首先显示一个预加载列表
         * 就是网络请求触发数据变化之前的状态
         */
        // init has already sent the first page in normal mode; search mode waits for a keyword.
        if (!isSearch) {
            setPageState(1);
        }
    }

    @Override
    protected int getMode() {
        return 1236;
    }
}
