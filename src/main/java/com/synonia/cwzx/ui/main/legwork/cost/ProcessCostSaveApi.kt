/*
 * Saves the edited cost rows for one content id, sending the cost JSON and the two stamps as
 * given. time and ts may be null, because the activity falls back from the fragment's values to
 * the intent's.
 */
package com.synonia.cwzx.ui.main.legwork.cost

import com.frame.core.base.basehttp.api.AbsBaseAPIRequest
import com.frame.core.base.event.EventMessage
import com.frame.core.base.utils.ToastUtils
import org.json.JSONObject

/**
 * 描述：保存办理费用，成功后发事件2015让办理详情刷新费用
 */
class ProcessCostSaveApi(activity: ProcessCostActivity, id: String, time: String?, ts: String?, costs: String)
    : AbsBaseAPIRequest<ProcessCostActivity, String>(activity, true, "提交中...") {

    init {
        putInt("operate", 426)
        putParam("contentid", id)
        putParam("time", time)
        putParam("ts", ts)
        putParam("costs", costs)
    }

    override fun getAPI(): String {
        return "app/xwwy_app/busidata"
    }

    override fun onSuccess(activity: ProcessCostActivity, resCode: Int, datas: String?, msg: String?, resultObject: JSONObject?) {
        activity.postEvent(EventMessage<Any>(2015))
        activity.finish()
        ToastUtils.getInstance().showToast(msg)
    }

    /**
     * On failure it only toasts the message; the screen stays open with its rows, so the save can
     * be tried again.
     */
    override fun onFail(activity: ProcessCostActivity, resCode: Int, datas: String?, msg: String?) {
        ToastUtils.getInstance().showToast(msg)
    }

    override fun onProgress(activity: ProcessCostActivity?, currentBytes: Long, totalBytes: Long) {

    }
}
