/*
 * Sends the task-transfer request: operate code 432, the receiver's id, a query type and the JSON
 * list of tasks go as parameters to the busidata endpoint. Both outcomes show the server message
 * as a toast. Only success, and only from PendingTaskActivity, closes the confirm popup and
 * reloads the list.
 */
package com.synonia.cwzx.ui.main.legwork.taskprocess

import com.frame.core.base.basehttp.api.AbsBaseAPIRequest
import com.frame.core.base.utils.ToastUtils
import com.frame.core.base.views.AbsBaseActivity
import com.synonia.cwzx.ui.main.legwork.model.LegworkTaskDetailModel
import org.json.JSONObject

/**
 * 任务转交接口
 */
class PendingTaskApi(activity: AbsBaseActivity,fluser:String, bodys: String,qrytype:Int) : AbsBaseAPIRequest<AbsBaseActivity, LegworkTaskDetailModel>(activity, true)  {
    init {
        //添加参数
        this.putInt("operate",432)
        this.putParam("fluser", fluser)
        this.putInt("qrytype",qrytype)
        this.putParam("bodys",bodys)
    }


    override fun onSuccess(activity: AbsBaseActivity, resCode: Int, datas: LegworkTaskDetailModel?, msg: String?, resultObject: JSONObject?) {
        ToastUtils.getInstance().showToast(msg)
        // Other AbsBaseActivity callers get only the toast.
        if (activity is PendingTaskActivity){
            activity.closeSureDialog()
        }
    }

    override fun onFail(activity: AbsBaseActivity, resCode: Int, datas: LegworkTaskDetailModel?, msg: String?) {
        ToastUtils.getInstance().showToast(msg)

    }

    override fun getAPI(): String {
        return "app/xwwy_app/busidata"
    }


    override fun onProgress(activity: AbsBaseActivity?, currentBytes: Long, totalBytes: Long) {

    }
}
