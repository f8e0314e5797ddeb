/*
 * Renders one TicketReceiveListModel as a row of the received list. init binds five text views via
 * ButterKnife and applies AutoUtils scaling. bindData fills them with the state, count, name, code
 * and date. Unlike the not-received row, it hides nothing, so empty values simply leave blank
 * text.
 */
package com.synonia.cwzx.ui.main.ticket.main;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.frame.core.base.components.recycler.adapter.BaseViewHolder;
import com.frame.core.base.components.recycler.fragment.AbsAdapterRecyclerItem;
import com.synonia.cwzx.R;
import com.synonia.cwzx.ui.main.ticket.model.TicketReceiveListModel;
import com.zhy.autolayout.utils.AutoUtils;

public class TicketReceivedListItem extends AbsAdapterRecyclerItem<TicketReceiveListModel>{
    @BindView(R.id.tv_received_collstate)
    TextView tvReceivedCollstate;
    @BindView(R.id.tv_received_num)
    TextView tvReceivedNum;
    @BindView(R.id.tv_received_uname)
    TextView tvReceivedUname;
    @BindView(R.id.tv_received_ucode)
    TextView tvReceivedUcode;
    @BindView(R.id.tv_received_colldate)
    TextView tvReceivedColldate;

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_ticek_received_list;
    }

    @Override
    public void init(View itemView) {
        // Must run before bindData, because the annotated fields stay null until they are bound.
        ButterKnife.bind(this, itemView);
        AutoUtils.auto(itemView);
    }

    @Override
    public void bindData(BaseViewHolder holder, TicketReceiveListModel data, int position) {
        tvReceivedCollstate.setText(data.getCollstate());
        // The count is joined with the 张 suffix by string concatenation; for example, a num of 3
        // shows "3张".
        tvReceivedNum.setText(data.getNum() + "张");
        tvReceivedUname.setText(data.getUname());
        tvReceivedUcode.setText(data.getUcode());
        tvReceivedColldate.setText(data.getColldate());
    }
}
