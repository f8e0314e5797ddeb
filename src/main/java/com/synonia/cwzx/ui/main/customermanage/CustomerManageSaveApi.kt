/*
 * Saves a customer by posting to app/xwwy_app/busidata with operate 107 and the caller's JSON as
 * "head", showing the progress text "保存中...". Both failure and success show the server's message
 * as a toast. On success, isAgainAdd decides whether the screen closes or moves on to
 * ScanCustomerActivity.
 */
package com.synonia.cwzx.ui.main.customermanage

import com.frame.core.base.basehttp.api.AbsBaseAPIRequest
import com.frame.core.base.utils.ToastUtils
import com.synonia.cwzx.ui.main.customermanage.customer.ScanCustomerActivity
import com.synonia.cwzx.ui.main.customermanage.model.CustomerManageModel
import org.json.JSONObject

/**
 * 功能：保存客户
 */
class CustomerManageSaveApi(activity: CustomerManageActivity, json: String, private val isAgainAdd: Boolean)
    : AbsBaseAPIRequest<CustomerManageActivity, CustomerManageModel>(activity, true, "保存中...") {

    init {
        putInt("operate", 107)
        putParam("head", json)
    }

    override fun getAPI(): String {
        return "app/xwwy_app/busidata"
    }

    override fun onProgress(activity: CustomerManageActivity?, progress: Long, total: Long) {

    }

    override fun onFail(activity: CustomerManageActivity, resCode: Int, resultModel: CustomerManageModel?, resString: String?) {
        ToastUtils.getInstance().showToast(resString)
    }

    override fun onSuccess(activity: CustomerManageActivity, resCode: Int, resultModel: CustomerManageModel?, resString: String?, allData: JSONObject?) {
        ToastUtils.getInstance().showToast(resString)
        // If true, CustomerManageActivity is finished. If false, ScanCustomerActivity is started
        // from it, and this code does not finish it.
        if (isAgainAdd) {
            activity.finish()
        } else {
            ScanCustomerActivity.start(activity)
        }
    }
}
