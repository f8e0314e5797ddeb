/*
 * Posts operate 2 and compares the returned versionno with the built-in VERSION_NO. When the
 * server is newer, it tells the callback and then shows a dialog. Confirm starts DownloadService
 * with the resolved apk URL, and the other button reports onNormal. A null callback marks a manual
 * check and only changes the feedback: toasts replace callback calls.
 */
package com.synonia.cwzx.ui.login.update;

import android.content.Intent;

import com.frame.core.base.basehttp.request.BaseRequest;
import com.frame.core.base.utils.ToastUtils;
import com.frame.core.base.views.AbsBaseActivity;
import com.frame.core.base.views.dialog.IosAlertDialog;
import com.synonia.cwzx.preprocess.request.ApiUrls;
import com.synonia.cwzx.preprocess.request.RequestSender;
import com.synonia.cwzx.preprocess.request.UserSession;

import org.json.JSONObject;

/**
 * func: 版本更新：向服务器查最新版本，比当前版本新时提示，确认后由DownloadService下载安装
 */
public class UpdateVersion {

    /** 当前版本号，与请求参数versionno一致 */
    private static final int VERSION_NO = 322;

    /**
     * Serves both as the request's view and as the dialog and service context.
     */
    private final AbsBaseActivity activity;

    public UpdateVersion(AbsBaseActivity activity) {
        this.activity = activity;
    }

    /**
     * @param callback 启动页传入：需要更新时停止跳转，不更新时继续；为null（手动检查）时提示已是最新版本
     */
    public void checkUpdate(final OnUpdataCallback callback) {
        RequestSender.post(new BaseRequest<AbsBaseActivity, Version>(activity) {
            {
                putInt("operate", 2);
            }

            @Override
            public String getUrl() {
                return ApiUrls.BUSI_DATA;
            }

            @Override
            public void onSuccess(AbsBaseActivity view, int code, Version data, String msg, JSONObject json) {
                // Null data, or a version that is equal or older, counts as current. With
                // VERSION_NO 322, a server value of 322 or 300 gives no prompt, and 323 gives a
                // prompt.
                if (data == null || data.versionno <= VERSION_NO) {
                    if (callback != null) callback.onNormal();
                    else ToastUtils.getInstance().showToast("已是最新版本");
                    return;
                }
                // Runs before the dialog appears, so a caller can halt its own flow while the user
                // decides.
                if (callback != null) callback.onNeedUpdata();
                new IosAlertDialog(view).builder().setTitle("发现新版本" + data.versionname).setMessage(data.content)
                        .setCancelable(false)
                        .setPositiveButton("立即更新", v -> view.startService(new Intent(view, DownloadService.class)
                                .putExtra("apkUrl", UserSession.getImageUrl(data.apkurl))))
                        .setNegativeButton("以后再说", v -> {
                            if (callback != null) callback.onNormal();
                        }).show();
            }

            @Override
            public void onError(AbsBaseActivity view, int code, Version data, String msg) {
                // Only a manual check shows the error. When a callback is set, an error produces
                // neither a toast nor a callback.
                if (callback == null) ToastUtils.getInstance().showToast(msg);
            }

            @Override
            public void onProgress(AbsBaseActivity view, long writeBytes, long totalBytes) {
            }
        });
    }

    /** 服务器上的最新版本 */
    static class Version {
        int versionno;
        String versionname;
        String content;
        String apkurl;
    }

    /**
     * onNeedUpdata fires when a newer version is found. onNormal fires when the app is current or
     * the user postpones.
     */
    public interface OnUpdataCallback {
        void onNeedUpdata();

        void onNormal();
    }
}
