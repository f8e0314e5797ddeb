/*
 * Shows the pending task list and keeps the set of ticked rows for PendingTaskActivity. Rows come
 * from LegworkStepListApi with type 2. Each adapter item receives the same mCheckedData list, so
 * single ticks and select-all change one collection. setAllCheckData ends by posting event 2022
 * with the list's size, which the activity shows as its count.
 */
package com.synonia.cwzx.ui.main.legwork.taskprocess

import android.os.Bundle
import android.view.View
import com.frame.core.base.event.EventMessage
import com.frame.core.base.components.recycler.fragment.AbsAdapterRecyclerItem
import com.frame.core.base.components.recycler.fragment.AbsBaseRecyclerListFragment
import com.synonia.cwzx.preprocess.request.RequestSender
import com.synonia.cwzx.ui.main.legwork.api.LegworkStepListApi
import com.synonia.cwzx.ui.main.legwork.model.LegworkListModel

class PendingTaskFragment : AbsBaseRecyclerListFragment() {

    private var mCheckedData: ArrayList<LegworkListModel>? = null

    override fun init(savedInstanceState: Bundle?) {
        // A page size of 10 * 1000 = 10000 rows lets one request fill the list.
        setPageSize(10 * 1000)
        initRecyclerView()
        mCheckedData = arrayListOf()
        refresh()
    }

    override fun getMode(): Int {
        return 1234
    }

    override fun getAbsAdapterItem(position: Int): AbsAdapterRecyclerItem<*> {
        return PendingTaskListItem(this, mCheckedData)
    }

    public override fun refresh() {
        super.refresh()
        requestData()
        // Unticks every row currently held and posts the resulting count.
        setAllCheckData(false)
    }

    /**
     * 请求待办理任务列表
     */
    private fun requestData(time: String? = null) {
        RequestSender.get(LegworkStepListApi(this, 2, time))
    }

    override fun onNoNetworkViewClick(v: View?) {
        super.onNoNetworkViewClick(v)
        setPageState(1)
        refresh()
    }

    fun changeCheckedData(isChecked: Boolean, bean: LegworkListModel) {
        // Adds only when ticking an absent row and removes only when unticking a present one, so
        // ticking the same row twice leaves a single entry.
        if (!mCheckedData!!.contains(bean) && isChecked) {
            mCheckedData!!.add(bean)
        } else if (mCheckedData!!.contains(bean) && !isChecked) {
            mCheckedData!!.remove(bean)
        }
    }

    fun setAllCheckData(isChecked: Boolean) {
        val list = getDataList()!!
        list.forEach {
            changeCheckedData(isChecked, it as LegworkListModel)
        }
        notifyDataSetChanged()
        setCheckedCount(mCheckedData?.size ?: 0)
    }

    fun getAllCheckedData(): ArrayList<LegworkListModel>? {
        return mCheckedData
    }

    fun setCheckedCount(count: Int) {
        postEvent(EventMessage(2022, count))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
