/*
 * Submits edits to an unfinished visit with operate code 1804, reading each edited value from
 * EditVisitPage when the request is built. On success it posts event 2004, finishes the host
 * activity and toasts the model string. On failure it only toasts the error.
 */
package com.synonia.cwzx.ui.main.visit.api

import com.frame.core.base.basehttp.request.BaseRequest
import com.frame.core.base.utils.ToastUtils
import com.frame.core.base.event.EventMessage
import com.synonia.cwzx.ui.main.visit.detail.EditVisitPage
import com.synonia.cwzx.ui.main.visit.detail.VisitNoFinishEditDetailFragment
import com.synonia.cwzx.ui.main.visit.model.VisitDetailModel
import org.json.JSONObject

/**
 * description: 陪访编辑
 */
class VisitEditCommitAPI(fragment: VisitNoFinishEditDetailFragment?,
                         editPage: EditVisitPage,
                         id: String, cptype: Int, followcount: Int, dptime: String?)
    : BaseRequest<VisitNoFinishEditDetailFragment, VisitDetailModel>(fragment, true, "提交中...") {

    /**
     * Page values are read once here, so later edits on the page are not sent unless a new request
     * is built.
     */
    init {
        putInt("operate", 1804)
        putParam("id", id)
        putInt("cptype", cptype)
        putInt("followcount", followcount)
        putInt("ivistmode", editPage.getVisitMode())
        putParam("contentid", editPage.getVisitCustomerCategoryId())
        putParam("vcont", editPage.getVisitReback())
        // The visit time is sent in its toString form.
        putParam("l_date", editPage.getVisitTime().toString())
        putParam("doc_id", editPage.getSignRecordId())
        putParam("vaddr", editPage.getVisitAddress())
        putParam("address", editPage.getCurrentLocationAddress())
        putParam("time", dptime)
    }

    override fun getUrl(): String = "app/xwwy_app/busidata"

    override fun onProgress(fragment: VisitNoFinishEditDetailFragment?, progress: Long, zong: Long) {
    }

    override fun onSuccess(fragment: VisitNoFinishEditDetailFragment?, code: Int, item: VisitDetailModel?, model: String?, responseObject: JSONObject?) {

        // The order is to post event 2004, finish the host activity, then toast model, and the
        // parsed item is not used.
        fragment!!.run {
            postEvent(EventMessage<Any>(2004))
            activity!!.finish()
            ToastUtils.getInstance().showToast(model)
        }

    }

    override fun onError(fragment: VisitNoFinishEditDetailFragment?, code: Int, item: VisitDetailModel?, error: String?) {
        // On failure the fragment and its activity stay open with their entered values, and only
        // the error text is toasted.
        ToastUtils.getInstance().showToast(error)
    }
}
