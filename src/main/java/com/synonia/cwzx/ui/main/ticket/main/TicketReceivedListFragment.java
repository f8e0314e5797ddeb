/*
 * Shows the received-ticket list with paging, set to 10 rows per page in init. Each load is a
 * TicketReceivedListRequest that carries the keyword (only in search mode) and a ts marker. An
 * empty marker restarts from the top, and a non-empty one is the ts of the last loaded row. As in
 * the not-received list, the "isSearch" argument holds back the first load until an event supplies
 * a keyword, here code 30007. Event 30009 and taps on the error or empty view reload from the
 * start. Rows use TicketReceivedListItem, and a tap opens TicketReceiveDetailActivity.
 */
package com.synonia.cwzx.ui.main.ticket.main;

import android.os.Bundle;
import android.view.View;

import com.frame.core.base.event.EventMessage;
import com.frame.core.base.components.recycler.fragment.AbsAdapterRecyclerItem;
import com.frame.core.base.components.recycler.fragment.AbsBaseRecyclerListFragment;
import com.synonia.cwzx.preprocess.request.RequestSender;
import com.synonia.cwzx.ui.main.ticket.detail.TicketReceiveDetailActivity;
import com.synonia.cwzx.ui.main.ticket.model.TicketReceiveListModel;
import com.synonia.cwzx.ui.main.ticket.request.TicketReceivedListRequest;

import java.util.List;

public class TicketReceivedListFragment extends AbsBaseRecyclerListFragment{

    /**
     * Set only in init from the "isSearch" argument; decides whether searchKeyword is sent.
     */
    private boolean searchMode;
    /**
     * Filled from event 30007 data and reused by every later refresh, retry and page load.
     */
    private String searchKeyword;

    @Override
    protected void loadMore() {
        super.loadMore();
        // Precondition: the list is not empty, because the next page is keyed on the last row; for
        // example, with 10 rows shown, the 10th row's ts is sent.
        List data = getDataList();
        TicketReceiveListModel model = (TicketReceiveListModel) data.get(data.size() - 1);
        RequestSender.get(new TicketReceivedListRequest(this, searchMode ? searchKeyword : "",
                model.getTs()));
    }

    @Override
    protected void refresh() {
        super.refresh();
        // An empty ts restarts paging from the first page.
        RequestSender.get(new TicketReceivedListRequest(this, searchMode ? searchKeyword : "", ""));
    }

    /**
     * 初始化界面
     *
     * @param savedInstanceState 数据
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        initRecyclerView();
        // Page size is handed to the base class; the not-received list sets none.
        setPageSize(10);
        if (getArguments() != null) {
            searchMode = getArguments().getBoolean("isSearch", false);
        }

        if (searchMode) {
            // In search mode the page waits in state 3 and sends nothing until a keyword event.
            setPageState(3);
        } else {
            RequestSender.get(new TicketReceivedListRequest(this, searchKeyword, ""));//ts为空代表刷新
        }
    }

    /**
     * 根据view类型创建对应的item
     *
     * @return item
     */
    @Override
    protected AbsAdapterRecyclerItem getAbsAdapterItem(int viewType) {
        return new TicketReceivedListItem();
    }

    @Override
    public void showList(List data) {
        super.showList(data);
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    /**
     * item点击回调
     *
     * @param view     父view
     * @param data     数据
     * @param position item的位置
     */
    @Override
    public void onItemClick(View view, Object data, int position) {
        super.onItemClick(view, data, position);
        // The cast assumes every list element is a TicketReceiveListModel.
        TicketReceiveListModel model = (TicketReceiveListModel) data;
        TicketReceiveDetailActivity.start(getContext(), model.getCorpk_id(), model.getPeriod());
    }

    /**
     * 事件回调
     * @param event 事件
     */
    @Override
    public void onEvent(EventMessage event) {
        super.onEvent(event);
        // This list reacts to code 30007 rather than the not-received list's 30006, so the two
        // fragments receive keywords separately.
        if (event.getCode() == 30007 && searchMode) {
            setPageState(1);
            searchKeyword = event.getData().toString();
            RequestSender.get(new TicketReceivedListRequest(this, searchMode ? searchKeyword : "", ""));
        }else if (event.getCode() == 30009){
            setPageState(1);
            RequestSender.get(new TicketReceivedListRequest(this, searchMode ? searchKeyword : "", ""));
        }
    }

    @Override
    protected void onErrorViewClick(View view) {
        super.onErrorViewClick(view);
        setPageState(1);
        RequestSender.get(new TicketReceivedListRequest(this, searchMode ? searchKeyword : "", ""));
    }

    @Override
    protected void onEmptyViewClick(View view) {
        super.onEmptyViewClick(view);
        setPageState(1);
        RequestSender.get(new TicketReceivedListRequest(this, searchMode ? searchKeyword : "", ""));
    }

    /**
     * 获取请求码
     *
     * @return int
     */
    @Override
    protected int getMode() {
        // Fixed request code for this list, unlike the not-received list's 1234.
        return 1236;
    }
}
