/*
 * Fills one row of the contract list from a ContractBean.DataBean, using the item_contract_info
 * layout. The chgcycle code is first mapped to a billing-cycle label, and then all six text views
 * are set in one chained call on the holder.
 */
package com.synonia.cwzx.ui.main.managereport.fragment.contract

import android.view.View
import com.frame.core.base.components.recycler.adapter.BaseViewHolder
import com.frame.core.base.components.recycler.fragment.AbsAdapterRecyclerItem
import com.synonia.cwzx.R
import com.synonia.cwzx.ui.main.managereport.model.ContractBean

class ContractInfoItem : AbsAdapterRecyclerItem<ContractBean.DataBean>() {
    override fun bindData(baseViewHolder: BaseViewHolder, dataBean: ContractBean.DataBean, position: Int) {
        // A null chgcycle, or any value other than 1, 3, 6, 12 or 24, leaves the label empty; for
        // example, "2" shows nothing.
        var chgCylce = ""
        dataBean.chgcycle?.let {
            when (it) {
                "1" -> chgCylce = "月收"
                "3" -> chgCylce = "季收"
                "6" -> chgCylce = "半年收"
                "12" -> chgCylce = "年收"
                "24" -> chgCylce = "2年收"
            }
        }

        // The time view shows the ts field, not the time field that the fragment uses as its
        // paging cursor.
        baseViewHolder.setText(R.id.tv_item_contract_time, dataBean.ts)
                .setText(R.id.tv_item_contract_name, dataBean.corpkna)
                .setText(R.id.tv_item_contract_status, dataBean.busisname)
                .setText(R.id.tv_item_contract_money, dataBean.nmny)
                .setText(R.id.tv_item_contract_chgcycle, chgCylce)
                .setText(R.id.tv_item_contract_ucode, dataBean.vccode)

    }

    override fun getItemLayoutId(): Int {
        return R.layout.item_contract_info
    }

    /**
     * Left empty because every view is reached through the holder in bindData.
     */
    override fun init(view: View) {

    }
}
