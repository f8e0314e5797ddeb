/*
 * Hosts the potential customer list. initView puts a CustomerListFragment into the container and
 * sets up the title bar. A tap on the add icon opens the add screen, and a tap on the search bar
 * opens the search screen. The list itself is held by the fragment; this activity only places it
 * and routes those clicks.
 */
package com.synonia.cwzx.ui.main.potentialcustomer;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.frame.core.base.utils.ReportUtils;
import com.synonia.cwzx.R;
import com.synonia.cwzx.preprocess.base.BaseActivity;
import com.synonia.cwzx.ui.main.potentialcustomer.fragment.CustomerListFragment;

/**
 * 潜在客户列表
 */

public class HideCustomerListActivity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.titleTextView)
    TextView titleTv;
    @BindView(R.id.ll_common_tosearch_container)
    LinearLayout searchLayout;
    @BindView(R.id.rightImg)
    ImageView addCustomerImageV;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hide_customer_list_;
    }

    @Override
    protected void initView() {
        // replace puts a new fragment into R.id.container each time initView runs, removing any
        // fragment already in that container.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.container, new CustomerListFragment())
                .commit();
        titleTv.setText(getString(R.string.hide_customer_str));
        addCustomerImageV.setImageResource(R.drawable.customer_add_icon_);
        addCustomerImageV.setOnClickListener(this);
        searchLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the search tap reports an event, ONCLICK_POTENTIAL_CUSTOMER_SEARCH, before starting
        // its screen; the add tap opens CustomerAddActivity without a report.
        if (v.getId() == R.id.rightImg){//添加客户
            startActivity(new Intent(this,CustomerAddActivity.class));
        }else if (v.getId() == R.id.ll_common_tosearch_container){//搜索
            ReportUtils.reportEvent("ONCLICK_POTENTIAL_CUSTOMER_SEARCH");
            startActivity(new Intent(this,HideCustomerSearchListActivity.class));
        }



    }
}
