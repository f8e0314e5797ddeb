/*
 * Shows a paged list of contract records. Each row is drawn by ContractInfoItem, and tapping a row
 * opens ContractInfoDetailActivity with that row's contractid, corpkna and corpkco. A refresh
 * sends a ContractDataRequest with an empty ts. Loading more sends the time of the last loaded
 * item, so the next page follows it. When the isSearch argument is set, the fragment waits in page
 * state 3 until an event with code 111 supplies mYear and mSearchContent, which then go into every
 * request; otherwise the year is null and the filter is empty.
 */
package com.synonia.cwzx.ui.main.managereport.fragment.contract

import android.os.Bundle
import android.view.View
import com.frame.core.base.event.EventMessage
import com.frame.core.base.components.recycler.fragment.AbsAdapterRecyclerItem
import com.frame.core.base.components.recycler.fragment.AbsBaseRecyclerListFragment
import com.synonia.cwzx.preprocess.request.RequestSender
import com.synonia.cwzx.ui.main.managereport.request.ContractDataRequest
import com.synonia.cwzx.ui.main.managereport.detail.ContractInfoDetailActivity
import com.synonia.cwzx.ui.main.managereport.model.ContractBean
import com.synonia.cwzx.ui.main.managereport.model.ContractEvent

class ContractInfoFragment : AbsBaseRecyclerListFragment() {

    private var mYear: String? = null
    /**
     * Paging cursor: empty for the first page, or the time field of the last loaded row when
     * loading more.
     */
    private var ts: String? = null
    private var mSearchContent: String? = null
    private var isLoadMore = false
    private var isSearch = false

    /**
     * The recycler view is set up before arguments are read, so the list exists even in search
     * mode, where no request is sent yet.
     */
    override fun init(savedInstanceState: Bundle?) {
        initRecyclerView()

        arguments?.let {
            isSearch = it.getBoolean("isSearch", false)
        }

        // In search mode nothing is requested until a search event arrives
        if (isSearch) {
            setPageState(3)
        } else {
            refreshRequest()
        }
    }

    override fun refresh() {
        super.refresh()
        refreshRequest()
    }

    override fun loadMore() {
        super.loadMore()
        loadMoreRequest()
    }

    override fun getAbsAdapterItem(position: Int): AbsAdapterRecyclerItem<*> {
        return ContractInfoItem()
    }

    // Requests the page following the last loaded item
    private fun loadMoreRequest() {
        val request: ContractDataRequest?
        isLoadMore = true
        // Needs at least one loaded row, and every row must be a ContractBean.DataBean; with 20
        // rows this reads index 19.
        ts = (getDataList().get(getDataList().size - 1) as ContractBean.DataBean).time
        request = ContractDataRequest(
                this,
                if (isSearch) {
                    // The year and filter are sent only in search mode; the normal list passes
                    // null and an empty filter.
                    mYear
                } else {
                    null
                },
                ts,
                if (isSearch) {
                    mSearchContent
                } else {
                    ""
                }
                , null)
        RequestSender.get(request)
    }

    private fun refreshRequest() {
        // Resetting the cursor to empty makes the request start again from the first page.
        ts = ""
        val request = ContractDataRequest(
                this,
                if (isSearch) {
                    mYear
                } else {
                    null
                },
                ts,
                if (isSearch) {
                    mSearchContent
                } else {
                    ""

                }
                , null)

        RequestSender.get(request)
    }

    override fun onEvent(eventCenter: EventMessage<*>) {
        super.onEvent(eventCenter)

        // Events with other codes, and any event outside search mode, are ignored; the event data
        // is cast to ContractEvent.
        if (eventCenter.code == 111 && isSearch) {
            val contractEvent = eventCenter.getData() as ContractEvent
            mYear = contractEvent.time
            mSearchContent = contractEvent.filter
            // The page state changes to 1 before the new first page is requested with the event's
            // year and filter.
            setPageState(1)
            refreshRequest()
        }
    }

    override fun onItemClick(view: View?, obj: Any?, position: Int) {
        super.onItemClick(view, obj, position)
        // The position indexes the data list directly, so it must match the adapter's order.
        val dataBean = getDataList()[position] as ContractBean.DataBean
        ContractInfoDetailActivity.start(context, dataBean.contractid,dataBean.corpkna,dataBean.corpkco)
    }

    override fun getMode(): Int {
        return 1236
    }
}
