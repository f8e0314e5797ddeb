/*
 * Loads one page of legwork step items for a recycler list fragment from the busidata endpoint as
 * operation 431, filtered by qrytype, time and an optional vname. The row count comes from the
 * fragment's own pageSize, so each request asks for as many items as the list pages by. A success
 * hands the result to showList. A failure only hides the loading indicator and leaves the list
 * already shown unchanged.
 */
package com.synonia.cwzx.ui.main.legwork.api

import com.frame.core.base.basehttp.api.AbsBaseAPIRequest
import com.frame.core.base.components.recycler.fragment.AbsBaseRecyclerListFragment
import com.synonia.cwzx.ui.main.legwork.model.LegworkListModel
import java.util.ArrayList
import org.json.JSONObject

class LegworkStepListApi(fragment: AbsBaseRecyclerListFragment, qrytype: Int,
                         time: String?, vname: String? = null, page: Int = 0)
    : AbsBaseAPIRequest<AbsBaseRecyclerListFragment, ArrayList<LegworkListModel>>(fragment) {

    init {
        putInt("operate", 431)
        putInt("rows", fragment.pageSize)
        putParam("vname", vname)
        putInt("qrytype", qrytype)
        putParam("time", time)
        // When the caller leaves out page it defaults to 0, as vname defaults to null.
        putInt("page", page)
    }

    override fun onSuccess(fragment: AbsBaseRecyclerListFragment?, resCode: Int, datas: ArrayList<LegworkListModel>?, msg: String?, resultObject: JSONObject?) {
        // datas may be null and is passed to showList unchanged.
        fragment!!.showList(datas)
    }

    override fun onFail(fragment: AbsBaseRecyclerListFragment?, resCode: Int, datas: ArrayList<LegworkListModel>?, msg: String?) {
        fragment!!.hideLoading()
    }

    override fun onProgress(fragment: AbsBaseRecyclerListFragment?, currentBytes: Long, totalBytes: Long) {

    }

    override fun getAPI(): String {
        return "app/xwwy_app/busidata"
    }
}
