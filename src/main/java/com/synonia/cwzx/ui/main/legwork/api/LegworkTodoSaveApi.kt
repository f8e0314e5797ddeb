/*
 * Submits a to-do item to the shared busidata endpoint under operate code 428. On success it
 * closes the add screen, posts event 2008 for listeners and shows the server message. All
 * parameters are fixed at construction, so one instance carries one submission. A failure only
 * shows the message and leaves the screen open.
 */
package com.synonia.cwzx.ui.main.legwork.api

import com.frame.core.base.basehttp.api.AbsBaseAPIRequest
import com.frame.core.base.event.EventMessage
import com.frame.core.base.utils.ToastUtils
import com.synonia.cwzx.ui.main.legwork.add.AddLegworkActivity
import org.json.JSONObject

/**
 * 描述：跑腿待办事务
 */
class LegworkTodoSaveApi(fragment: AddLegworkActivity, edate: String, taskname: String, corpk_id: String?,
                         contentid: String?): AbsBaseAPIRequest<AddLegworkActivity, String>(fragment, true, "提交中...") {

    init {
        putInt("operate", 428)
        putParam("edate", edate)//完成日期
        putParam("taskname", taskname)//代办事项
        putParam("corpk_id", corpk_id)
        putParam("contentid", contentid)//内容id
    }

    override fun onProgress(fragment: AddLegworkActivity?, currentBytes: Long, totalBytes: Long) {

    }

    override fun getAPI(): String {
        return "app/xwwy_app/busidata"
    }

    override fun onSuccess(fragment: AddLegworkActivity, resCode: Int, datas: String?, msg: String?, resultObject: JSONObject?) {
        // The returned data string is ignored; only the message is used.
        fragment.finish()
        fragment.postEvent(EventMessage<Any>(2008))
        ToastUtils.getInstance().showToast(msg)
    }

    override fun onFail(fragment: AddLegworkActivity?, resCode: Int, datas: String?, msg: String?) {
        ToastUtils.getInstance().showToast(msg)
    }
}
