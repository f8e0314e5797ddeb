/*
 * Fills each item_employee_work row for one employee. It sets the employee's name and three
 * counts, and it loads the employee's avatar as a circle from a path that UserSession turns into a
 * URL.
 */
package com.synonia.cwzx.ui.main.managereport.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.frame.core.base.components.recycler.adapter.BaseViewHolder;
import com.frame.core.base.components.recycler.adapter.SuperBaseAdapter;
import com.frame.core.base.utils.GlideUtils;
import com.synonia.cwzx.R;
import com.synonia.cwzx.preprocess.request.UserSession;
import com.synonia.cwzx.ui.main.managereport.model.EmployeeBean;

import java.util.List;

public class EmployeeWorkAdapter extends SuperBaseAdapter<EmployeeBean.DataBean> {

    public EmployeeWorkAdapter(Context context, List<EmployeeBean.DataBean> data) {
        super(context, data);
    }

    @Override
    protected int getItemViewLayoutId(int viewType, EmployeeBean.DataBean item) {
        return R.layout.item_employee_work;
    }

    @Override
    protected void convert(BaseViewHolder helper, EmployeeBean.DataBean item, int position) {
        // Each count is joined to an empty string so that it is passed as text.
        helper.setText(R.id.tv_iew_fl_count, item.getFlnum() + "")
                .setText(R.id.tv_iew_kh_count, item.getKhnum() + "")
                .setText(R.id.tv_iew_pz_count, item.getPznum() + "")
                .setText(R.id.tv_iew_name, item.getUname());
        // The item's impath is resolved to a full URL by UserSession.getImageUrl and loaded as a
        // circular image. The same placeholder drawable is passed for both fallback arguments.
        GlideUtils.loadUrlCircle(UserSession.getImageUrl(item.getImpath()),
                (ImageView) helper.findView(R.id.civ_iew_icon),
                R.drawable.manage_place_holder,
                R.drawable.manage_place_holder);
    }
}
