/*
 * Loads one page of visit records for a corpk_id and cptype with operate code 1805, and feeds the
 * result into a generic recycler list fragment. The page defaults to 1, and rows comes from the
 * fragment's getPageSize, so the requesting fragment sets the page size.
 */
package com.synonia.cwzx.ui.main.visit.api

import com.frame.core.base.basehttp.request.BaseRequest
import com.frame.core.base.components.recycler.fragment.AbsBaseRecyclerListFragment
import com.synonia.cwzx.ui.main.visit.model.VisitRecordModel
import org.json.JSONObject

/**
 * @Description: 获取陪访记录列表
 */
class VisitHistoryListAPI(fragment: AbsBaseRecyclerListFragment?, corpk_id: String?, cptype: String?, page: Int = 1 )
    :BaseRequest<AbsBaseRecyclerListFragment,ArrayList<VisitRecordModel>>(fragment) {

    init {
        putInt("operate", 1805)
        putParam("corpk_id", corpk_id)
        putParam("cptype", cptype)
        putInt("page", page)
        // The fragment is nullable in the signature but dereferenced here, so the request must be
        // built with a fragment.
        putInt("rows", fragment!!.getPageSize())
    }

    override fun getUrl(): String = "app/xwwy_app/busidata"

    override fun onProgress(fragment: AbsBaseRecyclerListFragment?, progress: Long, zong: Long) {
    }

    /**
     * The received list, null included, goes to showList unchanged, and a failure only calls
     * showErrorData.
     */
    override fun onSuccess(fragment: AbsBaseRecyclerListFragment?, code: Int, item: ArrayList<VisitRecordModel>?, model: String?, responseObject: JSONObject?) {
        fragment!!.showList(item)
    }

    override fun onError(fragment: AbsBaseRecyclerListFragment?, code: Int, item: ArrayList<VisitRecordModel>?, error: String?) {
        // The code and error text are not passed on, so the fragment's own showErrorData decides
        // what the failure looks like.
        fragment!!.showErrorData()
    }
}
