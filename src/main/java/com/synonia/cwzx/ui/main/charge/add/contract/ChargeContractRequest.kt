/*
 * Requests one customer's chargeable contracts (operate 307). corpId is sent as corpk_id even when
 * it is null. Results go to the fragment's showList, possibly null, and failures go to
 * showErrorData.
 */
package com.synonia.cwzx.ui.main.charge.add.contract

import com.frame.core.base.basehttp.request.BaseRequest
import com.synonia.cwzx.ui.main.charge.model.ChargeContractModel
import org.json.JSONObject

/**
 * 客户可收费的合同列表
 */
class ChargeContractRequest(fragment: ChargeContractListFragment, corpId: String?)
    : BaseRequest<ChargeContractListFragment, ArrayList<ChargeContractModel>>(fragment) {

    init {
        putInt("operate", 307)
        putParam("corpk_id", corpId)
    }

    override fun getUrl(): String = "app/xwwy_app/busidata"

    override fun onProgress(fragment: ChargeContractListFragment?, writeBytes: Long, totalBytes: Long) {
    }

    override fun onSuccess(fragment: ChargeContractListFragment?, code: Int, datas: ArrayList<ChargeContractModel>?, msg: String?, jsonObject: JSONObject?) {
        // If the fragment is null, the result is dropped.
        fragment?.showList(datas)
    }

    override fun onError(fragment: ChargeContractListFragment?, code: Int, datas: ArrayList<ChargeContractModel>?, msg: String?) {
        fragment?.showErrorData()
    }
}
