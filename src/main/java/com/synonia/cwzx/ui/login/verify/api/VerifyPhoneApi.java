/*
 * Checks an SMS code entered for a phone number, always with the loading indicator on. Both
 * outcomes show the server message. On a VerifyPhoneActivity, success dismisses the code dialog
 * and failure resets it so a new code can be entered. Any other caller only sees the toast.
 */
package com.synonia.cwzx.ui.login.verify.api;

import com.frame.core.base.basehttp.request.BaseRequest;
import com.frame.core.base.utils.ToastUtils;
import com.frame.core.base.views.AbsBaseActivity;
import com.synonia.cwzx.ui.login.verify.VerifyPhoneActivity;

import org.json.JSONObject;

/**
 * 功能描述:验证短信码 请求模块
 */
public class VerifyPhoneApi extends BaseRequest<AbsBaseActivity, String> {

    public VerifyPhoneApi(AbsBaseActivity activity, String phone, String identify) {
        super(activity, true);
        putParam("phone", phone);
        putParam("identify", identify);
        // This operate value tells this request apart from the others posted to the same path.
        putInt("operate", 22);

    }

    @Override
    public String getUrl() {
        return "app/xwwy_app/busidata";
    }

    @Override
    public void onSuccess(AbsBaseActivity activity, int errCode, String s, String msg, JSONObject jData) {
        // The toast comes first and does not depend on the caller type, unlike the dialog handling
        // below.
        ToastUtils.getInstance().showToast(msg);
        if (activity instanceof VerifyPhoneActivity) {
            VerifyPhoneActivity verifyPhoneActivity = (VerifyPhoneActivity) activity;
            verifyPhoneActivity.dismissCodeDialog();
        }

    }

    @Override
    public void onError(AbsBaseActivity activity, int errCode, String data, String msg) {
        ToastUtils.getInstance().showToast(msg);
        if (activity instanceof VerifyPhoneActivity) {
            VerifyPhoneActivity verifyPhoneActivity = (VerifyPhoneActivity) activity;
            verifyPhoneActivity.resetCodeDialog();
        }

    }

    @Override
    public void onProgress(AbsBaseActivity activity, long count, long current) {

    }
}
