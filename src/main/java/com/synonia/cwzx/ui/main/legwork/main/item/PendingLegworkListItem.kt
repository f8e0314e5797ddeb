/*
 * Fills one row of item_legwork_list_pending from a LegworkListModel. It shows the same three
 * texts and tv_todo_type label as FinishedLegworkListItem. It also picks the time text color from
 * dastatus.
 */
package com.synonia.cwzx.ui.main.legwork.main.item

import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.frame.core.base.components.recycler.adapter.BaseViewHolder
import com.frame.core.base.components.recycler.fragment.AbsAdapterRecyclerItem
import com.synonia.cwzx.R
import com.synonia.cwzx.ui.main.legwork.model.LegworkListModel

/**
 * 待办事项列表项
 */
class PendingLegworkListItem : AbsAdapterRecyclerItem<LegworkListModel>() {
    override fun init(contentView: View?) {
        com.zhy.autolayout.utils.AutoUtils.auto(contentView)
    }

    override fun bindData(holder: BaseViewHolder, item: LegworkListModel, position: Int) {
        holder.itemView.let {
            it.findViewById<TextView>(R.id.tvItemLegworkStep).text = item.taskname
            it.findViewById<TextView>(R.id.tvItemLegworkName).text = item.uname
            it.findViewById<TextView>(R.id.tvItemLegworkTime).text = item.showtime
            // dastatus 1 gets the first color, and any other value, such as 0 or 2, gets the
            // second. Both branches set a color, so a recycled row never keeps the color of the
            // row it showed before.
            if (item.dastatus == 1) {
                it.findViewById<TextView>(R.id.tvItemLegworkTime).setTextColor(
                        Color.parseColor("#f46060"))
            } else {
                it.findViewById<TextView>(R.id.tvItemLegworkTime).setTextColor(
                        Color.parseColor("#6d6f74"))
            }
            // As with the time color, this is reset on each bind. It is VISIBLE only for itype 1
            // and GONE otherwise.
            it.findViewById<TextView>(R.id.tv_todo_type).visibility =
                    if (item.itype == 1) View.VISIBLE else View.GONE
        }
    }

    /**
     * The pending rows use their own layout, but it must contain the same four view IDs that
     * bindData looks up.
     */
    override fun getItemLayoutId(): Int {
        return R.layout.item_legwork_list_pending
    }
}
