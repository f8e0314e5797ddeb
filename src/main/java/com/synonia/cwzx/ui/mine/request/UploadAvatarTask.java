/*
 * Uploads a new avatar image as operation 13 for the current user. On success it reads the
 * returned image addresses from the raw reply, saves them in preferences and shows the new picture
 * on the profile page; on error it only shows the server's message.
 */
package com.synonia.cwzx.ui.mine.request;

import com.frame.core.base.basehttp.request.BaseRequest;
import com.frame.core.base.utils.ToastUtils;
import com.synonia.cwzx.preprocess.request.UserSession;
import com.synonia.cwzx.ui.MineFragment;
import com.synonia.cwzx.utils.PreferenceUtils;

import java.io.File;

import org.json.JSONObject;

public class UploadAvatarTask extends BaseRequest<MineFragment, String> {
    /**
     * 头像更新
     */
    public UploadAvatarTask(MineFragment mPresenter, File file, String phototype) {
        super(mPresenter, true);
        putInt("operate", 13);
        putParam("user", UserSession.getUserCode());
        putParam("phototype", phototype);
        putFile("file", file);
        // Set after the parameters and the file are added; it clears the inherited jsonBody flag
        // for this request.
        jsonBody=false;
    }

    @Override
    public void onSuccess(MineFragment mPresenter, int operate, String json, String message, JSONObject jsonBody) {
        // The toast comes before parsing, so the message still shows if the reply cannot be read.
        ToastUtils.getInstance().showToast(message);
        try {
            JSONObject data=new JSONObject(json);
            // optString returns an empty string for a missing key, so an absent field is saved as
            // empty instead of throwing.
            String user_url = data.optString("user_url");
            String img_url = data.optString("img_url");
            PreferenceUtils.putString("user_url", user_url);
            PreferenceUtils.putString("img_url", img_url);
            mPresenter.loadAvatar(UserSession.getImageUrl(user_url));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(MineFragment mPresenter, int operate, String json, String message) {
        ToastUtils.getInstance().showToast(message);
    }

    @Override
    public void onProgress(MineFragment mPresenter, long sofar, long total) {

    }

    @Override
    public String getUrl() {
        return "app/xwwy_app/upload";
    }
}
