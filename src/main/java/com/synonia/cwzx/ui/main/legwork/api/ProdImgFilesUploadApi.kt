/*
 * Uploads one file for a content item to the upload endpoint, not busidata, with operate code 422.
 * The time value is sent under the key timestamp, unlike the delete request, which uses time. On
 * success it shows the message, posts event 2016 for listeners and closes the screen; the returned
 * data is not used.
 */
package com.synonia.cwzx.ui.main.legwork.api

import com.frame.core.base.basehttp.api.AbsBaseAPIRequest
import com.frame.core.base.event.EventMessage
import com.frame.core.base.utils.ToastUtils
import com.synonia.cwzx.ui.main.legwork.prod.ProdImgFilesActivity
import com.synonia.cwzx.ui.main.legwork.prod.model.ProdImgFilesData
import org.json.JSONObject
import java.io.File

/**
 * 描述：上传资料
 */
class ProdImgFilesUploadApi(fragment: ProdImgFilesActivity, file: File, contentid: String,
                            time: String?, ts: String?)
    : AbsBaseAPIRequest<ProdImgFilesActivity, ProdImgFilesData>(fragment, true, "资料上传中..."){

    init {
        // The JSON body is switched off for this request, the only one of these that attaches a
        // file.
        jsonBody = false
        putInt("operate", 422)
        putParam("pk_content", contentid)
        putFile("file", file)
        putParam("timestamp", time)
        putParam("ts", ts)
    }

    override fun onProgress(fragment: ProdImgFilesActivity?, currentBytes: Long, totalBytes: Long) {

    }

    override fun getAPI(): String {
        return "app/xwwy_app/upload"
    }

    override fun onSuccess(fragment: ProdImgFilesActivity, resCode: Int, datas: ProdImgFilesData?, msg: String?, resultObject: JSONObject?) {
        ToastUtils.getInstance().showToast(msg)
        fragment.postEvent(EventMessage<Any>(2016))
        fragment.finish()
    }

    override fun onFail(fragment: ProdImgFilesActivity, resCode: Int, datas: ProdImgFilesData?, msg: String?) {
        ToastUtils.getInstance().showToast(msg)
    }
}
