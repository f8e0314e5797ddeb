/*
 * Sends the edited work log as operate 1703 on the shared business-data endpoint, both for saving
 * and for submitting. The constructor maps each argument to a server field of the same name, sends
 * vstatus as an int, and hands true plus the text 提交中... to the base request. Success shows the
 * server message and then calls onSaved; failure only shows the message.
 */
package com.synonia.cwzx.ui.main.worklog.request

import com.frame.core.base.basehttp.request.BaseRequest
import com.frame.core.base.utils.ToastUtils
import com.synonia.cwzx.ui.main.worklog.WorkLogEditActivity
import com.synonia.cwzx.ui.main.worklog.model.WorkLogDetailModel
import org.json.JSONObject

/**
 * 保存（vstatus 1）或提交（vstatus 2）日报：operate 1703；id 为空时新建，修改时带上打开时的 subdate，
 * signids 为所选签到记录的id（逗号分隔）
 */
class WorkLogSaveRequest(activity: WorkLogEditActivity, id: String?, subdate: String?, repdate: String, asummary: String,
                         aplan: String, ruid: String?, signids: String, vstatus: Int)
    : BaseRequest<WorkLogEditActivity, WorkLogDetailModel>(activity, true, "提交中...") {
    init {
        putInt("operate", 1703)
        putParam("id", id)
        putParam("subdate", subdate)
        putParam("repdate", repdate)
        putParam("asummary", asummary)
        putParam("aplan", aplan)
        putParam("ruid", ruid)
        putParam("signids", signids)
        putInt("vstatus", vstatus)
    }

    override fun getUrl(): String = "app/xwwy_app/busidata"

    override fun onSuccess(activity: WorkLogEditActivity?, resCode: Int, datas: WorkLogDetailModel?, msg: String?, resultObject: JSONObject?) {
        // Unlike onError, this toast sits inside the null check, so nothing is shown when activity
        // is null.
        activity?.let {
            ToastUtils.getInstance().showToast(msg)
            // Runs after the toast, so the activity reacts only once the message is already on
            // screen.
            it.onSaved()
        }
    }

    override fun onError(activity: WorkLogEditActivity?, resCode: Int, datas: WorkLogDetailModel?, msg: String?) {
        ToastUtils.getInstance().showToast(msg)
    }

    override fun onProgress(activity: WorkLogEditActivity?, currentBytes: Long, totalBytes: Long) {

    }
}
