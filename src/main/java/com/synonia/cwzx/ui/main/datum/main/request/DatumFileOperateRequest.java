/*
 * Sends operate 1405 with a string of file ids for DatumMainActivity. A non-null string result
 * goes to that activity's openFaceGive method. A null result, or an error, only shows the server's
 * message.
 */
package com.synonia.cwzx.ui.main.datum.main.request;

import com.frame.core.base.basehttp.request.BaseRequest;
import com.frame.core.base.utils.ToastUtils;
import com.synonia.cwzx.ui.main.datum.main.DatumMainActivity;

import org.json.JSONObject;

public class DatumFileOperateRequest extends BaseRequest<DatumMainActivity,String>{
    public DatumFileOperateRequest(DatumMainActivity baseActivity, String ids) {
        super(baseActivity,true);
        putInt("operate",1405);
        putParam("fileids",ids);
    }

    @Override
    public void onSuccess(DatumMainActivity base, int code, String s, String message, JSONObject resData) {
        if(s!=null){
            base.openFaceGive(s);
        }else{
            ToastUtils.getInstance().showToast(message);
        }
    }

    @Override
    public void onProgress(DatumMainActivity base, long total, long current) {

    }

    @Override
    public void onError(DatumMainActivity base, int errCode, String s, String message) {
        ToastUtils.getInstance().showToast(message);
    }

    @Override
    public String getUrl() {
        // Same path as the other datum requests; only the operate value differs.
        return "app/xwwy_app/busidata";
    }
}
