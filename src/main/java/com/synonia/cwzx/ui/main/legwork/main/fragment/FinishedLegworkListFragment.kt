/*
 * Shows a paged list of LegworkListModel rows fetched through LegworkStepListApi with the value 3,
 * each drawn by FinishedLegworkListItem. refresh() asks for the first page with a null time.
 * loadMore() passes the pstime of the last loaded row as the time. Tapping a row opens
 * ProcessDetailTodoActivity. Tapping the no-network view, or receiving an event with code 2008,
 * starts again from the first page.
 */
package com.synonia.cwzx.ui.main.legwork.main.fragment

import android.os.Bundle
import android.view.View
import com.frame.core.base.components.recycler.fragment.AbsAdapterRecyclerItem
import com.frame.core.base.components.recycler.fragment.AbsBaseRecyclerListFragment
import com.frame.core.base.event.EventMessage
import com.synonia.cwzx.preprocess.request.RequestSender
import com.synonia.cwzx.ui.main.legwork.add.ProcessDetailTodoActivity
import com.synonia.cwzx.ui.main.legwork.api.LegworkStepListApi
import com.synonia.cwzx.ui.main.legwork.main.item.FinishedLegworkListItem
import com.synonia.cwzx.ui.main.legwork.model.LegworkListModel

/**
 * 跑腿详情--已完成
 */

class FinishedLegworkListFragment : AbsBaseRecyclerListFragment() {
    /**
     * Sets 15 rows per page, then sets up the recycler view and loads the first page directly from
     * init.
     */
    override fun init(savedInstanceState: Bundle?) {
        setPageSize(15)
        initRecyclerView()
        refresh()
    }

    /**
     * The loadMore cursor is pstime of the last item in data. last() throws
     * NoSuchElementException when data is empty.
     */
    override fun loadMore() {
        super.loadMore()
        val list = dataList
        requestData((list.last() as LegworkListModel).pstime)
    }

    override fun refresh() {
        super.refresh()
        requestData()
    }


    /**
     * A null time is what refresh uses for the first page. The fragment itself is handed to the
     * API together with 3 and the time.
     */
    private fun requestData(time: String? = null) {
        RequestSender.get(LegworkStepListApi(this, 3, time))
    }

    override fun getAbsAdapterItem(position: Int): AbsAdapterRecyclerItem<*> {
        return FinishedLegworkListItem()
    }

    override fun onItemClick(view: View?, item: Any?, position: Int) {
        super.onItemClick(view, item, position)
        // The row comes from dataList by position rather than from item. task_id!! throws
        // NullPointerException when the row has no task_id.
        val model = dataList[position] as LegworkListModel
        ProcessDetailTodoActivity.toDetail(context,model.task_id!!)
    }

    override fun onNoNetworkViewClick(view: View?) {
        super.onNoNetworkViewClick(view)
        // The page state is set to 1 before refresh() sends a new first-page request.
        setPageState(1)
        refresh()
    }

    override fun onEvent(eventCenter: EventMessage<*>?) {
        super.onEvent(eventCenter)
        // A null event is ignored, and every code other than 2008 does nothing here.
        eventCenter?.let {
            when (it.code) {
                2008 -> refresh()
            }
        }
    }

    override fun getMode(): Int {
        return 1236
    }

    //设置false就不会懒加载了
    override fun isLazy(): Boolean {
        return true
    }
}
