/*
 * Fetches a single task's detail by its pk_busi key as operation 425 and maps the result onto the
 * detail activity's page state. A non-null model switches the page to SUCCESS and is then passed
 * to showData. A null model leaves the page in the EMPTY state with nothing filled.
 */
package com.synonia.cwzx.ui.main.legwork.api

import com.frame.core.base.basehttp.api.AbsBaseAPIRequest
import com.frame.core.base.views.status.PageState
import com.synonia.cwzx.ui.main.legwork.detail.LegworkTaskDetailActivity
import com.synonia.cwzx.ui.main.legwork.model.LegworkTaskDetailModel
import org.json.JSONObject

class LegworkTaskDetailApi(fragment: LegworkTaskDetailActivity, id: String) : AbsBaseAPIRequest<LegworkTaskDetailActivity, LegworkTaskDetailModel>(fragment) {

    init {
        putInt("operate", 425)
        putParam("pk_busi", id)
    }

    override fun onSuccess(fragment: LegworkTaskDetailActivity, resCode: Int, model: LegworkTaskDetailModel?, msg: String?, resultObject: JSONObject?) {
        if (model != null) {
            fragment.setPageState(PageState.SUCCESS)
            fragment.showData(model)
        } else {
            fragment.setPageState(PageState.EMPTY)
        }
    }


    override fun onFail(fragment: LegworkTaskDetailActivity, resCode: Int, model: LegworkTaskDetailModel?, msg: String?) {
        // resCode and msg are ignored here, so every failure, including an error answer from the
        // server, shows the NO_NETWORK state.
        fragment.setPageState(PageState.NO_NETWORK)
    }

    override fun getAPI(): String {
        return "app/xwwy_app/busidata"
    }

    override fun onProgress(activity: LegworkTaskDetailActivity?, currentBytes: Long, totalBytes: Long) {

    }
}
