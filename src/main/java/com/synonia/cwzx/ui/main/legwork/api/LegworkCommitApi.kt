/*
 * Submits a step's content to the shared busidata endpoint as operation 424, sending the content
 * id, the content text, time and ts. On success it closes the step detail activity, posts event
 * 2008 and shows the server message as a toast. On failure it only shows the toast, so the
 * activity stays open with its input.
 */
package com.synonia.cwzx.ui.main.legwork.api

import com.frame.core.base.event.EventMessage
import com.frame.core.base.basehttp.api.AbsBaseAPIRequest
import com.frame.core.base.utils.ToastUtils
import com.synonia.cwzx.ui.main.legwork.detail.LegworkProcessStepDetailActivity
import org.json.JSONObject

class LegworkCommitApi(fragment: LegworkProcessStepDetailActivity, content: String?, id: String,
                       time: String, ts: String) : AbsBaseAPIRequest<LegworkProcessStepDetailActivity, String>(fragment, true, "提交中...") {
    init {
        putInt("operate", 424)
        // The id argument goes out under the key contentid, and content, which may be null, goes
        // out under mngtent.
        putParam("contentid", id)
        putParam("mngtent", content)
        putParam("time", time)
        putParam("ts", ts)
    }

    override fun getAPI(): String {
        return "app/xwwy_app/busidata"
    }

    override fun onSuccess(fragment: LegworkProcessStepDetailActivity, resCode: Int, datas: String?, msg: String?, resultObject: JSONObject?) {
        fragment.finish()
        fragment.postEvent(EventMessage<Any>(2008))
        ToastUtils.getInstance().showToast(msg)
    }

    override fun onFail(activity: LegworkProcessStepDetailActivity?, resCode: Int, datas: String?, msg: String?) {
        ToastUtils.getInstance().showToast(msg)
    }

    override fun onProgress(activity: LegworkProcessStepDetailActivity?, currentBytes: Long, totalBytes: Long) {

    }
}
