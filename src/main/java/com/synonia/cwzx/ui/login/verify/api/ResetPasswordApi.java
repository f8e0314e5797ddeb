/*
 * Sends a password change for one user name, passing both old and new passwords through
 * PasswordCipher.encode before adding them as parameters. On success it shows the server message
 * and closes the calling screen. On failure it only shows the message and leaves the screen open
 * for another try.
 */
package com.synonia.cwzx.ui.login.verify.api;

import com.frame.core.base.basehttp.request.BaseRequest;
import com.frame.core.base.utils.ToastUtils;
import com.frame.core.base.views.AbsBaseActivity;
import com.synonia.cwzx.utils.PasswordCipher;

import org.json.JSONObject;

/**
 * 功能描述:重设密码
 */
public class ResetPasswordApi extends BaseRequest<AbsBaseActivity, String> {

    public ResetPasswordApi(AbsBaseActivity activity, String code, String userName, String oldPwd, String newPwd) {
        super(activity);
        putInt("operate", 24);
        putParam("user", userName);
        putParam("pwd", PasswordCipher.encode(oldPwd));
        putParam("newpwd", PasswordCipher.encode(newPwd));
        // The code argument goes out under the phone key.
        putParam("phone", code);
    }

    @Override
    public String getUrl() {
        return "app/xwwy_app/busidata";
    }

    @Override
    public void onSuccess(AbsBaseActivity activity, int errCode, String datas, String msg, JSONObject jDatas) {
        ToastUtils.getInstance().showToast(msg);
        // Finishing the caller ends the reset step; the error path below never finishes it.
        activity.finish();
    }

    @Override
    public void onError(AbsBaseActivity activity, int errCode, String datas, String msg) {
        ToastUtils.getInstance().showToast(msg);
    }

    @Override
    public void onProgress(AbsBaseActivity activity, long count, long current) {

    }

}
