/*
 * Lists one month's per-employee work details in a recycler view topped by a fixed header row.
 * initData builds the adapter over the employees list and turns off refresh and load-more.
 * loadDetail then reads year, month and kjid from the arguments and sends an
 * EmployeeDetailRequest. On success that request calls showList, which appends to the same list
 * the adapter holds and notifies it.
 */
package com.synonia.cwzx.ui.main.managereport.detail;

import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.frame.core.base.components.recycler.recycleview.XwwyRecyclerView;
import com.frame.core.base.utils.ToastUtils;
import com.synonia.cwzx.R;
import com.synonia.cwzx.preprocess.base.BaseFragment;
import com.synonia.cwzx.preprocess.request.RequestSender;
import com.synonia.cwzx.ui.main.managereport.adapter.EmployeeDetailAdapter;
import com.synonia.cwzx.ui.main.managereport.request.EmployeeDetailRequest;
import com.synonia.cwzx.ui.main.managereport.model.EmployeeDetailBean;

import java.util.ArrayList;

public class EmployeeDetailFragment extends BaseFragment {
    @BindView(R.id.recycler_view)
    XwwyRecyclerView recyclerView;
    private EmployeeDetailAdapter adapter;
    /**
     * The adapter keeps this exact list, so showList changes it in place rather than replacing it.
     */
    ArrayList<EmployeeDetailBean> employees;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_common_recycerview;
    }

    @Override
    protected void initData() {
        employees = new ArrayList<>();
        adapter = new EmployeeDetailAdapter(getContext(),employees);
        View header = LayoutInflater.from(getContext()).inflate(R.layout.item_employee_work_detail_header,null);
        adapter.addHeaderView(header);
        // With refresh and load-more off, loadDetail is the only path that fills the list.
        recyclerView.setRefreshEnabled(false);
        recyclerView.setLoadMoreEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        loadDetail();
    }

    private void loadDetail(){
        // Without arguments nothing is requested and no message is shown.
        if(getArguments() ==null)
            return;
        // A default of -1 marks a missing key, and either one missing stops with a toast. kjid
        // defaults to an empty string and is sent as is.
        int year = getArguments().getInt(ReportCommonDetailActivity.EXTRA_EMPLOYEE_YEAR,-1);
        int month = getArguments().getInt(ReportCommonDetailActivity.EXTRA_EMPLOYEE_MONTH,-1);
        String kjid = getArguments().getString(ReportCommonDetailActivity.EXTRA_EMPLOYEE_KJID,"");
        if(year ==-1||month==-1){
            ToastUtils.getInstance().showToast("查询日期有误！");
            return;
        }
        RequestSender.get(new EmployeeDetailRequest(this,year,month,kjid));
    }

    public void showList(ArrayList<EmployeeDetailBean> list){
        setPageState(3);
        // Results are appended, so entries from an earlier call remain in the list.
        employees.addAll(list);
        adapter.notifyDataSetChanged();
    }
}
