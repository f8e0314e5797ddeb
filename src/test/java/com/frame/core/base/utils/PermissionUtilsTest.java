/*
 * Checks PermissionUtils.requestPermissions in three cases. A permission already granted calls the
 * success callback at once with the request code. A denied answer shows the rationale as a toast
 * without calling back, and a granted answer calls back with the code. askAndAnswer plays the
 * system's part: it reads the last request Robolectric recorded and gives a result to the
 * activity.
 */
package com.frame.core.base.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;

import com.frame.core.base.application.app.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class PermissionUtilsTest {
    /**
     * Request codes passed to the success callback, in order.
     */
    private final List<Integer> succeeded = new ArrayList<>();

    @Test
    public void grantedPermissionsCallBackAtOnce() {
        AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The callback receives the request code, here 7.
        PermissionUtils.requestPermissions(activity, 7, "需要相机权限", succeeded::add, Manifest.permission.CAMERA);
        assertEquals(7, (int) succeeded.get(0));
    }

    /**
     * Asks for the camera in a new activity and answers the request as the system would.
     */
    private void askAndAnswer(int result) {
        AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);
        PermissionUtils.requestPermissions(activity, 3, "需要相机权限", succeeded::add, Manifest.permission.CAMERA);
        // Idling lets a request posted to the main looper be recorded before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions[0]);
        // The result goes straight to the activity, and the tests expect it to reach
        // PermissionUtils' callback or toast from there.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{result});
    }

    @Test
    public void deniedPermissionsShowTheRationale() {
        askAndAnswer(PackageManager.PERMISSION_DENIED);
        assertEquals("需要相机权限", ShadowToast.getTextOfLatestToast());
        assertEquals(0, succeeded.size());
    }

    @Test
    public void askedPermissionsCallBackWhenGranted() {
        askAndAnswer(PackageManager.PERMISSION_GRANTED);
        assertEquals(3, (int) succeeded.get(0));
    }
}
