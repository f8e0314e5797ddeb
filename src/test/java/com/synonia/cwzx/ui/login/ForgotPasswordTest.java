/*
 * Robolectric tests for the forgot-password screens against the stub backend, which read the
 * backend's store to learn the captcha points and SMS codes it issued. requestCaptcha, tap and
 * confirm are static so LoginFlowTest can reuse them, and they must run in that order: request
 * until the captcha image shows, touch the stored points, then submit. The tests cover refused
 * taps, phone and code checks done by the client and by the server, and a reset tried without a
 * verified phone.
 */
package com.synonia.cwzx.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.synonia.cwzx.R;
import com.synonia.cwzx.stub.Store;
import com.synonia.cwzx.ui.login.verify.CodeLayout;
import com.synonia.cwzx.ui.login.verify.ResetPwdActivity;
import com.synonia.cwzx.ui.login.verify.VerifyPhoneActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;

/** 忘记密码：手机号、点选验证、短信验证码、重置 */
@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordTest extends LoginTestSupport {

    /**
     * Must match a phone the stub store has captcha and SMS rows for, since tap and the SMS
     * lookups search by it.
     */
    static final String PHONE = "13800000002"; // zhangwei

    /** 点获取验证码，等验证图片显示出来 */
    static CodeLayout requestCaptcha(VerifyPhoneActivity verify, String phone) throws InterruptedException {
        type(verify, R.id.mobileEditText, phone);
        click(verify, R.id.tvObtainVerify);
        // The dialog is created only after the request succeeds, so the null check must come
        // before isDialogShowing.
        await(() -> verify.codeDialog != null && verify.codeDialog.isDialogShowing());
        CodeLayout code = ShadowDialog.getLatestDialog().findViewById(R.id.code_layout);
        ImageView image = code.findViewById(R.id.imgBg);
        // The captcha image loads asynchronously, so taps before this point would land on an empty
        // view.
        await(() -> image.getDrawable() != null);
        return code;
    }

    /** 按服务器出的题依次点红点、蓝点；miss时各偏向图片中间40（600×240的图片坐标） */
    static void tap(CodeLayout code, Store store, String phone, boolean miss) {
        // The store keeps the captcha answer as comma-separated "x:y" pairs; each pair becomes one
        // ACTION_DOWN in the stored order.
        for (String p : Store.s(store.find("captchas", "phone", phone), "points").split(",")) {
            float scale = code.layoutWidth / 600f;
            int x = Integer.parseInt(p.split(":")[0]);
            MotionEvent e = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN,
                    (miss ? x < 300 ? x + 40 : x - 40 : x) * scale, Integer.parseInt(p.split(":")[1]) * scale, 0);
            code.dispatchTouchEvent(e);
        }
    }

    static void confirm() {
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_code_confirm).performClick();
    }

    @Test
    public void wrongTapsAreRefusedAndANewImageComes() throws Exception {
        VerifyPhoneActivity verify = open(VerifyPhoneActivity.class, new Intent());
        CodeLayout code = requestCaptcha(verify, PHONE);
        // Saves the first answer so the wait below can tell when the server has replaced the
        // captcha.
        String first = Store.s(server.store().find("captchas", "phone", PHONE), "points");
        tap(code, server.store(), PHONE, true);
        confirm();
        // Waits for a captcha row whose points differ from the first, which shows a new image was
        // issued after the refusal.
        await(() -> server.store().find("captchas", "phone", PHONE) != null
                && !first.equals(Store.s(server.store().find("captchas", "phone", PHONE), "points")));
        assertEquals("验证失败，请重新点击", ShadowToast.getTextOfLatestToast());
        assertTrue(verify.codeDialog.isDialogShowing());
        // A refused attempt must clear the taps so the new image starts with no points.
        assertEquals(0, code.getPointList().size());
        // No SMS code may be created until the captcha passes.
        assertNull(server.store().find("sms_codes", "phone", PHONE));
    }

    @Test
    public void phoneAndCodeAreCheckedBeforeAndByTheServer() throws Exception {
        VerifyPhoneActivity verify = open(VerifyPhoneActivity.class, new Intent());
        type(verify, R.id.mobileEditText, "2380000000");
        click(verify, R.id.tvObtainVerify);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        type(verify, R.id.mobileEditText, "13900000009");
        click(verify, R.id.tvObtainVerify);
        await(() -> "该手机号未注册".equals(ShadowToast.getTextOfLatestToast()));

        type(verify, R.id.mobileEditText, PHONE);
        type(verify, R.id.verifyCodeEditText, "12345");
        click(verify, R.id.btnNextStep);
        assertEquals("请输入6位验证码", ShadowToast.getTextOfLatestToast());
        type(verify, R.id.verifyCodeEditText, "123456"); // 没有发过验证码
        click(verify, R.id.btnNextStep);
        await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(verify.isFinishing());
    }

    @Test
    public void resetNeedsAVerifiedPhone() throws Exception {
        // The extras are filled in, but the phone was never verified in this session, so the
        // server must refuse the reset.
        ResetPwdActivity reset = open(ResetPwdActivity.class, new Intent()
                .putStringArrayListExtra("codeList", new ArrayList<>(Collections.singletonList("zhangwei"))).putExtra("phone", PHONE));
        type(reset, R.id.et_top_password, "new2pass");
        click(reset, R.id.btn_commit);
        assertEquals("请再次输入新密码", ShadowToast.getTextOfLatestToast());
        type(reset, R.id.et_confirm_pwd, "new2pass");
        click(reset, R.id.btn_commit);
        await(() -> "请先验证手机号".equals(ShadowToast.getTextOfLatestToast()));
        // The stored password keeps its seeded value because the reset was refused.
        assertEquals("123456", Store.s(server.store().find("users", "ucode", "zhangwei"), "password"));
        // Without a phone extra the activity finishes as soon as it opens.
        assertTrue(open(ResetPwdActivity.class, new Intent()).isFinishing()); // 没有手机号
    }
}
