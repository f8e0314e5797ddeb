/*
 * Shows a paged, pull-to-refresh list of customers whose name matches a search key, using the same
 * busidata request as the plain customer list plus a cusname filter. Nothing loads at start:
 * initView sets page state 1 then 3 without a request, and each event code 501 stores the key in
 * searchName and starts a fresh mode 0 query. Pull-down (mode 1) and pull-up (mode 2) reuse the
 * stored key, and lastTimestamp, set from each page's last row and sent as "time", moves the query
 * forward ten rows at a time. Tapping a row opens CustomerInfoActivity for its pkcustno.
 */
package com.synonia.cwzx.ui.main.potentialcustomer.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import com.frame.core.base.log.Logger;
import com.frame.core.base.basehttp.RequestParams;
import com.frame.core.base.basehttp.callback.RequestCallback;
import com.frame.core.base.basehttp.client.HttpRequestManager;
import com.frame.core.base.event.EventMessage;
import com.frame.core.base.utils.ToastUtils;
import com.frame.core.base.views.listview.AbsBaseDragListFragment;
import com.frame.core.base.views.listview.ItemHolder;
import com.synonia.cwzx.AppConfig;
import com.synonia.cwzx.R;
import com.synonia.cwzx.ui.main.potentialcustomer.CustomerInfoActivity;
import com.synonia.cwzx.ui.main.potentialcustomer.CustomerItem;
import com.synonia.cwzx.ui.main.potentialcustomer.model.CustomerItemDao;
import com.synonia.cwzx.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CustomerSearchListFragment extends AbsBaseDragListFragment {

    /**
     * Rows from every page of the current search, replaced with a new empty list whenever the
     * search or a pull-down restarts paging.
     */
    List<CustomerItemDao> customerList;
    /**
     * Paging cursor sent as "time"; null asks for the first page of the current search.
     */
    private String lastTimestamp;
    /**
     * Search key from the latest event 501, sent as cusname on every request; it stays null until
     * the first search arrives.
     */
    private String searchName;

    @Override
    protected ItemHolder createItemHolder() {
        return new CustomerItem();
    }

    @Override
    protected int getLayoutId() {
        return super.getLayoutId();
    }

    @Override
    protected void onPullDownRefresh() {
        // Resets list and cursor so the current search reloads from its first page.
        customerList = new ArrayList<>();
        lastTimestamp = null;
        fetchSearchList(1);
    }

    @Override
    protected void onPullUpRefresh() {
        // Keeps searchName, list and cursor, so the next rows of the same search are appended.
        fetchSearchList(2);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this, getContentView());
        setPageState(1);
        customerList = new ArrayList<>();
        initListView();
        lastTimestamp = null;
        // Page state goes straight to 3 with no fetch, since there is no search key until an event
        // 501 arrives.
        setPageState(3);
    }

    @Override
    public void onEvent(EventMessage message) {
        super.onEvent(message);

        if (message.getCode() == 501) {
            // The key is stored before fetching because fetchSearchList and every later pull read
            // it from this field.
            searchName = (String) message.getData();
            setPageState(1);
            customerList = new ArrayList<>();
            lastTimestamp = null;
            fetchSearchList(0);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        super.onItemClick(adapterView, view, position, id);
        // Any failure reading or casting the tapped item is swallowed, so such a tap does nothing.
        try {
            CustomerItemDao customer = (CustomerItemDao) adapterView.getItemAtPosition(position);
            if (customer != null) {
                CustomerInfoActivity.start(getActivity(), customer.getPkcustno());
            }
        } catch (Exception e) {

        }
    }

    /**
     * mode is 0 for a new search, 1 for pull-down and 2 for pull-up, and decides the page states
     * and refresh stop in the callbacks.
     */
    private void fetchSearchList(final int mode) {

        RequestParams params = new RequestParams();
        params.put("operate", 201);
        params.put("time", lastTimestamp);
        params.put("rows", "10");
        params.put("cusname", searchName);
        HttpRequestManager.getInstance().postJson(AppConfig.BASE_URL + "app/xwwy_app/busidata", com.synonia.cwzx.preprocess.request.RequestParamsHelper.addUserParams(params), new RequestCallback<String>() {
            @Override
            public void onSuccess(int code, String data, String msg, JSONObject json) {
                // Only a new search treats an empty body as no matches and stops here; modes 1 and
                // 2 go on to parsing.
                if (TextUtils.isEmpty(data) && mode == 0) {
                    setPageState(2);
                    return;
                }
                setPageState(3);
                if (mode == 1) {
                    customerList.clear();
                }
                try {
                    JSONArray jsonArray = new JSONArray(data);
                    List<CustomerItemDao> pageItems = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject itemOfCustomer = jsonArray.optJSONObject(i);
                        CustomerItemDao customerItemDao = new CustomerItemDao();
                        customerItemDao.setCusname(itemOfCustomer.optString("cusname"));
                        customerItemDao.setCusmobile(itemOfCustomer.optString("cusmobile"));
                        customerItemDao.setFollowdate(itemOfCustomer.optString("followdate"));
                        customerItemDao.setFlwstatus(itemOfCustomer.optInt("flwstatus"));
                        customerItemDao.setPkcustno(itemOfCustomer.optString("pkcustno"));
                        // Each row overwrites the cursor, so a page of 10 rows leaves it at the
                        // tenth row's timestamp for the next pull-up.
                        lastTimestamp = itemOfCustomer.optString("timestamp");
                        pageItems.add(customerItemDao);
                    }
                    customerList.addAll(pageItems);
                    if (customerList != null) {
                        setData(customerList);
                    }
                } catch (Exception e) {
                    Logger.e("CustomerListFragment getCustomerListData - catch - ", "");
                }

                // Placed after the try, so modes 1 and 2 release the pull indicator even when
                // parsing fails.
                if (mode == 1 || mode == 2) {
                    stopRefresh();
                }
            }

            @Override
            public void onError(int code, String appErrType, String errMsg) {
                super.onError(code, appErrType, errMsg);
                // Without a network the resource toast is shown and mode 0 gets page state 5;
                // otherwise the server's message is shown and mode 0 gets page state 4.
                if (!NetworkUtils.isNetworkAvailable(getActivity())) {
                    ToastUtils.getInstance().showToastResId(R.string.tips_no_net_str);
                    if (mode == 0) {
                        setPageState(5);
                    }
                } else {
                    ToastUtils.getInstance().showToast(errMsg);
                    if (mode == 0) {
                        setPageState(4);
                    }
                }
                if (mode == 1 || mode == 2) {
                    stopRefresh();
                }
            }
        });
    }
}
