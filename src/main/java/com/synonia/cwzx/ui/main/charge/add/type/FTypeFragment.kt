/*
 * Loads cost categories into a recycler list and hands the chosen one back. refresh runs the base
 * refresh, then sends CostCategoryRequest with this fragment as its target. Tapping a row posts
 * that row's object as event 2024 and closes the host activity.
 */
package com.synonia.cwzx.ui.main.charge.add.type

import android.os.Bundle
import android.view.View
import com.frame.core.base.event.EventMessage
import com.frame.core.base.components.recycler.fragment.AbsAdapterRecyclerItem
import com.frame.core.base.components.recycler.fragment.AbsBaseRecyclerListFragment
import com.synonia.cwzx.preprocess.request.RequestSender
import com.synonia.cwzx.ui.main.legwork.api.CostCategoryRequest

/**
 * 功能：选择费用类型列表
 */
class FTypeFragment : AbsBaseRecyclerListFragment() {

    override fun getAbsAdapterItem(position: Int): AbsAdapterRecyclerItem<*> {
        return FTypeItem()
    }

    override fun getMode(): Int {
        return 1237
    }

    override fun init(savedInstanceState: Bundle?) {
        initRecyclerView()
        refresh()
    }

    override fun refresh() {
        super.refresh()
        requestData()
    }

    private fun requestData() {
        RequestSender.get(CostCategoryRequest(this))
    }

    override fun onItemClick(view: View?, obj: Any?, position: Int) {
        super.onItemClick(view, obj, position)
        // The tapped row object goes out unchanged as the event payload under code 2024, so
        // listeners for that code receive the chosen category.
        postEvent(EventMessage(2024, obj))
        activity.finish()
    }

    override fun onNoNetworkViewClick(view: View?) {
        super.onNoNetworkViewClick(view)
        // Paging is reset to the first page before reloading, so a retry after a network failure
        // starts the list from the top.
        setPageIndex(1)
        refresh()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
