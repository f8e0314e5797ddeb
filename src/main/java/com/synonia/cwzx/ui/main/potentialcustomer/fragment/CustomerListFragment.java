/*
 * Shows a paged, pull-to-refresh list of customers fetched from the busidata endpoint with operate
 * 201 and ten rows per request. The first load, event code 201, pull-down and pull-up all call
 * fetchCustomerList, whose mode (0 for first load or event, 1 for pull-down, 2 for pull-up)
 * decides which page states are set and whether the refresh indicator is stopped. Paging rests on
 * lastTimestamp: each successful page stores its last row's timestamp, and the next request sends
 * it as "time", while null restarts from the first page. customerList collects every page and is
 * passed whole to setData, and tapping a row opens CustomerInfoActivity for that row's pkcustno.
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

public class CustomerListFragment extends AbsBaseDragListFragment {
    /**
     * Rows from every page loaded since the last restart; a restart replaces it with a new empty
     * list.
     */
    List<CustomerItemDao> customerList;
    /**
     * Paging cursor sent as "time": null asks for the first page, otherwise it holds the last
     * row's timestamp from the previous response.
     */
    private String lastTimestamp;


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
        // A new list and a null cursor make mode 1 reload from the first page instead of appending
        // to what is shown.
        customerList = new ArrayList<>();
        lastTimestamp = null;
        fetchCustomerList(1);
    }

    @Override
    protected void onPullUpRefresh() {
        // List and cursor are kept, so the next ten rows after the current cursor are appended.
        fetchCustomerList(2);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this, getContentView());

        setPageState(1);
        customerList = new ArrayList<>();
        initListView();
        lastTimestamp = null;
        fetchCustomerList(0);
    }

    @Override
    public void onEvent(EventMessage message) {
        super.onEvent(message);
        // Code 201 restarts loading exactly as initView does: page state 1, empty list, null
        // cursor, mode 0.
        if (message.getCode() == 201) {
            setPageState(1);
            customerList = new ArrayList<>();
            lastTimestamp = null;
            fetchCustomerList(0);
        } else if (message.getCode() == 100501) {
            // Code 100501 carries the phone number as its String data and dials it.
            NetworkUtils.callPhone(getActivity(), (String) message.getData());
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
     * mode is 0 for the first load or an event restart, 1 for pull-down and 2 for pull-up; the
     * callbacks read it to choose page states and whether to stop the refresh.
     */
    private void fetchCustomerList(final int mode) {
        RequestParams params = new RequestParams();
        params.put("operate", 201);
        params.put("time", lastTimestamp);
        params.put("rows", "10");
        HttpRequestManager.getInstance().postJson(AppConfig.BASE_URL + "app/xwwy_app/busidata", com.synonia.cwzx.preprocess.request.RequestParamsHelper.addUserParams(params), new RequestCallback<String>() {
            @Override
            public void onSuccess(int code, String data, String msg, JSONObject json) {
                // Only mode 0 treats an empty body as no result and stops here; modes 1 and 2 go
                // on to parsing.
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
                        // Overwritten for each row, so after a page of 10 rows the cursor holds
                        // the tenth row's timestamp; an empty array leaves the cursor unchanged.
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

                // Runs after the try whether or not parsing succeeded, so the pull indicator is
                // released for modes 1 and 2.
                if (mode == 1 || mode == 2) {
                    stopRefresh();
                }
            }

            @Override
            public void onError(int code, String appErrType, String errMsg) {
                super.onError(code, appErrType, errMsg);
                // Without a network the resource toast is shown and mode 0 gets page state 5;
                // otherwise the server's message is shown and mode 0 gets page state 4. Modes 1
                // and 2 keep the current page state.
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
