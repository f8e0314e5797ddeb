/*
 * Submits a new visit. init copies the customer from AddVisitActivity and the form values from
 * EditVisitPage into request params under operate 1807. On success it posts event 2004, closes the
 * activity and shows the server message. On error it only shows the message, so the screen and its
 * input stay open.
 */
package com.synonia.cwzx.ui.main.visit.api

import com.frame.core.base.event.EventMessage
import com.frame.core.base.basehttp.request.BaseRequest
import com.frame.core.base.utils.ToastUtils
import com.synonia.cwzx.ui.main.visit.AddVisitActivity
import com.synonia.cwzx.ui.main.visit.detail.EditVisitPage
import com.synonia.cwzx.ui.main.visit.model.VisitDetailModel
import org.json.JSONObject

class VisitAddApi(activity: AddVisitActivity, editPage: EditVisitPage) : BaseRequest<AddVisitActivity, VisitDetailModel>(activity, true, "提交中...") {

    override fun onSuccess(
            activity: AddVisitActivity?,
            resCode: Int,
            vistments: VisitDetailModel?,
            msg: String?,
            jsonObject: JSONObject?
    ) {
        // 2004: a visit was added
        activity!!.postEvent(EventMessage<Any>(2004))
        // Finishing comes after the event is posted, while the activity is still available to post
        // it.
        activity.finish()
        ToastUtils.getInstance().showToast(msg)
    }

    override fun onError(activity: AddVisitActivity?, resCode: Int, vistments: VisitDetailModel?, msg: String?) {
        // The activity is not finished here, so the user can correct the input and submit again.
        ToastUtils.getInstance().showToast(msg)
    }

    override fun onProgress(activity: AddVisitActivity?, currentBytes: Long, totalBytes: Long) {

    }

    override fun getUrl(): String {
        return "app/xwwy_app/busidata"
    }

    init {
        // 1807: add a visit record
        putInt("operate", 1807)
        // mVisitCustomerModel must be set before this request is built; if it is null, the !!
        // throws.
        putParam("corpk_id", activity.mVisitCustomerModel!!.corpk_id)
        putInt("cptype", activity.mVisitCustomerModel!!.cptype)
        putInt("ivistmode", editPage.getVisitMode())
        // mngtent is always sent as an empty string.
        putParam("mngtent","")
        putParam("contentid", editPage.getVisitCustomerCategoryId())
        putParam("vcont", activity.getVisitContent())
        // followdate and l_date both carry the same visit time, in whatever form
        // getVisitTime().toString() produces.
        putParam("followdate", editPage.getVisitTime().toString())
        putParam("l_date", editPage.getVisitTime().toString())

        putParam("doc_id", editPage.getSignRecordId())

        putParam("address", editPage.getCurrentLocationAddress())

        putParam("vaddr", editPage.getVisitAddress())

    }
}
