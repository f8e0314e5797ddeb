/*
 * Loads detail for one settlement corporation with operate 608 for ProxyDetailFragment, sending
 * its id as corpk_id. Success with data calls showDetail, any error calls showEmpty, and a null
 * result on success changes nothing.
 */
package com.synonia.cwzx.ui.main.managereport.request;

import com.frame.core.base.basehttp.request.BaseRequest;
import com.synonia.cwzx.ui.main.managereport.detail.ProxyDetailFragment;
import com.synonia.cwzx.ui.main.managereport.model.ProxyDetailBean;

import org.json.JSONObject;

public class ProxyDetailRequest extends BaseRequest<ProxyDetailFragment, ProxyDetailBean> {

    public ProxyDetailRequest(ProxyDetailFragment targetContext, String settleCorpId) {
        super(targetContext);
        putInt("operate", 608);
        putParam("corpk_id", settleCorpId);
    }

    @Override
    public String getUrl() {
        return "app/xwwy_app/busidata";
    }

    @Override
    public void onSuccess(ProxyDetailFragment targetContext, int code, ProxyDetailBean data, String message, JSONObject jsonObject) {
        if (data != null)
            targetContext.showDetail(data);
    }

    @Override
    public void onError(ProxyDetailFragment targetContext, int code, ProxyDetailBean data, String message) {
        targetContext.showEmpty();
    }

    @Override
    public void onProgress(ProxyDetailFragment targetContext, long bytesTransferred, long totalBytes) {

    }
}
