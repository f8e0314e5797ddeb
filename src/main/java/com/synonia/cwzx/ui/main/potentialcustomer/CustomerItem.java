/*
 * Binds one potential customer row in a list. initView attaches the four bound views to the row
 * view, and bindData fills them from a CustomerItemDao. Tapping the phone number posts an
 * EventMessage with code 100501 and the mobile number on the default EventBus.
 */
package com.synonia.cwzx.ui.main.potentialcustomer;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.frame.core.base.log.Logger;
import com.frame.core.base.event.EventMessage;
import com.frame.core.base.views.listview.ItemHolder;
import com.synonia.cwzx.R;
import com.synonia.cwzx.ui.main.potentialcustomer.model.CustomerItemDao;

import org.greenrobot.eventbus.EventBus;

/**
 * 潜在客户列表条目
 */

public class CustomerItem extends ItemHolder<CustomerItemDao> {

    @BindView(R.id.hide_customer_name_tv)
    TextView hideCustomerNameTv;
    @BindView(R.id.hide_customer_phonenum_tv)
    TextView hideCustomerPhonenumTv;
    @BindView(R.id.hide_customer_date_tv)
    TextView hideCustomerDateTv;
    @BindView(R.id.hide_customer_status_iv)
    ImageView hideCustomerStatusIv;

    @Override
    public int getLayoutId() {
        return R.layout.item_hide_customer_;
    }

    @Override
    public void initView(View convertView) {
        // ButterKnife.bind uses the matching CustomerItem_ViewBinding to fill the four view fields
        // from convertView; bindData needs this done first.
        ButterKnife.bind(this,convertView);
    }

    @Override
    public void bindData(final CustomerItemDao item) {
        Logger.log("CustomerItem", "bindData ==== ");
        // A null item returns before any view is touched, so the row keeps what it showed earlier.
        if (item == null)
            return;
        hideCustomerNameTv.setText(item.getCusname());
        hideCustomerPhonenumTv.setText(item.getCusmobile());
        // A new listener is set on every bind, so a tap posts the mobile number of the item shown
        // now, not of an earlier one.
        hideCustomerPhonenumTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new EventMessage(100501, item.getCusmobile()));
            }
        });
        hideCustomerDateTv.setText(item.getFollowdate());

        // Status 0, 2 and 1 each pick an icon; any other value leaves the image as it was.
        final int flwStatus = item.getFlwstatus();
        if (flwStatus == 0){ // 待跟进
            hideCustomerStatusIv.setImageResource(R.drawable.hide_customer_status_wait_follow_);
        } else if (flwStatus == 2) { // 结束跟进
            hideCustomerStatusIv.setImageResource(R.drawable.hide_customer_status_orver);
        } else if (flwStatus == 1) { // 转为正式客户
            hideCustomerStatusIv.setImageResource(R.drawable.hide_customer_status_turn_normal_cus_);
        }


    }
}
