/*
 * Opens the image selector and the camera screen for a result, each behind a runtime permission
 * request. Each method calls PermissionUtils.requestPermissions with a lambda that builds an
 * Intent with option extras for MultiImageSelectorActivity or TakeCameraActivity. The lambda then
 * starts that Intent with requestSelect or requestCamera, so the caller's onActivityResult can
 * tell the two apart. The Activity variants start from the activity. The Fragment variants start
 * from the fragment, so the result is delivered to that fragment.
 */
package com.synonia.cwzx.utils.album;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.frame.core.base.utils.PermissionSettingUtils;
import com.frame.core.base.utils.PermissionUtils;
import com.frame.core.base.views.dialog.IosAlertDialog;
import com.synonia.cwzx.R;

import java.util.ArrayList;

public class AlbumLauncher {

    /**
     * Request codes for onActivityResult.
     */
    public static final int requestCamera = 101;
    /**
     * Selector results arrive with this code and camera results with requestCamera (101). The one
     * exception is openSystemCameraSelector, which opens the selector but uses requestCamera.
     */
    public static final int requestSelect = 102;
    public static final String cameraResultExtra = "camera_result";
    public static final String selectResultExtra = "select_result";
    /**
     * modeSingle and modeMulti are the values passed as the select_count_mode extra.
     */
    public static final int modeSingle = 0;
    public static final int modeMulti = 1;

    public static void openSelector(Activity activity, boolean showCamera, int maxSelectCount,
                                    int selectCountMode, ArrayList<String> selectedPaths) {
        // When started from an activity, the selector requests both CAMERA and
        // WRITE_EXTERNAL_STORAGE. The fragment variant below requests only CAMERA and shows a
        // different message string.
        PermissionUtils.requestPermissions(activity, 1, activity.getString(R.string.you_need_open_writeAndCamera_str),
                toSetting -> {
                    // The intent is built and started only inside the lambda handed to
                    // PermissionUtils. The lambda's toSetting argument is not read.
                    Intent intent = new Intent(activity, MultiImageSelectorActivity.class);
                    // 是否显示相机
                    intent.putExtra("show_camera", showCamera);
                    // 最大可选择图片数量
                    intent.putExtra("max_select_count", maxSelectCount);
                    //是否是多选
                    intent.putExtra("select_count_mode", selectCountMode);
                    // 默认选择
                    if (selectedPaths != null && selectedPaths.size() > 0) {
                        // default_list is added only for a non-null, non-empty list, so null and
                        // empty both leave the extra absent.
                        intent.putExtra("default_list", selectedPaths);
                    }
                    activity.startActivityForResult(intent, requestSelect);
                }, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);

    }

    public static void openSelectorFromFragment(Fragment fragment, boolean showCamera, int maxSelectCount,
                                                int selectCountMode, ArrayList<String> selectedPaths) {
        // Same extras as openSelector, but the selector is started through the fragment so its
        // result returns to fragment.onActivityResult.
        PermissionUtils.requestPermissions(fragment.getContext(), 1, fragment.getString(R.string.you_need_open_camera_str),
                toSetting -> {
                    Intent intent = new Intent(fragment.getContext(), MultiImageSelectorActivity.class);
                    // 是否显示相机
                    intent.putExtra("show_camera", showCamera);
                    // 最大可选择图片数量
                    intent.putExtra("max_select_count", maxSelectCount);
                    //是否是多选
                    intent.putExtra("select_count_mode", selectCountMode);
                    // 默认选择
                    if (selectedPaths != null && selectedPaths.size() > 0) {
                        intent.putExtra("default_list", selectedPaths);
                    }
                    fragment.startActivityForResult(intent, requestSelect);
                }, Manifest.permission.CAMERA);

    }


    public static void openCamera(Activity activity) {
        // TakeCameraActivity is started with no extras, so it uses its defaults: multi-shot mode
        // and no album link.
        PermissionUtils.requestPermissions(activity, 1, activity.getString(R.string.you_need_open_camera_str),
                toSetting -> {
                    Intent intent = new Intent(activity, TakeCameraActivity.class);
                    activity.startActivityForResult(intent, requestCamera);
                }, Manifest.permission.CAMERA);
    }

    public static void openCameraFromFragment(Fragment fragment) {
        PermissionUtils.requestPermissions(fragment.getContext(), 1, fragment.getString(R.string.you_need_open_camera_str),
                toSetting -> {
                    Intent intent = new Intent(fragment.getContext(), TakeCameraActivity.class);
                    fragment.startActivityForResult(intent, requestCamera);
                }, Manifest.permission.CAMERA);
    }

    private static void showCameraPermissionDenied(Context context) {
        new IosAlertDialog(context).builder().setCancelable(true).setMessage("没有相机权限，无法正常使用拍照功能，请点击确定前往权限管理开启")
                .setPositiveButton("确定", v -> PermissionSettingUtils.openPermissionSetting(context)).show();
    }

    //打开图片裁切功能的图片选择器
    public static void openCropSelector(Fragment fragment) {
        // Forces a single pick (max 1, modeSingle), hides the camera tile, turns cropping on, and
        // returns under requestSelect.
        PermissionUtils.requestPermissions(fragment.getContext(), 1, fragment.getString(R.string.you_need_open_camera_str),
                toSetting -> {
                    Intent intent = new Intent(fragment.getContext(), MultiImageSelectorActivity.class);
                    // 是否显示相机
                    intent.putExtra("show_camera", false);
                    // 最大可选择图片数量
                    intent.putExtra("max_select_count", 1);
                    intent.putExtra("extra_clip_enable", true);//打开图片裁切功能
                    //是否是多选
                    intent.putExtra("select_count_mode", modeSingle);
                    fragment.startActivityForResult(intent, requestSelect);

                }, Manifest.permission.CAMERA);
    }

    /**
     * Like openCropSelector, but with the camera tile shown and extra_to_system_camera set.
     */
    public static void openSystemCameraSelector(Fragment fragment) {
        PermissionUtils.requestPermissions(fragment.getContext(), 1, fragment.getString(R.string.you_need_open_camera_str)
                , toSetting -> {
                    Intent intent = new Intent(fragment.getContext(), MultiImageSelectorActivity.class);
                    // 是否显示相机
                    intent.putExtra("show_camera", true);
                    // 最大可选择图片数量
                    intent.putExtra("max_select_count", 1);
                    intent.putExtra("extra_clip_enable", true);//打开图片裁切功能
                    intent.putExtra("extra_to_system_camera", true);
                    //是否是多选
                    intent.putExtra("select_count_mode", modeSingle);
                    // The selector is started with requestCamera, not requestSelect, so the caller
                    // handles this result in its camera branch.
                    fragment.startActivityForResult(intent, requestCamera);
                }, Manifest.permission.CAMERA);

    }
}
