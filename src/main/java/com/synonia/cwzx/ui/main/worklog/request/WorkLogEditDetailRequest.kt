/*
 * Loads an existing work log so the edit activity can fill in its form. It uses the same operate
 * code and endpoint as the detail request, but sends no date and passes true to the base request.
 * Success forwards the model to showData; failure only shows a toast, and no loading indicator is
 * touched here.
 */
package com.synonia.cwzx.ui.main.worklog.request

import com.frame.core.base.basehttp.request.BaseRequest
import com.frame.core.base.utils.ToastUtils
import com.synonia.cwzx.ui.main.worklog.WorkLogEditActivity
import com.synonia.cwzx.ui.main.worklog.model.WorkLogDetailModel
import org.json.JSONObject

/**
 * 修改日报前取回日报：operate 1702，id 日报主键
 */
class WorkLogEditDetailRequest(activity: WorkLogEditActivity, primaryKey: String) : BaseRequest<WorkLogEditActivity, WorkLogDetailModel>(activity, true) {
    init {
        putInt("operate", 1702)
        putParam("id", primaryKey)
    }

    override fun getUrl(): String = "app/xwwy_app/busidata"

    override fun onSuccess(activity: WorkLogEditActivity?, resCode: Int, datas: WorkLogDetailModel?, msg: String?, resultObject: JSONObject?) {
        activity?.showData(datas!!)
    }

    override fun onError(activity: WorkLogEditActivity?, resCode: Int, datas: WorkLogDetailModel?, msg: String?) {
        ToastUtils.getInstance().showToast(msg)
    }

    override fun onProgress(activity: WorkLogEditActivity?, currentBytes: Long, totalBytes: Long) {

    }
}
