/*
 * Checks runtime permissions and asks for the missing ones. If every permission is already
 * granted, the callback runs at once. Otherwise a RequestFragment with no UI is added to the
 * activity: it asks in onStart, runs the callback or shows the rationale as a toast, then removes
 * itself. The context must be a FragmentActivity, because it is cast to one.
 */
package com.frame.core.base.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

/**
 * 运行时权限：全部已授予时直接回调，否则向用户申请，全部授予后回调，被拒绝时提示rationale
 */
public class PermissionUtils {

    public interface PermissionCallback {
        void onPermissionSucceed(int requestCode);
    }

    public static void requestPermissions(Context context, int requestCode, String rationale,
                                          PermissionCallback callback, String... permissions) {
        // An empty permissions array counts as granted, so the callback runs at once.
        if (granted(context, permissions)) {
            callback.onPermissionSucceed(requestCode);
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.requestCode = requestCode;
        fragment.rationale = rationale;
        fragment.callback = callback;
        fragment.permissions = permissions;
        ((FragmentActivity) context).getSupportFragmentManager().beginTransaction().add(fragment, null).commitAllowingStateLoss();
    }

    private static boolean granted(Context context, String... permissions) {
        for (String permission : permissions) {
            // One missing permission is enough to return false.
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 无界面的fragment，接收申请结果
     */
    public static class RequestFragment extends Fragment {
        /**
         * These fields are filled by requestPermissions before the fragment is added, and are not
         * kept across fragment recreation.
         */
        int requestCode;
        String rationale;
        PermissionCallback callback;
        String[] permissions;

        @Override
        public void onStart() {
            super.onStart();
            // permissions is cleared after asking, so a later onStart of the same fragment does
            // not ask again.
            if (permissions != null) {
                // The request code passed to the system is always 1; the caller's requestCode is
                // kept separately and handed back in the callback.
                requestPermissions(permissions, 1);
                permissions = null;
            }
        }

        @Override
        public void onRequestPermissionsResult(int code, @NonNull String[] perms, @NonNull int[] results) {
            // An empty result means the request was interrupted, which counts as not granted.
            boolean ok = perms.length > 0;
            for (int result : results) {
                // Any denied permission makes the whole request fail.
                ok &= result == PackageManager.PERMISSION_GRANTED;
            }
            if (ok) {
                callback.onPermissionSucceed(requestCode);
            } else {
                // Any denial shows the rationale as a toast, and the callback is not called.
                ToastUtils.getInstance().showToast(rationale);
            }
            // The fragment removes itself after success or failure.
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
