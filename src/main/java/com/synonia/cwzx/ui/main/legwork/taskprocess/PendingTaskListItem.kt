/*
 * Binds one LegworkListModel into a pending-task row and keeps its checkbox in step with a checked
 * list shared with PendingTaskFragment. Each tick is passed to the fragment first, and the
 * fragment is then given that list's current size as the checked count.
 */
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

            val taskNameText = findViewById<TextView>(R.id.task_name)
            taskNameText.text = item.taskname

            val tvTaskState = findViewById<TextView>(R.id.tv_task_state)
            // The state label is GONE, taking no space, unless itype is exactly 1.
            tvTaskState.visibility = if (item.itype == 1) View.VISIBLE else View.GONE

            val companyNameText = findViewById<TextView>(R.id.gs_name)
            companyNameText.text = item.uname

            val taskTimeText = findViewById<TextView>(R.id.tv_task_time)
            taskTimeText.text = item.showtime

            val box = findViewById<CheckBox>(R.id.cb_check)
            box.setOnCheckedChangeListener { _, isChecked ->
                fragment.changeCheckedData(isChecked, item)
                // The size is read after changeCheckedData runs, so it reflects whatever that call
                // did to the list; a null list reports 0.
                fragment.setCheckedCount(mCheckedListData?.size ?: 0)
            }

            // The listener is attached before this assignment, so when a reused row's box state
            // differs, setting it here already calls changeCheckedData for this item; a null list
            // leaves the box unchecked.
            box.isChecked = mCheckedListData?.contains(item) ?: false
        }
    }

}
