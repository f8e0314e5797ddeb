/*
 * First step of login: posts the account, the password and systype "0" with operate 1 to the auth
 * endpoint. One constructor takes the values typed on LoginActivity; the other, used by
 * SplashActivity, replays the account and password that an earlier success saved in preferences.
 * On a non-null result it stores the token, marks auto-login, saves the credentials and queues
 * CorpLoginRequest to finish the session. A null result or an error shows a toast on
 * LoginActivity; on SplashActivity it opens manual login for resultCode 1 and MainActivity
 * otherwise.
 */
package com.synonia.cwzx.ui.login;

import com.frame.core.base.basehttp.client.HttpClient;
import com.frame.core.base.basehttp.request.BaseRequest;
import com.frame.core.base.utils.ToastUtils;
import com.frame.core.base.views.AbsBaseActivity;
import com.synonia.cwzx.MainActivity;
import com.synonia.cwzx.preprocess.request.RequestSender;
import com.synonia.cwzx.ui.login.guide.SplashActivity;
import com.synonia.cwzx.ui.login.model._LoginBean;
import com.synonia.cwzx.utils.AppDataCleaner;
import com.synonia.cwzx.utils.PreferenceUtils;

import org.json.JSONObject;

public class LoginRequest extends BaseRequest<AbsBaseActivity, _LoginBean> {

    /**
     * Kept exactly as passed in, which from LoginActivity is the encoded form; it is saved to
     * user_pwd on success so SplashActivity can resend it unchanged.
     */
    private String password; //记录密码，登录成功后保存
    private String userCode; //记录登录用户账号

    public LoginRequest(LoginActivity activity, String userCode, String password) {
        super(activity, true, "登录中...");
        // 登录接口
        putInt("operate", 1);
        putParam("user_code", userCode);
        putParam("user_password", password);
        putParam("systype", "0");
        this.password          = password;
        this.userCode           = userCode;
    }

    /**
     * Calls the base constructor without the flag and message that the manual path passes.
     */
    public LoginRequest(SplashActivity activity) {
        super(activity);
        // When nothing has been saved, both values are empty strings and are sent as they are.
        String savedUcode = PreferenceUtils.getString("ucode", "");
        putInt("operate", 1);
        putParam("user_code", savedUcode);
        String savedPwd = PreferenceUtils.getString("user_pwd", "");
        putParam("user_password", savedPwd);
        putParam("systype", "0");
        this.userCode           = savedUcode;
        this.password          = savedPwd;
    }

    @Override
    public void onSuccess(AbsBaseActivity context, int resultCode, _LoginBean result, String subResultCode, JSONObject data) {
        if (result != null) {
            // Sets the static HttpClient.handleUnauthorized flag for the session that starts here.
            HttpClient.handleUnauthorized = true;
            AppDataCleaner.saveToken(result.getToken());
            PreferenceUtils.putBoolean("isAutoLogin", true);
            PreferenceUtils.putString("ucode", userCode);
            PreferenceUtils.putString("user_pwd", password);
            // The login result is passed on so CorpLoginRequest can merge its user fields with the
            // company data.
            CorpLoginRequest request = new CorpLoginRequest(context, result);
            RequestSender.put(request);
        }else{
            if(context instanceof LoginActivity){
                // Without a result, the toast shows subResultCode instead of a message text.
                ToastUtils.getInstance().showToast(subResultCode);
            }else if(context instanceof  SplashActivity){
                if(resultCode == 1){
                    LoginActivity.startLoginActivity(context);
                    context.finish();
                }else{
                    MainActivity.start(context);
                    context.finish();
                }

            }
        }
    }

    @Override
    public void onError(AbsBaseActivity context, int resultCode, _LoginBean result, String message) {
        if(context instanceof LoginActivity){
            ToastUtils.getInstance().showToast(message);
        }else if(context instanceof  SplashActivity){
            if(resultCode == 1){
                LoginActivity.startLoginActivity(context);
                context.finish();
            }else{
                MainActivity.start(context);
                context.finish();
            }
        }
    }

    @Override
    public String getUrl() {
        return "auth/loginApp";
    }

    @Override
    public void onProgress(AbsBaseActivity context, long progress, long max) {
    }
}
