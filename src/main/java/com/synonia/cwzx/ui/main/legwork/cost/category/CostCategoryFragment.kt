/*
 * Loads a list of cost categories into a recycler list and lets the user submit the ones they have
 * checked. An item counts as checked when its status is 1. On submit, the "from" argument decides
 * where the checked items go: either straight into ProcessCostActivity, or back to an earlier
 * screen as an event. The hosting activity is then finished.
 */
package com.synonia.cwzx.ui.main.legwork.cost.category

import android.os.Bundle
import android.view.View
import com.frame.core.base.components.recycler.fragment.AbsAdapterRecyclerItem
import com.frame.core.base.components.recycler.fragment.AbsBaseRecyclerListFragment
import com.frame.core.base.event.EventMessage
import com.frame.core.base.utils.ToastUtils
import com.synonia.cwzx.preprocess.request.RequestSender
import com.synonia.cwzx.ui.main.legwork.api.CostCategoryRequest
import com.synonia.cwzx.ui.main.legwork.cost.ProcessCostActivity
import com.synonia.cwzx.ui.main.legwork.model.CostCategoryModel

class CostCategoryFragment : AbsBaseRecyclerListFragment() {
    private var idText: String? = null

    private val fromDetail: Int = 1
    private val fromProcessCost: Int = 2
    private var fromType: Int = fromDetail

    /**
     * Read from the fragment arguments on every access, so it is null when no "ids" entry was
     * supplied; the value is handed to each adapter item it creates.
     */
    private val ids: String?
        get() = arguments.getString("ids", null)

    override fun getAbsAdapterItem(position: Int): AbsAdapterRecyclerItem<*> {
        return CostCategoryAdapter(ids)
    }

    /**
     * The recycler has to be set up before refresh, because refresh immediately sends the first
     * data request.
     */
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

    override fun onItemClick(view: View?, item: Any?, position: Int) {
        super.onItemClick(view, item, position)
    }
    /**
     * Resets the page state before reloading so the no-network view is replaced while the request
     * runs.
     */
    override fun onNoNetworkViewClick(view: View?) {
        super.onNoNetworkViewClick(view)
        setPageState(1)
        refresh()
    }

    /**
     * An unloaded or empty list and a list with no checked items both get the same toast and
     * return early, so the screen stays open.
     */
    fun postCheckedData() {
        if (dataList == null || dataList.isEmpty()) {
            ToastUtils.getInstance().showToast("请选择费用类型")
            return
        }
        val checkedList = dataList.filter { (it as CostCategoryModel).status == 1 }
        if (checkedList.isEmpty()) {
            ToastUtils.getInstance().showToast("请选择费用类型")
            return
        }
        // Read only at submit time; getInt gives 0 for a missing key, so only an explicit 1 opens
        // ProcessCostActivity with the id, time and ts arguments, and every other value takes the
        // event branch.
        fromType = arguments.getInt("from")
        if (fromDetail == fromType) {
            ProcessCostActivity.toStart(context, arguments.getString("id"), arguments.getString("time"),
                    arguments.getString("ts"), checkedList as ArrayList<CostCategoryModel>)
        } else {
            // Hand the checked categories back through event code 2009
            postEvent(EventMessage(2009, checkedList))
        }
        // Runs after either branch, so the screen closes whichever way the checked list was passed
        // on.
        activity.finish()
    }

    override fun getMode(): Int = 1237
}
