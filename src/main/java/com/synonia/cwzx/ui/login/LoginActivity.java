/*
 * Login screen: it collects account and password, requires the privacy checkbox, then queues a
 * LoginRequest with the password passed through PasswordCipher.encode; that request and the
 * CorpLoginRequest that follows handle both success and failure. It prefills the account from the
 * saved "ucode" preference, scrolls its form above the soft keyboard, opens the policy and
 * password-recovery screens, and dials a support number. Five quick taps on the logo open a
 * ServerHostPopup that replaces AppConfig.BASE_URL, and while that popup shows, the activity drops
 * every touch event.
 */
package com.synonia.cwzx.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.frame.core.base.utils.ToastUtils;
import com.frame.core.base.views.AbsBaseActivity;
import com.frame.core.base.views.custom.StateButton;
import com.synonia.cwzx.AppConfig;
import com.synonia.cwzx.R;
import com.synonia.cwzx.SdkManager;
import com.synonia.cwzx.preprocess.request.RequestSender;
import com.synonia.cwzx.ui.login.verify.VerifyPhoneActivity;
import com.synonia.cwzx.ui.mine.ServerHostPopup;
import com.synonia.cwzx.utils.PasswordCipher;
import com.synonia.cwzx.utils.NetworkUtils;
import com.synonia.cwzx.utils.PreferenceUtils;

public class LoginActivity extends AbsBaseActivity {

    @BindView(R.id.mobileEditText)
    EditText mobileEditText;
    @BindView(R.id.password_EditText)
    EditText passwordEditText;
    @BindView(R.id.ll_login_container)
    LinearLayout ll_login_container;
    @BindView(R.id.eyeOpertaImage)
    ImageView eyeOpertaImage;
    @BindView(R.id.loginBtn)
    StateButton logingBtn;
    @BindView(R.id.view_keyboard_align)
    View viewKeyboardAlign;
    @BindView(R.id.tv_appVersion)
    TextView tvAppVersion;
    @BindView(R.id.tv_dzf_phone)
    TextView tvDzfPhone;
    @BindView(R.id.ll_dzf_layout)
    LinearLayout llDzfLayout;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.agreeXieyiImageBtn)
    ImageView agreeCheckBox;
    /**
     * Starts unchecked; login is refused until agreeXieyi flips it to true.
     */
    private boolean agreedPolicy = false;
    /**
     * True means the password text is masked; onClick flips it before togglePasswordVisibility
     * applies it.
     */
    private boolean passwordHidden = true;
    // 连续点击计数，达到5次时弹出修改地址界面
    private int tapCount = 1;
    /**
     * firstTapTime is reset on every counted tap, so the 600 ms limit applies to the gap between
     * consecutive taps, not to the whole run.
     */
    private long firstTapTime, lastTapTime;


    @OnClick(R.id.agreeXieyiImageBtn)
    void agreeXieyi() {

        // The image is picked from the old state before the flag flips: an unchecked box gets
        // check_icon, and a checked one gets the unchecked image.
        if (agreedPolicy) {
            agreeCheckBox.setImageResource(R.drawable.check_icon_nucheckpng);
        } else {
            agreeCheckBox.setImageResource(R.drawable.check_icon);
        }

        agreedPolicy = !agreedPolicy;
    }

    @OnClick(R.id.tv_agreement_ys)
    void openXieyiYs() {
        Intent intent = new Intent(this, DZFPAgreementActivity.class);
        startActivity(intent);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);

        setStatusBarColor(R.color.white);
        // Keeps the view_keyboard_align view above the keyboard by scrolling the login container.
        bindKeyboardScroll(ll_login_container, viewKeyboardAlign);

        // The prefill uses the account that LoginRequest saves after a successful login.
        if (!TextUtils.isEmpty(PreferenceUtils.getString("ucode", null))) {
            mobileEditText.setText(PreferenceUtils.getString("ucode", ""));
        }
        tvAppVersion.setText("2.6.1");
        tvDzfPhone.setText("400-555-0199");
        llDzfLayout.setOnClickListener(v -> {
            callPhone("400-555-0199",v);
        });

        registerHooks();
    }

    private void callPhone(String phone,View view) {
        NetworkUtils.callPhone(this, phone);
    }
    /**
     * A tap more than 600 ms after the previous one resets tapCount to 1 without counting itself,
     * so the next tap starts a new run. Example: taps at 0, 300, 500 and 700 ms raise tapCount to
     * 5, and the fifth tap, at any later time, resets the count and opens the dialog, because the
     * >= 5 check comes before any time check.
     */
    private void countTitleTap(View v) {
        if (tapCount >= 5) {
            tapCount = 1; // 清零
            showAddressDialog();
        } else {
            if (tapCount == 1) {
                firstTapTime = System.currentTimeMillis();
            }

            lastTapTime = System.currentTimeMillis();
            if (lastTapTime - firstTapTime > 600) {
                tapCount = 1;
            } else {
                tapCount++;
                firstTapTime = System.currentTimeMillis();
            }
        }
    }

    /**
     * 地址弹窗显示时屏蔽触摸事件
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // While the server-address popup is showing, returning false without calling super keeps
        // every touch from reaching this activity's views.
        if (addressDialog != null && addressDialog.isShowing()) {
            return false;
        }

        return super.dispatchTouchEvent(ev);
    }

    private ServerHostPopup addressDialog;

    /**
     * A new popup is built each time and kept in addressDialog so dispatchTouchEvent can check
     * whether it is showing.
     */
    private void showAddressDialog() {
        addressDialog = new ServerHostPopup(this)
                .setOnCommitListener(addr -> saveServerAddress(addr));
        addressDialog.show(ivLogo);
    }

    /**
     * An empty address only shows a toast; any other text replaces the static AppConfig.BASE_URL
     * as-is, with no check of its format.
     */
    private static void saveServerAddress(String addr) {
        if (TextUtils.isEmpty(addr)) {
            ToastUtils.getInstance().showToast("修改失败，地址为空！！！");
        } else {
            AppConfig.BASE_URL = addr;
            ToastUtils.getInstance().showToast("修改地址成功");
        }
    }

    /**
     * 开启LoginActivity
     */
    public static void startLoginActivity(Activity activity) {
        Intent intent = new Intent(activity, LoginActivity.class);
        activity.startActivity(intent);
    }

    @OnClick({R.id.eyeOPertaPanel, R.id.loginBtn, R.id.tv_forget_pwd})
    public void onClick(View v) {
        switch (v.getId()) {
            //显示密码
            case R.id.eyeOPertaPanel:
                passwordHidden = !passwordHidden;
                togglePasswordVisibility();
                break;
            case R.id.loginBtn:
                String name = mobileEditText.getText().toString().trim();
                String pwd = passwordEditText.getText().toString().trim();
                // The checks run in order (both empty, account empty, password empty, policy not
                // agreed), and the first one that fails shows its toast and stops. Input is
                // trimmed first, so text made only of spaces counts as empty.
                if (TextUtils.isEmpty(name) && TextUtils.isEmpty(pwd)) {
                    ToastUtils.getInstance().showToast("请输入账号和密码");
                    return;
                } else if (TextUtils.isEmpty(name)) {
                    ToastUtils.getInstance().showToast("请输入账号");
                    return;
                } else if (TextUtils.isEmpty(pwd)) {
                    ToastUtils.getInstance().showToast("请输入密码");
                    return;
                }else if (!agreedPolicy) {
                    showToast("请勾选隐私政策协议");
                    return;
                }else {
                    // SDK setup waits until the user has agreed and pressed login; the isAgreed
                    // check keeps init from running again on later logins.
                    if(!SdkManager.getInstance().isAgreed()){
                        SdkManager.getInstance().setAgreed(true);
                        SdkManager.getInstance().init();
                    }
                    // The password is encoded before LoginRequest sends it and stores it.
                    LoginRequest loginRequest = new LoginRequest(this, name, PasswordCipher.encode(pwd));
                    RequestSender.put(loginRequest);
                }
                break;
            case R.id.tv_forget_pwd:
                Intent intent = new Intent(this, VerifyPhoneActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    private void togglePasswordVisibility() {
        // The eye icon's enabled state mirrors passwordHidden.
        eyeOpertaImage.setEnabled(passwordHidden);

        passwordEditText.setTransformationMethod(passwordHidden ? PasswordTransformationMethod.getInstance()
                : HideReturnsTransformationMethod.getInstance());
        eyeOpertaImage.postInvalidate();
        // Moves the cursor back to the end of the password after the transformation change.
        Editable text = passwordEditText.getText();
        Selection.setSelection(text, text.length());
    }

    private void registerHooks() {
        ivLogo.setOnClickListener(this::countTitleTap);
    }

    /**
     * 绑定输入法弹出
     */
    public void bindKeyboardScroll(final View rootView, View viewKeyboardHook) {
        // The listener fires on every layout pass, including when the keyboard shows or hides; the
        // 100 ms delay lets the visible frame settle before it is measured.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                rootView.postDelayed(() -> adjustScroll(rootView, viewKeyboardHook), 100);
            }

            private void adjustScroll(View rootView, View viewKeyboardHook) {
                Rect r = new Rect();
                // 获取当前界面可视部分
                rootView.getWindowVisibleDisplayFrame(r);

                int screenHeight = rootView.getRootView().getHeight();
                // The screen height left below the visible frame is taken as the keyboard height.
                int keypadHeight = screenHeight - r.bottom;

                // Over a quarter of the screen counts as the keyboard being open. On a 2000 px
                // screen with r.bottom 1200, keypadHeight is 800 > 500, so the container scrolls
                // by the hook view's bottom (window y plus height) minus 1200, which puts that
                // bottom at the visible edge; otherwise the scroll goes back to 0.
                if (keypadHeight > screenHeight / 4) {
                    int loc[] = new int[2];
                    viewKeyboardHook.getLocationInWindow(loc);
                    rootView.scrollTo(0, loc[1] + viewKeyboardHook.getHeight() - r.bottom);
                }
                else {
                    rootView.scrollTo(0, 0);
                }
            }
        });
    }
}
