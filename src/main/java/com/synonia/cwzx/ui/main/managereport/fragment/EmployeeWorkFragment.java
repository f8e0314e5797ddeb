/*
 * Lists employee work rows for a year and month, and opens a row's detail on tap. loadData sends
 * requests with the current year and month fields. showEmployees takes the reply, swaps the list
 * content and, until a month is picked, posts the server date as event 102. Event 103 carries a
 * picked DateInfo, which replaces year and month and triggers a reload. Year and month start at -1
 * and are set to today's values in initData, after its first loadData call.
 */
package com.synonia.cwzx.ui.main.managereport.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.frame.core.base.log.Logger;
import com.frame.core.base.event.EventMessage;
import com.frame.core.base.components.Dialog.YearMonthPickerDialog;
import com.frame.core.base.components.recycler.adapter.SuperBaseAdapter;
import com.frame.core.base.components.recycler.recycleview.XwwyRecyclerView;
import com.synonia.cwzx.R;
import com.synonia.cwzx.preprocess.base.BaseFragment;
import com.synonia.cwzx.preprocess.request.RequestSender;
import com.synonia.cwzx.ui.main.managereport.adapter.EmployeeWorkAdapter;
import com.synonia.cwzx.ui.main.managereport.request.EmployeeWorkRequest;
import com.synonia.cwzx.ui.main.managereport.detail.ReportCommonDetailActivity;
import com.synonia.cwzx.ui.main.managereport.model.EmployeeBean;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class EmployeeWorkFragment extends BaseFragment {
    @BindView(R.id.recycler_view)
    XwwyRecyclerView recyclerView;

    private List<EmployeeBean.DataBean> dataList;
    private EmployeeWorkAdapter adapter;

    /**
     * -1 means no month has been set.
     */
    private int year = -1;
    private int month = -1;
    /** Whether event 103 has delivered a month. showEmployees checks it before it broadcasts the server date. */
    private boolean monthPicked = false;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_common_recycerview;
    }

    @Override
    protected void initData() {
        registerEvent();
        dataList = new ArrayList<>();
        adapter = new EmployeeWorkAdapter(getContext(), dataList);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_employee_work_header, null);
        adapter.addHeaderView(view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        recyclerView.setRefreshEnabled(true);
        recyclerView.setLoadMoreEnabled(false);
        // This runs before year and month are set below, so the first request carries -1 for both.
        // onViewCreated and onLazyLoad also call loadData.
        loadData();

        // Default to the current year and month
        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so adding 1 gives 1 to 12. For example, March is 2 and
        // becomes 3.
        month = calendar.get(Calendar.MONTH) + 1;

        recyclerView.setLoadingListener(new XwwyRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                loadData();
            }

            @Override
            public void onLoadMore() {
            }
        });
        adapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object adapter, int position) {
                EmployeeBean.DataBean data = dataList.get(position);
                // Qyear and Qmonth are parsed as ints, so a non-numeric value throws
                // NumberFormatException here.
                ReportCommonDetailActivity.startEmployeeDetail(getContext(), Integer.parseInt(data.getQyear()),
                        Integer.parseInt(data.getQmonth()), data.getUid(), data.getUname());
            }

        });
    }


    @Override
    public void onEvent(EventMessage eventMessage) {
        Logger.e("eventCode" + eventMessage.getCode() + "data:" + eventMessage.getData());
        // Only code 103 is handled. Other codes are logged and ignored, and the superclass handler
        // is not called.
        if (eventMessage.getCode() == 103) {
            YearMonthPickerDialog.DateInfo dateInfo = (YearMonthPickerDialog.DateInfo) eventMessage.getData();
            year = dateInfo.year;
            month = dateInfo.month;
            // From here on, showEmployees stops posting event 102 for the rest of this fragment's
            // life.
            monthPicked = true;
            setPageState(1);
            loadData();
        }
    }

    @Override
    protected void onViewCreated(View view) {
        super.onViewCreated(view);
        loadData();
    }

    @Override
    protected void onLazyLoad(View view) {
        super.onLazyLoad(view);
        loadData();
    }


    private void loadData() {
        RequestSender.get(new EmployeeWorkRequest(this, year, month));
    }

    public void showEmployees(EmployeeBean data) {
        // A null or empty list takes the else branch.
        if (data.getData() != null && data.getData().size() > 0) {
            setPageState(3);
            recyclerView.refreshComplete();
            // 发送本地显示时间
            String sysdate = data.getSysdate();
            // The server date is sent as event 102 only while no month has been picked.
            if (!monthPicked) {
                postEvent(new EventMessage(102, sysdate));
            }
            // Clearing and refilling keeps the same list instance the adapter was built with, so
            // notifyDataSetChanged sees the new rows.
            dataList.clear();
            dataList.addAll(data.getData());
            adapter.notifyDataSetChanged();
        } else {
            // With null or empty data the previous rows stay in dataList.
            recyclerView.refreshComplete();
            setPageState(2);
        }
    }
}
