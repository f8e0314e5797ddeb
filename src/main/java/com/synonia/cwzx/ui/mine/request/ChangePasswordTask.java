/*
 * Builds a password-change request from the stored user code and the old and new passwords. It
 * handles the reply by showing the server's message as a toast, and on success it also logs the
 * screen out.
 */
package com.synonia.cwzx.ui.mine.request;

import com.frame.core.base.basehttp.request.BaseRequest;
import com.frame.core.base.utils.ToastUtils;
import com.synonia.cwzx.ui.mine.ChangePasswordActivity;
import com.synonia.cwzx.utils.PreferenceUtils;

import org.json.JSONObject;

public class ChangePasswordTask extends BaseRequest<ChangePasswordActivity, String> {
    /**
     * 修改密码
     */
    public ChangePasswordTask(ChangePasswordActivity mPresenter,String oldpsd, String newpsd) {
        super(mPresenter, true);
        // The user code is read from preferences under ucode; with nothing stored, an empty string
        // is sent.
        putParam("user", PreferenceUtils.getString("ucode", ""));
        putParam("password1", oldpsd);
        // password2 and password3 both carry newpsd, so these two fields always match in the
        // request.
        putParam("password2", newpsd);
        putParam("password3", newpsd);
    }

    @Override
    public void onSuccess(ChangePasswordActivity mPresenter, int operate, String json, String message, JSONObject jsonBody) {
        ToastUtils.getInstance().showToast(message);
        // Only success logs out to the login screen; onError shows the message and leaves it open.
        mPresenter.logout();
    }

    @Override
    public void onError(ChangePasswordActivity mPresenter, int operate, String json, String message) {
        ToastUtils.getInstance().showToast(message);
    }

    @Override
    public void onProgress(ChangePasswordActivity mPresenter, long sofar, long total) {

    }

    @Override
    public String getUrl() {
        return "auth/updatePassword";
    }
}
