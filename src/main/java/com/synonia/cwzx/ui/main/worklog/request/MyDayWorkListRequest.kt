/*
 * Builds the day-work list query and sends the result back to MyDayWorkFragment. The constructor
 * puts the fixed operate code, the page size, an optional time and qrytype 16. On success the list
 * goes to showList; on failure the fragment only hides its loading state.
 */
package com.synonia.cwzx.ui.main.worklog.request

import com.frame.core.base.basehttp.request.BaseRequest
import com.synonia.cwzx.ui.main.worklog.fragment.MyDayWorkFragment
import com.synonia.cwzx.ui.main.worklog.model.WorkLogListModel
import org.json.JSONObject

class MyDayWorkListRequest(fragment: MyDayWorkFragment?,pageSize: Int,time: String? = null):BaseRequest<MyDayWorkFragment, ArrayList<WorkLogListModel?>>(fragment) {

    init {
        putInt("operate", 1701)
        putInt("rows", pageSize)
        // time defaults to null, so callers may leave it out.
        putParam("time", time)
        putInt("qrytype", 16)
    }

    override fun getUrl(): String  = "app/xwwy_app/busidata"

    override fun onSuccess(
        fragment: MyDayWorkFragment?,
        resCode: Int,
        datas: ArrayList<WorkLogListModel?>?,
        msg: String?,
        resultObject: JSONObject?
    ) {
        fragment!!.showList(datas)
    }

    override fun onError(fragment: MyDayWorkFragment?, resCode: Int, datas: ArrayList<WorkLogListModel?>?, msg: String?) {
        // No error message is shown here; the loading state is only cleared.
        fragment!!.hideLoading()
    }

    override fun onProgress(fragment: MyDayWorkFragment?, currentBytes: Long, totalBytes: Long) {

    }

}
