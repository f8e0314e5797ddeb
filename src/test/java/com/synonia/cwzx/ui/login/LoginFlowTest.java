/*
 * Drives the startup and login flow end to end with Robolectric against the stub backend, seeding
 * preferences or the store first and then following each activity that gets started. fadeOut
 * advances the main looper so the splash animation and the navigation after it can run, and follow
 * and nextStarted from the base class check where each screen leads. The tests cover consent, the
 * guide, manual and automatic login, the update prompt, offline start, restart after logout, field
 * checks, the forgot-password path through ForgotPasswordTest's helpers, and switching the server
 * address from the logo popup.
 */
package com.synonia.cwzx.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.frame.core.base.ResourceIds;
import com.synonia.cwzx.AppConfig;
import com.synonia.cwzx.MainActivity;
import com.synonia.cwzx.R;
import com.synonia.cwzx.SdkManager;
import com.synonia.cwzx.stub.BackendServer;
import com.synonia.cwzx.stub.Store;
import com.synonia.cwzx.ui.login.guide.GuideActivity;
import com.synonia.cwzx.ui.login.guide.SplashActivity;
import com.synonia.cwzx.ui.login.verify.CodeLayout;
import com.synonia.cwzx.ui.login.verify.ResetPwdActivity;
import com.synonia.cwzx.ui.login.verify.VerifyPhoneActivity;
import com.synonia.cwzx.utils.PasswordCipher;
import com.synonia.cwzx.utils.PersistentPreferences;
import com.synonia.cwzx.utils.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** 启动、隐私同意、引导、登录、自动登录 */
@RunWith(RobolectricTestRunner.class)
public class LoginFlowTest extends LoginTestSupport {

    /** 启动页的淡入动画（含版本检查后重放的一次）播完 */
    private static void fadeOut() throws InterruptedException {
        // Advances 80 × 100 ms = 8 s of main-looper time, and sleeps 5 ms of real time each round
        // so work on other threads, such as network replies, can post back between idles.
        for (int i = 0; i < 80; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(5);
        }
    }

    /**
     * Fills only the two fields and returns the same activity, so calls can be chained.
     */
    private LoginActivity typeLogin(LoginActivity login, String user, String pwd) {
        type(login, R.id.mobileEditText, user);
        type(login, R.id.password_EditText, pwd);
        return login;
    }

    /** 登录页点登录后等主界面打开 */
    private void loginReachesMain(LoginActivity login) throws Exception {
        // Callers must tick the policy checkbox first, or login stops at the policy toast.
        click(login, R.id.loginBtn);
        await(login::isFinishing);
        assertEquals(MainActivity.class.getName(), nextStarted(login));
    }

    @Test
    public void firstLaunchConsentGuideAndLoginReachMain() throws Exception {
        SplashActivity splash = open(SplashActivity.class, new Intent());
        // Accepting the privacy dialog is what lets the splash continue to the guide.
        ShadowDialog.getLatestDialog().findViewById(ResourceIds.id.dialog_pos).performClick();
        fadeOut();
        GuideActivity guide = follow(splash);
        ViewPager pager = guide.findViewById(R.id.newinfoViewPager);
        // Jumps to the last page, because the next button is checked as visible only there.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        assertEquals(View.VISIBLE, guide.findViewById(R.id.tonextBtn).getVisibility());
        click(guide, R.id.tonextBtn);
        // Finishing the guide clears the first-launch flag in persistent preferences, so later
        // launches skip the guide.
        assertFalse(PersistentPreferences.getBoolean("isFirst2.6.1", true));

        LoginActivity login = typeLogin(follow(guide), "zhangwei", "123456");
        click(login, R.id.agreeXieyiImageBtn);
        loginReachesMain(login);
        // Consent is recorded only once the login succeeds with the box ticked.
        assertTrue(SdkManager.getInstance().isAgreed());
        assertEquals("示例财税咨询有限公司", PreferenceUtils.getString("corp_name", null));
        assertTrue(PreferenceUtils.getBoolean("isAutoLogin", false));
    }

    @Test
    public void savedCredentialsLogInFromSplash() throws Exception {
        // Clearing the first-launch flag and saving credentials sends the splash into automatic
        // login instead of the guide.
        PersistentPreferences.putBoolean("isFirst2.6.1", false);
        PreferenceUtils.putBoolean("isAutoLogin", true);
        PreferenceUtils.putString("ucode", "lina");
        // The saved password is stored encoded with PasswordCipher.
        PreferenceUtils.putString("user_pwd", PasswordCipher.encode("123456"));
        SplashActivity splash = open(SplashActivity.class, new Intent());
        fadeOut();
        await(splash::isFinishing);
        assertEquals(MainActivity.class.getName(), nextStarted(splash));
        // The user id comes from the stub server's reply, which shows the automatic login really
        // reached the server.
        assertEquals("U0003", PreferenceUtils.getString("uid", null));
    }

    @Test
    public void decliningANewerVersionGoesOnToLogin() throws Exception {
        PersistentPreferences.putBoolean("isFirst2.6.1", false);
        // Adding a version row makes the splash show an update dialog when it checks versions.
        server.store().table("versions").add(com.google.gson.JsonParser.parseString(
                "{versionno: 323, versionname: '2.6.2', content: '修复了已知问题', apkurl: 'files/cwzx-2.6.2.apk'}").getAsJsonObject());
        SplashActivity splash = open(SplashActivity.class, new Intent());
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        fadeOut();
        // While the dialog is up, the splash starts nothing even after the animation has played.
        assertNull(nextStarted(splash)); // 提示更新时停在启动页
        ShadowDialog.getLatestDialog().findViewById(ResourceIds.id.dialog_neg).performClick(); // 以后再说
        // Declining replays the fade, and navigation happens only after it ends.
        fadeOut();
        assertEquals(LoginActivity.class.getName(), nextStarted(splash));
    }

    @Test
    public void savedPasswordNoLongerValidOpensLogin() throws Exception {
        PersistentPreferences.putBoolean("isFirst2.6.1", false);
        PreferenceUtils.putBoolean("isAutoLogin", true);
        PreferenceUtils.putString("ucode", "lina");
        // The encoded password no longer matches the server's, so the automatic login fails and
        // the splash falls back to the login screen.
        PreferenceUtils.putString("user_pwd", PasswordCipher.encode("old-one"));
        SplashActivity splash = open(SplashActivity.class, new Intent());
        fadeOut();
        await(splash::isFinishing);
        assertEquals(LoginActivity.class.getName(), nextStarted(splash));
    }

    @Test
    public void unreachableServerEntersMainOffline() throws Exception {
        PersistentPreferences.putBoolean("isFirst2.6.1", false);
        PreferenceUtils.putBoolean("isAutoLogin", true);
        PreferenceUtils.putString("ucode", "lina");
        // A server started on port 0 and stopped at once gives a base URL where nothing listens,
        // so every request fails to connect.
        BackendServer gone = BackendServer.start(0);
        gone.stop();
        AppConfig.BASE_URL = gone.baseUrl();
        SplashActivity splash = open(SplashActivity.class, new Intent());
        fadeOut();
        await(splash::isFinishing);
        // Saved credentials are enough to enter the main screen when the server can't be reached.
        assertEquals(MainActivity.class.getName(), nextStarted(splash));
    }

    @Test
    public void refusingPrivacyClosesTheApp() {
        SplashActivity splash = open(SplashActivity.class, new Intent());
        ShadowDialog.getLatestDialog().findViewById(ResourceIds.id.dialog_neg).performClick();
        // Declining privacy finishes the splash without starting any other screen.
        assertTrue(splash.isFinishing());
        assertNull(nextStarted(splash));
    }

    @Test
    public void logoutRestartGoesStraightToLoginWithTheAccountFilledIn() throws Exception {
        PersistentPreferences.putBoolean("isFirst2.6.1", false);
        PreferenceUtils.putString("ucode", "lina");
        // The exit_tologin extra skips the fade and the login request and opens the login screen
        // straight away.
        SplashActivity splash = open(SplashActivity.class, new Intent().putExtra("exit_tologin", true));
        LoginActivity login = follow(splash);
        // The account field is filled from the saved ucode preference.
        assertEquals("lina", ((TextView) login.findViewById(R.id.mobileEditText)).getText().toString());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() throws Exception {
        LoginActivity login = typeLogin(open(LoginActivity.class, new Intent()), "zhangwei", "654321");
        click(login, R.id.agreeXieyiImageBtn);
        click(login, R.id.loginBtn);
        await(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        // A failed login must not turn on automatic login.
        assertFalse(PreferenceUtils.getBoolean("isAutoLogin", false));
    }

    @Test
    public void loginChecksFieldsAndPolicyBeforeSending() {
        LoginActivity login = open(LoginActivity.class, new Intent());
        click(login, R.id.loginBtn);
        assertEquals("请输入账号和密码", ShadowToast.getTextOfLatestToast());
        type(login, R.id.mobileEditText, "zhangwei");
        click(login, R.id.loginBtn);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        type(login, R.id.password_EditText, "123456");
        click(login, R.id.loginBtn);
        assertEquals("请勾选隐私政策协议", ShadowToast.getTextOfLatestToast());
        click(login, R.id.agreeXieyiImageBtn);
        click(login, R.id.agreeXieyiImageBtn); // 再点一次取消勾选
        click(login, R.id.loginBtn);
        assertEquals("请勾选隐私政策协议", ShadowToast.getTextOfLatestToast());
        // With the box ticked and then unticked, consent stays unrecorded.
        assertFalse(SdkManager.getInstance().isAgreed());
    }

    /** 忘记密码：点选验证、短信验证码、重置，再用新密码登录 */
    @Test
    public void forgotPasswordResetThenLoginWithTheNewPassword() throws Exception {
        LoginActivity login = open(LoginActivity.class, new Intent());
        click(login, R.id.tv_forget_pwd);
        VerifyPhoneActivity verify = follow(login);
        // Reuses the forgot-password helpers, so the captcha and SMS rows come from the same stub
        // store.
        CodeLayout code = ForgotPasswordTest.requestCaptcha(verify, ForgotPasswordTest.PHONE);
        assertFalse(verify.findViewById(R.id.tvObtainVerify).isEnabled()); // 60秒倒计时
        ForgotPasswordTest.tap(code, server.store(), ForgotPasswordTest.PHONE, false);
        ForgotPasswordTest.confirm();
        // The dialog closes only after the server accepts the taps and sends the SMS code.
        await(() -> !verify.codeDialog.isDialogShowing());
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());

        // The test reads the code the stub stored for the phone, as a user would read it from the
        // SMS.
        type(verify, R.id.verifyCodeEditText, Store.s(server.store().find("sms_codes", "phone", ForgotPasswordTest.PHONE), "code"));
        click(verify, R.id.btnNextStep);
        await(verify::isFinishing);
        ResetPwdActivity reset = follow(verify);
        // The reset screen shows the account tied to the verified phone.
        assertEquals("zhangwei", ((TextView) reset.findViewById(R.id.tv_userCode)).getText().toString());
        type(reset, R.id.et_top_password, "new2pass");
        type(reset, R.id.et_confirm_pwd, "new2pass");
        click(reset, R.id.btn_commit);
        await(reset::isFinishing);
        assertEquals("密码重置成功", ShadowToast.getTextOfLatestToast());

        // The login activity is still open under the finished verify and reset screens, so the
        // test logs in on it directly.
        type(login, R.id.mobileEditText, "zhangwei");
        type(login, R.id.password_EditText, "new2pass");
        click(login, R.id.agreeXieyiImageBtn);
        click(login, R.id.loginBtn);
        await(login::isFinishing);
        assertEquals(MainActivity.class.getName(), nextStarted(login));
    }

    /** 连点5下logo打开地址切换，自定义地址之后的请求发到那里 */
    @Test
    public void fiveTapsOnTheLogoSwitchTheServerAddress() throws Exception {
        // The live URL is kept, then BASE_URL is pointed at a dead server, so the login can only
        // succeed if the popup moves requests back to the live one.
        String live = AppConfig.BASE_URL;
        BackendServer gone = BackendServer.start(0);
        gone.stop();
        AppConfig.BASE_URL = gone.baseUrl();
        LoginActivity login = typeLogin(open(LoginActivity.class, new Intent()), "zhangwei", "123456");
        // Five taps on the logo open the address popup.
        for (int i = 0; i < 5; i++) click(login, R.id.iv_logo);
        View popup = shadowOf(login.getApplication()).getLatestPopupWindow().getContentView();
        ((android.widget.RadioButton) popup.findViewById(R.id.rb_check_input)).setChecked(true);
        // Choosing custom input shows the address and port fields.
        assertEquals(View.VISIBLE, popup.findViewById(R.id.ll_addr_setting).getVisibility());
        type(popup, R.id.et_address, "127.0.0.1");
        type(popup, R.id.et_port, live.replaceAll(".*:(\\d+)/$", "$1"));
        popup.findViewById(R.id.btn_bottom_commit).performClick();
        // Committing builds the base URL from the entered host and port and appends the
        // "xwwy_app/" path.
        assertEquals(live + "xwwy_app/", AppConfig.BASE_URL);

        click(login, R.id.agreeXieyiImageBtn);
        loginReachesMain(login);
    }

    /**
     * Takes a View root, so it can also fill fields inside the popup's content view, which is not
     * an activity.
     */
    private static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }
}
