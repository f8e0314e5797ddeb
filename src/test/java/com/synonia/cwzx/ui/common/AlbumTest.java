/*
 * Robolectric tests for the multi-image selector, run against a fake media provider registered
 * under the media authority. Before each test, three one-byte images are written under the cache
 * directory in two folders. Their paths, plus one path with no file behind it, go into the static
 * IMAGES list, which the provider returns as its only column. Each test builds the selector with
 * the extras its launcher would send, clicks grid positions and reads the paths returned in
 * select_result. The camera and crop steps are answered through Robolectric's result hooks.
 */
package com.synonia.cwzx.ui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.widget.GridView;
import android.widget.TextView;

import com.synonia.cwzx.R;
import com.synonia.cwzx.utils.album.MultiImageSelectorActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

/**
 * 选择图片：设备相册由一个假的媒体库提供，图片是临时目录里的真文件
 */
@RunWith(RobolectricTestRunner.class)
public class AlbumTest {

    /**
     * Static so that the provider, which Robolectric instantiates itself, and the tests share one
     * list; the order of the list is the order the provider returns rows in.
     */
    static final ArrayList<String> IMAGES = new ArrayList<>();

    /** MediaStore的替身：按添加时间倒序返回图片路径 */
    public static class FakeMedia extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // The cursor has just the data column and ignores projection, selection and sort
            // order, so every query is answered with all of IMAGES.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            for (String path : IMAGES) cursor.addRow(new Object[]{path});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // No type and no writes: only query returns data.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String s, String[] a) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues v, String s, String[] a) {
            return 0;
        }
    }

    @Before
    public void album() throws Exception {
        // Cleared first because the list is static and would otherwise keep the previous test's
        // paths.
        IMAGES.clear();
        File root = RuntimeEnvironment.getApplication().getCacheDir();
        // Two images in Camera and one in Download give two folders; each file gets one byte, so
        // it exists on disk.
        for (String name : new String[]{"Camera/a.jpg", "Camera/b.jpg", "Download/c.jpg"}) {
            File f = new File(root, name);
            f.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(f)) {
                out.write(1);
            }
            IMAGES.add(f.getAbsolutePath());
        }
        IMAGES.add(new File(root, "deleted.jpg").getAbsolutePath()); // 媒体库里有、文件已删除：不显示
        // Registering under the authority media makes MediaStore queries reach FakeMedia.
        Robolectric.setupContentProvider(FakeMedia.class, "media");
        // FileProvider keeps its roots from the first test's data directory; each test has its own
        Field roots = FileProvider.class.getDeclaredField("sCache");
        // sCache is a private static field, hence the reflection; get(null) reads the static map.
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    /** AlbumLauncher.openSelector的intent */
    private ActivityController<MultiImageSelectorActivity> open(boolean camera, int max, int mode, ArrayList<String> selected) {
        // The extras cover the camera tile, the maximum count and the count mode; default_list is
        // added only when a preselection is given.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MultiImageSelectorActivity.class)
                .putExtra("show_camera", camera).putExtra("max_select_count", max).putExtra("select_count_mode", mode);
        if (selected != null) intent.putExtra("default_list", selected);
        return Robolectric.buildActivity(MultiImageSelectorActivity.class, intent).setup();
    }

    private static void click(Activity activity, int position) {
        GridView grid = activity.findViewById(R.id.grid);
        // Clicks by adapter position with no item view; when the camera tile is shown it takes
        // position 0, so image positions shift by one.
        grid.performItemClick(null, position, position);
    }

    private static ArrayList<String> result(Activity activity) {
        // Checks the result code first, so a cancelled or unfinished selection fails here rather
        // than on a null intent.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        return shadowOf(activity).getResultIntent().getStringArrayListExtra("select_result");
    }

    @Test
    public void multiChoiceReturnsTheChosenPathsUpToTheMaximum() {
        MultiImageSelectorActivity activity = open(true, 2, 1, null).get();
        GridView grid = activity.findViewById(R.id.grid);
        assertEquals(4, grid.getAdapter().getCount()); // 拍照格 + 3张
        // Position 1 is IMAGES[0] and position 3 is IMAGES[2]; position 2, IMAGES[1], is then
        // refused because the maximum of 2 is reached.
        click(activity, 1);
        click(activity, 3);
        click(activity, 2); // 已满2张
        assertEquals("最多只能选择2张图片", ShadowToast.getTextOfLatestToast());
        TextView commit = activity.findViewById(R.id.commit);
        assertEquals("完成(2/2)", commit.getText().toString());
        // Clicking position 1 again deselects IMAGES[0], freeing a slot for IMAGES[1].
        click(activity, 1); // 取消一张后可以再选
        click(activity, 2);
        commit.performClick();
        // The result keeps selection order: IMAGES[2] was chosen before IMAGES[1].
        assertEquals(Arrays.asList(IMAGES.get(2), IMAGES.get(1)), result(activity));
    }

    @Test
    public void foldersNarrowTheGridAndKeepTheSelection() {
        // IMAGES[2] is c.jpg in Download, preselected through default_list.
        ArrayList<String> selected = new ArrayList<>(Arrays.asList(IMAGES.get(2)));
        MultiImageSelectorActivity activity = open(false, 9, 1, selected).get();
        activity.findViewById(R.id.category_btn).performClick();
        ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        // Item 2 reads as the Download folder holding one image.
        assertEquals("Download（1）", dialog.getItems()[2].toString());
        dialog.clickOnItem(2);
        GridView grid = activity.findViewById(R.id.grid);
        // With no camera tile, the filtered grid holds only c.jpg, and the preselected image still
        // counts towards 1 of 9.
        assertEquals(1, grid.getAdapter().getCount());
        assertEquals("Download", ((TextView) activity.findViewById(R.id.category_btn)).getText().toString());
        assertEquals("完成(1/9)", ((TextView) activity.findViewById(R.id.commit)).getText().toString());
    }

    @Test
    public void singleChoiceReturnsAtOnceAndTheCameraTileTakesAPhoto() {
        MultiImageSelectorActivity single = open(false, 1, 0, null).get();
        // Without the camera tile, position 1 is IMAGES[1]; in single mode the click alone returns
        // the result, with no commit press.
        click(single, 1);
        assertEquals(Arrays.asList(IMAGES.get(1)), result(single));

        MultiImageSelectorActivity camera = open(true, 1, 0, null).get();
        // Position 0 is the camera tile when show_camera is set.
        click(camera, 0);
        Intent capture = shadowOf(camera).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The output uri goes through the app's FileProvider, which is why its cached roots are
        // cleared before each test.
        assertTrue(capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT).toString().startsWith("content://com.synonia.cwzx.fileProvider/"));
        // The capture result carries no data; the returned path is the selector's own output file,
        // whose name contains multi_image_.
        shadowOf(camera).receiveResult(capture, Activity.RESULT_OK, null);
        ArrayList<String> paths = result(camera);
        assertEquals(1, paths.size());
        assertTrue(paths.get(0).contains("multi_image_"));
    }

    @Test
    public void takingAnAvatarOpensTheCameraAtOnceThenCrops() {
        // AlbumLauncher.openSystemCameraSelector（我的-头像-拍照）的intent
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MultiImageSelectorActivity.class).putExtra("show_camera", true)
                .putExtra("max_select_count", 1).putExtra("extra_clip_enable", true).putExtra("extra_to_system_camera", true)
                .putExtra("select_count_mode", 0);
        MultiImageSelectorActivity activity = Robolectric.buildActivity(MultiImageSelectorActivity.class, intent).setup().get();
        // With extra_to_system_camera the capture intent is already started during setup, before
        // any click.
        Intent capture = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, null);
        Intent crop = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The crop reads the photo the capture wrote, so its data uri equals the capture output
        // uri.
        assertEquals(capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT), crop.getData());
        shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, null);
        ArrayList<String> paths = result(activity);
        assertEquals(1, paths.size());
        // The returned path names the file the crop wrote to.
        assertTrue(crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT).toString().endsWith(new File(paths.get(0)).getName()));

        MultiImageSelectorActivity cancelled = Robolectric.buildActivity(MultiImageSelectorActivity.class, intent).setup().get();
        Intent again = shadowOf(cancelled).getNextStartedActivityForResult().intent;
        // Cancelling the capture finishes the selector with RESULT_CANCELED.
        shadowOf(cancelled).receiveResult(again, Activity.RESULT_CANCELED, null);
        assertTrue(cancelled.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(cancelled).getResultCode());
    }
}
