/*
 * Requests step detail for one contentid and routes the result to the calling activity. The
 * constructor fixes the request parameters and getAPI gives the endpoint path. The base request
 * class then calls onSuccess or onFail, which set the activity's page state and, when data
 * arrives, hand it to the matching detail screen.
 */
package com.synonia.cwzx.ui.main.legwork.api

import com.frame.core.base.basehttp.api.AbsBaseAPIRequest
import com.frame.core.base.views.status.PageState
import com.synonia.cwzx.preprocess.base.BaseActivity
import com.synonia.cwzx.ui.main.legwork.detail.LegworkProcessStepDetailActivity
import com.synonia.cwzx.ui.main.legwork.detail.LegworkTaskDetailInfoActivity
import com.synonia.cwzx.ui.main.legwork.model.LegworkStepDetailModel
import org.json.JSONObject

class StepDetailInfoApi(activity: BaseActivity, contentid: String, isShow: Boolean = false) : AbsBaseAPIRequest<BaseActivity, LegworkStepDetailModel>(activity, isShow) {

    init {
        putInt("operate", 418)
        putParam("contentid", contentid)
    }

    override fun onSuccess(activity: BaseActivity, resCode: Int, datas: LegworkStepDetailModel?, msg: String?, resultObject: JSONObject?) {
        // Null data is treated as an empty page rather than a failure. The two type checks are
        // independent, and any other BaseActivity only gets its page state set.
        if (datas != null) {
            activity.pageState = PageState.SUCCESS
            if (activity is LegworkProcessStepDetailActivity) {
                (activity as LegworkProcessStepDetailActivity).showData(datas)
            }
            if (activity is LegworkTaskDetailInfoActivity) {
                (activity as LegworkTaskDetailInfoActivity).showData(datas)
            }
        } else {
            activity.pageState = PageState.EMPTY
        }
    }

    override fun onFail(activity: BaseActivity, resCode: Int, datas: LegworkStepDetailModel?, msg: String?) {
        // Every failure maps to NO_NETWORK, whatever resCode or msg holds.
        activity.pageState = PageState.NO_NETWORK
    }

    override fun onProgress(activity: BaseActivity?, currentBytes: Long, totalBytes: Long) {

    }

    override fun getAPI(): String {
        return "app/xwwy_app/busidata"
    }
}
