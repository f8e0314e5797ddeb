package com.synonia.cwzx.ui.main.legwork.main.fragment

import android.os.Bundle
import android.view.View
import com.frame.core.base.event.EventMessage
import com.frame.core.base.components.recycler.fragment.AbsAdapterRecyclerItem
import com.frame.core.base.components.recycler.fragment.AbsBaseRecyclerListFragment
import com.synonia.cwzx.preprocess.request.RequestSender
import com.synonia.cwzx.ui.main.legwork.add.ProcessDetailTodoActivity
import com.synonia.cwzx.ui.main.legwork.api.LegworkStepListApi
import com.synonia.cwzx.ui.main.legwork.detail.LegworkProcessStepDetailActivity
import com.synonia.cwzx.ui.main.legwork.main.item.FinishedLegworkListItem
import com.synonia.cwzx.ui.main.legwork.main.item.PendingLegworkListItem
import com.synonia.cwzx.ui.main.legwork.model.LegworkListModel

class SearchLegworkListFragment : AbsBaseRecyclerListFragment() {
    /**
     * 搜索类型，5为搜索待办事务
     */
    private var searchType = 5

    /**
     * Stays null until the first 2007 event; while it is null, refresh and loadMore send no
     * request.
     */
    private var searchContent: String? = null
    override fun getMode(): Int {
        return 1236
    }

    override fun init(savedInstanceState: Bundle?) {
        setPageIndex(3)
        setPageSize(15)
        // Falls back to 5 when the fragment was created without a "type" entry.
        searchType = arguments.getInt("type", 5)
        setTopGap()
    }

    override fun loadMore() {
        super.loadMore()
        val list = dataList
        // The final loaded row's pstime is the paging cursor, so this needs a non-empty list.
        val entity = (list[list.size - 1] as LegworkListModel)
        val time = entity.pstime
        requestData(time)
    }

    override fun refresh() {
        super.refresh()
        requestData()

    }


    private fun requestData(time: String? = null) {
        searchContent?.let {
            RequestSender.get(LegworkStepListApi(this, qrytype = searchType, time = time, vname = it))
        }

    }

    override fun getAbsAdapterItem(position: Int): AbsAdapterRecyclerItem<*> {
        // A search type of 5 uses the pending row layout; any other type uses the finished layout.
        return if (5 == searchType) PendingLegworkListItem() else FinishedLegworkListItem()
    }

    override fun onItemClick(view: View?, item: Any?, position: Int) {
        super.onItemClick(view, item, position)
        // Uses the clicked item passed in, rather than indexing dataList by position as the other
        // lists do.
        val entity = item as LegworkListModel
        if (entity.itype == 2) {
            ProcessDetailTodoActivity.toDetail(context, entity.task_id!!)
            return
        }
        // Rows that are not itype 2 and have no task_id_b do nothing when tapped.
        if (entity.task_id_b != null) {
            LegworkProcessStepDetailActivity.toStart(context, entity.task_id_b!!, entity.task_id!!)
        }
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

                //刷新搜索的数据
                2007 -> {
                    // The event data is cast to String and replaces the previous search text
                    // before the reload.
                    searchContent = eventMessage.data as String
                    refresh()
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
