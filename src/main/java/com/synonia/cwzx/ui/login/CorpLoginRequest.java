/*
 * Fetches the company record for a user who has just authenticated, merges it with that user's
 * login result into one stored LoginBean, and moves the app into the main screen. LoginRequest
 * creates it from its own success callback and queues it through RequestSender, so it always runs
 * second, after the token is saved. On a non-null result it refreshes the stored login info, the
 * chat socket, the request sender and the shared HTTP headers before MainActivity opens. Failures
 * are routed by the calling activity: a toast on LoginActivity, a screen switch on SplashActivity.
 */
package com.synonia.cwzx.ui.login;

import android.content.Intent;

import com.frame.core.base.basehttp.client.HttpRequestManager;
import com.frame.core.base.basehttp.request.BaseRequest;
import com.frame.core.base.utils.ToastUtils;
import com.frame.core.base.views.AbsBaseActivity;
import com.synonia.cwzx.MainActivity;
import com.synonia.cwzx.preprocess.request.AppRequestConfig;
import com.synonia.cwzx.preprocess.request.RequestSender;
import com.synonia.cwzx.socketchat.WebSocketService;
import com.synonia.cwzx.ui.login.guide.SplashActivity;
import com.synonia.cwzx.ui.login.model.LoginBean;
import com.synonia.cwzx.ui.login.model._CorpBean;
import com.synonia.cwzx.ui.login.model._LoginBean;
import com.synonia.cwzx.utils.AppDataCleaner;

import org.json.JSONObject;

public class CorpLoginRequest extends BaseRequest<AbsBaseActivity, _CorpBean> {

    /**
     * The first-step login result, kept so buildLoginBean can copy the user id, key, token and
     * profile fields into the saved record.
     */
    private _LoginBean loginBean;

    public CorpLoginRequest(AbsBaseActivity activity, _LoginBean loginBean) {
        super(activity, true, "登录中...");
        // 获取公司信息
        putInt("operate", 415);

        this.loginBean = loginBean;
    }

    @Override
    public void onSuccess(AbsBaseActivity context, int resultCode, _CorpBean result, String subResultCode, JSONObject data) {
        // A null result does nothing here: no navigation, no toast, and the caller screen stays
        // open.
        if (result != null) {
            // The merged record is saved before the headers are rebuilt from
            // AppRequestConfig.commonParams() below, so any value those params read from stored
            // login data belongs to this user.
            AppDataCleaner.saveLoginInfo(buildLoginBean(loginBean, result));
            // 聊天长连接用刚登录的用户重新连接
            context.sendBroadcast(new Intent(WebSocketService.START_CONNECT_ACTION));
            // Resets RequestSender and installs a fresh set of common headers on the shared
            // HttpRequestManager for the requests made after login.
            RequestSender.release();
            HttpRequestManager.getInstance().setHeaders(AppRequestConfig.commonParams());
            MainActivity.start(context);
            // Finishing the caller takes the login or splash screen off the back stack, so Back
            // from MainActivity does not return to it.
            context.finish();
        }

    }

    @Override
    public void onError(AbsBaseActivity context, int resultCode, _CorpBean result, String message) {
        // Only LoginActivity and SplashActivity are handled; any other caller gets no feedback on
        // failure.
        if(context instanceof LoginActivity){
            ToastUtils.getInstance().showToast(message);
        }else if(context instanceof  SplashActivity){
            // From the splash screen, resultCode 1 sends the user to manual login; any other error
            // code still opens MainActivity.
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
        return "app/xwwy_app/busidata";
    }

    /**
     * Progress updates are ignored.
     */
    @Override
    public void onProgress(AbsBaseActivity context, long progress, long max) {

    }

    /**
     * Copies the server's company fields one by one into a LoginBean.CorpBean and builds a
     * UserBean from the first-step login, so the saved record joins both responses. parent_id (on
     * the corp and at top level) and primaryKey come from the login result, not the company
     * response; ownerrate is turned into text by string concatenation. The user's corp_id and
     * crtcorp_id both take getCrtcorp_id, and version on both the user and the top level comes
     * from getVerify.
     */
    private LoginBean buildLoginBean(_LoginBean loginBean, _CorpBean corp) {
        LoginBean login = new LoginBean();
        LoginBean.CorpBean corpBean = new LoginBean.CorpBean();
        corpBean.setNkname(corp.getNkname());
        corpBean.setNkcode(corp.getNkcode());
        corpBean.setTax_code(corp.getTax_code());
        corpBean.setBdate(corp.getBdate());
        corpBean.setCcounty(corp.getCcounty());
        corpBean.setD14(corp.getD14());
        corpBean.setEntityName(corp.getEntityName());
        corpBean.setFcorp(corp.getFcorp());
        corpBean.setIncode(corp.getIncode());
        corpBean.setAccountcorp(corp.getAccountcorp());
        corpBean.setDatacorp(corp.getDatacorp());
        corpBean.setHasaccount(corp.getHasaccount());
        corpBean.setSeal(corp.getSeal());
        corpBean.setUseretail(corp.getUseretail());
        corpBean.setBodycode(corp.getBodycode());
        corpBean.setOwnerrate("" + corp.getOwnerrate());
        corpBean.setPage(corp.getPage());
        corpBean.setParent_id(loginBean.getUserid());
        corpBean.setP1(corp.getP1());
        corpBean.setP2(corp.getP2());
        corpBean.setPk_gs(corp.getPk_gs());
        corpBean.setPostadd(corp.getPostadd());
        corpBean.setPrimaryKey(loginBean.getKey());
        corpBean.setRows(corp.getRows());
        corpBean.setStatus(corp.getStatus());
        corpBean.setTs(corp.getTs());
        corpBean.setUcode(corp.getUcode());
        corpBean.setUname(corp.getUname());
        corpBean.setUshortname(corp.getUshortname());
        LoginBean.UserBean userBean = new LoginBean.UserBean();
        userBean.setPhonenum(loginBean.getPhone());
        userBean.setUid(loginBean.getUserid());
        userBean.setCorp_id(loginBean.getCrtcorp_id());
        userBean.setCrtcorp_id(loginBean.getCrtcorp_id());
        userBean.setUcode(loginBean.getUser_code());
        userBean.setUser_url(loginBean.getUser_url());
        userBean.setUname(loginBean.getUser_name());
        userBean.setU_pwd(loginBean.getUser_password());
        userBean.setVersion(loginBean.getVerify());
        login.setCorp(corpBean);
        login.setUser(userBean);
        login.setParent_id(loginBean.getUserid());
        login.setToken(loginBean.getToken());
        login.setVersion(loginBean.getVerify());
        login.setUnifiedid(loginBean.getUnifiedid());
        return login;
    }
}
