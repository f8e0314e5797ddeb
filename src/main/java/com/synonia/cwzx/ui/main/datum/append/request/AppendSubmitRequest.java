/*
 * Submits one archive entry with operate 1409, sending corpk_id, fileid, nums, vbperiod, veperiod
 * and memo as string parameters. isShowLoading is passed straight to the base request. On success
 * it logs the response, tells the AppendActivity to notify and finish, then toasts the server
 * message. On error it only logs and toasts, so the screen stays open.
 */
package com.synonia.cwzx.ui.main.datum.append.request;

import com.frame.core.base.log.Logger;
import com.frame.core.base.basehttp.request.BaseRequest;
import com.frame.core.base.utils.ToastUtils;
import com.frame.core.base.views.AbsBaseActivity;
import com.synonia.cwzx.ui.main.datum.append.AppendActivity;
import com.synonia.cwzx.ui.main.datum.append.model.ArchivesData;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * <p>
 * Package：com.synonia.cwzx.ui.main.datum.append.request
 * <br/>
 * Description：档案提交 <br/>
 */
public class AppendSubmitRequest extends BaseRequest<AbsBaseActivity,ArrayList<ArchivesData>> {

    public AppendSubmitRequest(AbsBaseActivity activity,
                               boolean isShowLoading,
                               String corpk_id,
            String fileid,
            String nums,
            String vbperiod,
            String veperiod,
            String memo) {
        super(activity,isShowLoading);
        putInt("operate",1409);
        putParam("corpk_id",corpk_id);
        putParam("fileid",fileid);
        putParam("nums",nums);
        putParam("vbperiod",vbperiod);
        putParam("veperiod",veperiod);
        putParam("memo",memo);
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
     * The activity must be an AppendActivity; any other activity makes the cast throw
     * ClassCastException before the toast and the last log line run.
     */
    @Override
    public void onSuccess(AbsBaseActivity activity,
                          int resCode,
                          ArrayList<ArchivesData> result,
            String resMsg,
            JSONObject jsonObject) {
        Logger.debug("onSuccess==resCode=="+resCode+"==msg=="+resMsg);
        ((AppendActivity)activity).notifyAndFinish();
        // The toast runs after notifyAndFinish and goes through the global ToastUtils instance,
        // not through the finishing activity.
        ToastUtils.getInstance().showToast(resMsg);
        Logger.debug("jsonObject=="+jsonObject);
    }

    @Override
    public void onError(AbsBaseActivity activity,
                        int error,
                        ArrayList<ArchivesData> data,
            String resMsg) {
        Logger.debug("onFail==resCode=="+error+"==msg=="+resMsg);
        ToastUtils.getInstance().showToast(resMsg);
    }
}
