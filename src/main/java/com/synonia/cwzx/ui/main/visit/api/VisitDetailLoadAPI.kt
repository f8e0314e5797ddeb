/*
 * Requests one visit detail by id, cptype and followcount with operate code 1802, and sends the
 * result back to VisitDetailActivity. The constructor fills in the request parameters, getUrl
 * names the shared busidata endpoint, and the base request then calls onSuccess or onError with
 * the activity it was built with.
 */
package com.synonia.cwzx.ui.main.visit.api

import com.frame.core.base.basehttp.request.BaseRequest
import com.frame.core.base.views.status.PageState
import com.frame.core.base.views.status.StatusHelper
import com.synonia.cwzx.ui.main.visit.detail.VisitDetailActivity
import com.synonia.cwzx.ui.main.visit.model.VisitDetailModel
import org.json.JSONObject

/**
 * description: 陪访详情
 */
class VisitDetailLoadAPI(activity: VisitDetailActivity, id: String, cptype: String?, followcount: Int) : BaseRequest<VisitDetailActivity, VisitDetailModel>(activity){
    init {
        putInt("operate", 1802)
        putParam("id", id)
        putParam("cptype", cptype)
        putInt("followcount", followcount)
    }

    override fun getUrl(): String = "app/xwwy_app/busidata"

    override fun onProgress(activity: VisitDetailActivity?, progress: Long, zong: Long) {
    }

    override fun onSuccess(activity: VisitDetailActivity?, code: Int, item: VisitDetailModel?, model: String?, responseObject: JSONObject?) {
        item?.run {
            // A parsed model goes to showDetail, while a null model sets the page to EMPTY rather
            // than ERROR.
            activity!!.showDetail(item)
        } ?:let {
            activity!!.setPageState(PageState.EMPTY)
        }

    }

    override fun onError(activity: VisitDetailActivity?, code: Int, item: VisitDetailModel?, error: String?) {
        error?.let {
            StatusHelper.instance().message.showMessage(it)
        }

        // The ERROR page is set whether or not any error text came back, and the text is shown
        // only when it is non-null.
        activity!!.setPageState(PageState.ERROR)
    }
}
