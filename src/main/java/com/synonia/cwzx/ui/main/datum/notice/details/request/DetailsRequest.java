/*
 * Asks the "app/xwwy_app/busidata" endpoint for a notice's details, sending operate code 1410 with
 * the given id and msgid. On success it logs the response and hands non-null data to the
 * activity's initDetail. On error it logs the code and shows the server message as a toast. The
 * activity passed in must be a DetailsActivity, because onSuccess casts it to that type.
 */
package com.synonia.cwzx.ui.main.datum.notice.details.request;

import com.frame.core.base.basehttp.request.BaseRequest;
import com.frame.core.base.log.Logger;
import com.frame.core.base.utils.ToastUtils;
import com.frame.core.base.views.AbsBaseActivity;
import com.synonia.cwzx.ui.main.datum.notice.details.DetailsActivity;
import com.synonia.cwzx.ui.main.datum.notice.model.DetailsData;

import org.json.JSONObject;

public class DetailsRequest extends BaseRequest<AbsBaseActivity, DetailsData> {
    @Override
    public String getUrl() {
        return "app/xwwy_app/busidata";
    }
    /**
     * The parameters are added in the constructor, so they are part of the request from the moment
     * it is built. showProgress goes unchanged to BaseRequest.
     */
    public DetailsRequest(AbsBaseActivity activity, boolean showProgress,String id,String msgid) {
        super(activity, showProgress);
        putInt("operate", 1410);
        putParam("id",id);
        putParam("msgid",msgid);
    }

    @Override
    public void onProgress(AbsBaseActivity releaseRecordActivity, long rawProgress, long rawTotal) {

    }
    @Override
    public void onSuccess(AbsBaseActivity activity, int resCode, DetailsData data, String msg, JSONObject rawResponse) {
        Logger.debug("onSuccess==resCode==" + resCode + "==msg==" + msg);
        // Null data is only logged, and the details screen keeps whatever it already shows.
        if (data != null) {
            ((DetailsActivity)activity).initDetail(data);
        }
        Logger.debug("jsonObject==" + rawResponse);
    }

    @Override
    public void onError(AbsBaseActivity activity, int resCode, DetailsData data, String msg) {
        Logger.debug("onFail==resCode==" + resCode + "==msg==" + msg);
        // The server's message text is shown to the user as it is.
        ToastUtils.getInstance().showToast(msg);
    }

}
