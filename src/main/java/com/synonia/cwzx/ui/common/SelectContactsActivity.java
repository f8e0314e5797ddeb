/*
 * Shows a pull-to-refresh list of contacts fetched page by page from the busidata endpoint with
 * operate code 416, and returns the tapped contact to the caller. initView sets the title from the
 * "flag" extra, wires the list's refresh and load-more callbacks and starts the first load.
 * loadContacts is the single request path for all three load kinds and appends parsed rows to the
 * shared contacts list that the adapter reads. lastTimestamp is the paging cursor: each response
 * moves it to the "ts" of its last row, and the next request sends it back as "time".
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

import com.frame.core.base.basehttp.RequestParams;
import com.frame.core.base.basehttp.callback.RequestCallback;
import com.frame.core.base.basehttp.client.HttpRequestManager;
import com.frame.core.base.log.Logger;
import com.frame.core.base.utils.ToastUtils;
import com.synonia.cwzx.AppConfig;
import com.synonia.cwzx.R;
import com.synonia.cwzx.preprocess.base.BaseActivity;
import com.synonia.cwzx.preprocess.request.RequestParamsHelper;
import com.synonia.cwzx.socketchat.view.LPullRefreshListView;
import com.synonia.cwzx.ui.msg.dao.ContactDao;
import com.synonia.cwzx.utils.NetworkUtils;
import com.synonia.cwzx.view.RectRoundImageView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SelectContactsActivity extends BaseActivity implements LPullRefreshListView.OnRefreshListener, LPullRefreshListView.OnLoadListener {

    @BindView(R.id.selectContactViewAnim)
    ViewAnimator selectContactViewAnim;
    @BindView(R.id.titleTextView)
    TextView titleTextV;

    @BindView(R.id.mRefreshListview)
    LPullRefreshListView commonCustomerRefreshListview;//刷新的listview
    /**
     * Paging cursor: null before the first response and after a pull-to-refresh, otherwise the
     * "ts" of the last row parsed; an empty page leaves it unchanged.
     */
    private String lastTimestamp;
    private ContactAdapter adapter;
    private List<ContactDao> contacts;
    /**
     * Taken from the "flag" intent extra, default 0; it only picks the title text.
     */
    private int flag ;//标记位

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_contacts_result_;
    }

    @Override
    protected void initView() {
        flag= getIntent().getIntExtra("flag",0);
        // Flag 0 titles the screen with select_one_str; any other value, e.g. 1, uses
        // follower_str.
        if(flag ==0){
            titleTextV.setText(getString(R.string.select_one_str));
        }else{
            titleTextV.setText(getString(R.string.follower_str));
        }

        // Child 1 stays displayed until the first response or error switches the animator.
        selectContactViewAnim.setDisplayedChild(1);
        commonCustomerRefreshListview.setOnRefreshListener(this);
        commonCustomerRefreshListview.setAutoLoadMore(true);
        commonCustomerRefreshListview.setOnLoadListener(this);
        // The footer starts hidden and is shown again only when a response fills a whole page.
        commonCustomerRefreshListview.setFooterVis(false);
        contacts = new ArrayList<>();
        // Type 0 is the first load: on failure it changes the animator's child, and it completes
        // neither list indicator.
        loadContacts(0);
    }

    //加载好友，refreshType: 0 首次加载, 1 下拉刷新, 2 加载更多
    private void loadContacts(final int refreshType) {
        // Every call sends the same operate code and page size; only the "time" cursor differs
        // between first, refreshed and later pages.
        RequestParams requestParams = new RequestParams();
        requestParams.put("operate", 416);
        requestParams.put("rows", BaseActivity.pageSize + "");
        requestParams.put("time", lastTimestamp);

        // User parameters are added by RequestParamsHelper before posting; both callbacks finish
        // with the refresh/load-more completion so the list's indicator is released on success,
        // parse failure or error.
        HttpRequestManager.getInstance().postJson(AppConfig.BASE_URL + "app/xwwy_app/busidata" , RequestParamsHelper.addUserParams(requestParams), new RequestCallback<String>() {
            @Override
            public void onSuccess(int code, String message, String resultData, JSONObject originResponse) {
                super.onSuccess(code, message, resultData, originResponse);
                // A successful response switches to child 3 before parsing; the empty-refresh case
                // below may switch to child 2 afterwards.
                selectContactViewAnim.setDisplayedChild(3);
                // The JSON array is read from the message argument, not from resultData.
                String jsonString = message;

                try {
                    JSONArray array = new JSONArray(jsonString);
                    // On a pull-to-refresh, old rows are dropped only when the new page has rows;
                    // an empty page keeps them and shows child 2.
                    if (refreshType == 1) {//刷新
                        if(array.length() > 0 && contacts != null){
                            contacts.clear();
                        }else{
                            selectContactViewAnim.setDisplayedChild(2);
                        }
                    }

                    ArrayList<ContactDao> list = new ArrayList<>();
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject object = array.optJSONObject(i);
                        ContactDao dao = new ContactDao();
                        dao.setId(object.optString("uid"));
                        dao.setUsername(object.optString("uname"));
                        // Overwritten on each row, so after the loop it holds the last row's
                        // timestamp, e.g. rows with ts a, b, c leave c as the cursor.
                        lastTimestamp = object.optString("ts");
                        list.add(dao);
                    }

                    // A short page hides the footer: with a page size of 10, 7 rows hide it and 10
                    // rows show it so load-more can trigger.
                    if (list.size() < BaseActivity.pageSize) {
                        commonCustomerRefreshListview.setFooterVis(false);
                    } else if (list.size() >= BaseActivity.pageSize) {
                        commonCustomerRefreshListview.setFooterVis(true);
                    }
                    contacts.addAll(list);
                    // The adapter is created or notified only when there is at least one row, so
                    // an empty first page leaves the list without an adapter.
                    if (contacts != null && contacts.size() > 0) {
                        updateAdapter();
                    }
                } catch (Exception e) {
                    // Rows parsed before a failure are not added, since addAll comes after the
                    // loop; the indicators below are still completed.
                    Logger.e("SelectContactsActivity","onSuccess Exception");
                }

                if (1==refreshType){
                    commonCustomerRefreshListview.onRefreshComplete();
                }else if(2==refreshType){
                    commonCustomerRefreshListview.onLoadMoreComplete();
                }
            }

            @Override
            public void onError(int code, String message, String errorMsg) {
                super.onError(code, message, errorMsg);
                // Without a network the no-network tip is shown and, on the first load, child 0;
                // with a network the server's errorMsg is shown and the first load goes to child
                // 2.
                if(!NetworkUtils.isNetworkAvailable(SelectContactsActivity.this)){
                    if(refreshType == 0) {
                        selectContactViewAnim.setDisplayedChild(0);
                    }
                    ToastUtils.getInstance().showToastResId(R.string.tips_no_net_str);
                }else{
                    ToastUtils.getInstance().showToast(errorMsg);
                    if(refreshType == 0) {
                        selectContactViewAnim.setDisplayedChild(2);
                    }
                }

                if (1==refreshType){
                    commonCustomerRefreshListview.onRefreshComplete();
                }else if(2==refreshType){
                    commonCustomerRefreshListview.onLoadMoreComplete();
                }
            }
        });
    }

    private void updateAdapter() {
        // The adapter is built and attached once; later results only notify it because it reads
        // the shared contacts list directly.
        if (adapter == null) {
            adapter = new ContactAdapter();
            commonCustomerRefreshListview.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRefresh() {
        lastTimestamp = null;
        // The current rows are kept; the response clears them only when the new page has data.
        if (contacts == null) contacts = new ArrayList<>();
        loadContacts(1);
    }

    @Override
    public void onLoadMore() {
        // Reuses the cursor left by the previous page; the response appends to contacts instead of
        // replacing them.
        loadContacts(2);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (contacts != null && contacts.size() > 0) {
            contacts = null;
        }
        if(adapter != null){
            adapter = null;
        }
    }

    /**
     * Reads contacts directly for count, items and rows, so it must be notified after every change
     * to that list.
     */
    class ContactAdapter extends BaseAdapter {

        LayoutInflater inflater = LayoutInflater.from(SelectContactsActivity.this);

        private ContactAdapter() {
        }

        @Override
        public int getCount() {
            return contacts.size();
        }

        @Override
        public Object getItem(int position) {
            return contacts.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder ;
            if (convertView == null) {
                // Rows are inflated once and their child views cached in a ViewHolder tag, so
                // recycled rows skip the lookups.
                convertView = inflater.inflate(R.layout.item_common_list_, null);
                holder = new ViewHolder();
                holder.topText = convertView.findViewById(R.id.topTv);
                holder.bottomText = convertView.findViewById(R.id.bottomTv);
                holder.avatar = convertView.findViewById(R.id.mRectRoundImageV);
                convertView.setTag(holder);
            }else{
                holder = (ViewHolder) convertView.getTag();
            }

            holder.topText.setText(contacts.get(position).getUsername());
            holder.bottomText.setText(contacts.get(position).getId());
            holder.avatar.setImageResource(R.drawable.user_default_icon_);

            // The listener is set on every bind, not only on inflation, so a recycled row reports
            // its current position.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ContactDao dao = contacts.get(position);
                    Intent intent = new Intent();
                    intent.putExtra("id",dao.getId());
                    intent.putExtra("name",dao.getUsername());
                    // The picked contact goes back as "id" and "name" extras with RESULT_OK, and
                    // the screen closes.
                    SelectContactsActivity.this.setResult(RESULT_OK,intent);
                    SelectContactsActivity.this.finish();
                }
            });

            return convertView;
        }

        class ViewHolder {
            TextView topText;
            TextView bottomText;
            RectRoundImageView avatar;
        }
    }
}
