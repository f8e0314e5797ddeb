/*
 * Runs the personal settings screen: it shows the cache size and the auto-install flag, and sends
 * eight clickable rows through one onClick switch. Cache clearing runs on a worker thread that
 * reports back through cleanCacheHandler after a 1.5 s delay; onDestroy drops pending messages and
 * dismisses the progress dialog. The auto-install flag lives both in installApkEnabled and under
 * the "isInstallApk" preference, and the toggle updates both along with the label. logout is
 * static so other screens can call it. It erases all stored preferences except "ucode" and
 * relaunches the app's launch activity.
 */
package com.synonia.cwzx.ui.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.frame.core.base.basehttp.view.ProgressView;
import com.frame.core.base.utils.CacheUtil;
import com.frame.core.base.utils.ToastUtils;
import com.frame.core.base.views.dialog.ActionSheetDialog;
import com.umeng.socialize.UMShareAPI;
import com.synonia.cwzx.AppConfig;
import com.synonia.cwzx.R;
import com.synonia.cwzx.preprocess.base.BaseActivity;
import com.synonia.cwzx.preprocess.request.RequestSender;
import com.synonia.cwzx.utils.AppDataCleaner;
import com.synonia.cwzx.utils.ImHelper;
import com.synonia.cwzx.utils.PreferenceUtils;

import java.io.File;

/**
 * 我的-个人设置
 *
 */
public class SettingActivity extends BaseActivity {

    @BindView(R.id.titleTextView)
    TextView titleTextView;
    @BindView(R.id.ll_share_app)
    LinearLayout llShareApp;
    @BindView(R.id.ll_clean_cache)
    LinearLayout llCleanCache;
    @BindView(R.id.tv_cache_size)
    TextView tvCacheSize;
    @BindView(R.id.tv_install_select)
    TextView tvInstallSelect;
    @BindView(R.id.ll_about_xwwy)
    LinearLayout llAboutXwwy;
    @BindView(R.id.tv_function_describe)
    TextView tvFunctionDescribe;

    /**
     * Set when cleaning starts and nulled in onDestroy; the handler checks it before touching the
     * dialog or the views.
     */
    private ProgressView cleanCacheDialog;//清理缓存 加载框
    /**
     * In-memory copy of the "isInstallApk" preference, used so each toggle can flip the current
     * value without reading the preference again.
     */
    private boolean installApkEnabled;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_settings;
    }

    @Override
    protected void initView() {
        initTitleBar();
        titleTextView.setText(R.string.setting_title);

        // The cache size is computed on the UI thread as the screen opens, and it is recomputed
        // only after a cleaning run.
        tvCacheSize.setText(CacheUtil.getCacheSize(this));
        //初始化默认安装模式
        installApkEnabled = PreferenceUtils.getBoolean("isInstallApk", true);
        tvInstallSelect.setText(installApkEnabled ? "开启" : "关闭");
        tvFunctionDescribe.setText("v2.6.1");

    }

    public static void start(Context context) {
        Intent in = new Intent(context, SettingActivity.class);
        context.startActivity(in);
    }

    @OnClick({R.id.ll_share_app, R.id.ll_clean_cache, R.id.mine_notice_msg, R.id.btn_exit_login,
            R.id.ll_auto_install_apk, R.id.ll_about_xwwy, R.id.ll_function_describe, R.id.ll_idea_reback})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_share_app: //分享应用
                SharePopup.create(this).show();
                break;
            case R.id.ll_clean_cache: //清理缓存
                // The dialog is assigned before the thread starts, so the handler always finds it
                // set when the result arrives.
                cleanCacheDialog = ProgressView.show(SettingActivity.this, getString(R.string.setting_clean_cache));
                new Thread() {
                    @Override
                    public void run() {
                        // msg.what becomes CLEAN_CACHE_SUCCESS only if all three deletion calls
                        // return; an exception from any of them skips the rest and reports
                        // CLEAN_CACHE_FAILED.
                        Message msg = new Message();
                        try {
                            CacheUtil.clearAllCache(getApplicationContext());
                            //删除缓存目录
                            CacheUtil.deleteDir(new File(AppConfig.cacheDir));
                            CacheUtil.deleteDir(new File(AppConfig.tempDir));
                            msg.what = CLEAN_CACHE_SUCCESS;
                        } catch (Exception e) {
                            e.printStackTrace();
                            msg.what = CLEAN_CACHE_FAILED;
                        }
                        // The result is posted from the worker to the handler, which runs on the
                        // UI thread; the 1500 ms delay keeps the dialog up for at least that long
                        // after the work ends.
                        cleanCacheHandler.sendMessageDelayed(msg, 1500);
                    }
                }.start();

                break;
            case R.id.mine_notice_msg: //消息通知
                startActivity(new Intent(this, MsgNoticeActivity.class));
                break;
            case R.id.btn_exit_login: //退出登录
                //弹出dialog
                new ActionSheetDialog(this)
                        .builder().setCancelable(true).setCanceledOnTouchOutside(true)
                        .setTitle(getString(R.string.setting_exit_login_content))
                        .addSheetItem(getString(R.string.confirm_text), ActionSheetDialog.SheetItemColor.Red,
                                new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                //清除本地数据
                                logout(SettingActivity.this);
                            }
                        }).show();

                break;
            case R.id.ll_auto_install_apk://自动安装更新
                // Flips the in-memory flag, then saves it and updates the label, so all three stay
                // in step after each click.
                installApkEnabled = !installApkEnabled;
                PreferenceUtils.putBoolean("isInstallApk", installApkEnabled);
                tvInstallSelect.setText(installApkEnabled ? "开启" : "关闭");
                break;
            case R.id.ll_function_describe://功能介绍
                startActivity(new Intent(this, FunctionDescribeShowActivity.class));
                break;

            case R.id.ll_idea_reback://意见反馈
                IdeaRebackActivity.start(this);
                break;
            case R.id.ll_about_xwwy://关于
                AboutAppActivity.start(this);
                break;
            default:
                break;
        }
    }

    /**
     * Message codes exchanged between the cleaning thread and cleanCacheHandler; only their
     * distinctness matters.
     */
    private static final int CLEAN_CACHE_SUCCESS = 222;
    private static final int CLEAN_CACHE_FAILED = 200;

    /**
     * Created with the no-argument constructor during activity construction on the main thread, so
     * it is bound to the main looper and handleMessage may update views.
     */
    private Handler cleanCacheHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // If the dialog has already been cleared by onDestroy, the result is dropped rather
            // than touching released views.
            if (cleanCacheDialog == null) {
                return;
            }
            switch (msg.what) {
                case CLEAN_CACHE_FAILED:
                    cleanCacheDialog.dismiss();
                    ToastUtils.getInstance().showToast(getString(R.string.setting_clean_cache_failed));
                    // The size is re-read even after a failure, so space freed before the
                    // exception is still shown.
                    tvCacheSize.setText(CacheUtil.getCacheSize(SettingActivity.this));
                    break;
                case CLEAN_CACHE_SUCCESS:
                    cleanCacheDialog.dismiss();
                    ToastUtils.getInstance().showToast(getString(R.string.setting_clean_cache_success));
                    tvCacheSize.setText(CacheUtil.getCacheSize(SettingActivity.this));
                    break;
            }
        }
    };


    /**
     * 删除用户相关信息
     */
    public static void logout(Activity activity) {
        //清除相关信息，跳转到登录界面
        try {
            // Push alias and IM logout failures are swallowed, so the local cleanup below always
            // runs.
            JPushInterface.setAlias(activity, "", null);
            ImHelper.logout();
        } catch (Exception e) {
        }
        //清除前保存 ucode
        String ucode = PreferenceUtils.getString("ucode", "");
        //清除sp
        PreferenceUtils.getPrefs().edit().clear().commit();
        RequestSender.release();
        AppDataCleaner.clear();
        //恢复 ucode
        PreferenceUtils.putString("ucode", ucode);
        //重启到登录界面
        Intent intent = activity.getPackageManager()
                .getLaunchIntentForPackage(activity.getPackageName());
        // The launch intent from PackageManager already carries FLAG_ACTIVITY_NEW_TASK; together
        // with CLEAR_TASK every existing activity in the task is finished, so Back cannot return
        // here, and the extra is passed for the launch activity to read.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("exit_tologin", true);
        activity.startActivity(intent);
    }

    /**
     * 生成桌面快捷方式
     */
    public void createShortcut() {
        // Sends the launcher's install-shortcut broadcast with duplicates allowed, the app name
        // string and the app icon; the shortcut's target is an empty Intent.
        Intent shortcut = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
        shortcut.putExtra("duplicate", true);
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, getString(R.string.hello_world)); // Set show name
        // set show picture
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(this, R.drawable.xwwy));
        Intent intent = new Intent();
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, intent);
        sendBroadcast(shortcut); // broadcast create shortcut

        ToastUtils.getInstance().showToast("qq");
    }

    /**
     * 重启app
     */
    public void restartApp() {
        // Same relaunch as the end of logout but without clearing any stored data.
        Intent intent = getPackageManager()
                .getLaunchIntentForPackage(getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("exit_tologin", true);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results to the Umeng share API so a share started from SharePopup can complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending cleaning results are removed so none arrive after destruction, and the dialog is
        // dismissed so its window is not left attached to a finished activity.
        UMShareAPI.get(this).release();
        cleanCacheHandler.removeCallbacksAndMessages(null);
        if (cleanCacheDialog != null) {
            cleanCacheDialog.dismiss();
            cleanCacheDialog = null;
        }
    }
}
