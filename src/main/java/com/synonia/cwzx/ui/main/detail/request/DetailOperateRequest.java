/*
 * Sends operate code 1106 to the same endpoint, built from one DetailInfo and a query-type code.
 * Success and failure are handled the same way: the server message is logged and shown as a toast,
 * and the fragment is not updated.
 */
package com.synonia.cwzx.ui.main.detail.request;

import com.frame.core.base.basehttp.request.BaseRequest;
import com.frame.core.base.log.Logger;
import com.frame.core.base.utils.ToastUtils;
import com.synonia.cwzx.ui.main.detail.DetailFragment;
import com.synonia.cwzx.ui.main.detail.model.DetailInfo;

import org.json.JSONObject;

public class DetailOperateRequest extends BaseRequest<DetailFragment, String> {
    @Override
    public void onSuccess(DetailFragment view, int operate, String datas, String msg, JSONObject jsonObject) {
        Logger.log("onSuccess==" + operate + "==datas==" + datas + "==msg==" + msg);
        ToastUtils.getInstance().showToast(msg);
    }

    @Override
    public void onError(DetailFragment view, int operate, String datas, String msg) {
        Logger.log("onFail==" + operate + "==datas==" + datas + "==msg==" + msg);
        ToastUtils.getInstance().showToast(msg);
    }

    @Override
    public String getUrl() {
        return "app/xwwy_app/busidata";
    }

    @Override
    public void onProgress(DetailFragment view, long total, long current) {

    }

    public DetailOperateRequest(DetailFragment fragmentModel, DetailInfo info, int qryType) {
        super(fragmentModel);
        putInt("operate", 1106);
        // With a null info, only the operate code is sent, and none of the four record parameters
        // are added.
        if (info != null) {
            putParam("id", info.getId());
            // The code is sent as its decimal string, so 10 becomes "10".
            putParam("qrytype", String.valueOf(qryType));
            putParam("corpk_id", info.getKhid());
            // The phone parameter comes from p1, which is an empty string unless it was set.
            putParam("phone", info.getP1());
        }
    }
}
