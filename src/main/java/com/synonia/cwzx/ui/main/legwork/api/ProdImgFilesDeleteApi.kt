/*
 * Deletes one uploaded document by its doc_id through the busidata endpoint with operate code 423,
 * sending the caller's time and ts values with it. On success it shows the message and posts event
 * 2016, the same code the upload request posts. It then hands the returned DeleteModel to the
 * activity and removes the local entry at the position stored when the request was built.
 */
package com.synonia.cwzx.ui.main.legwork.api

import com.frame.core.base.basehttp.api.AbsBaseAPIRequest
import com.frame.core.base.event.EventMessage
import com.frame.core.base.utils.ToastUtils
import com.synonia.cwzx.ui.main.legwork.prod.ProdImgFilesActivity
import com.synonia.cwzx.ui.main.legwork.prod.model.DeleteModel
import org.json.JSONObject

/**
 * 描述：上传资料-删除
 */
class ProdImgFilesDeleteApi(fragment: ProdImgFilesActivity, id: String, time: String?, ts: String?,
                            private val position: Int) : AbsBaseAPIRequest<ProdImgFilesActivity, DeleteModel>(fragment, true, "删除中..."){

    init {
        putInt("operate", 423)
        putParam("time", time)
        putParam("ts", ts)
        putParam("doc_id", id)
    }

    override fun getAPI(): String {
        return "app/xwwy_app/busidata"
    }

    override fun onSuccess(fragment: ProdImgFilesActivity, resCode: Int, datas: DeleteModel?, msg: String?, resultObject: JSONObject?) {
        ToastUtils.getInstance().showToast(msg)
        fragment.postEvent(EventMessage<Any>(2016))
        // Without a returned model the list is left as it is, though the toast and event above
        // still fire.
        datas?.let {
            fragment.updateDeleteData(it)
            fragment.deleteLocalFile(position)
        }
    }

    override fun onFail(fragment: ProdImgFilesActivity, resCode: Int, datas: DeleteModel?, msg: String?) {
        ToastUtils.getInstance().showToast(msg)
    }

    override fun onProgress(fragment: ProdImgFilesActivity?, currentBytes: Long, totalBytes: Long) {

    }
}
