/*
 * Binds one CustomerData into a row of the customer list, showing the company name and the incode
 * text on a background that alternates with the row position. The row views are looked up again on
 * every bind, and init does nothing.
 */
package com.synonia.cwzx.ui.common.customer

import android.support.v4.content.ContextCompat
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.frame.core.base.components.recycler.adapter.BaseViewHolder
import com.frame.core.base.components.recycler.fragment.AbsAdapterRecyclerItem
import com.synonia.cwzx.R
import com.synonia.cwzx.ui.main.customermanage.customer.model.CustomerData

class CommonCustomerListItem : AbsAdapterRecyclerItem<CustomerData>() {
    override fun getItemLayoutId(): Int {
        return R.layout.item_customer_common
    }

    override fun init(contentView: View?) {

    }

    override fun bindData(holder: BaseViewHolder, item: CustomerData, position: Int) {
        var itemView = holder.itemView

        val mTvCorpName = itemView.findViewById<TextView>(R.id.tvItemName)
        mTvCorpName.text = item.corpname

        val mTvCorpCode = itemView.findViewById<TextView>(R.id.tvItemCode)
        mTvCorpCode.text = item.incode

        // Both branches set a colour, so a recycled row never keeps its old stripe. Even positions
        // get white and odd positions get app_color_bg_f7f7f7: position 4 gives 4 % 2 = 0, so
        // white, and position 5 gives 1, so the other colour.
        if (position % 2 == 0) {
            itemView.findViewById<RelativeLayout>(R.id.customer_list_item).setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.white))
        } else {
            itemView.findViewById<RelativeLayout>(R.id.customer_list_item).setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.app_color_bg_f7f7f7))
        }

    }

}
