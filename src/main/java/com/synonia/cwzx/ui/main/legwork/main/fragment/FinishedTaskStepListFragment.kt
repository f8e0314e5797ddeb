/*
 * Lists LegworkListModel rows from LegworkStepListApi with the value 4, drawn with the same
 * FinishedLegworkListItem row as FinishedLegworkListFragment. Paging works the same way: refresh()
 * requests with a null time, and loadMore() sends the pstime of the last row already in dataList.
 * A tap opens LegworkProcessStepDetailActivity with both task_id_b and task_id. The no-network
 * view and event code 2008 both lead back to refresh().
 */
package com.synonia.cwzx.ui.main.legwork.main.fragment

import android.os.Bundle
import android.view.View
import com.frame.core.base.components.recycler.fragment.AbsAdapterRecyclerItem
import com.frame.core.base.components.recycler.fragment.AbsBaseRecyclerListFragment
import com.frame.core.base.event.EventMessage
import com.synonia.cwzx.preprocess.request.RequestSender
import com.synonia.cwzx.ui.main.legwork.api.LegworkStepListApi
import com.synonia.cwzx.ui.main.legwork.detail.LegworkProcessStepDetailActivity
import com.synonia.cwzx.ui.main.legwork.main.item.FinishedLegworkListItem
import com.synonia.cwzx.ui.main.legwork.model.LegworkListModel

/**
 * 跑腿详情--已完成
 */

class FinishedTaskStepListFragment : AbsBaseRecyclerListFragment() {
    /**
     * The page size of 15 is set before the recycler view is built and the first request goes out.
     */
    override fun init(savedInstanceState: Bundle?) {
        setPageSize(15)
        initRecyclerView()
        refresh()
    }

    override fun loadMore() {
        super.loadMore()
        val list = dataList
        // The next page is keyed on pstime of the last item in data. last() throws
        // NoSuchElementException when data is empty.
        requestData((list.last() as LegworkListModel).pstime)
    }

    override fun refresh() {
        super.refresh()
        requestData()
    }


    /**
     * Apart from the value 4, this request matches FinishedLegworkListFragment, so both lists
     * share one API class and one row layout.
     */
    private fun requestData(time: String? = null) {
        RequestSender.get(LegworkStepListApi(this, 4, time))
    }

    override fun getAbsAdapterItem(position: Int): AbsAdapterRecyclerItem<*> {
        return FinishedLegworkListItem()
    }

    override fun onItemClick(view: View?, item: Any?, position: Int) {
        super.onItemClick(view, item, position)
        val model = dataList[position] as LegworkListModel
        // Both IDs use !!, so a row missing either task_id_b or task_id throws
        // NullPointerException instead of opening the detail screen.
        LegworkProcessStepDetailActivity.toStart(context, model.task_id_b!!, model.task_id!!)
    }

    override fun onNoNetworkViewClick(view: View?) {
        super.onNoNetworkViewClick(view)
        // The page state is put to 1 first, then the list reloads from its first page.
        setPageState(1)
        refresh()
    }

    override fun onEvent(eventCenter: EventMessage<*>?) {
        super.onEvent(eventCenter)
        // Only code 2008 reloads. Null events and any other code pass through after the base class
        // has handled them.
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
