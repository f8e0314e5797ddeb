/*
 * Loads the uploaded files for one content id through the busidata endpoint with operate code 420.
 * The request is typed to BaseView so that two screens can share it. The file list screen gets the
 * whole data object. The process step detail screen gets only the tstp and btstp values and the
 * prodfiles list.
 */
package com.synonia.cwzx.ui.main.legwork.api

import com.frame.core.base.basehttp.api.AbsBaseAPIRequest
import com.frame.core.base.utils.ToastUtils
import com.frame.core.base.views.BaseView
import com.synonia.cwzx.ui.main.legwork.detail.LegworkProcessStepDetailActivity
import com.synonia.cwzx.ui.main.legwork.prod.ProdImgFilesActivity
import com.synonia.cwzx.ui.main.legwork.prod.model.ProdImgFilesData
import org.json.JSONObject

/**
 * 描述：获取资料
 */
class ProdImgFilesGetApi(activity: BaseView, id: String): AbsBaseAPIRequest<BaseView, ProdImgFilesData>(activity){

    init {
        putInt("operate", 420)
        putParam("contentid", id)
    }

    override fun onProgress(activity: BaseView?, currentBytes: Long, totalBytes: Long) {

    }

    override fun getAPI(): String {
        return "app/xwwy_app/busidata"
    }

    override fun onSuccess(activity: BaseView, resCode: Int, datas: ProdImgFilesData?, msg: String?, resultObject: JSONObject?) {
        // A null result does nothing, with no toast. Two screens share this request and the result
        // is routed by runtime type. Any other BaseView receives nothing.
        datas?.let {
            if (activity is ProdImgFilesActivity){
                activity.showData(it)
            }

            if (activity is LegworkProcessStepDetailActivity){
                activity.updateTime(it.tstp, it.btstp)
                activity.setProdFilesData(it.prodfiles)
            }
        }
    }

    /**
     * Failure shows the message whatever the caller's type, whereas success reaches only the two
     * known screens.
     */
    override fun onFail(activity: BaseView, resCode: Int, datas: ProdImgFilesData?, msg: String?) {
        ToastUtils.getInstance().showToast(msg)
    }
}
