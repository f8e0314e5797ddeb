/*
 * Keeps the same paging flow as the received list but uses WorkLogListRequest type 16 with
 * MyDayWorkItem rows. Init, refresh, event 30017 and the no-network retry load the first page.
 * loadMore continues from the last model's ts. Tapping a row routes by vstatus: saved reports go
 * to the editor and all others go to the detail screen. No read flag is touched here.
 */
package com.synonia.cwzx.ui.main.worklog.fragment

import android.os.Bundle
import android.view.View
import com.frame.core.base.components.recycler.fragment.AbsAdapterRecyclerItem
import com.frame.core.base.components.recycler.fragment.AbsBaseRecyclerListFragment
import com.frame.core.base.event.EventMessage
import com.synonia.cwzx.preprocess.request.RequestSender
import com.synonia.cwzx.ui.main.worklog.WorkLogDetailActivity
import com.synonia.cwzx.ui.main.worklog.WorkLogEditActivity
import com.synonia.cwzx.ui.main.worklog.item.MyDayWorkItem
import com.synonia.cwzx.ui.main.worklog.model.WorkLogListModel
import com.synonia.cwzx.ui.main.worklog.request.WorkLogListRequest

/**
 * 我的日报列表
 */
class MyDayWorkFragment : AbsBaseRecyclerListFragment() {
    private val WORK_LOG_STATUS_SAVE = 1
    private val WORK_LOG_STATUS_REPLY = 2
    private val WORK_LOG_STATUS_COMMITED = 3

    override fun init(savedInstanceState: Bundle?) {
        setPageState(1)
        setPageSize(10)
        RequestSender.get(WorkLogListRequest(this, 16))
    }

    override fun getAbsAdapterItem(position: Int): AbsAdapterRecyclerItem<*> = MyDayWorkItem()

    override fun getMode() = 1236

    override fun loadMore() {
        super.loadMore()
        // The next page is requested after the ts of the last loaded model, so the list must
        // already hold at least one WorkLogListModel.
        val oldModel = getDataList()[getDataList().size - 1] as WorkLogListModel
        RequestSender.get(WorkLogListRequest(this, 16, oldModel.ts))
    }

    override fun refresh() {
        super.refresh()
        RequestSender.get(WorkLogListRequest(this, 16))
    }

    override fun onItemClick(view: View?, item: Any?, position: Int) {
        super.onItemClick(view, item, position)
        val model = getDataList()[position] as WorkLogListModel
        // Any vstatus other than 1, including 2 and 3, falls to the detail branch. The editor
        // receives subdate while the detail screen receives repdate. Both branches assert that
        // pk_work is non-null, and the detail branch also asserts repdate.
        if (model.vstatus == WORK_LOG_STATUS_SAVE)
        // 如果是保存状态的日报，直接进入编辑界面，而不是日报详情
        // 1保存,2回复,3提交
            WorkLogEditActivity.toStartActivity(context, model.pk_work!!, model.subdate)
        else
            WorkLogDetailActivity.toStartActivity(context,
                    model.pk_work!!, model.repdate!!)
    }

    override fun onEvent(eventCenter: EventMessage<*>?) {
        super.onEvent(eventCenter)
        eventCenter?.let {
            when (it.code) {
                30017 -> RequestSender.get(WorkLogListRequest(this, 16))
            }
        }
    }

    override fun onNoNetworkViewClick(view: View?) {
        super.onNoNetworkViewClick(view)
        RequestSender.get(WorkLogListRequest(this, 16))
    }
}
