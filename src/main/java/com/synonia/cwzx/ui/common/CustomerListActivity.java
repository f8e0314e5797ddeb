/*
 * Shows a paged list of companies fetched from the server and returns the one the user taps to the
 * caller. initView starts the first load. Pull-to-refresh and auto load-more call loadCustomers
 * with types 1 and 2. Each response is parsed into maps that are appended to customerList, which
 * CustomerAdapter reads directly. Paging is keyed by lastTimestamp, the ts of the last row
 * received, and a refresh resets it to null. Choosing a row sets RESULT_OK with pk_gs and uname
 * extras and finishes the activity.
 */
package com.synonia.cwzx.ui.common;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.BindView;

import com.frame.core.base.log.Logger;
import com.frame.core.base.basehttp.RequestParams;
import com.frame.core.base.basehttp.callback.RequestCallback;
import com.frame.core.base.basehttp.client.HttpRequestManager;
import com.frame.core.base.utils.ToastUtils;
import com.synonia.cwzx.AppConfig;
import com.synonia.cwzx.R;
import com.synonia.cwzx.preprocess.base.BaseActivity;
import com.synonia.cwzx.preprocess.request.RequestParamsHelper;
import com.synonia.cwzx.socketchat.view.LPullRefreshListView;
import com.synonia.cwzx.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 选择公司界面
 */
public class CustomerListActivity extends BaseActivity implements LPullRefreshListView.OnRefreshListener, LPullRefreshListView.OnLoadListener {

    /**
     * Filled by CustomerListActivity_ViewBinding from the layout; each of the three views must
     * exist with these ids, or the binding throws.
     */
    @BindView(R.id.titleTextView)
    TextView titleTextV;
    @BindView(R.id.commonListViewAnimator)
    ViewAnimator commonListViewAnimator;
    @BindView(R.id.mRefreshListview)
    LPullRefreshListView commonCustomerRefreshListview;
    /**
     * Shared by the load callback, onRefresh and the adapter. onRefresh replaces it with a new
     * list rather than clearing it, and the adapter sees the replacement because it reads this
     * field on every call.
     */
    private ArrayList<Map<String, String>> customerList;
    private CustomerAdapter adapter;
    /**
     * The ts of the last row of the latest response, sent as the time parameter so the next page
     * continues after it. It is null on the first load and after a refresh.
     */
    private String lastTimestamp;
    @Override
    protected void initView() {
        titleTextV.setText(getString(R.string.select_company_str));

        // Child 1 stays up until the first response. onSuccess then switches to 3, or to 2 for an
        // empty refresh; onError switches to 0 or 2, but only on the initial load.
        commonListViewAnimator.setDisplayedChild(1);
        commonCustomerRefreshListview.setOnRefreshListener(this);
        commonCustomerRefreshListview.setAutoLoadMore(true);
        commonCustomerRefreshListview.setOnLoadListener(this);
        // The footer stays hidden until a response returns a full page of 15 rows.
        commonCustomerRefreshListview.setFooterVis(false);
        customerList = new ArrayList<>();
        // Type 0 is the initial load: only it changes the animator on error, and it ends no
        // refresh or load-more state.
        loadCustomers(0);
    }

    /**
     * 加载界面数据
     */
    private void loadCustomers(final int loadType) {
        // loadType 0 is the initial load, 1 a pull refresh and 2 a load-more. The type decides
        // which list state is ended and which animator child is shown. Each request asks for 15
        // rows after lastTimestamp.
        RequestParams params = new RequestParams();
        params.put("operate", 101);
        params.put("qrytype", "14");
        params.put("time", lastTimestamp);
        params.put("rows", "15");
        HttpRequestManager.getInstance().postJson(AppConfig.BASE_URL + "app/xwwy_app/busidata",
                RequestParamsHelper.addUserParams(params),
                new RequestCallback<String>() {

                    @Override
                    public void onSuccess(int statusCode, String msg, String data, JSONObject jsonObject) {
                        Logger.e("datas:" + msg);
                        commonListViewAnimator.setDisplayedChild(3);
                        try {
                            // The rows arrive as a JSON array in msg, not in data or jsonObject; a
                            // msg that is not an array throws and lands in the catch below.
                            JSONArray datas = new JSONArray(msg);

                            // On refresh the old rows are dropped only when new ones arrived; an
                            // empty result shows child 2 instead.
                            if (loadType == 1) {
                                if (datas.length() > 0 && customerList != null) {
                                    customerList.clear();
                                } else {
                                    commonListViewAnimator.setDisplayedChild(2);
                                }
                            }
                            ArrayList<Map<String, String>> tempList = new ArrayList<>();
                            for (int i = 0; i < datas.length(); i++) {
                                JSONObject object = datas.optJSONObject(i);
                                Map<String, String> dataMap = new HashMap<>();
                                dataMap.put("pk_gs", object.optString("pk_gs"));
                                dataMap.put("uname", object.optString("uname"));
                                dataMap.put("ts", object.optString("ts"));
                                // Overwritten for every row, so after the loop it holds the last
                                // row's ts. For example, rows with ts a, b, c leave c as the key
                                // for the next page.
                                lastTimestamp = object.optString("ts");
                                tempList.add(dataMap);
                            }
                            // A page shorter than the requested 15 rows hides the footer. For
                            // example, 15 rows show it, so auto load-more fetches again, while 7
                            // rows hide it.
                            if (tempList.size() < 15) {
                                commonCustomerRefreshListview.setFooterVis(false);
                            } else if (tempList.size() >= 15) {
                                commonCustomerRefreshListview.setFooterVis(true);
                            }
                            customerList.addAll(tempList);
                            // refreshAdapter runs only when there is data, so the adapter is first
                            // created on the first non-empty response.
                            if (customerList != null && customerList.size() > 0) {
                                refreshAdapter();
                            }
                        } catch (Exception e) {
                            Logger.e("CustomerListActivity ", "getData - catch - ");
                        }
                        // Kept outside the try so the pull or load-more state still ends when
                        // parsing fails.
                        if (loadType == 1) {
                            commonCustomerRefreshListview.onRefreshComplete();
                        } else if (loadType == 2) {
                            commonCustomerRefreshListview.onLoadMoreComplete();
                        }
                    }

                    @Override
                    public void onError(int statusCode, String msg, String data) {
                        super.onError(statusCode, msg, data);
                        // Network state decides the message: with no connection, a fixed tip and
                        // child 0; otherwise, the server's data text and child 2. Children change
                        // only on the initial load.
                        if (!NetworkUtils.isNetworkAvailable(CustomerListActivity.this)) {
                            ToastUtils.getInstance().showToast(getString(R.string.tips_no_net_str));
                            if (loadType == 0) {
                                commonListViewAnimator.setDisplayedChild(0);
                            }
                        } else {
                            ToastUtils.getInstance().showToast(data);
                            if (loadType == 0) {
                                commonListViewAnimator.setDisplayedChild(2);
                            }
                        }
                        if (loadType == 1) {
                            commonCustomerRefreshListview.onRefreshComplete();
                        } else if (loadType == 2) {
                            commonCustomerRefreshListview.onLoadMoreComplete();
                        }
                    }
                });
    }

    /**
     * Creates and attaches the adapter once; later calls only notify it of changes.
     */
    private void refreshAdapter() {
        if (adapter == null) {
            adapter = new CustomerAdapter();
            commonCustomerRefreshListview.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRefresh() {
        // A fresh empty list is shown at once, so the old rows disappear before the reload
        // returns.
        customerList = new ArrayList<>();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        // Resetting the key makes the reload start over instead of continuing after the last
        // loaded row.
        lastTimestamp = null;
        loadCustomers(1);
    }

    @Override
    public void onLoadMore() {
        // Reuses the lastTimestamp set by the previous response, so pages follow on from each
        // other.
        loadCustomers(2);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        lastTimestamp = null;
        if (customerList != null && customerList.size() > 0) {
            customerList.clear();
        }
        if (adapter != null) {
            adapter = null;
        }
    }

    /**
     * Reads customerList on every call, so it follows both appends and the list replaced in
     * onRefresh.
     */
    class CustomerAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return customerList.size();
        }

        @Override
        public Object getItem(int i) {
            return customerList.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The position doubles as the id, so ids change when rows shift after a refresh.
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder holder;
            // Rows are inflated once and then recycled; the ViewHolder stored in the tag saves the
            // findViewById call on reuse.
            if (view == null) {
                holder = new ViewHolder();
                view = LayoutInflater.from(CustomerListActivity.this).inflate(R.layout.item_common_customer_, null);
                holder.nameTv = view.findViewById(R.id.customerNameTv);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            final Map<String, String> item = customerList.get(i);
            holder.nameTv.setText(item.get("uname"));
            // The listener is set on every bind, so a recycled row returns its current item, not
            // the one it was first built for.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The caller reads pk_gs and uname from the result extras.
                    Intent intent = new Intent();
                    intent.putExtra("pk_gs", item.get("pk_gs"));
                    intent.putExtra("uname", item.get("uname"));
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });

            return view;
        }

        class ViewHolder {
            TextView nameTv;

        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_customer_common_list;
    }

}
