/*
 * Submits the multi-row append with operate 1412, sending corpk_id and the bodys string as
 * parameters. On success it calls appendSave on the activity and toasts the server message. On
 * error it only toasts the message and leaves the activity as it is.
 */
package com.synonia.cwzx.ui.main.datum.append.request;

import com.frame.core.base.basehttp.request.BaseRequest;
import com.frame.core.base.utils.ToastUtils;
import com.frame.core.base.views.AbsBaseActivity;
import com.synonia.cwzx.ui.main.datum.append.model.ArchivesData;
import com.synonia.cwzx.ui.main.datum.append.mul.AppendMulActivity;

import java.util.ArrayList;

import org.json.JSONObject;

public class AppendMulSubmitRequest extends BaseRequest<AbsBaseActivity,ArrayList<ArchivesData>> {

    public AppendMulSubmitRequest(AbsBaseActivity activity,
            String corpk_id,
            String bodys) {
        // The base request receives true and a progress text.
        super(activity,true,"提交中...");
        putInt("operate",1412);
        putParam("corpk_id",corpk_id);
        putParam("bodys",bodys);
    }

    @Override
    public String getUrl() {
        return "app/xwwy_app/busidata";
    }

    @Override
    public void onProgress(AbsBaseActivity activity,
            long total, long progress) {
    }

    /**
     * The activity must be an AppendMulActivity; any other activity makes the cast throw
     * ClassCastException, and the toast is never shown.
     */
    @Override
    public void onSuccess(AbsBaseActivity activity,
                          int resCode,
                          ArrayList<ArchivesData> result,
            String resMsg,
            JSONObject jsonObject) {
        ((AppendMulActivity)activity).appendSave();
        ToastUtils.getInstance().showToast(resMsg);
    }

    @Override
    public void onError(AbsBaseActivity activity,
                        int error,
                        ArrayList<ArchivesData> data,
            String resMsg) {
        ToastUtils.getInstance().showToast(resMsg);
    }
}
