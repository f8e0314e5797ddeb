/*
 * Handles app launch: it first requires agreement to the privacy text, then fades in the splash
 * layout while an update check runs. When the fade ends, it sends the user to the guide, an
 * auto-login request or the login screen. The fade listener and the two update callbacks share
 * skipAnimation and navigated, so an update offer holds navigation back and a late result cannot
 * navigate twice. startMainFlow runs only after agreement, or straight away once the first-run
 * flag is false.
 */
package com.synonia.cwzx.ui.login.guide;

import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.frame.core.base.views.AbsBaseActivity;
import com.frame.core.base.views.dialog.IosAlertDialog;
import com.synonia.cwzx.BaseApplication;
import com.synonia.cwzx.R;
import com.synonia.cwzx.SdkManager;
import com.synonia.cwzx.preprocess.request.RequestSender;
import com.synonia.cwzx.socketchat.WebSocketService;
import com.synonia.cwzx.ui.login.DZFPAgreementActivity;
import com.synonia.cwzx.ui.login.LoginActivity;
import com.synonia.cwzx.ui.login.LoginRequest;
import com.synonia.cwzx.ui.login.update.UpdateVersion;
import com.synonia.cwzx.utils.PersistentPreferences;
import com.synonia.cwzx.utils.PreferenceUtils;

public class SplashActivity extends AbsBaseActivity {
    @BindView(R.id.root_layout)
    RelativeLayout mRlSplash;

    /**
     * Set while an update is offered: the animation ending then navigates nowhere. Declining the
     * update (onNormal) clears it.
     */
    private boolean skipAnimation = false;

    /** Set once the animation ending has navigated, so a later check result does not navigate again. */
    private boolean navigated = false;

    @Override
    protected int getLayoutId() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.activity_splash;
    }

    @Override
    protected void initView() {
        // Only the dialog is shown here; view binding, the service start and the fade all wait in
        // startMainFlow.
        showPrivacyDialog();
    }

    private void startMainFlow(){
        getPackageManager();
        // Binding happens here, so mRlSplash stays null until the agreement path reaches
        // startMainFlow.
        ButterKnife.bind(this);
        startService(new Intent(SplashActivity.this,WebSocketService.class));
        // An intent carrying exit_tologin=true skips the fade and the update check and goes
        // straight to login; the service has already been started by then.
        if(getIntent().getBooleanExtra("exit_tologin",false)){
            LoginActivity.startLoginActivity(this);
            finish();
            return;
        }
        // Fades from 60% to full opacity over 3000 ms; fillAfter keeps the final opacity once the
        // fade ends.
        final AlphaAnimation alphaAnimation = new AlphaAnimation(0.6f, 1.0f);
        alphaAnimation.setDuration(3000);
        alphaAnimation.setFillAfter(true);

        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if(skipAnimation){
                    return;
                }
                navigated = true;
                // autoLogin is read before the branch but only matters once the first-run check
                // has failed.
                boolean autoLogin = PreferenceUtils.getBoolean("isAutoLogin", false);
                //判断是否为第一次进入应用
                if (PersistentPreferences.getBoolean("isFirst2.6.1", true)) {//第一次进去引导页
                    // The first run wins over auto-login, so the guide appears even when
                    // auto-login is set.
                    GuideActivity.start(SplashActivity.this);
                    finish();
                }
                else if(autoLogin){//自动登录
                    if(!SdkManager.getInstance().isAgreed()){
                        //尚未标记同意时手动标记同意并初始化sdk
                        SdkManager.getInstance().setAgreed(true);
                        SdkManager.getInstance().init();
                    }
                    // Unlike the other two branches, this one does not call finish() here.
                    RequestSender.put(new LoginRequest(SplashActivity.this));
                }
                else {//登录页面
                    LoginActivity.startLoginActivity(SplashActivity.this);
                    finish();
                }
            }
        });
        // The fade starts before the update check, so the two run together and either may finish
        // first.
        mRlSplash.startAnimation(alphaAnimation);


        UpdateVersion updateVersion = new UpdateVersion(this);
        // If onNeedUpdata arrives before the 3000 ms fade ends, the end handler returns without
        // navigating; if it arrives after, navigation has already happened.
        updateVersion.checkUpdate(new UpdateVersion.OnUpdataCallback() {
            @Override
            public void onNeedUpdata() {//需要更新时动画结束后不再跳转
                skipAnimation = true;
            }

            @Override
            public void onNormal() {//已经是最新版本，或者选了以后再说
                // This restarts the same 3000 ms fade, so navigation waits a full fade after the
                // check reports no update; a declined update navigates again as well. Once the fade
                // has navigated, nothing is restarted.
                if(navigated){
                    return;
                }
                skipAnimation = false;
                // Restarts the same animation instance, so its listener fires onAnimationEnd again
                // when this second fade completes.
                mRlSplash.startAnimation(alphaAnimation);
            }
        });
    }

    private void showPrivacyDialog(){
        // This is the key that GuideActivity clears, so the dialog keeps appearing until the
        // guide's button has been tapped.
        if (PersistentPreferences.getBoolean("isFirst2.6.1", true)) {//第一次显示协议
            CharSequence privatePage = "用户隐私协议\n\n请仔细阅读《隐私协议》";
            SpannableString privatePageSpan = new SpannableString(privatePage);
            ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#4279FF"));
            // Offsets 13 to 19 (end exclusive) cover exactly the six-character bracketed title, so
            // editing the message text means moving both spans.
            privatePageSpan.setSpan(new AgreementSpan("https://docs.example/privacy-protocol.html"), 13, 19,  Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            privatePageSpan.setSpan(span,13,19, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            new IosAlertDialog(this).builder().setMessage(privatePageSpan)
                    .setPositiveButton("同意", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startMainFlow();
                        }
                    }).setNegativeButton("不同意", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Declining closes the screen without starting anything, and the flag stays
                    // true, so the dialog returns on the next launch.
                    finish();
                }
            }).show();
        }else{
            startMainFlow();
        }
    }

    /**
     * A clickable span with no underline; tapping it opens DZFPAgreementActivity.
     */
    class AgreementSpan extends ClickableSpan {

        private String url;

        public AgreementSpan(String url) {
            this.url = url;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            //去除下划线
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View widget) {
            ((TextView)(widget)).setHighlightColor(BaseApplication.getInstance().getResources().getColor(android.R.color.transparent));
            startActivity(new Intent(SplashActivity.this, DZFPAgreementActivity.class));
        }
    }
}
