package com.synonia.cwzx.ui.main.visit.api

import com.frame.core.base.basehttp.request.BaseRequest
import com.synonia.cwzx.ui.main.visit.customer.VisitCustomerFragment
import com.synonia.cwzx.ui.main.visit.model.VisitCustomerModel
import org.json.JSONObject

class VisitCustomerAPI(listener: VisitCustomerFragment?, page: Int, keyword: String? = null) : BaseRequest<VisitCustomerFragment, ArrayList<VisitCustomerModel>>(listener) {
    override fun onSuccess(
            activity: VisitCustomerFragment?,
            resCode: Int,
            visitCustomers: ArrayList<VisitCustomerModel>?,
            msg: String?,
            responseJSON: JSONObject?
    ) {

        // Results for a fragment that is already gone (null) are dropped.
        activity?.run {

            // A null or empty first page shows the empty state; once rows are shown, showList
            // takes it and ends paging.
            if (visitCustomers != null && visitCustomers.size > 0 || dataList.isNotEmpty()){
                showList(visitCustomers)
            } else{
                // 2: empty state
                setPageState(2)
            }
        }
    }

    override fun onError(
            activity: VisitCustomerFragment?,
            resCode: Int,
            visitCustomers: ArrayList<VisitCustomerModel>?,
            msg: String?
    ) {
        // Ends the loading and goes back to the page from before the request; an empty list
        // shows the error state.
        activity?.showErrorData()
    }

    override fun onProgress(activity: VisitCustomerFragment?, currentBytes: Long, totalBytes: Long) {

    }

    override fun getUrl(): String {
        return "app/xwwy_app/busidata"
    }

    init {
        // 1806: visit customer list
        putInt("operate", 1806)
        // keyword defaults to null when the list is loaded without a search filter.
        putParam("uname", keyword)
        putInt("page", page)
        // listener must not be null here, because its pageSize sets the rows per page.
        putInt("rows", listener!!.pageSize)
    }


}
