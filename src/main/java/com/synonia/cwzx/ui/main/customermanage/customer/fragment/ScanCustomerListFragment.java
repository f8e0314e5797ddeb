/*
 * Shows a paged customer list with a page size of 15, filled by CustomerListRequest through
 * RequestSender.get. It loads at once, or, in search mode, only after a keyword arrives as event
 * 1104. Refresh and the no-network retry request the first page with an empty ts, while loadMore
 * sends the ts of the last loaded row as the cursor for the next page. Tapping a row opens
 * CustomerDetailActivity with that customer's pk_gs.
 */
package com.synonia.cwzx.ui.main.customermanage.customer.fragment;

import android.os.Bundle;
import android.view.View;

import com.frame.core.base.event.EventMessage;
import com.frame.core.base.components.recycler.fragment.AbsAdapterRecyclerItem;
import com.frame.core.base.components.recycler.fragment.AbsBaseRecyclerListFragment;
import com.synonia.cwzx.preprocess.request.RequestSender;
import com.synonia.cwzx.ui.main.customermanage.CustomerDetailActivity;
import com.synonia.cwzx.ui.main.customermanage.customer.request.CustomerListRequest;
import com.synonia.cwzx.ui.main.customermanage.customer.model.CustomerData;

public class ScanCustomerListFragment extends AbsBaseRecyclerListFragment {

    /**
     * Search text sent with every request; it stays null outside search mode, because only the
     * 1104 event assigns it.
     */
    private String keyword = null;

    /**
     * 是不是搜索
     */
    private Boolean searchMode = false;

    @Override
    protected void refresh() {
        loadCustomers("");
    }

    @Override
    protected void loadMore() {
        // The next page is keyed by the ts of the last row; for example, with 30 rows loaded it
        // sends the ts of index 29, so the list must already hold at least one row.
        int length = getDataList().size();
        CustomerData customerData = (CustomerData) getDataList().get(length - 1);
        loadCustomers(customerData.getTs());
    }

    @Override
    protected AbsAdapterRecyclerItem getAbsAdapterItem(int position) {
        return new ScanCustomerItem();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initRecyclerView();
        setPageSize(15);
        if (getArguments() != null) {
            searchMode = getArguments().getBoolean("isSearch", false);
        }
        // Search mode skips the first load and sets page state 3, leaving the list empty until a
        // keyword event arrives.
        if (!searchMode) {
            loadCustomers("");
        } else {
            setPageState(3);
        }
    }

    private void loadCustomers(String pageIndex) {
        RequestSender.get(new CustomerListRequest(this, pageIndex, keyword, 13));
    }

    @Override
    public void onItemClick(View view, Object o, int position) {
        super.onItemClick(view, o, position);
        // The bounds check ignores clicks on positions past the loaded data.
        if (getDataList() != null && getDataList().size() > position) {
            CustomerData customerData = (CustomerData) getDataList().get(position);
            CustomerDetailActivity.Companion.toStart(getContext(), customerData.getPk_gs());
        }
    }

    @Override
    protected int getMode() {
        return 1236;
    }

    @Override
    public void onEvent(EventMessage event) {
        super.onEvent(event);
        //搜索
        if (1104 == event.getCode()) {
            // Outside search mode the 1104 event is ignored, so a normal list never picks up a
            // keyword.
            if (searchMode) {
                keyword = (String) event.getData();
                setPageState(1);
                refresh();
            }
        }
    }

    @Override
    protected void onNoNetworkViewClick(View convertView) {
        super.onNoNetworkViewClick(convertView);
        setPageState(1);
        refresh();
    }
}
