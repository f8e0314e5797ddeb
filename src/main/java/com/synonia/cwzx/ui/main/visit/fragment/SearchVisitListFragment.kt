/*
 * Shows a paged list of visits that stays empty until a search is submitted, because init sets up
 * paging but never sends a request. The event handler stores the search text and calls refresh.
 * Refresh and loadMore set the page number, and requestData builds a VisitMainListAPI request from
 * both values. Tapping a row opens the detail screen for the VisitListModel at that position.
 */
package com.synonia.cwzx.ui.main.visit.fragment

import android.os.Bundle
import android.view.View
import com.frame.core.base.components.recycler.fragment.AbsAdapterRecyclerItem
import com.frame.core.base.components.recycler.fragment.AbsBaseRecyclerListFragment
import com.frame.core.base.event.EventMessage
import com.synonia.cwzx.preprocess.request.RequestSender
import com.synonia.cwzx.ui.main.visit.api.VisitMainListAPI
import com.synonia.cwzx.ui.main.visit.detail.VisitDetailActivity
import com.synonia.cwzx.ui.main.visit.item.VisitListItem
import com.synonia.cwzx.ui.main.visit.model.VisitListModel

class SearchVisitListFragment : AbsBaseRecyclerListFragment() {

    override fun getMode(): Int {
        return 1236
    }

    private var searchContent: String? = null
    /**
     * The page number starts at 1. Refresh puts it back to 1, and loadMore raises it before the
     * request, so the first load-more asks for page 2.
     */
    private var pageIndex: Int = 1

    override fun init(savedInstanceState: Bundle?) {
        setPageSize(15)
        setPageState(3)
        initRecyclerView()
    }

    override fun refresh() {
        super.refresh()
        pageIndex = 1
        requestData()
    }

    override fun loadMore() {
        super.loadMore()
        pageIndex++
        requestData()
    }

    private fun requestData() {
        // The fields are read when this runs, so the search text must be stored before refresh is
        // called, as the event handler does.
        val api = VisitMainListAPI(this, 0, pageIndex, searchContent)
        RequestSender.get(api)
    }

    override fun getAbsAdapterItem(position: Int): AbsAdapterRecyclerItem<*> {
        return VisitListItem(context)
    }



    override fun onItemClick(view: View?, data: Any?, position: Int) {
        super.onItemClick(view, data, position)
        // The row is found by indexing the data list with the position, and the non-null assertion
        // on id throws if the model has no id.
        val itemData = getDataList()[position] as VisitListModel
        VisitDetailActivity.toVisitDetail(context, itemData.id!!,itemData.cptype,itemData.followcount)
    }


    override fun onEvent(event: EventMessage<*>?) {
        super.onEvent(event)
        if (event == null) return
        when (event.code) {
            // search text submitted
            2002 -> {
                // This throws if the event carries null or anything other than a String.
                searchContent = event.getData() as String
                setPageState(1)
                refresh()
            }
            // list data must be reloaded
            2004 -> {
                refresh()
            }
        }
    }
}
