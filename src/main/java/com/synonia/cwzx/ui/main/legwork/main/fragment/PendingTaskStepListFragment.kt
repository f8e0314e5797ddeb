/*
 * Lists pending task steps, fifteen per page, loaded lazily through RequestSender with
 * LegworkStepListApi and query type 2. refresh and loadMore call the base class and then
 * requestData, which sends only a time cursor. loadMore passes the pstime of the last loaded row
 * and keeps no page number of its own. Tapping a row opens LegworkProcessStepDetailActivity with
 * both task_id_b and task_id. An event with code 2008, or a tap on the no-network view, reloads
 * the list.
 */
package com.synonia.cwzx.ui.main.legwork.main.fragment

import android.os.Bundle
import android.view.View
import com.frame.core.base.event.EventMessage
import com.frame.core.base.components.recycler.fragment.AbsAdapterRecyclerItem
import com.frame.core.base.components.recycler.fragment.AbsBaseRecyclerListFragment
import com.synonia.cwzx.preprocess.request.RequestSender
import com.synonia.cwzx.ui.main.legwork.api.LegworkStepListApi
import com.synonia.cwzx.ui.main.legwork.detail.LegworkProcessStepDetailActivity
import com.synonia.cwzx.ui.main.legwork.main.item.PendingLegworkListItem
import com.synonia.cwzx.ui.main.legwork.model.LegworkListModel

class PendingTaskStepListFragment : AbsBaseRecyclerListFragment() {

    override fun getMode(): Int {
        return 1236
    }


    override fun init(savedInstanceState: Bundle?) {
        setPageSize(15)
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
        // Needs at least one loaded row, because the last row's pstime is the only paging cursor
        // sent.
        val pstime = (list.last() as LegworkListModel).pstime
        requestData(pstime)
    }

    private fun requestData(time: String? = null) {
        // No page argument is given, so the page value is left to LegworkStepListApi's default.
        RequestSender.get(LegworkStepListApi(this, qrytype = 2, time = time))
    }


    override fun getAbsAdapterItem(position: Int): AbsAdapterRecyclerItem<*> {
        return PendingLegworkListItem()
    }

    override fun onItemClick(view: View?, item: Any?, position: Int) {
        super.onItemClick(view, item, position)
        val entity = dataList[position] as LegworkListModel
        // Both ids are asserted non-null, so a row missing either one throws before the activity
        // starts.
        LegworkProcessStepDetailActivity.toStart(context, entity.task_id_b!!, entity.task_id!!)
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
