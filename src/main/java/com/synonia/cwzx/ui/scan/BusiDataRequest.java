/*
 * Confirms a browser login session by sending the scanned uuid as operate 12 to the shared
 * business-data endpoint. Both outcomes only show the server's message as a toast. The activity is
 * never touched and the String result is ignored, so the scan screen itself stays as it is.
 */
package com.synonia.cwzx.ui.scan;

import com.frame.core.base.basehttp.request.BaseRequest;
import com.frame.core.base.utils.ToastUtils;

import org.json.JSONObject;

/**
 * 扫码登录：确认在浏览器登录二维码uuid对应的会话（先由ScanBusiRequest扫过）
 */
public class BusiDataRequest extends BaseRequest<ScanCodeActivity, String> {

    public BusiDataRequest(ScanCodeActivity activity, String uuid) {
        super(activity);
        putInt("operate", 12);
        putParam("uuid", uuid);
    }

    @Override
    public String getUrl() {
        return "app/xwwy_app/busidata";
    }

    @Override
    public void onProgress(ScanCodeActivity activity, long writeBytes, long totalBytes) {

    }

    @Override
    public void onSuccess(ScanCodeActivity activity, int code, String data, String msg, JSONObject jsonObject) {
        ToastUtils.getInstance().showToast(msg);
    }

    @Override
    public void onError(ScanCodeActivity activity, int code, String data, String msg) {
        ToastUtils.getInstance().showToast(msg);
    }
}
