/*
 * Fills each item_contract_info row from a contract record. The row shows the timestamp, the
 * company name, the business status, the contract amount after a fixed prefix, and a billing-cycle
 * label.
 */
package com.synonia.cwzx.ui.main.managereport.adapter;

import android.content.Context;

import com.frame.core.base.components.recycler.adapter.BaseViewHolder;
import com.frame.core.base.components.recycler.adapter.SuperBaseAdapter;
import com.synonia.cwzx.R;
import com.synonia.cwzx.ui.main.managereport.model.ContractBean;

import java.util.List;

public class ContractInfoAdapter extends SuperBaseAdapter<ContractBean.DataBean> {


    public ContractInfoAdapter(Context context, List<ContractBean.DataBean> data) {
        super(context, data);
    }

    @Override
    protected int getItemViewLayoutId(int viewType, ContractBean.DataBean item) {
        return R.layout.item_contract_info;
    }

    @Override
    protected void convert(BaseViewHolder helper, ContractBean.DataBean item, int position) {
        // The cycle is a month count sent as a string: "1", "3", "6", "12" and "24" each map to a
        // Chinese label, so "6" gives the half-year label. A null cycle or any other value leaves
        // the label empty.
        String chand = "";
        if (item.getChgcycle() != null) {
            switch (item.getChgcycle()) {
                case "1":
                    chand = "月收";
                    break;
                case "3":
                    chand = "季收";
                    break;
                case "6":
                    chand = "半年收";
                    break;
                case "12":
                    chand = "年收";
                    break;
                case "24":
                    chand = "2年收";
                    break;
            }
        }
        // The amount is joined to a fixed text prefix, so a null amount is shown as the word null
        // after that prefix.
        helper
                .setText(R.id.tv_item_contract_time, item.getTs())
                .setText(R.id.tv_item_contract_name, item.getCorpkna())
                .setText(R.id.tv_item_contract_status, item.getBusisname())
                .setText(R.id.tv_item_contract_money, "合同金额:" + item.getNmny())
                .setText(R.id.tv_item_contract_chgcycle, chand);
    }
}
