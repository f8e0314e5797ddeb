/*
 * Sends the transfer call with operate 1404: the selected file ids as fileids, a user id as id and
 * a company id as corpk_id. Success shows the server message, posts EventMessage 30004, the same
 * event a confirmed receive posts, and finishes the TransferActivity. Failure only shows the
 * message.
 */
package com.synonia.cwzx.ui.main.datum.handover.request;

import com.frame.core.base.event.EventMessage;
import com.frame.core.base.basehttp.request.BaseRequest;
import com.frame.core.base.utils.ToastUtils;
import com.synonia.cwzx.ui.main.datum.handover.TransferActivity;

import org.json.JSONObject;

/**
 * 转交请求
 */
public class TransferRequest extends BaseRequest<TransferActivity, String> {
    public TransferRequest(TransferActivity activity, String SelectedIds, String userid, String comid) {
        super(activity, true,"转交中...");
        putInt("operate", 1404);
        // SelectedIds is sent as one string, so the caller must join the ids itself.
        putParam("fileids", SelectedIds);
        // 转交人id
        putParam("id", userid);
        // 转交公司id
        putParam("corpk_id", comid);
    }

    @Override
    public void onSuccess(TransferActivity transferActivity, int retCode, String retData, String msg, JSONObject retObject) {
        ToastUtils.getInstance().showToast(msg);
        transferActivity.postEvent(new EventMessage(30004));
        transferActivity.finish();
    }

    @Override
    public void onError(TransferActivity transferActivity, int retCode, String retData, String msg) {
        ToastUtils.getInstance().showToast(msg);
    }

    @Override
    public void onProgress(TransferActivity transferActivity, long inProgress, long progressTotal) {

    }

    @Override
    public String getUrl() {
        return "app/xwwy_app/" +"busidata";
    }
}
