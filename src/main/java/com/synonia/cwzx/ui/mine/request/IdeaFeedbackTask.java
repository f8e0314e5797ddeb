/*
 * Sends one feedback text as operation 801, tagged with a fixed source and the current date, then
 * shows the server's message as a toast. On success it closes the feedback screen; on failure the
 * screen stays open.
 */
package com.synonia.cwzx.ui.mine.request;

import com.frame.core.base.basehttp.request.BaseRequest;
import com.frame.core.base.utils.ToastUtils;
import com.synonia.cwzx.ui.mine.IdeaRebackActivity;
import com.synonia.cwzx.utils.DateFormats;

import java.util.Date;

import org.json.JSONObject;

public class IdeaFeedbackTask extends BaseRequest<IdeaRebackActivity, String> {
    /**
     * 意见反馈
     */
    public IdeaFeedbackTask(IdeaRebackActivity mPresenter, String vcont) {
        super(mPresenter, true);
        putInt("operate", 801);
        putParam("ssend", "xwwy_app");
        // The date is read once, when the task is built, and formatted with the shared isoDate
        // formatter.
        putParam("dsdate", DateFormats.isoDate.format(new Date()));
        putParam("vcont", vcont);
    }

    @Override
    public void onSuccess(IdeaRebackActivity mPresenter, int operate, String json, String message, JSONObject jsonBody) {
        ToastUtils.getInstance().showToast(message);
        // finish runs only on success; the error path leaves the activity open.
        mPresenter.finish();
    }

    @Override
    public void onError(IdeaRebackActivity mPresenter, int operate, String json, String message) {
        ToastUtils.getInstance().showToast(message);
    }

    @Override
    public void onProgress(IdeaRebackActivity mPresenter, long sofar, long total) {

    }

    @Override
    public String getUrl() {
        return "app/xwwy_app/busidata";
    }
}
