package com.synonia.cwzx.ui.main.datum.notice.request;

import com.frame.core.base.basehttp.request.BaseRequest;
import com.frame.core.base.event.EventMessage;
import com.frame.core.base.log.Logger;
import com.frame.core.base.utils.ToastUtils;
import com.frame.core.base.views.fragment.AbsBaseFragment;
import com.synonia.cwzx.ui.main.datum.notice.details.fragment.DatumsFragment;
import com.synonia.cwzx.ui.main.datum.notice.model.NoticeData;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Describe: 确认信息
 */
public class NoticeConfirmRequest extends BaseRequest<AbsBaseFragment, ArrayList<NoticeData>> {
    public NoticeConfirmRequest(AbsBaseFragment returnObj, String id) {
        // The second constructor argument is true here, so this request always uses the
        // progress-dialog option, whatever the caller wants.
        super(returnObj, true);
        // The endpoint is shared with the list request; the "operate" code selects the confirm
        // action on the server.
        putInt("operate", 1411);
        putParam("id",id);
    }

    @Override
    public void onSuccess(AbsBaseFragment fragment, int resCode, ArrayList<NoticeData> datas, String msg, JSONObject jsonObject) {

        Logger.info("onSuccess==resCode==" + resCode + "==msg==" + msg);
        ToastUtils.getInstance().showToast(msg);
        // A null fragment or one of another type falls to the EventBus branch, so screens that are
        // not DatumsFragment can still hear of the confirmation by subscribing to code 30005.
        if(fragment != null && fragment instanceof DatumsFragment){
            ((DatumsFragment)fragment).notifyAndFinish();
        }else {
            EventBus.getDefault().post(new EventMessage(30005));
        }
        Logger.info("jsonObject==" + jsonObject);

    }

    @Override
    public void onError(AbsBaseFragment fragment, int resCode, ArrayList<NoticeData> datas, String msg) {

        Logger.info("onFail==resCode==" + resCode + "==msg==" + msg);
        // Only the message is shown; the page state is not changed, so the user can press confirm
        // again.
        ToastUtils.getInstance().showToast(msg);

    }

    @Override
    public void onProgress(AbsBaseFragment fragment, long currentBytes, long totalBytes) {

    }

    @Override
    public String getUrl() {
        return "app/xwwy_app/busidata";
    }
}
