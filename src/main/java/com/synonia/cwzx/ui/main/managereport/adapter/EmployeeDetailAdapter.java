/*
 * Fills each item_employee_work_detail row with a company name and two per-company counts taken
 * from an EmployeeDetailBean.
 */
package com.synonia.cwzx.ui.main.managereport.adapter;

import android.content.Context;

import com.frame.core.base.components.recycler.adapter.BaseViewHolder;
import com.frame.core.base.components.recycler.adapter.SuperBaseAdapter;
import com.synonia.cwzx.R;
import com.synonia.cwzx.ui.main.managereport.model.EmployeeDetailBean;

import java.util.List;

public class EmployeeDetailAdapter extends SuperBaseAdapter<EmployeeDetailBean> {
    public EmployeeDetailAdapter(Context context, List<EmployeeDetailBean> data) {
        super(context, data);
    }

    @Override
    protected int getItemViewLayoutId(int viewType, EmployeeDetailBean item) {
        return R.layout.item_employee_work_detail;
    }

    @Override
    protected void convert(BaseViewHolder helper, EmployeeDetailBean item, int position) {
        // Each count is joined to an empty string so that it is passed as text, and the company
        // name is passed as it is.
        helper.setText(R.id.tv_iewd_corpname, item.getKhcorpname())
                .setText(R.id.tv_iewd_pz_count, item.getPznum()+"")
                .setText(R.id.tv_iewd_fl_count, item.getFlnum()+"");

    }
}
