/*
 * Sends the confirm-receive call for a scanned qrid, with operate 1407, to the same busidata path
 * that the query and transfer requests use. On success it shows the server message, posts
 * EventMessage 30004 and finishes the FaceReceiveActivity. On error it only shows the message and
 * leaves the activity open.
 */
package com.synonia.cwzx.ui.main.datum.handover.request;

import com.frame.core.base.event.EventMessage;
import com.frame.core.base.basehttp.request.BaseRequest;
import com.frame.core.base.utils.ToastUtils;
import com.synonia.cwzx.ui.main.datum.handover.FaceReceiveActivity;

import org.json.JSONObject;

/**
 * 资料面对面领取-确认领取
 * 入参 qrid String   二维码中的领取编号
 */
public class FaceReceiveConfirmRequest extends BaseRequest<FaceReceiveActivity, String> {
    public FaceReceiveConfirmRequest(FaceReceiveActivity faceReceiveActivity, String qrid) {
        super(faceReceiveActivity, true);
        putInt("operate", 1407);
        putParam("qrid", qrid);
    }

    @Override
    public void onSuccess(FaceReceiveActivity faceReceiveActivity, int retCode, String retData, String msg, JSONObject retObject) {
        ToastUtils.getInstance().showToast(msg);
        faceReceiveActivity.postEvent(new EventMessage(30004));
        faceReceiveActivity.finish();
    }

    @Override
    public void onError(FaceReceiveActivity faceReceiveActivity, int retCode, String retData, String msg) {
        ToastUtils.getInstance().showToast(msg);
    }

    /**
     * Progress updates are ignored.
     */
    @Override
    public void onProgress(FaceReceiveActivity faceReceiveActivity, long inProgress, long progressTotal) {

    }

    @Override
    public String getUrl() {
        return "app/xwwy_app/" + "busidata";
    }
}
