/*
 * Shows a paged list of work-log entries, loaded through WorkLogListRequest and sent with
 * RequestSender. The first page is requested on init, on refresh, on event 30016 and from the
 * no-network retry view, each with the same arguments. Later pages pass the last loaded entry's ts
 * as a cursor. Tapping an entry opens its detail screen and marks it read in memory.
 */
package com.synonia.cwzx.ui.main.worklog.fragment

import android.os.Bundle
import android.view.View

import com.frame.core.base.components.recycler.fragment.AbsAdapterRecyclerItem
import com.frame.core.base.components.recycler.fragment.AbsBaseRecyclerListFragment
import com.frame.core.base.event.EventMessage
import com.synonia.cwzx.preprocess.request.RequestSender
import com.synonia.cwzx.ui.main.worklog.WorkLogDetailActivity
import com.synonia.cwzx.ui.main.worklog.item.MyReceiveItem
import com.synonia.cwzx.ui.main.worklog.model.WorkLogListModel
import com.synonia.cwzx.ui.main.worklog.request.WorkLogListRequest

/**
 * 工作日志-已回复的Fragment
 */
class ReplyedFragment : AbsBaseRecyclerListFragment() {
    /** 初始化 */
    override fun init(savedInstanceState: Bundle?) {
        initRecyclerView()
        setPageSize(10)
        //加载第一页
        val workLogListRequest = WorkLogListRequest(this, 19)
        RequestSender.get(workLogListRequest)
    }

    override fun getAbsAdapterItem(viewType: Int): AbsAdapterRecyclerItem<*> {
        // Every view type gets a MyReceiveItem, so all rows share one layout.
        return MyReceiveItem()
    }

    override fun loadMore() {
        super.loadMore()
        //以最后一条的时间戳请求下一页
        val t = getDataList()[getDataList().size - 1] as WorkLogListModel
        val workLogListRequest = WorkLogListRequest(this,
                19, t.ts)
        RequestSender.get(workLogListRequest)
    }

    override fun refresh() {
        super.refresh()
        val workLogListRequest = WorkLogListRequest(this, 19)
        RequestSender.get(workLogListRequest)
    }

    override fun onItemClick(view: View?, item: Any?, position: Int) {
        super.onItemClick(view, item, position)
        val model = getDataList()[position] as WorkLogListModel
        WorkLogDetailActivity.toStartActivity(requireContext(), model.pk_work, model.repdate)

        //标记为已读
        model.isread = "Y"
        // Only the in-memory model changes here, and this redraw makes the new read state show in
        // the list.
        notifyDataSetChanged()
    }

    override fun onEvent(message: EventMessage<*>?) {
        super.onEvent(message)
        if (null == message) {
            return
        }
        when (message.code) {
            // This event reloads the list from the first page, with no ts cursor.
            30016 -> {
                val workLogListRequest = WorkLogListRequest(this, 19)
                RequestSender.get(workLogListRequest)
            }
        }

    }

    override fun onNoNetworkViewClick(v: View?) {
        super.onNoNetworkViewClick(v)
        val workLogListRequest = WorkLogListRequest(this, 19)
        RequestSender.get(workLogListRequest)
    }

    override fun getMode(): Int {
        return 1236
    }
}
