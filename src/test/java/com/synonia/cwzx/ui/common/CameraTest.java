/*
 * Robolectric tests for AlbumLauncher's two entry points. Each test starts from a plain host
 * activity, created after external storage is marked mounted and the camera and storage
 * permissions are granted. It calls the launcher and reads the intent the host started for a
 * result. The camera test then builds TakeCameraActivity from that intent, takes photos and
 * collects the returned paths; the selector test only checks the extras passed to
 * MultiImageSelectorActivity.
 */
package com.synonia.cwzx.ui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.synonia.cwzx.R;
import com.synonia.cwzx.utils.album.AlbumLauncher;
import com.synonia.cwzx.utils.album.MultiImageSelectorActivity;
import com.synonia.cwzx.utils.album.TakeCameraActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * 拍照和打开相册：AlbumLauncher → TakeCameraActivity（Robolectric的相机替身）/ MultiImageSelectorActivity
 */
@RunWith(RobolectricTestRunner.class)
public class CameraTest {

    private FragmentActivity host;

    @Before
    public void setUp() {
        // Storage state and permissions are set before the host is created so they are in place
        // before the launcher runs.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        host = Robolectric.setupActivity(FragmentActivity.class);
    }

    @Test
    public void takePhotosAtMostOncePerTwoSecondsAndReturnTheirPaths() throws InterruptedException {
        AlbumLauncher.openCamera(host);
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(AlbumLauncher.requestCamera, started.requestCode);
        // The camera screen is built from the exact intent the launcher started, so it sees the
        // launcher's extras.
        TakeCameraActivity camera = Robolectric.buildActivity(TakeCameraActivity.class, started.intent).setup().get();

        camera.findViewById(R.id.camera_takepicture).performClick();
        camera.findViewById(R.id.camera_takepicture).performClick(); // 2秒内再按：不拍
        TextView count = camera.findViewById(R.id.camera_pictruenum);
        assertEquals("添加（1）", count.getText().toString());
        // 2100 ms is just over the two-second gap; since the gap is measured in real time,
        // advancing Robolectric's clock would not replace this sleep.
        Thread.sleep(2100); // 拍照的间隔按系统时间
        camera.findViewById(R.id.camera_takepicture).performClick();
        assertEquals("添加（2）", count.getText().toString());

        // Tapping the count label ends the screen and returns the paths under cameraResultExtra.
        count.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
        ArrayList<String> paths = shadowOf(camera).getResultIntent().getStringArrayListExtra(AlbumLauncher.cameraResultExtra);
        assertEquals(2, paths.size());
        for (String path : paths) assertTrue(new File(path).exists() && path.endsWith(".jpg"));
    }

    @Test
    public void openSelectorStartsTheAlbumWithTheCallersChoice() {
        // Camera tile on, at most 6, multi mode and one preselected path; each should appear as an
        // extra of the started intent.
        AlbumLauncher.openSelector(host, true, 6, AlbumLauncher.modeMulti, new ArrayList<>(Arrays.asList("/sdcard/a.jpg")));
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(AlbumLauncher.requestSelect, started.requestCode);
        Intent intent = started.intent;
        assertEquals(MultiImageSelectorActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(6, intent.getIntExtra("max_select_count", 0));
        assertEquals(AlbumLauncher.modeMulti, intent.getIntExtra("select_count_mode", -1));
        assertTrue(intent.getBooleanExtra("show_camera", false));
        assertEquals(Arrays.asList("/sdcard/a.jpg"), intent.getStringArrayListExtra("default_list"));
    }
}
