/*
 * Asks the server to send an SMS code for a phone number and, when the reply carries data, shows
 * the code dialog on VerifyPhoneActivity. The caller decides whether a loading indicator appears.
 * Before the dialog gets the reply, its file field is replaced by the result of
 * UserSession.decrypt, so the dialog sees the decoded value rather than the raw one.
 */
package com.synonia.cwzx.ui.login.verify.api;

import com.frame.core.base.basehttp.request.BaseRequest;
import com.frame.core.base.utils.ToastUtils;
import com.frame.core.base.views.AbsBaseActivity;
import com.synonia.cwzx.preprocess.request.UserSession;
import com.synonia.cwzx.ui.login.model.SMSDao;
import com.synonia.cwzx.ui.login.verify.VerifyPhoneActivity;

import org.json.JSONObject;

/**
 * 功能描述:获取短信码 请求模块
 */
public class SmsCodeApi extends BaseRequest<AbsBaseActivity, SMSDao> {

    public SmsCodeApi(AbsBaseActivity activity, boolean isShowLoading, String phone) {
        super(activity, isShowLoading);
        putParam("phone", phone);
        putInt("operate", 21);
    }

    @Override
    public String getUrl() {
        return "app/xwwy_app/busidata";
    }

    @Override
    public void onSuccess(AbsBaseActivity activity, int errCode, SMSDao smsDao, String msg, JSONObject jData) {
        // Null data, or a caller other than VerifyPhoneActivity, means nothing is shown and no
        // toast appears.
        if (smsDao != null) {
            if (activity instanceof VerifyPhoneActivity) {
                VerifyPhoneActivity loginActivity = (VerifyPhoneActivity) activity;
                smsDao.setFile(UserSession.decrypt(9, 9, smsDao.getFile()));
                loginActivity.showCodeDialog(smsDao);
            }

        }

    }

    @Override
    public void onError(AbsBaseActivity activity, int errCode, SMSDao smsDao, String msg) {
        ToastUtils.getInstance().showToast(msg);
    }

    @Override
    public void onProgress(AbsBaseActivity activity, long count, long current) {

    }

}
