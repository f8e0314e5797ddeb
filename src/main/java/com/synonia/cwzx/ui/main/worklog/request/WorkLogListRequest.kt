/*
 * Runs a work-log list query for any AbsBaseRecyclerListFragment, with qrytype chosen by the
 * caller instead of fixed. The page size is read from the fragment when the request is built. The
 * returned list goes to the fragment's showList, and errors only hide loading.
 */
package com.synonia.cwzx.ui.main.worklog.request

import com.frame.core.base.components.recycler.fragment.AbsBaseRecyclerListFragment
import com.frame.core.base.basehttp.request.BaseRequest
import com.synonia.cwzx.ui.main.worklog.model.WorkLogListModel
import org.json.JSONObject

class WorkLogListRequest(fragment: AbsBaseRecyclerListFragment?,qrytype :Int, time: String? = null): BaseRequest<AbsBaseRecyclerListFragment, ArrayList<WorkLogListModel?>?>(fragment) {

    init {
        putInt("operate", 1701)
        // The fragment must be non-null at construction, because rows comes from its pageSize.
        putInt("rows", fragment!!.pageSize)
        putParam("time", time)
        putInt("qrytype", qrytype)
    }

    override fun getUrl(): String  = "app/xwwy_app/busidata"

    override fun onSuccess(
            fragment: AbsBaseRecyclerListFragment?,
            resCode: Int,
            datas: ArrayList<WorkLogListModel?>?,
            msg: String?,
            resultObject: JSONObject?
    ) {
        // The typed list is cast to MutableList<Any>? to match showList's parameter, and a null
        // list passes through as null.
        fragment!!.showList(datas as MutableList<Any>?)
    }

    override fun onError(fragment: AbsBaseRecyclerListFragment?, resCode: Int, datas: ArrayList<WorkLogListModel?>?, msg: String?) {
        fragment!!.hideLoading()
    }

    override fun onProgress(fragment: AbsBaseRecyclerListFragment?, currentBytes: Long, totalBytes: Long) {

    }

}
