/*
 * Deletes a to-do item as operation 430, identified by id and sent together with its updatets
 * value. Success closes the to-do detail activity, posts event 2008 and shows the server message
 * as a toast, the same sequence the step commit request uses. Failure only shows the toast and
 * keeps the activity open.
 */
package com.synonia.cwzx.ui.main.legwork.api

import com.frame.core.base.event.EventMessage
import com.frame.core.base.basehttp.api.AbsBaseAPIRequest
import com.frame.core.base.utils.ToastUtils
import com.synonia.cwzx.ui.main.legwork.add.ProcessDetailTodoActivity
import org.json.JSONObject

class LegworkTodoDeleteApi(fragment: ProcessDetailTodoActivity, id: String, updatets: String)
    : AbsBaseAPIRequest<ProcessDetailTodoActivity, String>(fragment, true, "提交中...") {

    init {
        putInt("operate", 430)
        putParam("id", id)
        putParam("updatets", updatets)
    }

    override fun getAPI(): String {
        return "app/xwwy_app/busidata"
    }

    override fun onSuccess(fragment: ProcessDetailTodoActivity, resCode: Int, datas: String?, msg: String?, resultObject: JSONObject?) {
        fragment.finish()
        fragment.postEvent(EventMessage<Any>(2008))
        ToastUtils.getInstance().showToast(msg)
    }

    override fun onFail(activity: ProcessDetailTodoActivity?, resCode: Int, datas: String?, msg: String?) {
        ToastUtils.getInstance().showToast(msg)
    }

    override fun onProgress(activity: ProcessDetailTodoActivity?, currentBytes: Long, totalBytes: Long) {

    }
}
