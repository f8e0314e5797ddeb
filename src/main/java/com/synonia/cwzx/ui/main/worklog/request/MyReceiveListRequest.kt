/*
 * Requests the received work-log list for BeReplyFragment with the same endpoint and operate code
 * as the day-work query, but with qrytype 17. A successful list goes to showList, and a failure
 * calls hideLoading.
 */
package com.synonia.cwzx.ui.main.worklog.request

import com.frame.core.base.basehttp.request.BaseRequest
import com.synonia.cwzx.ui.main.worklog.fragment.BeReplyFragment
import com.synonia.cwzx.ui.main.worklog.model.WorkLogListModel
import org.json.JSONObject

class MyReceiveListRequest (fragment: BeReplyFragment?,pageSize: Int,time: String? = null):BaseRequest<BeReplyFragment, ArrayList<WorkLogListModel?>>(fragment) {

    init {
        putInt("operate", 1701)
        // rows takes the page size passed by the caller, not one read from the fragment.
        putInt("rows", pageSize)
        putParam("time", time)
        putInt("qrytype", 17)
    }

    override fun getUrl(): String  = "app/xwwy_app/busidata"

    override fun onSuccess(
        fragment: BeReplyFragment?,
        resCode: Int,
        datas: ArrayList<WorkLogListModel?>?,
        msg: String?,
        resultObject: JSONObject?
    ) {
        // Both callbacks assume the fragment is still non-null when they run.
        fragment!!.showList(datas)
    }

    override fun onError(fragment: BeReplyFragment?, resCode: Int, datas: ArrayList<WorkLogListModel?>?, msg: String?) {
        fragment!!.hideLoading()
    }

    override fun onProgress(fragment: BeReplyFragment?, currentBytes: Long, totalBytes: Long) {

    }

}
