/*
 * Submits a reply to a work log from WorkLogDetailFragment and refreshes that screen with the
 * detail the server returns. The constructor puts operate 1704, status 3, the log id, updatets and
 * the reply text. On success the server message is toasted, event 30016 is posted and then
 * showData runs, while on error the message is only toasted.
 */
package com.synonia.cwzx.ui.main.worklog.request

import com.frame.core.base.event.EventMessage
import com.frame.core.base.basehttp.request.BaseRequest
import com.frame.core.base.utils.ToastUtils
import com.synonia.cwzx.ui.main.worklog.fragment.WorkLogDetailFragment
import com.synonia.cwzx.ui.main.worklog.model.WorkLogDetailModel
import org.json.JSONObject

class WorkLogReplyRequest(fragment: WorkLogDetailFragment, id: String, areply: String, updatets: String?) : BaseRequest<WorkLogDetailFragment, WorkLogDetailModel>(fragment, true) {
    init {
        putInt("operate", 1704)
        putInt("status", 3)
        putParam("id", id)
        putParam("updatets", updatets)
        putParam("areply", areply)
    }

    override fun getUrl(): String  = "app/xwwy_app/busidata"

    override fun onSuccess(fragment: WorkLogDetailFragment?, resCode: Int, datas: WorkLogDetailModel?, msg: String?, resultObject: JSONObject?) {
        // A null fragment skips all feedback, so no toast or event fires.
        fragment?.let {
            ToastUtils.getInstance().showToast(msg)
            fragment.postEvent(EventMessage<Any>(30016))
            // showData needs non-null detail, so a successful response without data throws here.
            fragment.showData(datas!!)
        }
    }

    override fun onError(fragment: WorkLogDetailFragment?, resCode: Int, datas: WorkLogDetailModel?, msg: String?) {
        fragment?.let {
            ToastUtils.getInstance().showToast(msg)
        }
    }

    override fun onProgress(fragment: WorkLogDetailFragment?, currentBytes: Long, totalBytes: Long) {

    }

}
