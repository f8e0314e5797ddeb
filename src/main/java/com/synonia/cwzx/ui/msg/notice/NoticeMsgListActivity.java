/*
 * Lists the notices of one message type, paging through the server ten at a time in a
 * pull-to-refresh list. initView reads the type from the Intent and starts the first load.
 * loadData posts a request, and its callback appends parsed rows to noticeList, which
 * NoticeListAdapter reads directly. Paging rests on lastSendDate: it starts as the current time in
 * milliseconds and becomes the vsenddate of the last row received, so each new page starts where
 * the previous one ended. Refresh clears the list and resets this cursor; tapping a row opens a
 * screen chosen by its msgtype.
 */
package com.synonia.cwzx.ui.msg.notice;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.BindView;

import com.frame.core.base.log.Logger;
import com.frame.core.base.event.EventMessage;
import com.frame.core.base.basehttp.RequestParams;
import com.frame.core.base.basehttp.callback.RequestCallback;
import com.frame.core.base.basehttp.client.HttpRequestManager;
import com.frame.core.base.utils.ReportUtils;
import com.frame.core.base.utils.ToastUtils;
import com.synonia.cwzx.AppConfig;
import com.synonia.cwzx.R;
import com.synonia.cwzx.preprocess.base.BaseActivity;
import com.synonia.cwzx.preprocess.request.RequestParamsHelper;
import com.synonia.cwzx.socketchat.datetime.DateUtil;
import com.synonia.cwzx.socketchat.view.LPullRefreshListView;
import com.synonia.cwzx.ui.financial.detail.FinancialDetailActivity;
import com.synonia.cwzx.ui.main.taskmanage.TaskManageInfoActivity;
import com.synonia.cwzx.ui.main.worklog.WorkLogDetailActivity;
import com.synonia.cwzx.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 消息通知列表
 */
public class NoticeMsgListActivity extends BaseActivity implements
        LPullRefreshListView.OnRefreshListener, LPullRefreshListView.OnLoadListener {

    /**
     * Shows one child at a time: 1 while the first load runs, 3 after a reply, 2 for an empty
     * first page or a server error on the first load, and 0 when the first load fails without
     * network.
     */
    @BindView(R.id.noticeListViewAnimator)
    ViewAnimator noticeListViewAnimator;
    @BindView(R.id.titleTextView)
    TextView     titleTextV;
    @BindView(R.id.mRefreshListview)
    LPullRefreshListView            mNoticeRefreshListview;
    /**
     * Each row is a map of string fields copied from one JSON object. The adapter reads this
     * field, so assigning a new list changes what it shows.
     */
    private ArrayList<Map<String, String>> noticeList;
    private NoticeListAdapter              noticeAdapter;
    /**
     * typeId is sent as mtype, and lastSendDate is the paging cursor sent as time.
     */
    private String                         typeId, typeName, lastSendDate;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_notice_msg_list;
    }

    @Override
    protected void initView() {
        // A missing typeid closes the screen before any view or request setup happens.
        typeId = getIntent().getStringExtra("typeid");
        typeName = getIntent().getStringExtra("typename");

        if (typeId == null) {
            finish();
            return;
        }
        // An event with code 999 is posted before the title and list are set up.
        postEvent(new EventMessage(999, null));
        titleTextV.setText(typeName);
        // Child 1 stays up until the first reply or error switches it.
        noticeListViewAnimator.setDisplayedChild(1);
        mNoticeRefreshListview.setOnRefreshListener(this);
        // Load-more starts enabled with the footer hidden; loadData shows the footer once a full
        // page arrives.
        mNoticeRefreshListview.setAutoLoadMore(true);
        mNoticeRefreshListview.setOnLoadListener(this);
        mNoticeRefreshListview.setFooterVis(false);

        //如果是系统通知只能下拉刷新且不显示加载更多
        if ("0".equals(typeId)){
            // For type "0" auto load-more is switched off here, and loadData also never shows the
            // footer for this type.
            mNoticeRefreshListview.setAutoLoadMore(false);
            mNoticeRefreshListview.setFooterVis(false);
        }

        // Must exist before loadData runs, because its callback appends to it.
        noticeList = new ArrayList<>();
        loadData(0);
    }


    /**
     * @param mode 0 首次加载, 1 下拉刷新, 2 加载更多
     */
    private void loadData(final int mode) {
        // Null means no page has loaded yet, so the cursor starts from now. The first call sends
        // the current epoch milliseconds; later calls send the last row's vsenddate string.
        if (lastSendDate == null) {
            lastSendDate = System.currentTimeMillis() + "";
        }
        RequestParams params = new RequestParams();
        params.putInt("operate", 812);
        params.putParam("mtype", typeId);
        params.putParam("time", lastSendDate);
        // A page size of 10, matching the threshold of 10 used below to decide whether more pages
        // may exist.
        params.putParam("rows", "10");
        HttpRequestManager.getInstance().postJson(AppConfig.BASE_URL + "app/xwwy_app/busidata"
                , RequestParamsHelper.addUserParams(params), new RequestCallback<String>() {
                    @Override
                    public void onSuccess(int requestID, String datas, String msgCode, JSONObject jo) {
                        Logger.e("datas:" + datas);

                        // Any reply first switches to child 3; an empty first page then switches
                        // to child 2 below.
                        noticeListViewAnimator.setDisplayedChild(3);
                        try {
                            JSONArray ja = new JSONArray(datas);
                            // An empty reply clears the list only on the first load; on refresh or
                            // load-more the rows already shown remain.
                            if (ja.length() == 0) {
                                if (mode == 0) {//首次加载无数据 全部清空
                                    noticeList.clear();
                                    noticeListViewAnimator.setDisplayedChild(2);
                                }
                            }
                            ArrayList<Map<String, String>> tmpList = new ArrayList<>();
                            for (int i = 0; i < ja.length(); i++) {
                                JSONObject object = ja.optJSONObject(i);
                                Map<String, String> map = new HashMap<>();
                                map.put("msgtypename", object.optString("msgtypename"));
                                map.put("vcontent", object.optString("vcontent"));
                                map.put("vsenddate", object.optString("vsenddate"));
                                map.put("msgtype", object.optString("msgtype"));
                                map.put("bill", object.optString("bill"));
                                map.put("corpk_id", object.optString("corpk_id"));
                                map.put("pk_product", object.optString("pk_product"));
                                map.put("pk_busitype", object.optString("pk_busitype"));
                                map.put("pk_proce", object.optString("pk_proce"));
                                map.put("vtitle", object.optString("vtitle"));
                                map.put("workflowid", object.optString("workflowid"));
                                map.put("bstate", object.optString("bstate"));
                                // Updated for every row, so after the loop it holds the last row's
                                // date, which is the cursor for the next page.
                                lastSendDate = object.optString("vsenddate");
                                tmpList.add(map);
                            }
                            // Fewer than 10 rows is treated as the last page and hides the footer;
                            // a full page shows it unless typeId is "0". For example, 10 rows show
                            // the footer and 7 rows hide it.
                            if (tmpList.size() < 10) {
                                mNoticeRefreshListview.setFooterVis(false);
                            } else if (tmpList.size() >= 10 && !"0".equals(typeId)) {
                                mNoticeRefreshListview.setFooterVis(true);
                            }

                            // Rows are appended, so load-more extends the list, while refresh has
                            // already swapped in an empty one.
                            noticeList.addAll(tmpList);
                            // The adapter is created only when there is data to show.
                            if (noticeList != null && noticeList.size() > 0) {
                                refreshAdapter();
                            }
                        } catch (Exception e) {
                            // Parse failures are only logged; the completion calls below still
                            // run, so the list does not stay stuck in a refreshing or loading
                            // state.
                            Logger.e("NoticeMsgListActivity ", "getData - catch - ");
                        }
                        // Mode 0 has no pull gesture to end; modes 1 and 2 must end theirs.
                        if (mode == 1) {
                            mNoticeRefreshListview.onRefreshComplete();
                        } else if (mode == 2) {
                            mNoticeRefreshListview.onLoadMoreComplete();
                        }

                    }

                    @Override
                    public void onError(int requestID, String datas, String msgCode) {
                        super.onError(requestID, datas, msgCode);
                        // With no network, only a first load switches to child 0. Otherwise the
                        // server message is shown as a toast, and a first load switches to child
                        // 2.
                        if (!NetworkUtils.isNetworkAvailable(NoticeMsgListActivity.this)) {
                            ToastUtils.getInstance().showToast(getString(R.string.tips_no_net_str));
                            if (mode == 0) {
                                noticeListViewAnimator.setDisplayedChild(0);
                            }
                        } else {
                            ToastUtils.getInstance().showToast(msgCode);
                            if (mode == 0) {
                                noticeListViewAnimator.setDisplayedChild(2);
                            }
                        }
                        // Same completion step as in onSuccess, so the gesture also ends on
                        // failure.
                        if (mode == 1) {
                            mNoticeRefreshListview.onRefreshComplete();
                        } else if (mode == 2) {
                            mNoticeRefreshListview.onLoadMoreComplete();
                        }
                    }
                }
        );
    }


    private void refreshAdapter() {
        // The first call attaches a new adapter; later calls only notify it, since it reads
        // noticeList each time.
        if (noticeAdapter == null) {
            noticeAdapter = new NoticeListAdapter();
            mNoticeRefreshListview.setAdapter(noticeAdapter);
        } else {
            noticeAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onRefresh() {
        // A new empty list replaces the old one, and the adapter is notified so it shows empty
        // while the request runs. Clearing lastSendDate makes loadData start again from the
        // current time.
        noticeList = new ArrayList<>();
        if (noticeAdapter != null) {
            noticeAdapter.notifyDataSetChanged();
        }
        lastSendDate = null;
        loadData(1);
    }


    @Override
    public void onLoadMore() {
        // Continues from lastSendDate as the previous page left it.
        loadData(2);
    }


    /**
     * Holds the three text views of a row so recycled rows skip findViewById.
     */
    static class NoticeViewHolder {
        TextView titleTv;
        TextView contentTv;
        TextView timeTv;
    }


    /**
     * An inner class, so it reads the activity's current noticeList field, including a list that
     * onRefresh swapped in.
     */
    class NoticeListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return noticeList.size();
        }


        @Override
        public Object getItem(int position) {
            return noticeList.get(position);
        }


        @Override
        public long getItemId(int position) {
            return position;
        }


        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            NoticeViewHolder viewHolder = null;
            if (convertView == null) {
                viewHolder = new NoticeViewHolder();
                // Inflated without a parent, so the layout params of the item layout's root are
                // not applied.
                convertView = LayoutInflater.from(NoticeMsgListActivity.this).inflate(
                        R.layout.item_msg_new_notice, null);
                viewHolder.contentTv = convertView.findViewById(
                        R.id.tv_newnotice_content);
                viewHolder.timeTv = convertView.findViewById(
                        R.id.tv_newnotice_time);
                viewHolder.titleTv = convertView.findViewById(
                        R.id.tv_newnotice_title);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (NoticeViewHolder) convertView.getTag();
            }

            final Map<String, String> item = noticeList.get(position);
            viewHolder.contentTv.setText(item.get("vcontent"));
            String dateStr = item.get("vsenddate");

            // The date is parsed with the pattern yyyy-MM-dd HH:mm:ss and shown relative to now;
            // an empty date leaves the time text as it was.
            if (!TextUtils.isEmpty(dateStr)) {
                viewHolder.timeTv.setText(DateUtil.formatRelative(DateUtil.parseDate(
                        dateStr, "yyyy-MM-dd HH:mm:ss")));
            }

            // Both branches set max lines and ellipsize because a recycled row may carry the other
            // setting.
            if ("0".equals(item.get("msgtype")) || "8".equals(item.get("msgtype"))) {
                //系统通知和新闻通知的内容最多显示两行
                viewHolder.contentTv.setMaxLines(2);
                viewHolder.contentTv.setEllipsize(TextUtils.TruncateAt.END);
            } else {
                viewHolder.contentTv.setMaxLines(Integer.MAX_VALUE);
                viewHolder.contentTv.setEllipsize(null);
            }

            String title = "";
            // vtitle is used when present; an empty one falls back to the type name.
            if (TextUtils.isEmpty(item.get("vtitle"))) {
                title = item.get("msgtypename");
            } else {
                title = item.get("vtitle");
            }
            viewHolder.titleTv.setText(title);

            // A new listener is set on every bind, capturing this row's map, so a recycled view
            // opens its current row. A msgtype not matched below does nothing on tap.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ("31".equals(item.get("msgtype"))) {
                        //财务审批
                        FinancialDetailActivity.start(NoticeMsgListActivity.this, item.get("bill"), item.get("corpk_id"));
                    } else if ("0".equals(item.get("msgtype")) || "8".equals(item.get("msgtype"))) {
                        //如果是系统通知或者新闻通知:跳转到系统通知详情界面
                        NoticeMsgDetailActivity.start(NoticeMsgListActivity.this, item.get("msgtypename"), item.get("vtitle"),
                                item.get("vsenddate"), item.get("vcontent"));
                    } else if ("9".equals(item.get("msgtype"))) {
                        //如果是我的代办通知:跳转到作业流程详情界面
                        if ("5".equals(item.get("bstate")) || "6".equals(item.get("bstate"))) {
                            // Only bstate 5 or 6 opens the task screen; any other state shows a
                            // toast instead.
                            TaskManageInfoActivity.start(NoticeMsgListActivity.this, item.get("bill"), item.get("pk_product"),
                                    item.get("pk_busitype"), item.get("pk_proce"), "5", item.get("workflowid"));
                        } else {
                            showToast("该消息不可操作");
                        }
                    } else if ("55".equals(item.get("msgtype"))) {
                        // Opens the detail with the row's bill value and null as the second
                        // argument.
                        WorkLogDetailActivity.Companion.toStartActivity(NoticeMsgListActivity.this, item.get("bill"), null);
                    }
                }
            });
            return convertView;
        }
    }

    /**
     * Records a click event, then opens the list with the typeid and typename extras that initView
     * reads.
     */
    public static void start(Context activity, String typeId, String typeName) {
        ReportUtils.reportEvent("ONCLICK_NOTICE_LIST_");

        Intent intent = new Intent(activity, NoticeMsgListActivity.class);
        intent.putExtra("typeid",typeId);
        intent.putExtra("typename",typeName);
        activity.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the cursor, the list and the type fields when the screen is destroyed.
        lastSendDate = null;
        if (noticeList != null && noticeList.size() > 0) {
            noticeList.clear();
        }
        typeId = null;
        typeName = null;
        if (noticeAdapter != null) {
            noticeAdapter = null;
        }
    }
}
