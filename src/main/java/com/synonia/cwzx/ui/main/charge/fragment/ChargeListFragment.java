/*
 * Shows a pull-to-refresh list of collection records that pages forward using getTs() of the last
 * loaded item, and it can also run in a search mode. Each refresh sends a ChargeListRequest that
 * carries this fragment. Results come back through onListLoaded, where the loadingMore flag set
 * just before the request decides whether they replace or extend the list. Events either change
 * the keyword in search mode or reload the first page.
 */
package com.synonia.cwzx.ui.main.charge.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import com.frame.core.base.event.EventMessage;
import com.frame.core.base.utils.ReportUtils;
import com.frame.core.base.utils.ToastUtils;
import com.frame.core.base.views.listview.AbsBaseDragListFragment;
import com.frame.core.base.views.listview.ItemHolder;
import com.synonia.cwzx.preprocess.request.RequestSender;
import com.synonia.cwzx.ui.main.charge.detail.ChargeDetailActivity;
import com.synonia.cwzx.ui.main.charge.model.ChargeData;
import com.synonia.cwzx.ui.main.charge.request.ChargeListRequest;

import java.util.List;

/**
 * 收款列表的fragment
 */

public class ChargeListFragment extends AbsBaseDragListFragment {
    /**
     * Must be set before each request is sent, because onListLoaded reads it when the response
     * arrives.
     */
    private boolean loadingMore = false;//是否正在加载更多数据
    private boolean searchMode;
    /**
     * Null until a search event sets it, so refreshes made before any search send a null keyword.
     */
    private String keyword;


    @Override
    protected void onPullDownRefresh() {
        loadingMore = false;
        RequestSender.get(new ChargeListRequest(this, "", keyword));
    }

    /**
     * Passes the last item's getTs() value, so with 20 items loaded the request carries the value
     * from index 19. With nothing loaded, it falls back to a first-page request and marks the
     * result as a replacement.
     */
    @Override
    protected void onPullUpRefresh() {
        if (getDataList() != null && getDataList().size() > 0) {
            loadingMore = true;
            ChargeData chargeData = (ChargeData) getDataList().get(getDataList().size() - 1);
            RequestSender.get(new ChargeListRequest(this, chargeData.getTs(), keyword));
        } else {
            loadingMore = false;
            RequestSender.get(new ChargeListRequest(this, "", keyword));
        }
    }


    @Override
    protected ItemHolder createItemHolder() {
        return new ChargeItem();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initListView();
        ButterKnife.bind(this, getContentView());
        // In search mode no request is made, and the list stays empty until a keyword event
        // arrives.
        setPageState(1);
        getListView().setDividerHeight(12);

        if (getArguments() != null) {
            searchMode = getArguments().getBoolean("isSearch", false);
        }
        if (searchMode) {
            setPageState(3);
        } else {
            RequestSender.get(new ChargeListRequest(this, false,""));
        }
    }

    public void onListLoaded(List<ChargeData> listData) {
        stopRefresh();

        if (loadingMore) {
            // An empty page while loading more shows a toast, but the result is still passed to
            // addData.
            if (listData == null || listData.size() == 0) {
                ToastUtils.getInstance().showToast("没有更多数据了");
            }
            addData(listData);
        } else {
            setData(listData);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);

        ReportUtils.reportEvent("ONCLICK_CHARGE_LIST_ITEM");

        // The bounds check ignores positions beyond the loaded data. Only the record's
        // getChargeid1() value is passed on, not the record itself.
        if (getDataList() != null && getDataList().size() > position) {
            ChargeData chargeData = (ChargeData) getDataList().get(position);
            ChargeDetailActivity.startChargeDetailById(getActivity(), chargeData.getChargeid1());
        }
    }



    private void search(String keyword) {
        this.keyword = keyword;
        loadingMore = false;
        setPageState(1);
        RequestSender.get(new ChargeListRequest(this, "", this.keyword));
    }

    @Override
    public void onEvent(EventMessage event) {
        super.onEvent(event);
        // Code 2018 is acted on only in search mode, and it uses the event data's string form as
        // the keyword. Code 2025 reloads the first page without clearing the keyword.
        if (event.getCode() == 2018 && searchMode) {
            search(event.getData().toString());
        } else if (event.getCode() == 2025) {
            loadingMore = false;
            RequestSender.get(new ChargeListRequest(this, false,""));
        }
    }
}
