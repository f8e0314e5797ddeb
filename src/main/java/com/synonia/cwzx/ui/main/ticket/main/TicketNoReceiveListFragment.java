/*
 * Shows the list of tickets not yet received, loading it through RequestSender with a
 * TicketNoReceiveListRequest. In search mode the request's keyword is the stored search text, and
 * otherwise it is an empty string. The "isSearch" argument decides in init whether the first load
 * happens at once or waits for an event with code 30006 that carries the keyword. Refreshes, error
 * and no-network retries, and event 30009 all resend the same request. Rows are drawn by
 * TicketNoReceiveListItem, and a tap opens TicketReceiveDetailActivity with the row's corpk id and
 * period.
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
import com.synonia.cwzx.ui.main.ticket.request.TicketNoReceiveListRequest;

import java.util.List;

public class TicketNoReceiveListFragment extends AbsBaseRecyclerListFragment{


    /**
     * Read once from the "isSearch" argument in init; when true, nothing loads until a keyword
     * event arrives.
     */
    private boolean searchMode;
    /**
     * Null until the first 30006 event; it is only sent while searchMode is true, so a non-search
     * list always sends "".
     */
    private String searchKeyword;

    @Override
    protected void refresh() {
        super.refresh();
        // The request has no paging marker, so a refresh reloads the whole list with the current
        // keyword.
        RequestSender.get(new TicketNoReceiveListRequest(this, searchMode ? searchKeyword : ""));
    }

    /**
     * 初始化界面
     *
     * @param savedInstanceState 数据
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        initRecyclerView();
        // Without arguments, searchMode keeps its default of false and the list loads straight
        // away.
        if (getArguments() != null) {
            searchMode = getArguments().getBoolean("isSearch", false);
        }
        if (searchMode) {
            // No request goes out in search mode; the page is put in state 3 until onEvent
            // supplies a keyword.
            setPageState(3);
        } else {
            RequestSender.get(new TicketNoReceiveListRequest(this, ""));
        }
    }

    /**
     * 根据view类型创建对应的item
     *
     * @return item
     */
    @Override
    protected AbsAdapterRecyclerItem getAbsAdapterItem(int viewType) {
        // There is only one row type, so viewType is ignored.
        return new TicketNoReceiveListItem();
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
        // The cast assumes every list element is a TicketReceiveListModel; any other type throws
        // ClassCastException.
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
        // Event 30006 carries the search text in its data and is ignored outside search mode, so a
        // non-search list never stores a keyword.
        if (event.getCode() == 30006 && searchMode) {
            setPageState(1);
            searchKeyword = event.getData().toString();
            RequestSender.get(new TicketNoReceiveListRequest(this, searchMode ? searchKeyword : ""));
        }else if (event.getCode() == 30009){
            setPageState(1);
            RequestSender.get(new TicketNoReceiveListRequest(this, searchMode ? searchKeyword : ""));
        }
    }

    @Override
    protected void onErrorViewClick(View view) {
        super.onErrorViewClick(view);
        setPageState(1);
        RequestSender.get(new TicketNoReceiveListRequest(this, searchMode ? searchKeyword : ""));
    }

    @Override
    protected void onNoNetworkViewClick(View view) {
        super.onNoNetworkViewClick(view);
        setPageState(1);
        RequestSender.get(new TicketNoReceiveListRequest(this, searchMode ? searchKeyword : ""));
    }

    /**
     * 获取请求码
     *
     * @return int
     */
    @Override
    protected int getMode() {
        // Fixed request code for this list; the received list returns 1236 instead.
        return 1234;
    }
}
