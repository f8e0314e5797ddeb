/*
 * Sends a sign-in with memo, address and any chosen pictures to the upload path, then shows the
 * server message on the activity. The activity is finished only on success; on error it stays open
 * with its input.
 */
package com.app.net.request.main.sign.task;

import com.frame.core.base.basehttp.request.BaseRequest;
import com.synonia.cwzx.ui.main.sign.SignInActivity;

import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 签到：位置、备注和图片一起上传
 */
public class SignInRequest extends BaseRequest<SignInActivity, String> {

    public SignInRequest(SignInActivity base, List<String> picPaths, String memo, String address) {
        // The second argument matches the loadingEnabled flag that AbsBaseAPIRequest passes to the
        // same two-argument base constructor.
        super(base, true);
        putInt("operate", 1901);
        putParam("memo", memo);
        putParam("qdwz", address);
        List<File> files = new ArrayList<>();
        // Each path becomes a File without an existence check; an empty picPaths leaves files
        // empty.
        for (String path : picPaths) files.add(new File(path));
        // 没有图片时不放空的file列表，签到作为普通表单提交
        if (!files.isEmpty()) putFileList("file", files);
        jsonBody = false;
    }

    @Override
    public void onSuccess(SignInActivity base, int code, String data, String msg, JSONObject obj) {
        base.showToast(msg);
        // Because only success finishes the activity, an error leaves the form and its pictures in
        // place.
        base.finish();
    }

    @Override
    public void onError(SignInActivity base, int code, String data, String msg) {
        base.showToast(msg);
    }

    @Override
    public void onProgress(SignInActivity base, long current, long total) {
    }

    @Override
    public String getUrl() {
        return "app/xwwy_app/upload";
    }
}
