/*
 * Asks the busidata endpoint for one customer and hands the parsed model to the detail screen. The
 * constructor fills the request parameters, and the overridden BaseRequest callbacks show the data
 * on success or toast the message on error.
 */
package com.synonia.cwzx.ui.main.customermanage

import com.frame.core.base.basehttp.request.BaseRequest
import com.frame.core.base.utils.ToastUtils
import com.synonia.cwzx.ui.main.customermanage.model.CustomerManageModel
import org.json.JSONObject

/**
 * 客户详情：id为客户主键
 */
class CustomerDetailRequest(activity: CustomerDetailActivity, id: String?)
    : BaseRequest<CustomerDetailActivity, CustomerManageModel>(activity) {

    init {
        putInt("operate", 108)
        putParam("id", id)
    }

    override fun getUrl(): String = "app/xwwy_app/busidata"

    override fun onProgress(activity: CustomerDetailActivity?, writeBytes: Long, totalBytes: Long) {
    }

    override fun onSuccess(activity: CustomerDetailActivity?, code: Int, data: CustomerManageModel?, msg: String?, jsonObject: JSONObject?) {
        // When the activity or the data is null, the result is dropped quietly and no toast
        // appears.
        if (activity != null && data != null) {
            activity.showData(data)
        }
    }

    override fun onError(activity: CustomerDetailActivity?, code: Int, data: CustomerManageModel?, msg: String?) {
        ToastUtils.getInstance().showToast(msg)
    }
}
