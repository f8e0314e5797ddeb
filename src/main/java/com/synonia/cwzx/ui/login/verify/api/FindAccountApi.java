/*
 * Looks up the accounts tied to a phone number and its SMS code, and on success opens the
 * reset-password screen with the returned user codes. The phone is kept in a field because the
 * success callback needs it again for that next screen.
 */
package com.synonia.cwzx.ui.login.verify.api;

import com.frame.core.base.basehttp.request.BaseRequest;
import com.frame.core.base.utils.ToastUtils;
import com.frame.core.base.views.AbsBaseActivity;
import com.synonia.cwzx.ui.login.model.UserCodeDao;
import com.synonia.cwzx.ui.login.verify.ResetPwdActivity;
import com.synonia.cwzx.ui.login.verify.VerifyPhoneActivity;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 功能描述:通过手机号 查找 账户列表
 */
public class FindAccountApi extends BaseRequest<AbsBaseActivity, ArrayList<UserCodeDao>> {

    /**
     * Used only to pass on to ResetPwdActivity once the response arrives.
     */
    String phone;

    public FindAccountApi(AbsBaseActivity activity, String phone, String identify) {
        super(activity);
        this.phone = phone;
        putInt("operate", 23);
        putParam("phone", phone);
        putParam("identify", identify);
    }

    @Override
    public String getUrl() {
        return "app/xwwy_app/busidata";
    }

    @Override
    public void onSuccess(AbsBaseActivity activity, int errCode, ArrayList<UserCodeDao> s, String msg, JSONObject jData) {
        // A null list skips navigation entirely, but an empty list still opens the reset screen
        // with no user codes.
        if (s != null) {
            ArrayList<String> userCodes = new ArrayList<>();
            for (int i = 0; i < s.size(); i++) {
                userCodes.add(s.get(i).getUcode());
            }
            ResetPwdActivity.Companion.toResetPwdActivity(activity,userCodes,phone);
            // Only the verify-phone screen is closed, so going back from the reset screen skips
            // it; any other caller stays open.
            if(activity instanceof VerifyPhoneActivity){
                activity.finish();
            }

        }
    }

    @Override
    public void onError(AbsBaseActivity baseActivity, int errCode, ArrayList<UserCodeDao> userCodes, String msg) {
        ToastUtils.getInstance().showToast(msg);
    }

    @Override
    public void onProgress(AbsBaseActivity activity, long count, long current) {

    }
}
