/*
 * Shows a customer's uname and p1 in the two text views of each row. init is empty, so no extra
 * setup runs on the inflated row.
 */
package com.synonia.cwzx.ui.main.visit.customer

import android.view.View
import android.widget.TextView
import com.frame.core.base.components.recycler.adapter.BaseViewHolder
import com.frame.core.base.components.recycler.fragment.AbsAdapterRecyclerItem
import com.synonia.cwzx.R
import com.synonia.cwzx.ui.main.visit.model.VisitCustomerModel

/** 拜访选择客户的一行：客户名称和电话 */
class CustomerListAdapter : AbsAdapterRecyclerItem<VisitCustomerModel>() {
    override fun getItemLayoutId(): Int = R.layout.item_customer_common

    override fun init(contentView: View?) {
    }

    override fun bindData(holder: BaseViewHolder, item: VisitCustomerModel, position: Int) {
        holder.itemView.findViewById<TextView>(R.id.tvItemName).text = item.uname
        holder.itemView.findViewById<TextView>(R.id.tvItemCode).text = item.p1
    }
}
