/*
 * Runs the phone-verification screen: the user enters a mobile number, asks for an SMS code and
 * submits number plus code to find the account. Asking for a code validates the number, starts a
 * 60-second countdown that keeps the request button disabled and sends an SMS code request.
 * showCodeDialog opens or refreshes a tap-the-image dialog. Its refresh asks for a new code, and
 * its confirm sends the tapped points with the number for verification. dismissCodeDialog and
 * resetCodeDialog assume showCodeDialog has already created the dialog.
 */
package com.synonia.cwzx.ui.login.verify;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.clickcode.verify.widget.dialog.ClickCodeDialog;
import com.frame.core.base.utils.ToastUtils;
import com.frame.core.base.views.custom.StateButton;
import com.synonia.cwzx.R;
import com.synonia.cwzx.preprocess.base.BaseActivity;
import com.synonia.cwzx.preprocess.request.RequestSender;
import com.synonia.cwzx.ui.login.model.SMSDao;
import com.synonia.cwzx.ui.login.verify.api.FindAccountApi;
import com.synonia.cwzx.ui.login.verify.api.SmsCodeApi;
import com.synonia.cwzx.ui.login.verify.api.VerifyPhoneApi;

import java.util.ArrayList;

/**
 * 手机号验证
 */
public class VerifyPhoneActivity extends BaseActivity {
    @BindView(R.id.titleTextView)
    TextView titleTextView;
    @BindView(R.id.mobileEditText)
    EditText mobileEditText;
    @BindView(R.id.verifyCodeEditText)
    EditText verifyCodeEditText;
    @BindView(R.id.tvObtainVerify)
    TextView tvObtainVerify;
    @BindView(R.id.btnNextStep)
    StateButton btnNextStep;
    public ClickCodeDialog codeDialog;

    private static final int countdownMillis = 60000;
    private static final int tickIntervalMillis = 1000;

    @Override
    protected void initView() {
        titleTextView.setText("验证手机号");
        tvObtainVerify.setOnClickListener(this::onObtainVerifyClick);
        btnNextStep.setOnClickListener(this::onStatusRetry);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_pwd;
    }

    private void onObtainVerifyClick(View view){
        if(isPhoneValid()){
            // The button stays disabled until the timer's onFinish, blocking repeated requests
            // during the 60 seconds.
            countDownTimer.start();
            tvObtainVerify.setEnabled(false);
            requestSmsCode(true);
        }
    }

    private void onStatusRetry(View view) {
        if(isCodeInputValid())
            RequestSender.get(new FindAccountApi(this,
                    mobileEditText.getText().toString().trim(),
                    verifyCodeEditText.getText().toString().trim()));
    }

    private boolean isPhoneValid(){
        String phone = mobileEditText.getText().toString().trim();
        if(TextUtils.isEmpty(phone)){
            ToastUtils.getInstance().showToastResId(R.string.input_phone_num_str);
            return false;
        }

        // A number passes only with exactly 11 characters starting with 1: 13800000000 passes,
        // while 1380000000 (10 characters) and 23800000000 fail. Only the length and the first
        // character are checked.
        if(phone.length() != 11 || !phone.startsWith("1")){
            ToastUtils.getInstance().showToastResId(R.string.input_suc_phone_num_str);
            return false;
        }
        return true;
    }

    private boolean isCodeInputValid(){
        // Phone rules are checked first, so a bad number shows only its own toast; the code must
        // then be exactly 6 characters after trimming.
        if(isPhoneValid()) {
            String verifyCode = verifyCodeEditText.getText().toString().trim();
            if (TextUtils.isEmpty(verifyCode)) {
                ToastUtils.getInstance().showToastResId(R.string.input_verify_num_str);
                return false;
            }

            if (verifyCode.length() != 6) {
                ToastUtils.getInstance().showToastResId(R.string.verify_num_error_str);
                return false;
            }
            return true;
        }
        return false;
    }

    private CountDownTimer countDownTimer = new CountDownTimer(countdownMillis, tickIntervalMillis) {
        @Override
        public void onTick(long l) {
            // Integer division truncates, so 59850 ms left shows 59.
            int count = (int) (l / 1000);
            tvObtainVerify.setText(String.format(getResources().getString(R.string.re_get_format_str), count));
        }

        @Override
        public void onFinish() {
            tvObtainVerify.setText(getResources().getString(R.string.re_get_str));
            tvObtainVerify.setEnabled(true);
        }
    };

    @Override
    protected void onDestroy() {
        // Cancelling stops ticks that would otherwise update views after the activity is
        // destroyed.
        countDownTimer.cancel();
        super.onDestroy();
    }

    /**
     * request sms code
     */
    public void requestSmsCode(boolean bool){
        RequestSender.get(new SmsCodeApi(this, bool, mobileEditText.getText().toString().trim()));
    }

    /**
     * show the code-dialog
     */
    public void showCodeDialog(SMSDao sms){
        // A showing dialog is updated in place with the new data; otherwise a new dialog replaces
        // any earlier reference.
        if (codeDialog != null && codeDialog.isDialogShowing())
            codeDialog.updateSms(sms);
        else
            codeDialog = new ClickCodeDialog(this, sms, new ClickCodeDialog.OnCodeDialogListener() {
                @Override
                public void onRefresh() {
                    requestSmsCode(false);
                }

                @Override
                public void onConfirm() {
                    ArrayList<ClickPoint> pointList = codeDialog.getPointList();
                    // The verification request is sent only when dataCheck accepts the tapped
                    // points.
                    if (ImageCodeListData.Companion.dataCheck(pointList))
                        RequestSender.get(new VerifyPhoneApi(VerifyPhoneActivity.this,
                                mobileEditText.getText().toString().trim(), ImageCodeListData.Companion.getPointListString(pointList)));
                }
            });
    }
    /**
     * dismiss code-dialog
     */
    public void dismissCodeDialog(){
        codeDialog.dismissDialog();
    }

    public void resetCodeDialog(){
        // Clears the dialog, then asks for a fresh code with false, the same flag the dialog's
        // refresh uses.
        codeDialog.reset();
        requestSmsCode(false);
    }
}
