/*
 * Sends a scanned uuid to app/xwwy_app/busidata along with operate set to 11 and the current time
 * formatted by DateFormats.isoDateTime. A successful reply only makes ScanCodeActivity beep and
 * vibrate, and the response is not read. An error reply shows its message as a toast.
 */
package com.synonia.cwzx.ui.scan;

import com.frame.core.base.basehttp.request.BaseRequest;
import com.frame.core.base.utils.ToastUtils;
import com.synonia.cwzx.utils.DateFormats;

import java.util.Date;

import org.json.JSONObject;

/**
 * 扫码业务数据请求
 */
public class ScanBusiRequest extends BaseRequest<ScanCodeActivity, String> {


    public ScanBusiRequest(ScanCodeActivity directCompatActivity,
                           String uuid) {
        super(directCompatActivity);
        putInt("operate", 11);
        putParam("uuid", uuid);
        // The timestamp is fixed when the request object is built.
        putParam("ldate", DateFormats.isoDateTime.format(new Date()));
    }

    @Override
    public String getUrl() {
    	return "app/xwwy_app/busidata";
    }

    @Override
    public void onProgress(ScanCodeActivity directCompatActivity, long count, long current) {

    }

    @Override
    public void onSuccess(ScanCodeActivity directCompatActivity, int code,
                          String rawJson, String encrypt, JSONObject response) {
    	
    	directCompatActivity.playBeepAndVibrate();
    }

    @Override
    public void onError(ScanCodeActivity directCompatActivity, int code,
                          String rawJson, String msg) {
        ToastUtils.getInstance().showToast(msg);
    }
}
