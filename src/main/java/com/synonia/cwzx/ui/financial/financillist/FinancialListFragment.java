/*
 * Pull-to-refresh list of financial records, paged by upload time. Without the "isSearch" argument
 * it loads a default first page at once. With that argument it waits for a 2017 event from
 * SearchFilter that carries a status code and search text. applyFilter reloads from time "0",
 * while loadPageBefore asks for rows older than the last item's server upload time. onDataLoaded
 * replaces the list while refreshing is set and appends to it otherwise, so each load path sets
 * that flag before sending.
 */
package com.synonia.cwzx.ui.financial.financillist;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import com.frame.core.base.log.Logger;
import com.frame.core.base.event.EventMessage;
import com.frame.core.base.utils.ReportUtils;
import com.frame.core.base.utils.ToastUtils;
import com.frame.core.base.views.listview.AbsBaseDragListFragment;
import com.frame.core.base.views.listview.ItemHolder;
import com.synonia.cwzx.preprocess.request.RequestSender;
import com.synonia.cwzx.ui.financial.detail.FinancialDetailActivity;
import com.synonia.cwzx.ui.financial.financillist.model.EventFinancialSearchData;
import com.synonia.cwzx.ui.financial.financillist.model.FinancialData;
import com.synonia.cwzx.ui.financial.financillist.request.FinancialListRequest;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class FinancialListFragment extends AbsBaseDragListFragment {
    /**
     * Number of rows asked for by each older-page request.
     */
    public static final int PAGE_SIZE = 20;
    /**
     * Read from the "isSearch" argument. When true, no default load runs and 2017 search events
     * are accepted.
     */
    private boolean searching;
    /**
     * Row count that applyFilter requests from time "0". Pull-up raises it, and pull-down, retry
     * and refresh events put it back to PAGE_SIZE.
     */
    private int loadCount = PAGE_SIZE;
    /**
     * True makes the next result replace the list; false makes it append.
     */
    private boolean refreshing = true;
    /**
     * Last filter used; refreshes, retries and paging send it again.
     */
    private String typeDesc = "";
    private String searchContent = "";

    public boolean isRefreshing(){
        return refreshing;
    }

    public void setRefreshing(boolean isRefreshing){
        this.refreshing = isRefreshing;
    }

    @Override
    protected void onPullDownRefresh() {
        setRefreshing(true);
        loadCount = PAGE_SIZE;
        applyFilter(typeDesc, searchContent);
    }

    @Override
    protected void onPullUpRefresh() {
        // loadCount grows here even though this request asks for only PAGE_SIZE rows. After two
        // pull-ups it is 60, so a new 2017 search, which does not reset it, asks for 60 rows from
        // time 0.
        loadCount += PAGE_SIZE;
        long time;
        // The cursor is the last loaded item's server upload time, or 0 when the list is empty.
        if(getDataList()==null || getDataList().size()==0){
            time=0;
        }else{
            FinancialData data = (FinancialData) getDataList().get(getDataList().size()-1);
            time=data.getL_uploadtime_ser();
        }
        Logger.debug("onNextPage==time=="+time);

        // With an empty list, refreshing stays true, so the reply replaces the list and no "no
        // more data" toast is shown.
        if (getDataList() != null && getDataList().size() > 0) {
            setRefreshing(false);
        } else {
            setRefreshing(true);
        }
        loadPageBefore(time, typeDesc, searchContent);
    }

    @Override
    protected ItemHolder createItemHolder() {
        return new FinancialItem();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this, getContentView());
        initListView();
        getListView().setDividerHeight(12);

        // Without arguments the fragment runs in non-search mode.
        if (getArguments() != null) {
            searching = getArguments().getBoolean("isSearch", false);
        }

        // A search instance loads nothing until a 2017 event arrives.
        if(searching){
            setPageState(3);
        }else{
            RequestSender.get(new FinancialListRequest(this));
        }
    }

    public void onDataLoaded(ArrayList<FinancialData> data) {
        // Ends the pull indicator before the list is changed.
        stopRefresh();
        if (!isRefreshing()) {
            // In append mode, an empty or null page means paging has reached the end.
            if (data == null || data.size() == 0) {
                ToastUtils.getInstance().showToast("没有更多数据了!");
            }
            addData(data);
        } else {
            setData((List) data);
        }
    }

    @Override
    public void onResume() {
        Logger.debug("onResume==");
        super.onResume();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        super.onItemClick(adapterView, view, position, id);
        ReportUtils.reportEvent("ONCLICK_FINANCIAL_LIST_ITEM");

        // Checking the size keeps a stale position from reading past the list.
        if (getDataList() != null && getDataList().size() > position) {
            FinancialData financialData = (FinancialData) getDataList().get(position);
            Logger.debug("onItemClick==position==" + position + "==id==" + id + "==mFinancialData==" + getDataList().size());

            FinancialDetailActivity.startWithPower(getActivity(), financialData.getImagegroupid(), financialData.getUp_corpid(), financialData.getOpe_power());
        }
    }

    @Override
    protected void onErrorViewClick(View view) {
        super.onErrorViewClick(view);
        loadCount = PAGE_SIZE;
        // Error and empty-view retries repeat the last filter in search mode, and send the default
        // request otherwise.
        if (searching) {
            applyFilter(typeDesc, searchContent);
        } else {
            RequestSender.get(new FinancialListRequest(this));
        }
    }

    @Override
    protected void onEmptyViewClick(View view) {
        super.onEmptyViewClick(view);
        loadCount = PAGE_SIZE;
        if (searching) {
            applyFilter(typeDesc, searchContent);
        } else {
            RequestSender.get(new FinancialListRequest(this));
        }
    }

    /**
     * EventBus subscriber. It reloads the first page with the current filter in either mode,
     * unlike the retry paths, which send the default request outside search mode.
     */
    @Subscribe
    public void onEvent(RefreshFinancialListEvent event) {
        Logger.debug("onEvent==RefreshFinancialListEvent");
        setRefreshing(true);
        loadCount = PAGE_SIZE;
        applyFilter(typeDesc, searchContent);
    }

    /**
     * Stores the filter so that later paging and refreshes reuse it. It always starts at time "0"
     * and forces replace mode.
     */
    public void applyFilter(String typeDesc, String searchContent) {
        this.typeDesc = typeDesc;
        this.searchContent = searchContent;
        setRefreshing(true);
        RequestSender.get(new FinancialListRequest(this, "0", String.valueOf(loadCount), this.typeDesc, this.searchContent));
    }

    /**
     * Leaves refreshing to the caller. onPullUpRefresh sets it to false when rows exist, so the
     * page is appended.
     */
    public void loadPageBefore(long time, String typeDesc, String searchContent){
        this.typeDesc = typeDesc;
        this.searchContent = searchContent;
        RequestSender.get(new FinancialListRequest(this, String.valueOf(time), String.valueOf(PAGE_SIZE), this.typeDesc, this.searchContent));
    }

    @Override
    public void onEvent(EventMessage event) {
        super.onEvent(event);

        // 2017 is the code SearchFilter.submitSearch posts. The event is ignored unless this
        // instance is in search mode.
        if(2017==event.getCode() && searching){
            setPageState(1);
            EventFinancialSearchData data = (EventFinancialSearchData) event.getData();
            applyFilter(data.getTypeDesc(), data.getSearchContent());
        }
    }

    @Override
    public void setPageState(int pageStatus) {
        // status 2 is only shown while the list has no data
        if(pageStatus==2){
            // When rows are present the call is dropped, so the loaded list stays visible.
            if(getDataList()==null || getDataList().size()==0){
                super.setPageState(pageStatus);
            }
        }else{
            super.setPageState(pageStatus);
        }
    }
}
