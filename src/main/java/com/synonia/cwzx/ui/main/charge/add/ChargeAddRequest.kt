/*
 * Posts a new charge (operate 306) with the caller's JSON head, passing true as the base request's
 * second argument. On success it broadcasts 2025, opens the detail screen when a record comes
 * back, and finishes the add screen. On error it only shows the message and leaves the screen
 * open.
 */
package com.synonia.cwzx.ui.main.charge.add

import com.frame.core.base.basehttp.request.BaseRequest
import com.frame.core.base.event.EventMessage
import com.frame.core.base.utils.ToastUtils
import com.synonia.cwzx.ui.main.charge.detail.ChargeDetailActivity
import com.synonia.cwzx.ui.main.charge.model.ChargeData
import org.json.JSONObject

/**
 * 新增收款：head为收款信息的json串，成功后返回新的收款记录
 */
class ChargeAddRequest(activity: ChargeAddActivity, head: String)
    : BaseRequest<ChargeAddActivity, ChargeData>(activity, true) {

    init {
        putInt("operate", 306)
        putParam("head", head)
    }

    override fun getUrl(): String = "app/xwwy_app/busidata"

    override fun onProgress(activity: ChargeAddActivity?, writeBytes: Long, totalBytes: Long) {
    }

    // 收费列表收到2025后刷新；详情页展示新记录并提示收款成功
    override fun onSuccess(activity: ChargeAddActivity?, code: Int, data: ChargeData?, msg: String?, jsonObject: JSONObject?) {
        // With no activity, nothing runs, including the event.
        if (activity == null) return
        activity.postEvent(EventMessage<Any>(2025))
        if (data != null) {
            ChargeDetailActivity.startChargeDetailWithData(activity, data)
        }
        // Finishes even when no record is returned, so the user leaves without seeing a detail
        // screen.
        activity.finish()
    }

    override fun onError(activity: ChargeAddActivity?, code: Int, data: ChargeData?, msg: String?) {
        ToastUtils.getInstance().showToast(msg)
    }
}
