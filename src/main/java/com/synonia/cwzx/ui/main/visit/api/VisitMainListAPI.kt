/*
 * Loads a page of the main visit list with operate code 1801, with a customer name sent as uname,
 * a qrytype and a bdate. The results go to a recycler list fragment. The defaults are page 1,
 * qrytype 0, and null for the name and date.
 */
package com.synonia.cwzx.ui.main.visit.api

import com.frame.core.base.basehttp.request.BaseRequest
import com.frame.core.base.components.recycler.fragment.AbsBaseRecyclerListFragment
import com.synonia.cwzx.ui.main.visit.model.VisitListModel
import org.json.JSONObject

/**
 * description: 主页陪访列表
 */
class VisitMainListAPI(fragment: AbsBaseRecyclerListFragment,
                       qrytype : Int = 0,
                       index: Int = 1,
                       cusname: String? = null,
                       bdate: String? = null)
    : BaseRequest<AbsBaseRecyclerListFragment, ArrayList<VisitListModel>>(fragment) {

    init {
        putInt("operate", 1801)
        // index is sent as page, and rows comes from the fragment, so a caller only changes index
        // to move through pages.
        putInt("page", index)
        // Unlike VisitHistoryListAPI, the fragment parameter here is non-null, so getPageSize is
        // called without an assertion.
        putInt("rows", fragment.getPageSize())
        putParam("uname", cusname)
        putInt("qrytype", qrytype)
        putParam("bdate", bdate)
    }

    override fun getUrl(): String = "app/xwwy_app/busidata"

    override fun onProgress(fragment: AbsBaseRecyclerListFragment?, progress: Long, zong: Long) {
        TODO("not implemented")
    }

    override fun onSuccess(fragment: AbsBaseRecyclerListFragment?, code: Int, item: ArrayList<VisitListModel>?, model: String?, responseObject: JSONObject?) {
        // The list goes to showList as received, null included. A failure only calls
        // showErrorData, so the error text is not shown here.
        fragment!!.showList(item)
    }

    override fun onError(fragment: AbsBaseRecyclerListFragment?, code: Int, item: ArrayList<VisitListModel>?, error: String?) {
        fragment!!.showErrorData()
    }
}
