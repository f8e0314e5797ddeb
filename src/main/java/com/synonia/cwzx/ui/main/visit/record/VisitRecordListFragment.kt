/*
 * Loads a paged list of visit records for one corpkId and cptype through VisitHistoryListAPI and
 * shows each row as a VisitRecordListItemOld. index is the page number sent with each request:
 * refresh resets it to 1, loadMore advances it, and showErrorData steps it back.
 */
package com.synonia.cwzx.ui.main.visit.record

import android.os.Bundle
import android.view.View
import com.frame.core.base.components.recycler.fragment.AbsAdapterRecyclerItem
import com.frame.core.base.components.recycler.fragment.AbsBaseRecyclerListFragment
import com.synonia.cwzx.preprocess.request.RequestSender
import com.synonia.cwzx.ui.main.visit.api.VisitHistoryListAPI
import com.synonia.cwzx.ui.main.visit.item.VisitRecordListItemOld

class VisitRecordListFragment : AbsBaseRecyclerListFragment() {

    private var corpkId: String? = null
    private var cptype: String? = null

    private var index: Int = 1
    override fun loadMore() {
        super.loadMore()
        index++
        requestData()
    }

    override fun refresh() {
        super.refresh()
        index = 1
        requestData()
    }

    // 请求数据
    private fun requestData() {
        RequestSender.get(VisitHistoryListAPI(this@VisitRecordListFragment, corpkId, cptype, index))
    }

    override fun showErrorData() {
        super.showErrorData()
        // Stepping back undoes the loadMore advance, so a failed page is asked for again: if page
        // 3 fails, index returns to 2 and the next loadMore requests 3.
        index--
    }

    override fun init(savedInstanceState: Bundle?) {
        // Both values fall back to null when the argument is absent, and the refresh below sends
        // the first request for page 1.
        corpkId = arguments.getString(VisitRecordActivity.EXTRA_VISIT_HISTORY_CORPK_ID, null)
        cptype = arguments.getString(VisitRecordActivity.EXTRA_VISIT_HISTORY_CPTYPE, null)
        refresh()
    }

    override fun getAbsAdapterItem(position: Int): AbsAdapterRecyclerItem<*> {
        return VisitRecordListItemOld(VisitRecordListItemOld.BottomSTYLE.BLOCK)
    }

    override fun onNoNetworkViewClick(view: View?) {
        super.onNoNetworkViewClick(view)
        refresh()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun getMode(): Int {
        return 1236
    }
}
