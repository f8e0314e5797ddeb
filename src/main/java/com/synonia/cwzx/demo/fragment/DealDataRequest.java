/*
 * Request whose response data is read as a String, sent with the same three parameters as
 * BusiDataRequest to the path from getUrl. FragmentDemo sends it through RequestSender.get. Its
 * callbacks get that fragment but only log, and unlike BusiDataRequest, onError shows nothing to
 * the user.
 */
package com.synonia.cwzx.demo.fragment;

import com.frame.core.base.basehttp.request.BaseRequest;
import com.frame.core.base.log.Logger;

import org.json.JSONObject;

public class DealDataRequest extends BaseRequest<FragmentDemo, String> {

    public DealDataRequest(FragmentDemo o) {
        super(o,true);
        putParam("operate", "10");
        putParam("corp_id","your-corp-id");
        putParam("userid","your-user-id");

    }

    @Override
    public void onSuccess(FragmentDemo object, int resultCode, String dataStr, String errorString, JSONObject responseObject) {
        Logger.error("onSuccess==resCode==" + resultCode + "==msg==" + errorString);
        // Data is logged only when non-null, while the full response object is logged in every
        // case.
        if (null != dataStr) {
            Logger.error("datas==" + dataStr);
        }
        Logger.error("jsonObject==" + responseObject);
    }

    @Override
    public void onError(FragmentDemo object, int resultCode, String dataStr, String errorString) {
        Logger.error("onFail==resCode==" + resultCode + "==msg==" + errorString);
        if (null != dataStr) {
            Logger.error("datas" + dataStr);
        }
    }

    @Override
    public void onProgress(FragmentDemo object, long currentBytes, long totalBytes) {
        Logger.error("onProgress==currentBytes==" + currentBytes + "==totalBytes==" + totalBytes);
    }

    @Override
    public String getUrl() {
        return "busidata!dealData.action";
    }
}
