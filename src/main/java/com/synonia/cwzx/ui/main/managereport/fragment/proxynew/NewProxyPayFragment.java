/*
 * Shows a paged list of ProxyPayBean rows fetched from the server, ten per page, through
 * ProxyPayRequest. refresh and loadMore both send a request for the current pageIndex. The
 * request's callbacks come back into showList or showErrorData, and showErrorData rolls pageIndex
 * back after a failed load. In search mode nothing loads at start: an event with code 112 supplies
 * the customer name and triggers the first refresh. Tapping a row opens the detail screen with
 * that row's corpb.
 */
package com.synonia.cwzx.ui.main.managereport.fragment.proxynew;

import android.os.Bundle;
import android.view.View;

import com.frame.core.base.event.EventMessage;
import com.frame.core.base.components.recycler.fragment.AbsAdapterRecyclerItem;
import com.frame.core.base.components.recycler.fragment.AbsBaseRecyclerListFragment;
import com.synonia.cwzx.R;
import com.synonia.cwzx.preprocess.request.RequestSender;
import com.synonia.cwzx.ui.main.managereport.detail.ReportCommonDetailActivity;
import com.synonia.cwzx.ui.main.managereport.model.ProxyPayBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 代收 fragment
 */

public class NewProxyPayFragment extends AbsBaseRecyclerListFragment {
    /**
     * Must stay equal to the hard-coded rows "10" in ProxyPayRequest, or the base list's paging
     * will not match what the server returns.
     */
    private static final int             PAGE_SIZE   = 10;
    /**
     * Read once from the "isSearch" argument in init and false if absent; it decides whether
     * requests carry customerName or an empty string.
     */
    private              boolean         isSearch;
    /**
     * Set only by a 112 event, and sent only while isSearch is true.
     */
    private              String          customerName;
    private              String          keyword;
    /**
     * Pages are 1-based: refresh resets this to 1 and loadMore advances it by one.
     */
    private              int             pageIndex   = 1;
    
    @Override
    public void refresh() {
        pageIndex = 1;
        // Outside search mode an empty name is sent, so the list is not filtered by customer.
        RequestSender.get(new ProxyPayRequest(this, pageIndex + "", isSearch ? customerName : ""));
    }
    
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_common_recycerview;
    }
    
    @Override
    protected int getMode() {
        return 1236;
    }
    
    @Override
    protected void loadMore() {
        // Incremented before the request is built so it asks for the next page; showErrorData
        // undoes this.
        pageIndex ++;
        RequestSender.get(new ProxyPayRequest(this, pageIndex + "", isSearch ? customerName : ""));
    }
    
    @Override
    protected void init(Bundle savedInstanceState) {
        initRecyclerView();
        setPageSize(PAGE_SIZE);
        if(null != getArguments()) {
            // The default of false makes a fragment created without arguments load the full list
            // at once.
            isSearch = getArguments().getBoolean("isSearch", false);
        }
        if(isSearch){
            // Search mode sets state 3 and sends no request until a 112 event supplies a name.
            setPageState(3);
        }else{
            refresh();
        }
        
    }
    
    @Override
    protected AbsAdapterRecyclerItem getAbsAdapterItem(int viewType) {
        return new ProxyPayItemProvider();
    }
    
    @Override
    public void onEvent(EventMessage kvMessage) {
        // The base class handles the event first, so its own codes keep working alongside the
        // search code below.
        super.onEvent(kvMessage);
        int what = kvMessage.getCode();
        // 112: search keyword for the proxy pay list
        if(what == 112 && isSearch) {
            customerName = (String) kvMessage.getData();
            setPageState(1);
            // Each new name restarts from page 1 so earlier results are not mixed in.
            refresh();
        }
    }
    
    @Override
    public void showErrorData() {
        super.showErrorData();
        // Keeps pageIndex at least 1: loadMore moves 2 to 3, a failure brings it back to 2, and a
        // failed refresh stays at 1.
        if (pageIndex > 1) {
            pageIndex --;
        }
    }
    
    @Override
    public void showList(List dataList) {
        super.showList(dataList);
    }
    
    @Override
    public void onItemClick(View view, Object itemData, int position) {
        // position indexes the fragment's data list, which is cast to ArrayList<ProxyPayBean>;
        // only corpb is passed on.
        ReportCommonDetailActivity.startProxyDetail(getContext(), ((ArrayList<ProxyPayBean>)getDataList()).get(position).getCorpb());
    }
}
