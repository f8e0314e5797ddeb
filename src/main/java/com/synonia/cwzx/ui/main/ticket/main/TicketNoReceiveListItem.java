/*
 * Renders one TicketReceiveListModel as a row of the not-received list. init binds the views
 * through ButterKnife and scales them with AutoUtils, and on each bind bindData copies the state,
 * name, code, phone, address and date into text views. The date and address blocks are hidden when
 * their values are empty, each in a different way.
 */
package com.synonia.cwzx.ui.main.ticket.main;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.frame.core.base.components.recycler.adapter.BaseViewHolder;
import com.frame.core.base.components.recycler.fragment.AbsAdapterRecyclerItem;
import com.synonia.cwzx.R;
import com.synonia.cwzx.ui.main.ticket.model.TicketReceiveListModel;
import com.zhy.autolayout.utils.AutoUtils;

public class TicketNoReceiveListItem extends AbsAdapterRecyclerItem<TicketReceiveListModel>{
    @BindView(R.id.tv_collstate)
    TextView tvCollstate;
    @BindView(R.id.tv_uname)
    TextView tvUname;
    @BindView(R.id.tv_ucode)
    TextView tvUcode;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_colldate)
    TextView tvColldate;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.ll_colldate_container)
    LinearLayout llColldateContainer;
    @BindView(R.id.ll_address_layout)
    LinearLayout llAddressLayout;

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_ticek_no_receive_list;
    }

    @Override
    public void init(View itemView) {
        // Must run before bindData, because the annotated fields stay null until they are bound.
        ButterKnife.bind(this, itemView);
        AutoUtils.auto(itemView);
    }

    @Override
    public void bindData(BaseViewHolder holder, TicketReceiveListModel data, int position) {
        tvCollstate.setText(data.getCollstate());
        tvUname.setText(data.getUname());
        tvUcode.setText(data.getUcode());
        tvPhone.setText(data.getP1());
        tvAddress.setText(data.getPostadd());
        tvColldate.setText(data.getColldate());
        // INVISIBLE keeps the date container's space, so the row layout does not shift when a date
        // is missing; TextUtils.isEmpty treats null and "" alike.
        llColldateContainer.setVisibility(TextUtils.isEmpty(data.getColldate()) ?
                View.INVISIBLE : View.VISIBLE);
        // GONE removes the address block from the layout, so rows without an address come out
        // shorter.
        llAddressLayout.setVisibility(TextUtils.isEmpty(data.getPostadd()) ?
                View.GONE : View.VISIBLE);
    }
}
