/*
 * Marks a to-do item as done by sending its id together with updatets. It passes true and a
 * submitting message to the base request.
 */
package com.synonia.cwzx.ui.main.legwork.api

import com.frame.core.base.basehttp.api.AbsBaseAPIRequest
import com.frame.core.base.event.EventMessage
import com.frame.core.base.utils.ToastUtils
import com.synonia.cwzx.ui.main.legwork.add.ProcessDetailTodoActivity
import org.json.JSONObject

/**
 * 描述：完成待办事项
 */
class FinishTodoApi(fragment: ProcessDetailTodoActivity, id: String, updatets: String)
    : AbsBaseAPIRequest<ProcessDetailTodoActivity, String>(fragment, true, "提交中...") {

    init {
        putInt("operate", 429)
        putParam("id", id)
        putParam("updatets", updatets)
    }

    override fun getAPI(): String {
        return "app/xwwy_app/busidata"
    }

    /**
     * On success the activity is finished, then event 2008 is posted and the server message is
     * toasted. finish() only schedules the close, so postEvent on the same activity still runs.
     */
    override fun onSuccess(fragment: ProcessDetailTodoActivity, resCode: Int, datas: String?, msg: String?, resultObject: JSONObject?) {
        fragment.finish()
        fragment.postEvent(EventMessage<Any>(2008))
        ToastUtils.getInstance().showToast(msg)
    }

    /**
     * On failure it only toasts the message and leaves the screen open for another try.
     */
    override fun onFail(activity: ProcessDetailTodoActivity?, resCode: Int, datas: String?, msg: String?) {
        ToastUtils.getInstance().showToast(msg)
    }

    override fun onProgress(activity: ProcessDetailTodoActivity?, currentBytes: Long, totalBytes: Long) {

    }
}
