package com.synonia.cwzx.ui.main.legwork.taskprocess

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import com.frame.core.base.components.recycler.adapter.BaseViewHolder
import com.frame.core.base.components.recycler.fragment.AbsAdapterRecyclerItem
import com.synonia.cwzx.R
import com.synonia.cwzx.ui.main.legwork.model.LegworkListModel

/**
 * 待处理任务列表适配器
 */
class PendingTaskListItem(private val fragment: PendingTaskFragment, private var mCheckedListData: java.util.ArrayList<LegworkListModel>?) : AbsAdapterRecyclerItem<LegworkListModel>() {

    override fun init(contentView: View?) {

        com.zhy.autolayout.utils.AutoUtils.auto(contentView)
    }

    override fun getItemLayoutId(): Int {
        return R.layout.item_task_pending_process
    }

    override fun bindData(holder: BaseViewHolder, item: LegworkListModel, position: Int) {
        with(holder.itemView) {

            val text = findViewById<TextView>(R.id.task_name)
            text.text = item.taskname

            val tvTaskState = findViewById<TextView>(R.id.tv_task_state)
            tvTaskState.visibility = if (item.itype == 1) View.VISIBLE else View.GONE

            val text2 = findViewById<TextView>(R.id.gs_name)
            text2.text = item.uname

            val text3 = findViewById<TextView>(R.id.tv_task_time)
            text3.text = item.showtime

            val box = findViewById<CheckBox>(R.id.cb_check)
            box.setOnCheckedChangeListener { _, isChecked ->
                fragment.changeCheckedData(isChecked, item)
                fragment.setCheckedCount(mCheckedListData?.size ?: 0)
            }

            box.isChecked = mCheckedListData?.contains(item) ?: false
        }
    }

}
