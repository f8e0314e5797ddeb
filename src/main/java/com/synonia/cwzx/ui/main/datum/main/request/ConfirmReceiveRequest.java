/*
 * Sends operate 1402 with one record id. On success it shows the server's message and reloads the
 * Reloadable that sent it; on error it only shows the message.
 */
package com.synonia.cwzx.ui.main.datum.main.request;

import com.frame.core.base.basehttp.request.BaseRequest;
import com.frame.core.base.utils.ToastUtils;
import com.synonia.cwzx.ui.main.datum.main.fragment.Reloadable;

import org.json.JSONObject;

/**
 *  description:确认接受
 */
public class ConfirmReceiveRequest extends BaseRequest<Reloadable,String>{
    public ConfirmReceiveRequest(Reloadable baseActivity, String id) {
        super(baseActivity,true);
        putInt("operate",1402);
        putParam("id",id);
    }

    @Override
    public void onSuccess(Reloadable base, int code, String s, String message, JSONObject resData) {
        ToastUtils.getInstance().showToast(message);
        // Reloading fetches the list again, and in MainListFragment it also clears the selection.
        base.reload();
    }

    @Override
    public void onProgress(Reloadable base, long total, long current) {

    }

    @Override
    public void onError(Reloadable base, int errCode, String s, String message) {
        ToastUtils.getInstance().showToast(message);
    }

    @Override
    public String getUrl() {
        return "app/xwwy_app/busidata";
    }
}
