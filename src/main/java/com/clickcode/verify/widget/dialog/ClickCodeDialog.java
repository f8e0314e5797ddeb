/*
 * Wraps a Dialog holding a CodeLayout, where the user taps points on a picture; touches outside do
 * not close it. Refresh and confirm taps go to the listener, and this class never checks the
 * points. The caller reads them through getPointList(), and after a failed check it calls reset()
 * and then updateSms() with a new picture. The constructor shows the dialog, so it must run on the
 * UI thread with a live activity.
 */
package com.clickcode.verify.widget.dialog;

import android.app.Activity;
import android.app.Dialog;

import com.synonia.cwzx.R;
import com.synonia.cwzx.preprocess.request.UserSession;
import com.synonia.cwzx.ui.login.model.SMSDao;
import com.synonia.cwzx.ui.login.verify.ClickPoint;
import com.synonia.cwzx.ui.login.verify.CodeLayout;

import java.util.ArrayList;

/**
 * 点选验证码弹窗：按提示依次点击图片上的位置，确认后由调用方校验所点的位置。创建即显示
 */
public class ClickCodeDialog {

    public interface OnCodeDialogListener {
        /** 换一张图片 */
        void onRefresh();

        /** 点选完成，确认提交 */
        void onConfirm();
    }

    private Dialog dialog;
    private CodeLayout codeLayout;

    public ClickCodeDialog(Activity activity, SMSDao sms, OnCodeDialogListener listener) {
        dialog = new Dialog(activity);
        dialog.setContentView(R.layout.dialog_click_code);
        dialog.setCanceledOnTouchOutside(false);
        // Lookup works only because setContentView ran first; swapping the two lines would leave
        // codeLayout null.
        codeLayout = dialog.findViewById(R.id.code_layout);
        // 图片宽高比5:2，与CodeLayout换算点击位置时的假设一致
        codeLayout.setImageLayout(codeLayout.layoutWidth, codeLayout.layoutWidth * 2 / 5);
        dialog.findViewById(R.id.tv_code_refresh).setOnClickListener(v -> listener.onRefresh());
        dialog.findViewById(R.id.btn_code_confirm).setOnClickListener(v -> listener.onConfirm());
        // Closing only dismisses the dialog; the listener is not told.
        dialog.findViewById(R.id.iv_code_close).setOnClickListener(v -> dismissDialog());
        // The first picture is set before show(), so the dialog never appears empty.
        updateSms(sms);
        dialog.show();
    }

    public boolean isDialogShowing() {
        return dialog.isShowing();
    }

    /** 换上新图片，清空已点的位置 */
    public void updateSms(SMSDao sms) {
        // Points are cleared before the new image is set, so taps made on the old picture never
        // carry over to the new one.
        codeLayout.clearPoints();
        // The image URL is built by UserSession from sms.getFile().
        codeLayout.setImgBg(UserSession.getImageUrl(sms.getFile()));
    }

    public ArrayList<ClickPoint> getPointList() {
        return codeLayout.getPointList();
    }

    public void dismissDialog() {
        dialog.dismiss();
    }

    /** 校验失败后清空已点的位置，等待新图片 */
    public void reset() {
        // Unlike updateSms, this keeps the current picture.
        codeLayout.clearPoints();
    }
}
