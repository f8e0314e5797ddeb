/*
 * Fetches one work log for the detail fragment, sent as operate 1702 to the shared business-data
 * endpoint. The constructor fills every parameter, and the reply returns through onSuccess or
 * onError. Both paths hide the fragment's loading indicator first. Success hands the model to
 * showData; failure shows the server message as a toast.
 */
package com.synonia.cwzx.ui.main.worklog.request

import com.frame.core.base.basehttp.request.BaseRequest
import com.frame.core.base.utils.ToastUtils
import com.synonia.cwzx.ui.main.worklog.fragment.WorkLogDetailFragment
import com.synonia.cwzx.ui.main.worklog.model.WorkLogDetailModel
import org.json.JSONObject

/**
 * 日报详情：operate 1702，id 日报主键，repdate 日报日期（可为空）
 */
class WorkLogDetailRequest(fragment: WorkLogDetailFragment, primaryKey: String, detailType: String?) : BaseRequest<WorkLogDetailFragment, WorkLogDetailModel>(fragment) {
    init {
        putInt("operate", 1702)
        putParam("id", primaryKey)
        // detailType goes out under the repdate key exactly as given, null included.
        putParam("repdate", detailType)
    }

    override fun getUrl(): String = "app/xwwy_app/busidata"

    override fun onSuccess(fragment: WorkLogDetailFragment?, resCode: Int, datas: WorkLogDetailModel?, msg: String?, resultObject: JSONObject?) {
        fragment?.let {
            it.hideLoading()
            // The !! requires a successful reply to carry a body before showData is reached.
            it.showData(datas!!)
        }
    }

    override fun onError(fragment: WorkLogDetailFragment?, resCode: Int, datas: WorkLogDetailModel?, msg: String?) {
        fragment?.let {
            it.hideLoading()
            ToastUtils.getInstance().showToast(msg)
        }
    }

    override fun onProgress(fragment: WorkLogDetailFragment?, currentBytes: Long, totalBytes: Long) {

    }
}
