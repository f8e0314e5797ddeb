/*
 * Fills one row of item_legwork_list_finished from a LegworkListModel. Task name, user name and
 * display time go into three TextViews, and the tv_todo_type label depends on itype.
 */
package com.synonia.cwzx.ui.main.legwork.main.item

import android.view.View
import android.widget.TextView
import com.frame.core.base.components.recycler.adapter.BaseViewHolder
import com.frame.core.base.components.recycler.fragment.AbsAdapterRecyclerItem
import com.synonia.cwzx.R
import com.synonia.cwzx.ui.main.legwork.model.LegworkListModel

/**
 * 已完成跑腿列表项
 */
class FinishedLegworkListItem : AbsAdapterRecyclerItem<LegworkListModel>() {
    override fun init(contentView: View?) {
        // AutoUtils.auto runs once on the content view in init, not on every bind.
        com.zhy.autolayout.utils.AutoUtils.auto(contentView)
    }

    override fun bindData(holder: BaseViewHolder, item: LegworkListModel, position: Int) {
        holder.itemView.let {
            it.findViewById<TextView>(R.id.tvItemLegworkStep).text = item.taskname
            it.findViewById<TextView>(R.id.tvItemLegworkName).text = item.uname
            it.findViewById<TextView>(R.id.tvItemLegworkTime).text = item.showtime
            // Visibility is set on every bind, so a recycled row never keeps the label from an
            // earlier itype 1 row. GONE means the label takes no space when itype is anything but
            // 1.
            it.findViewById<TextView>(R.id.tv_todo_type).visibility =
                    if (item.itype == 1) View.VISIBLE else View.GONE
        }
    }

    override fun getItemLayoutId(): Int {
        return R.layout.item_legwork_list_finished
    }
}
