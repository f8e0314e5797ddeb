/*
 * Binds one ChargeContractModel into a row of the contract list by filling four text views from
 * its fields.
 */
package com.synonia.cwzx.ui.main.charge.add.contract

import android.view.View
import android.widget.TextView
import com.frame.core.base.components.recycler.adapter.BaseViewHolder
import com.frame.core.base.components.recycler.fragment.AbsAdapterRecyclerItem
import com.synonia.cwzx.R
import com.synonia.cwzx.ui.main.charge.model.ChargeContractModel

class ContractListItem : AbsAdapterRecyclerItem<ChargeContractModel>() {

    /**
     * Looks up each view on every bind instead of caching it. It then copies istypename, vccode,
     * nmny and vremth into tvItemName, tvItemCode, tvItemJe and tvItemTime.
     */
    override fun bindData(holder: BaseViewHolder, item: ChargeContractModel, position: Int) {
        val contentView = holder.itemView
        contentView.findViewById<TextView>(R.id.tvItemName).text = item.istypename
        contentView.findViewById<TextView>(R.id.tvItemCode).text = item.vccode
        contentView.findViewById<TextView>(R.id.tvItemJe).text = item.nmny
        contentView.findViewById<TextView>(R.id.tvItemTime).text = item.vremth
    }


    /**
     * Left empty because bindData resolves its views itself.
     */
    override fun init(contentView: View?) {

    }

    override fun getItemLayoutId(): Int {
        return R.layout.item_charge_contract
    }

}
