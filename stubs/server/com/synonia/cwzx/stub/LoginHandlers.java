// Replacement for the company's server, for running and testing the app here: the forgotten-password
// flow (click captcha, SMS code, accounts of a phone, reset) and feedback. The SMS code is not sent
// anywhere: it is kept in the store ("sms_codes"), where a test reads it as a phone would.
package com.synonia.cwzx.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.SecureRandom;

import javax.imageio.ImageIO;

import static com.synonia.cwzx.stub.Store.s;

final class LoginHandlers {
    /** The captcha image's size: the app scales taps to it (CodeLayout). */
    static final int W = 600, H = 240, TOLERANCE = 30;
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final String PAD = "abcdefghijklmnopqrstuvwxyz0123456789";

    private LoginHandlers() {
    }

    static void register(BackendServer s) {
        s.registerOpen("21", LoginHandlers::captcha);
        s.registerOpen("22", LoginHandlers::checkCaptcha);
        s.registerOpen("23", LoginHandlers::accounts);
        s.registerOpen("24", LoginHandlers::resetPassword);
        s.register("801", LoginHandlers::feedback);
    }

    /**
     * operate 21 (SmsCodeApi): phone → {file}: a new click captcha, a red then a blue dot to tap; the
     * image path with 9 random characters before and after it (UserSession.decrypt(9, 9, file)).
     */
    static Object captcha(Req r) throws IOException {
        String phone = r.need("phone", "手机号");
        if (r.store.find("users", "phone", phone) == null) throw new Req.Fail(500, "该手机号未注册");
        int[] p = {60 + RANDOM.nextInt(W / 2 - 120), 40 + RANDOM.nextInt(H - 80), W / 2 + 60 + RANDOM.nextInt(W / 2 - 120), 40 + RANDOM.nextInt(H - 80)};
        BufferedImage img = new BufferedImage(W, H, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0xEEF2FF));
        g.fillRect(0, 0, W, H);
        g.setColor(new Color(0xE53935));
        g.fillOval(p[0] - 15, p[1] - 15, 30, 30);
        g.setColor(new Color(0x1E88E5));
        g.fillOval(p[2] - 15, p[3] - 15, 30, 30);
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(img, "png", png);
        JsonObject row = row(r, "captchas", phone);
        row.addProperty("points", p[0] + ":" + p[1] + "," + p[2] + ":" + p[3]);
        JsonObject d = new JsonObject();
        d.addProperty("file", pad() + r.store.saveFile("captcha.png", png.toByteArray()) + pad());
        return d;
    }

    /**
     * operate 22 (VerifyPhoneApi): phone, identify "x:y,x:y" (taps on the 600x240 image). Each
     * captcha is checked once; when the taps hit its dots in order, an SMS code is issued.
     */
    static Object checkCaptcha(Req r) {
        String phone = r.need("phone", "手机号");
        JsonObject captcha = r.store.find("captchas", "phone", phone);
        if (captcha == null) throw new Req.Fail(500, "请先获取验证图片");
        r.store.table("captchas").remove(captcha);
        String[] want = s(captcha, "points").split(","), got = r.need("identify", "验证点").split(",");
        boolean ok = want.length == got.length;
        for (int i = 0; ok && i < want.length; i++) {
            String[] a = want[i].split(":"), b = got[i].split(":");
            ok = b.length == 2 && Math.abs(Integer.parseInt(a[0]) - Integer.parseInt(b[0].trim())) <= TOLERANCE
                    && Math.abs(Integer.parseInt(a[1]) - Integer.parseInt(b[1].trim())) <= TOLERANCE;
        }
        if (!ok) throw new Req.Fail(500, "验证失败，请重新点击");
        JsonObject sms = row(r, "sms_codes", phone);
        sms.addProperty("code", String.format("%06d", RANDOM.nextInt(1000000)));
        sms.addProperty("verified", false);
        r.message = "验证码已发送";
        return null;
    }

    /** operate 23 (FindAccountApi): phone, identify (the SMS code) → the phone's accounts [{ucode}]. */
    static Object accounts(Req r) {
        String phone = r.need("phone", "手机号");
        JsonObject sms = r.store.find("sms_codes", "phone", phone);
        if (sms == null || !s(sms, "code").equals(r.str("identify"))) throw new Req.Fail(500, "验证码错误");
        sms.addProperty("verified", true);
        JsonArray out = new JsonArray();
        for (JsonObject u : r.store.table("users")) if (phone.equals(s(u, "phone"))) out.add(Store.pick(u, "ucode"));
        return out;
    }

    /**
     * operate 24 (ResetPasswordApi): user, pwd, newpwd (both encoded), phone. Only after operate 23
     * has accepted the phone's SMS code, once, for an account of that phone.
     */
    static Object resetPassword(Req r) {
        String phone = r.need("phone", "手机号");
        JsonObject sms = r.store.find("sms_codes", "phone", phone);
        if (sms == null || !sms.get("verified").getAsBoolean()) throw new Req.Fail(500, "请先验证手机号");
        JsonObject u = r.store.find("users", "ucode", r.need("user", "账号"));
        if (u == null || !phone.equals(s(u, "phone"))) throw new Req.Fail(500, "该账号不属于此手机号");
        String pwd = r.need("pwd", "新密码");
        if (!pwd.equals(r.need("newpwd", "确认密码"))) throw new Req.Fail(500, "两次输入的密码不一致");
        String plain = Store.decodePassword(pwd);
        if (plain == null || !plain.matches("^[0-9a-zA-Z!@#$%^&*()<>?+=~]{6,16}$")) throw new Req.Fail(500, "新密码须为6-16位字母、数字或符号");
        u.addProperty("password", plain);
        r.store.table("sms_codes").remove(sms);
        r.message = "密码重置成功";
        return null;
    }

    /** operate 801 (IdeaFeedbackTask): ssend, dsdate, vcont → kept in "feedbacks" with the sender. */
    static Object feedback(Req r) {
        JsonObject f = new JsonObject();
        f.addProperty("ucode", s(r.user, "ucode"));
        f.addProperty("ssend", r.str("ssend"));
        f.addProperty("dsdate", r.str("dsdate"));
        f.addProperty("vcont", r.need("vcont", "反馈内容"));
        f.addProperty("ts", r.store.nextTs());
        r.store.table("feedbacks").add(f);
        r.message = "感谢您的反馈";
        return null;
    }

    /** The phone's row of a table, created when missing. */
    private static JsonObject row(Req r, String table, String phone) {
        JsonObject row = r.store.find(table, "phone", phone);
        if (row == null) {
            r.store.table(table).add(row = new JsonObject());
            row.addProperty("phone", phone);
        }
        return row;
    }

    private static String pad() {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < 9; i++) b.append(PAD.charAt(RANDOM.nextInt(PAD.length())));
        return b.toString();
    }
}
