/*
 * Shows a lazily loaded list of pending legwork rows, thirty per page, fetched through
 * RequestSender with LegworkStepListApi and query type 1. refresh and loadMore each call the base
 * class first and then requestData. loadMore pages by the pstime of the last loaded row plus a
 * page counter it advances itself. A tap opens ProcessDetailTodoActivity for the row's task_id. An
 * event with code 2008, or a tap on the no-network view, reloads the list from the start.
 */
package com.synonia.cwzx.ui.main.legwork.main.fragment

import android.os.Bundle
import android.view.View
import com.frame.core.base.event.EventMessage
import com.frame.core.base.components.recycler.fragment.AbsAdapterRecyclerItem
import com.frame.core.base.components.recycler.fragment.AbsBaseRecyclerListFragment
import com.synonia.cwzx.preprocess.request.RequestSender
import com.synonia.cwzx.ui.main.legwork.add.ProcessDetailTodoActivity
import com.synonia.cwzx.ui.main.legwork.api.LegworkStepListApi
import com.synonia.cwzx.ui.main.legwork.main.item.PendingLegworkListItem
import com.synonia.cwzx.ui.main.legwork.model.LegworkListModel

class PendingLegworkListFragment : AbsBaseRecyclerListFragment() {

    override fun getMode(): Int {
        return 1236
    }

    override fun init(savedInstanceState: Bundle?) {
        setPageSize(30)
        setTopGap()
        refresh()
    }

    override fun isLazy(): Boolean {
        return true
    }

    override fun refresh() {
        super.refresh()
        requestData()
    }

    override fun loadMore() {
        super.loadMore()
        val list = dataList
        // Takes the cursor from the last loaded row, so this needs at least one LegworkListModel
        // already in dataList.
        val pstime = (list.last() as LegworkListModel).pstime
        // The request uses the index from before the increment: with pageIndex 2, page 2 is
        // requested and pageIndex becomes 3.
        val size = pageIndex
        pageIndex = size + 1
        requestData(pstime, size)
    }

    private fun requestData(time: String? = null, next: Int = 0) {
        // Called from refresh with no arguments, so time is null and page is 0.
        RequestSender.get(LegworkStepListApi(this, qrytype = 1, time = time, page = next))
    }


    override fun getAbsAdapterItem(position: Int): AbsAdapterRecyclerItem<*> {
        return PendingLegworkListItem()
    }

    override fun onItemClick(view: View?, item: Any?, position: Int) {
        super.onItemClick(view, item, position)
        val entity = dataList[position] as LegworkListModel
        // The tapped row must carry a task_id, since the !! throws on null before the activity
        // starts.
        ProcessDetailTodoActivity.toDetail(context, entity.task_id!!)
    }


    override fun onNoNetworkViewClick(view: View?) {
        super.onNoNetworkViewClick(view)
        setPageIndex(1)
        refresh()
    }

    override fun onEvent(eventMessage: EventMessage<*>?) {
        super.onEvent(eventMessage)
        if (eventMessage != null) {
            when (eventMessage.code) {

                //刷新事务数据
                2008 -> {
                    refresh()
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
