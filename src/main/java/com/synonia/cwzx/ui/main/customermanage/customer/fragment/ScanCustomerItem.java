/*
 * Renders one customer row in the scan list. The item inflates item_customer_scan and binds its
 * views once in init. Each bindData call then fills the name, code and phone from a CustomerData,
 * shades alternating rows and makes the phone text dial that customer's number.
 * ScanCustomerListFragment creates one item per position through getAbsAdapterItem.
 */
package com.synonia.cwzx.ui.main.customermanage.customer.fragment;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.frame.core.base.components.recycler.adapter.BaseViewHolder;
import com.frame.core.base.components.recycler.fragment.AbsAdapterRecyclerItem;
import com.synonia.cwzx.R;
import com.synonia.cwzx.ui.main.customermanage.customer.model.CustomerData;
import com.synonia.cwzx.utils.NetworkUtils;

public class ScanCustomerItem extends AbsAdapterRecyclerItem<CustomerData> {

    @BindView(R.id.tvItemName)
    TextView customerName;//名称

    @BindView(R.id.tvItemCode)
    TextView customerCode;

    @BindView(R.id.tvItemPhone)
    TextView tvItemPhone;//手机号

    @BindView(R.id.customer_list_item)
    RelativeLayout customerItemRl;

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_customer_scan;
    }

    @Override
    public void init(View convertView) {
        ButterKnife.bind(this, convertView);
    }

    @Override
    public void bindData(BaseViewHolder baseViewHolder, final CustomerData obj, int position) {
        // A null item changes nothing, so the views keep whatever text, colour and listener they
        // already had.
        if (null != obj) {
            customerName.setText(obj.getCorpname());
            customerCode.setText(obj.getIncode());
            tvItemPhone.setText(obj.getP1());
            // Even positions get white and odd positions get the app_color_bg_f7f7f7 colour, which
            // stripes the rows; for example, position 0 is white and position 3 is f7f7f7.
            if (position % 2 == 0) {
                customerItemRl.setBackgroundColor(ContextCompat.getColor(customerItemRl.getContext(), R.color.white));
            } else {
                customerItemRl.setBackgroundColor(ContextCompat.getColor(customerItemRl.getContext(), R.color.app_color_bg_f7f7f7));
            }
            // The listener is replaced on every bind, so a tap dials the number of the customer
            // currently shown in this row.
            tvItemPhone.setOnClickListener(view -> callPhone(obj, view));
        }
    }

    /**
     * Dialling uses the phone view's context and the item's p1 value, which is the same value
     * shown in tvItemPhone.
     */
    private void callPhone(final CustomerData obj, View v) {
        NetworkUtils.callPhone(tvItemPhone.getContext(), obj.getP1());
    }
}
