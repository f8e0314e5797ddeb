/*
 * Shows today's unfinished visits as a paged list, filtered by today's date and the current search
 * text. Without the isSearch argument it loads at once; with it, it waits for a search event.
 * Before each refresh or load-more changes pageIndex, the old page is saved in lastPageIndex, and
 * showErrorData restores it after a failed request. Tapping a row opens that visit's detail
 * screen.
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
import com.synonia.cwzx.utils.DateFormats
import java.util.Date

/**
 * 今日未完成
 */
class TodayNoFinishListFragment : AbsBaseRecyclerListFragment() {

    override fun getMode(): Int {
        return 1236
    }

    /**
     * Missing arguments or a missing key both count as false, so by default the list loads on its
     * own.
     */
    private fun isSearch() = arguments?.getBoolean("isSearch",false)?:false

    private var searchContent: String? = null
    private var pageIndex: Int = 1
    private var lastPageIndex = 1

    override fun init(savedInstanceState: Bundle?) {
        setPageSize(15)

        initRecyclerView()
        if (!isSearch()) {
            refresh()
        } else {
            setPageState(3)
        }

    }

    override fun refresh() {
        super.refresh()
        // Example: with pages 1 to 3 shown, 3 is saved and page 1 is requested. If that request
        // fails, pageIndex goes back to 3, so the next load-more asks for page 4.
        lastPageIndex = pageIndex
        pageIndex = 1
        requestData()
    }

    override fun loadMore() {
        super.loadMore()
        // Example: from page 2, this saves 2 and requests page 3. On failure pageIndex returns to
        // 2, so the next load-more asks for page 3 again.
        lastPageIndex = pageIndex
        pageIndex++
        requestData()
    }

    private fun requestData() {
        // The date is formatted anew for each request, so a list left open past midnight asks for
        // the new day on its next load.
        val api = VisitMainListAPI(this, 1, pageIndex,searchContent, DateFormats.isoDate.format(Date()))
        RequestSender.get(api)
    }

    override fun showErrorData() {
        super.showErrorData()
        // Goes back to the page from before the failed request, so a failed load-more is asked for
        // again and a failed refresh, which keeps the rows, goes on from the last page shown.
        pageIndex = lastPageIndex

    }

    override fun getAbsAdapterItem(position: Int): AbsAdapterRecyclerItem<*> {
        return NoFinishedListItem(context)
    }

    override fun onItemClick(view: View?, data: Any?, position: Int) {
        super.onItemClick(view, data, position)
        val itemData = getDataList()[position] as VisitListModel
        VisitDetailActivity.toVisitDetail(context, itemData.id!!,itemData.cptype,itemData.followcount)
    }

    override fun onNoNetworkViewClick(view: View?) {
        super.onNoNetworkViewClick(view)
        setPageState(1)
        refresh()
    }


    override fun onEvent(event: EventMessage<*>?) {
        super.onEvent(event)
        if (event == null) return
        when (event.code) {
            // list data must be reloaded
            2004 -> {
                refresh()
            }
            // search text submitted
            2002 -> {
                searchContent = event.getData() as String
                setPageState(1)
                refresh()
            }
        }
    }
}
