/*
 * Lists work logs fetched with WorkLogListRequest type 18, with ten rows per page, each drawn by
 * MyReceiveItem. Init, refresh, event 30016 and the no-network retry all load the first page
 * without a cursor. loadMore instead passes the ts of the last loaded model, so the next page
 * follows on from it. Tapping a row opens WorkLogDetailActivity and flips the model's read flag
 * locally.
 */
package com.synonia.cwzx.ui.main.worklog.fragment

import android.os.Bundle
import android.view.View
import com.frame.core.base.components.recycler.fragment.AbsAdapterRecyclerItem
import com.frame.core.base.components.recycler.fragment.AbsBaseRecyclerListFragment
import com.frame.core.base.event.EventMessage
import com.synonia.cwzx.preprocess.request.RequestSender
import com.synonia.cwzx.ui.main.worklog.WorkLogDetailActivity
import com.synonia.cwzx.ui.main.worklog.item.MyReceiveItem
import com.synonia.cwzx.ui.main.worklog.model.WorkLogListModel
import com.synonia.cwzx.ui.main.worklog.request.WorkLogListRequest

class BeReplyFragment : AbsBaseRecyclerListFragment() {

    override fun init(savedInstanceState: Bundle?) {
        setPageState(1)
        setPageSize(10)
        RequestSender.get(WorkLogListRequest(this, 18))
    }

    override fun getAbsAdapterItem(position: Int): AbsAdapterRecyclerItem<*> = MyReceiveItem()

    override fun getMode() = 1236

    override fun loadMore() {
        super.loadMore()
        // The last loaded model's ts is the paging cursor, so this expects at least one
        // WorkLogListModel already in the list.
        val oldModel = getDataList()[getDataList().size - 1] as WorkLogListModel
        RequestSender.get(WorkLogListRequest(this, 18, oldModel.ts))
    }

    override fun refresh() {
        super.refresh()
        RequestSender.get(WorkLogListRequest(this, 18))
    }

    override fun onItemClick(view: View?, item: Any?, position: Int) {
        super.onItemClick(view, item, position)
        val model = getDataList()[position] as WorkLogListModel
        WorkLogDetailActivity.toStartActivity(context, model.pk_work, model.repdate)
        // The model is marked read only in memory. notifyDataSetChanged then re-binds the rows so
        // MyReceiveItem hides the unread dot, which shows only while isread is "N".
        model.isread = "Y"
        notifyDataSetChanged()
    }

    override fun onEvent(eventCenter: EventMessage<*>?) {
        super.onEvent(eventCenter)
        eventCenter?.let {
            when (it.code) {
                30016 -> RequestSender.get(WorkLogListRequest(this, 18))
            }
        }
    }

    override fun onNoNetworkViewClick(view: View?) {
        super.onNoNetworkViewClick(view)
        RequestSender.get(WorkLogListRequest(this, 18))
    }

}
