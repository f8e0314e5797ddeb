/*
 * Renders one row of the collection list from a ChargeData. initView binds three text views and
 * the row container from the item layout. bindData writes the company name, date and amount into
 * those views.
 */
package com.synonia.cwzx.ui.main.charge.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.frame.core.base.views.listview.ItemHolder;
import com.synonia.cwzx.R;
import com.synonia.cwzx.ui.main.charge.model.ChargeData;

/**
 * 收款列表的Item
 */
public class ChargeItem extends ItemHolder<ChargeData> {
    public static final String UNIT_YUAN = " 元";

    @BindView(R.id.charge_list_item)
    RelativeLayout chargeListItem;
    @BindView(R.id.charge_list_item_company)
    TextView chargeListItemCompany;
    @BindView(R.id.charge_list_time)
    TextView chargeListTime;
    @BindView(R.id.charge_list_item_total)
    TextView chargeListItemTotal;

    @Override
    public void initView(View contentView) {
        ButterKnife.bind(this, contentView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_charge;
    }

    @Override
    public void bindData(ChargeData object) {
        // A null item writes nothing, so the views keep whatever text they held before.
        if (object != null) {
            chargeListItemCompany.setText(object.getCorpname());
            chargeListTime.setText(object.getSfdate1());
            // A null or empty amount shows "0.00". Any other amount string is shown exactly as
            // received, with no formatting.
            chargeListItemTotal.setText(TextUtils.isEmpty(object.getNm1()) ? "0.00" : object.getNm1());
        }
    }

    private String formatText(String text) {
        return text;
    }
}
