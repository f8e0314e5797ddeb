/*
 * Renders one row of the user picker. It reuses the customer row layout and fills only its name
 * text view with the person's uname.
 */
package com.synonia.cwzx.ui.common.user

import android.view.View
import android.widget.TextView
import com.frame.core.base.components.recycler.adapter.BaseViewHolder
import com.frame.core.base.components.recycler.fragment.AbsAdapterRecyclerItem
import com.synonia.cwzx.R
import com.synonia.cwzx.ui.common.model.UserCommonModel

/**
 * 选择人员列表的一行：姓名
 */
class UserListItem : AbsAdapterRecyclerItem<UserCommonModel>() {
    override fun getItemLayoutId(): Int = R.layout.item_common_customer_

    /**
     * Nothing to prepare, because bindData looks the view up on every bind.
     */
    override fun init(contentView: View?) {
    }

    override fun bindData(holder: BaseViewHolder, item: UserCommonModel, position: Int) {
        // A null uname leaves the text empty, which also clears text left over from a recycled
        // row.
        holder.itemView.findViewById<TextView>(R.id.customerNameTv).text = item.uname
    }
}
