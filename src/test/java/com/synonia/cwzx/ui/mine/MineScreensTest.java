/*
 * Robolectric tests for the 'mine' screens: change password, invoice info and feedback, run
 * against the PickerTestSupport stub backend while logged in. Screens are built through open, or
 * added to opened by hand, and each one is destroyed after the test. Clicks go through click,
 * which runs the main looper after each tap so repeated taps on the same screen are all handled.
 * Each test checks the toast, the store row the request wrote, and the stored preferences.
 */
package com.synonia.cwzx.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.synonia.cwzx.R;
import com.synonia.cwzx.stub.Store;
import com.synonia.cwzx.ui.common.PickerTestSupport;
import com.synonia.cwzx.ui.login.LoginTestSupport;
import com.synonia.cwzx.utils.PreferenceUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** 我的：修改密码、开票信息、意见反馈（以zhangwei登录） */
@RunWith(RobolectricTestRunner.class)
public class MineScreensTest extends PickerTestSupport {

    /**
     * Controllers of every screen built in a test, destroyed one by one in closeScreens.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    private <T extends Activity> T open(Class<T> type) {
        ActivityController<T> controller = Robolectric.buildActivity(type).setup();
        opened.add(controller);
        return controller.get();
    }

    @Before
    public void enableClicks() throws Exception {
        // Done before each test so that ButterKnife-bound click handlers respond under
        // Robolectric.
        LoginTestSupport.enableClicks();
    }

    @After
    public void closeScreens() {
        for (ActivityController<?> controller : opened) controller.destroy();
    }

    /** 点击后让主线程跑完：ButterKnife的点击在同一帧里只收第一次 */
    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /**
     * Opens a fresh change-password screen for each call, fills the old, new and confirm fields,
     * then presses commit.
     */
    private ChangePasswordActivity changePassword(String old, String neu, String confirm) {
        ChangePasswordActivity activity = open(ChangePasswordActivity.class);
        type(activity, R.id.et_old_pwd, old);
        type(activity, R.id.et_new_password, neu);
        type(activity, R.id.et_confirm_pwd, confirm);
        click(activity, R.id.btn_commit);
        return activity;
    }

    @Test
    public void changedPasswordIsSavedAndTheAppRestartsToLogin() throws Exception {
        ChangePasswordActivity activity = changePassword("123456", "abc#1234", "abc#1234");
        // Success finishes the screen. The store's password must be the new one, and a restart to
        // the splash screen must carry exit_tologin true.
        await(activity::isFinishing);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("abc#1234", Store.s(server.store().find("users", "ucode", "zhangwei"), "password"));
        Intent restart = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.synonia.cwzx.ui.login.guide.SplashActivity", restart.getComponent().getClassName());
        assertTrue(restart.getBooleanExtra("exit_tologin", false));
        // The token is cleared while the user code is kept, so the login screen can show who was
        // logged in.
        assertNull(PreferenceUtils.getString("token", null));
        assertEquals("zhangwei", PreferenceUtils.getString("ucode", null));
    }

    @Test
    public void changePasswordRulesAndAWrongOldPassword() throws Exception {
        // The first three cases are checked right after the click, with no waiting, so they are
        // refused before any request. Empty old password, mismatched confirmation, and a new
        // password containing a space each get their own toast.
        changePassword("", "abc12345", "abc12345");
        assertEquals("请输入原密码", ShadowToast.getTextOfLatestToast());
        changePassword("123456", "abc12345", "abc12346");
        assertEquals("新密码两次输入不一致", ShadowToast.getTextOfLatestToast());
        changePassword("123456", "abc 123", "abc 123");
        assertEquals("6~16位大小写字母，数字或特殊字符", ShadowToast.getTextOfLatestToast());
        ChangePasswordActivity activity = changePassword("111111", "abc12345", "abc12345");
        // A wrong old password comes back from the server, so the toast is awaited. The screen
        // stays open afterwards.
        await(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        activity.findViewById(R.id.titlebar_left_rl).performClick(); // 返回只关闭页面，不退出登录
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNotNull(PreferenceUtils.getString("token", null));
    }

    @Test
    public void invoiceInfoShowsTheCompanyAndItsQrCode() {
        JsonObject corp = server.store().find("companies", "pk_gs", "CORP0001");
        // The invoice screen is fed through preferences, so the company's tax code, address,
        // phone, bank name and account are copied there from the store row before the screen
        // opens.
        for (String key : new String[]{"tax_code", "postadd", "p1", "nkname", "nkcode"}) PreferenceUtils.putString(key, Store.s(corp, key));
        PreferenceUtils.putString("corp_name", Store.s(corp, "uname"));
        KpInfoActivity activity = open(KpInfoActivity.class);
        assertEquals("示例财税咨询有限公司", ((TextView) activity.findViewById(R.id.tv_corp_name)).getText().toString());
        assertEquals("91110000MA00000001", ((TextView) activity.findViewById(R.id.tv_shuihao)).getText().toString());
        assertEquals("6222000000000000001", ((TextView) activity.findViewById(R.id.tv_kh_account)).getText().toString());
        // The QR code must be drawn as a bitmap, and the title bar's right button must open a
        // popup window.
        assertTrue(((ImageView) activity.findViewById(R.id.iv_chinese)).getDrawable() instanceof BitmapDrawable);
        activity.findViewById(R.id.rightBtn).performClick();
        assertTrue(shadowOf(activity.getApplication()).getLatestPopupWindow().isShowing());
    }

    @Test
    public void feedbackFromSettingsIsKeptOnTheServer() throws Exception {
        SettingActivity settings = open(SettingActivity.class);
        // The feedback screen is reached from settings; its intent is built into a controller and
        // added to opened so it is destroyed with the rest.
        click(settings, R.id.ll_idea_reback);
        Intent intent = shadowOf(settings).getNextStartedActivity();
        assertEquals(IdeaRebackActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<IdeaRebackActivity> controller = Robolectric.buildActivity(IdeaRebackActivity.class, intent).setup();
        opened.add(controller);
        IdeaRebackActivity activity = controller.get();
        assertFalse(activity.findViewById(R.id.btn_reback_commit).isEnabled());
        // The text carries a trailing space. The counter shows 9, so the space is counted, while
        // the stored vcont must hold the text without it.
        type(activity, R.id.rebackEditText, "希望增加导出功能 ");
        assertEquals("9", ((TextView) activity.findViewById(R.id.tv_num_count)).getText().toString());
        assertTrue(activity.findViewById(R.id.btn_reback_commit).isEnabled());
        click(activity, R.id.btn_reback_commit);
        await(activity::isFinishing);
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
        // The new feedback is expected as the first row of the feedbacks table, tied to the
        // logged-in user's code.
        JsonObject saved = server.store().table("feedbacks").get(0);
        assertEquals("希望增加导出功能", Store.s(saved, "vcont"));
        assertEquals("zhangwei", Store.s(saved, "ucode"));
    }
}
