package com.synonia.cwzx.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.frame.core.base.log.Logger;
import com.frame.core.base.utils.GlideUtils;
import com.frame.core.base.views.custom.CircleImageView;
import com.frame.core.base.views.dialog.ActionSheetDialog;
import com.frame.core.base.views.fragment.AbsBaseFragment;
import com.m7.imkfsdk.utils.PermissionUtils;
import com.m7.imkfsdk.KfStartHelper;
import com.qiyukf.unicorn.api.UICustomization;
import com.synonia.cwzx.BaseApplication;
import com.synonia.cwzx.R;
import com.synonia.cwzx.preprocess.request.RequestSender;
import com.synonia.cwzx.preprocess.request.UserSession;
import com.synonia.cwzx.ui.main.index.task.IndexCountTask;
import com.synonia.cwzx.ui.main.index.model.CustomerServiceModel;
import com.synonia.cwzx.ui.mine.ChangePasswordActivity;
import com.synonia.cwzx.ui.mine.KpInfoActivity;
import com.synonia.cwzx.ui.mine.SettingActivity;
import com.synonia.cwzx.ui.mine.request.UploadAvatarTask;
import com.synonia.cwzx.utils.ImHelper;
import com.synonia.cwzx.utils.ObjectFileCache;
import com.synonia.cwzx.utils.PreferenceUtils;
import com.synonia.cwzx.utils.album.AlbumLauncher;

import java.io.File;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description ：我的页面
 */
public class MineFragment extends AbsBaseFragment {
    @BindView(R.id.mine_account_safe)
    LinearLayout mineAccountSafe;
    @BindView(R.id.mine_setting)
    LinearLayout mineSetting;
    @BindView(R.id.civ_icon)
    CircleImageView civIcon;
    @BindView(R.id.mine_kp_info)
    LinearLayout mineKpInfo;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_corp_name)
    TextView tvCorpName;

    private UICustomization customization; //七鱼自定义配置
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initViews(Bundle savedInstanceState, View view) {
        // Binding has to come before showUserInfo(), which writes to the bound text and image
        // views; otherwise those fields are still null.
        setPageState(3);
        ButterKnife.bind(this, view);
        showUserInfo();
        requestData();
        Logger.e("SPF_data:"+ UserSession.getSpfData()+"__user_id:"+UserSession.getUserId());
    }

    private void requestData() {
        RequestSender.get(new IndexCountTask(this));
    }



    /**显示用户信息*/
    private void showUserInfo() {

        Logger.e("url----" + UserSession.getAvatarUrl(), getClass().getSimpleName());
        // This also stores the avatar URL in the shared chat settings, so the customer-service
        // screen shows the same picture.
        loadAvatar(UserSession.getAvatarUrl()); //显示头像
        tvCorpName.setText(UserSession.getCorpName()); //显示公司名称
        tvUserName.setText(UserSession.getUserName()); //显示用户名
    }

    /**
     * Reached from the five debounced listeners set up in MineFragment_ViewBinding; every bound id
     * has a case.
     */
    @OnClick({R.id.mine_account_safe, R.id.mine_cuservice, R.id.mine_setting,R.id.mine_kp_info,R.id.iv_edit_avatar})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_edit_avatar:
                // Both sheet items start a picker for this fragment, so the chosen file comes back
                // through onActivityResult.
                new ActionSheetDialog(getContext()).builder().setCancelable(true).setCanceledOnTouchOutside(true).
                        addSheetItem("图库", ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                AlbumLauncher.openCropSelector(MineFragment.this);
                            }
                        }).addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        //拍照选择
                        AlbumLauncher.openSystemCameraSelector(MineFragment.this);
                    }
                }).show();
                break;
            case R.id.mine_account_safe:
                ChangePasswordActivity.start(getContext());
                break;
            case R.id.mine_cuservice:
                /**在线客服*/
                JSONObject o = new JSONObject();
                try {
                    o.put("公司名称", UserSession.getCorpName());
                    o.put("客户类型", getCustomerServiceType());
                    o.put("姓名", UserSession.getUserName());
                    o.put("手机号", PreferenceUtils.getString("phonenum", null));
                    // No separator follows "-Android", e.g. app name "App", model "Pixel 5", SDK
                    // 30 gives "App-AndroidPixel 5,30".
                    o.put("来源终端", getResources().getString(R.string.app_name) + "-Android" + Build.MODEL+","+Build.VERSION.SDK_INT);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Final so the permission callback below can capture it.
                final String ss =  o.toString();
                // Runtime permissions start at API 23; below that they are granted at install, so
                // the chat opens directly.
                if (Build.VERSION.SDK_INT >= 23) {
                    final String[] permissions = new String[]{
                            android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            android.Manifest.permission.READ_PHONE_STATE,
                            android.Manifest.permission.READ_EXTERNAL_STORAGE
                    };
                    PermissionUtils.requestPermissions(getContext(), 17, permissions, new PermissionUtils.OnPermissionListener() {
                        @Override
                        public void onPermissionGranted() {
                            // Appending "" turns a null name or id into the text "null"
                            // instead of passing null.
                            new KfStartHelper(getActivity()).initSdkChat("YOUR_KF_ACCESS_ID", UserSession.getUserName() + "", UserSession.getUserId() + "", ss);
                        }

                        @Override
                        public void onPermissionDenied(String[] permissions) {
                            Toast.makeText(getContext(), R.string.notpermession, Toast.LENGTH_SHORT).show();
                        }
                    });
                } else {
                    new KfStartHelper(getActivity()).initSdkChat("YOUR_KF_ACCESS_ID", UserSession.getUserName() + "", UserSession.getUserId() + "", ss);
                }
                break;
            case R.id.mine_kp_info:
                KpInfoActivity.start(getContext());
                break;

            case R.id.mine_setting:
                SettingActivity.start(getContext());
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request codes 101 and 102 are handled, and all other results are ignored.
        if (Activity.RESULT_OK == resultCode && null != data && (requestCode == AlbumLauncher.requestSelect ||
                requestCode == AlbumLauncher.requestCamera)) {
            List<String> mSelected = data.getStringArrayListExtra("select_result");
            String filePath = mSelected.get(0);
            // The suffix keeps the dot and is lower-cased, e.g. "/sdcard/IMG_1.JPG" gives ".jpg".
            int dotIndex = filePath.lastIndexOf(".");
            String suffix = dotIndex < 0 ? "" : filePath.substring(dotIndex).trim().toLowerCase();
            if (!TextUtils.isEmpty(filePath)) {
                File uploadFile = new File(filePath);
                RequestSender.get(new UploadAvatarTask(this,uploadFile,suffix));
            }
        }
    }



    /**
     * The default icon serves as both placeholder and error image, so an empty or failing URL
     * still shows a picture.
     */
    public void loadAvatar(String url) {
        GlideUtils.loadUrlCircle(url, civIcon,R.drawable.default_user_icon,R.drawable.default_user_icon);
        ImHelper.sdkOptions.uiCustomization = buildUiCustomization(url);
    }

    /**
     * One UICustomization is kept per fragment; titleCenter is set once and later calls only
     * replace rightAvatar.
     */
    private UICustomization buildUiCustomization(String avatarUrl) {
        if(customization == null) {
            customization = new UICustomization();
            customization.titleCenter = true;
        }
        customization.rightAvatar = avatarUrl;
        return customization;
    }

    /**
     * Order matters: isfactory "是" wins over chtype, and chtype 1 or 2 wins over iversion 1–7. No
     * cached model or any other value returns null, which drops the field.
     */
    private static String getCustomerServiceType(){
        CustomerServiceModel model = (CustomerServiceModel) ObjectFileCache.loadObject(BaseApplication.getAppContext(), "customer_service_info");
        if (model != null) {
            if("是".equals(model.getIsfactory())){
                return "会计工厂-工厂版";
            }
            else {
                if(1 == model.getChtype()){
                    return "普通加盟商-加盟商版";
                }else if(2 == model.getChtype()){
                    return "金牌加盟商-加盟商版";
                }else {

                    if (1 == model.getIversion()) {
                        return "普通版";
                    } else if (2 == model.getIversion()) {
                        return "C端版";
                    } else if (3 == model.getIversion()) {
                        return "渠道商版";
                    } else if (4 == model.getIversion()) {
                        return "标准版";
                    } else if (5 == model.getIversion()) {
                        return "旗舰版";
                    } else if (6 == model.getIversion()) {
                        return "加盟商版";
                    } else if (7 == model.getIversion()) {
                        return "工厂版";
                    }
                }
            }
        }
        return null;
    }
}
