/*
 * Lists internal notices in pages of 15, requesting type 8 notices on refresh and on every resume.
 * Later pages are requested with the send date of the last loaded item, and tapping a row opens
 * InnerNoticeDetailActivity for that notice.
 */
package com.synonia.cwzx.ui.msg.notice.inner

import android.os.Bundle
import android.view.View
import com.frame.core.base.components.recycler.fragment.AbsAdapterRecyclerItem
import com.frame.core.base.components.recycler.fragment.AbsBaseRecyclerListFragment
import com.synonia.cwzx.preprocess.request.RequestSender
import com.synonia.cwzx.ui.msg.api.NoticeListRequest
import com.synonia.cwzx.ui.msg.dao.NoticeListModel

/**note: 内部通知列表
 */
class InnerNoticeFragment : AbsBaseRecyclerListFragment() {

    override fun init(savedInstanceState: Bundle?) {
        setPageSize(15)
    }

    override fun getAbsAdapterItem(position: Int): AbsAdapterRecyclerItem<*> = InnerNoticeItem()

    // mode value expected by AbsBaseRecyclerListFragment
    override fun getMode(): Int = 1236

    override fun refresh() {
        super.refresh()
        RequestSender.get(NoticeListRequest(this, 8))
    }

    override fun loadMore() {
        super.loadMore()
        // The last item's send date marks where the next page starts; dataList must not be empty
        // here, or last() throws.
        val lastItem = dataList.last() as NoticeListModel
        RequestSender.get(NoticeListRequest(this, 8, lastItem.vsenddate))
    }

    override fun onItemClick(view: View?, item: Any?, position: Int) {
        super.onItemClick(view, item, position)
        val model = item as NoticeListModel
        // pk_message is asserted non-null because the detail screen needs it as its id.
        InnerNoticeDetailActivity.toStart(context, model.msgtype, model.pk_message!!)
    }

    override fun onResume() {
        super.onResume()

        RequestSender.get(NoticeListRequest(this, 8))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
