/*
 * Shows a paged list of visits, 15 rows per page, loaded through VisitMainListAPI with 1 as its
 * second argument and drawn with NoFinishedListItem rows. pageIndex is the page to request, and
 * lastPageIndex is the page held before the latest request. refresh and loadMore set both before
 * requestData runs, and showErrorData restores pageIndex on failure. Tapping a row opens its
 * detail screen. An event with code 2004 or a tap on the no-network view restarts from page 1.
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
import com.synonia.cwzx.ui.main.visit.item.NoFinishedListItem
import com.synonia.cwzx.ui.main.visit.model.VisitListModel

class NoFinishListFragment : AbsBaseRecyclerListFragment() {

    private var pageIndex = 1
    /**
     * Set just before each request, so a failure can undo the move. After loadMore from page 2 it
     * holds 2 while page 3 is fetched.
     */
    private var lastPageIndex = 1

    override fun init(savedInstanceState: Bundle?) {
        setPageSize(15)
        initRecyclerView()
        refresh()
    }

    override fun loadMore() {
        super.loadMore()
        lastPageIndex = pageIndex
        pageIndex++
        requestData()
    }

    override fun refresh() {
        super.refresh()
        lastPageIndex = pageIndex
        pageIndex = 1
        requestData()
    }

    override fun showErrorData() {
        super.showErrorData()
        // Goes back to the page from before the failed request, so a failed load-more is asked for
        // again and a failed refresh, which keeps the rows, goes on from the last page shown.
        pageIndex = lastPageIndex
    }

    /**
     * Sends the current pageIndex. A first loadMore after init sends page 2.
     */
    private fun requestData() {
        RequestSender.get(
            VisitMainListAPI(this, 1, pageIndex)
        )
    }

    override fun onNoNetworkViewClick(view: View?) {
        super.onNoNetworkViewClick(view)
        setPageState(1)
        refresh()
    }

    override fun getAbsAdapterItem(position: Int): AbsAdapterRecyclerItem<*> {
        return NoFinishedListItem(context)
    }

    override fun onItemClick(view: View?, item: Any?, position: Int) {
        super.onItemClick(view, item, position)
        val visitListModel = getDataList()[position] as VisitListModel
        VisitDetailActivity.toVisitDetail(context, visitListModel.id!!, visitListModel.cptype, visitListModel.followcount)
    }

    override fun getMode(): Int {
        return 1236
    }

    override fun isLazy(): Boolean {
        return true
    }

    override fun onEvent(event: EventMessage<*>?) {
        super.onEvent(event)
        // A null event or any other code is only passed to super and causes no reload.
        if (event != null && event.code == 2004) {
            refresh()
        }
    }
}
