package com.synonia.cwzx.ui.main.legwork.api

import com.frame.core.base.basehttp.api.AbsBaseAPIRequest
import com.frame.core.base.views.status.PageState
import com.synonia.cwzx.ui.main.legwork.add.ProcessDetailTodoActivity
import com.synonia.cwzx.ui.main.legwork.model.TodoDetailModel
import org.json.JSONObject

class LegworkTodoDetailApi(fragment: ProcessDetailTodoActivity, id: String)
    : AbsBaseAPIRequest<ProcessDetailTodoActivity, TodoDetailModel>(fragment, true, "提交中...") {

    init {
        putInt("operate", 427)
        putParam("id", id)
    }

    override fun onSuccess(fragment: ProcessDetailTodoActivity, resCode: Int, model: TodoDetailModel?, msg: String?, resultObject: JSONObject?) {
        if (model != null) {
            fragment.setPageState(PageState.SUCCESS)
            fragment.showData(model)
        } else {
            // A null model counts as empty data, not as a failure.
            fragment.setPageState(PageState.EMPTY)
        }
    }


    override fun onFail(fragment: ProcessDetailTodoActivity, resCode: Int, model: TodoDetailModel?, msg: String?) {
        // Any failure shows the no-network state, including errors the server reports.
        fragment.setPageState(PageState.NO_NETWORK)
    }

    override fun getAPI(): String {
        return "app/xwwy_app/busidata"
    }

    override fun onProgress(activity: ProcessDetailTodoActivity?, currentBytes: Long, totalBytes: Long) {

    }
}
