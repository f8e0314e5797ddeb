/*
 * Lists the contracts available for a corpId and fetches them through RequestSender on start and
 * on each refresh. A tapped contract is posted as an event with code 2023. The hosting activity
 * then closes with RESULT_OK and no result data, so the chosen contract reaches the caller only
 * through that event.
 */
package com.synonia.cwzx.ui.main.charge.add.contract

import android.app.Activity
import android.os.Bundle
import android.view.View
import com.frame.core.base.event.EventMessage
import com.frame.core.base.components.recycler.fragment.AbsAdapterRecyclerItem
import com.frame.core.base.components.recycler.fragment.AbsBaseRecyclerListFragment
import com.synonia.cwzx.preprocess.request.RequestSender
import com.synonia.cwzx.ui.main.charge.model.ChargeContractModel

/**
 * 查询可选合同
 */
class ChargeContractListFragment : AbsBaseRecyclerListFragment() {

    /**
     * Kept so that refresh can repeat the request with the same corpId.
     */
    private var mCorpId: String? = null

    override fun init(savedInstanceState: Bundle?) {
        setPageState(1)
        mCorpId = arguments.getString(ChargeContractInfoActivity.EXTRA_CORPID, "")
        RequestSender.get(ChargeContractRequest(this, mCorpId))
    }

    override fun getAbsAdapterItem(position: Int): AbsAdapterRecyclerItem<*> {
        // Every row uses the same item type, whatever its position.
        return ContractListItem()
    }

    override fun getMode(): Int {
        return 1234
    }

    override fun refresh() {
        super.refresh()
        RequestSender.get(ChargeContractRequest(this, mCorpId))
    }


    override fun onItemClick(view: View?, item: Any?, position: Int) {
        super.onItemClick(view, item, position)
        // Assumes the position indexes getDataList() and that the item there is a
        // ChargeContractModel. Any other type throws ClassCastException.
        val model = getDataList()[position] as ChargeContractModel
        postEvent(EventMessage(2023, model))
        activity.setResult(Activity.RESULT_OK)
        activity.finish()

    }
}
