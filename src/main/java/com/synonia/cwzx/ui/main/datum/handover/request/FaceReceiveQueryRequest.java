/*
 * Looks up a scanned qrid with operate 1406 and hands the FaceReceiveQueryBean reply back to the
 * scanning activity that sent it. FaceReceiveActivity gets showReceiveResult, and ScanCodeActivity
 * gets openFaceReceive. Any other ScanBaseActivity subtype gets nothing. An empty reply or an
 * error shows the server message and calls restartPreviewAfterDelay(1000L) on the activity.
 */
package com.synonia.cwzx.ui.main.datum.handover.request;

import com.frame.core.base.basehttp.request.BaseRequest;
import com.frame.core.base.utils.ToastUtils;
import com.synonia.cwzx.ui.main.datum.handover.FaceReceiveActivity;
import com.synonia.cwzx.ui.main.datum.handover.model.FaceReceiveQueryBean;
import com.synonia.cwzx.ui.scan.ScanCodeActivity;
import com.synonia.cwzx.ui.scan.libs.ScanBaseActivity;

import org.json.JSONObject;

/**
 * 资料面对面处理-点击二维码中的领取链接
 * 入参 qrid  String       二维码中领取编号
 * 出参 trans  TransBean   资料所属公司信息
 * files List<DatumMainBean>  资料列表
 */
public class FaceReceiveQueryRequest extends BaseRequest<ScanBaseActivity, FaceReceiveQueryBean> {
    /**
     * The parameter type is ScanBaseActivity, so both FaceReceiveActivity and ScanCodeActivity can
     * send this request and get their own callback in onSuccess.
     */
    public FaceReceiveQueryRequest(ScanBaseActivity faceReceiveActivity, String qrid){
        super(faceReceiveActivity);
        putInt("operate", 1406);
        putParam("qrid", qrid);
    }

    @Override
    public void onSuccess(ScanBaseActivity faceReceiveActivity, int retCode, FaceReceiveQueryBean retData, String msg, JSONObject retObject) {
        // A success with no body takes the same path as onError: a toast, then the preview
        // restart.
        if (retData != null){
            if (faceReceiveActivity instanceof FaceReceiveActivity){
                ((FaceReceiveActivity)faceReceiveActivity).showReceiveResult(retData);
            } else if (faceReceiveActivity instanceof ScanCodeActivity){
                (( ScanCodeActivity)faceReceiveActivity).openFaceReceive(retData);
            }
        } else {
            ToastUtils.getInstance().showToast(msg);
            faceReceiveActivity.restartPreviewAfterDelay(1000L);
        }
    }

    @Override
    public void onError(ScanBaseActivity faceReceiveActivity, int retCode, FaceReceiveQueryBean retData, String msg) {
        ToastUtils.getInstance().showToast(msg);
        faceReceiveActivity.restartPreviewAfterDelay(1000L);
    }

    @Override
    public void onProgress(ScanBaseActivity faceReceiveActivity, long inProgress, long progressTotal) {

    }

    @Override
    public String getUrl() {
        return "app/xwwy_app/" + "busidata";
    }
}
