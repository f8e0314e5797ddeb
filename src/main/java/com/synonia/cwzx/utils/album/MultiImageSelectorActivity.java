/*
 * Shows the device's images as a grid grouped by folder and returns the chosen paths as
 * select_result. In single mode a tap, or a finished photo, goes through finishWith, which may
 * first run a square crop. In multi mode taps toggle paths in resultList, and the commit button
 * returns them all. A photo from the camera cell is written to cameraFile, whose path survives
 * recreation through the saved state. With extra_to_system_camera the camera opens at once, and
 * cancelling closes the screen.
 */
package com.synonia.cwzx.utils.album;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.widget.GridView;
import android.widget.TextView;

import com.frame.core.base.utils.ToastUtils;
import com.synonia.cwzx.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片选择：设备相册的图片网格，单选或多选（最多max_select_count张），可带拍照格、裁切；
 * 选中的路径以select_result返回
 */
public class MultiImageSelectorActivity extends AppCompatActivity {

    /** select_count_mode: 0 单选，1 多选 */
    private static final int MODE_SINGLE = 0;
    private static final int MODE_MULTI = 1;
    private static final int REQUEST_CAMERA = 100;
    private static final int REQUEST_CROP = 103;

    /**
     * Selected paths in the order they were picked, including any default_list entries. In multi
     * mode both the commit button and a finished photo return this list.
     */
    private final ArrayList<String> resultList = new ArrayList<>();
    /**
     * Entry 0 is always the all-images folder, added before the media query runs.
     */
    private final List<AlbumFolder> folders = new ArrayList<>();
    private ImageGridAdapter adapter;
    private TextView commitView;
    private TextView categoryView;
    private int maxCount;
    private int mode;
    private boolean clipEnable;
    private boolean toSystemCamera;
    /**
     * Target of the pending camera capture. onActivityResult reads it, so it is also saved and
     * restored with the instance state.
     */
    private File cameraFile;
    private File cropFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multi_image_selector);
        Intent intent = getIntent();
        // Defaults: at most 9 images, multi mode, no crop, and the camera cell shown.
        maxCount = intent.getIntExtra("max_select_count", 9);
        mode = intent.getIntExtra("select_count_mode", MODE_MULTI);
        clipEnable = intent.getBooleanExtra("extra_clip_enable", false);
        toSystemCamera = intent.getBooleanExtra("extra_to_system_camera", false);
        // If the process is recreated while the camera or crop app is open, the file paths come
        // back from the saved state so the result can still be found.
        if (savedInstanceState != null && savedInstanceState.getString("camera_file") != null) {
            cameraFile = new File(savedInstanceState.getString("camera_file"));
        }
        if (savedInstanceState != null && savedInstanceState.getString("crop_file") != null) {
            cropFile = new File(savedInstanceState.getString("crop_file"));
        }
        ArrayList<String> defaults = intent.getStringArrayListExtra("default_list");
        // Preselected paths are ignored in single mode, where nothing stays selected.
        if (mode == MODE_MULTI && defaults != null) {
            resultList.addAll(defaults);
        }

        commitView = findViewById(R.id.commit);
        categoryView = findViewById(R.id.category_btn);
        GridView grid = findViewById(R.id.grid);
        adapter = new ImageGridAdapter(this, intent.getBooleanExtra("show_camera", true));
        adapter.setShowCheckmark(mode == MODE_MULTI);
        grid.setAdapter(adapter);
        // 每格为正方形，宽度在布局完成后才能得到
        grid.getViewTreeObserver().addOnGlobalLayoutListener(() -> adapter.setImageSize(grid.getWidth() / grid.getNumColumns()));
        grid.setOnItemClickListener((parent, view, position, id) -> {
            // A null item is treated as the camera cell. In multi mode a photo is added to the
            // selection, so the camera is refused once the list already holds maxCount paths.
            ImageItem image = adapter.getImageItem(position);
            if (image != null) {
                selectImage(image);
            } else if (mode == MODE_MULTI && resultList.size() >= maxCount) {
                ToastUtils.getInstance().showToast("最多只能选择" + maxCount + "张图片");
            } else {
                openCamera();
            }
        });
        findViewById(R.id.back).setOnClickListener(v -> finish());
        commitView.setOnClickListener(v -> returnResult(resultList));
        categoryView.setOnClickListener(v -> showFolders());

        loadImages();
        updateCommit();
        // 直接拍照：不显示相册，打开系统相机
        if (toSystemCamera && savedInstanceState == null) {
            openCamera();
        }
    }

    /**
     * 读取设备的图片，按所在目录分组；第一组为全部图片
     */
    private void loadImages() {
        AlbumFolder all = new AlbumFolder();
        all.folderName = "所有图片";
        all.images = new ArrayList<>();
        folders.add(all);
        // Sorted newest first by DATE_ADDED, so each folder's first image, used as its cover, is
        // its newest one.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                File file = path == null ? null : new File(path);
                // Rows with no path, or whose file no longer exists, are skipped.
                if (file == null || !file.exists()) {
                    continue;
                }
                ImageItem image = new ImageItem(path);
                all.images.add(image);
                AlbumFolder folder = new AlbumFolder();
                folder.folderName = file.getParentFile().getName();
                folder.folderId = file.getParent();
                // Whether two folders match is decided by AlbumFolder.equals. Index 0 is the
                // all-images entry, so only a match above 0 reuses a folder. Otherwise a new
                // folder starts with this image as its cover.
                int index = folders.indexOf(folder);
                if (index > 0) {
                    folder = folders.get(index);
                } else {
                    folder.coverImage = image;
                    folder.images = new ArrayList<>();
                    folders.add(folder);
                }
                folder.images.add(image);
            }
            cursor.close();
        }
        // With no images on the device, the all-images folder has no cover.
        all.coverImage = all.images.isEmpty() ? null : all.images.get(0);
        showFolder(all);
    }

    private void showFolder(AlbumFolder folder) {
        categoryView.setText(folder.folderName);
        adapter.setImages(folder.images);
        // Reapplied after every folder switch, because the adapter receives a new image list.
        adapter.selectImagesByPath(resultList);
    }

    private void showFolders() {
        String[] names = new String[folders.size()];
        for (int i = 0; i < names.length; i++) {
            // The label is the folder name followed by its image count in full-width parentheses.
            // The dialog index maps straight back into folders because both use the same order.
            names[i] = folders.get(i).folderName + "（" + folders.get(i).images.size() + "）";
        }
        new AlertDialog.Builder(this).setItems(names, (dialog, which) -> showFolder(folders.get(which))).show();
    }

    /**
     * 单选时选中即返回；多选时切换选中，已满max_select_count张时不再加选
     */
    private void selectImage(ImageItem image) {
        if (mode == MODE_SINGLE) {
            finishWith(image.path);
            return;
        }
        // Toggle: a second tap on a selected path removes it. With maxCount 9 and 9 already
        // selected, a new path is refused and nothing changes.
        if (resultList.contains(image.path)) {
            resultList.remove(image.path);
        } else if (resultList.size() >= maxCount) {
            ToastUtils.getInstance().showToast("最多只能选择" + maxCount + "张图片");
            return;
        } else {
            resultList.add(image.path);
        }
        // The adapter is updated only after resultList has changed, which keeps the grid's
        // checkmarks in step with the list.
        adapter.toggleSelection(image);
        updateCommit();
    }

    private void updateCommit() {
        // In multi mode the button shows e.g. 完成(3/9). With nothing chosen it reads 完成 and is
        // disabled.
        commitView.setVisibility(mode == MODE_MULTI ? TextView.VISIBLE : TextView.GONE);
        commitView.setEnabled(!resultList.isEmpty());
        commitView.setText(resultList.isEmpty() ? "完成" : "完成(" + resultList.size() + "/" + maxCount + ")");
    }

    private void openCamera() {
        // A new file is created for each capture. mkdirs makes sure its folder exists before the
        // camera writes to it.
        cameraFile = MediaFileUtils.newImageFile(this);
        cameraFile.getParentFile().mkdirs();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uriOf(cameraFile));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    /** 单张的结果：需要裁切时先裁切 */
    private void finishWith(String path) {
        // Only reached in single mode, so cropping never applies to a multi selection.
        if (!clipEnable) {
            ArrayList<String> result = new ArrayList<>();
            result.add(path);
            returnResult(result);
            return;
        }
        cropFile = MediaFileUtils.newImageFile(this);
        // Asks a crop app for a 1:1 crop written to cropFile. The read and write grants let it use
        // both content URIs.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uriOf(new File(path)), "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uriOf(cropFile));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, REQUEST_CROP);
    }

    private Uri uriOf(File file) {
        // FileProvider throws IllegalArgumentException when the file lies outside the paths
        // configured for this authority.
        return FileProvider.getUriForFile(this, getPackageName() + ".fileProvider", file);
    }

    private void returnResult(ArrayList<String> paths) {
        Intent data = new Intent();
        data.putStringArrayListExtra("select_result", paths);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (cameraFile != null) {
            outState.putString("camera_file", cameraFile.getAbsolutePath());
        }
        if (cropFile != null) {
            outState.putString("crop_file", cropFile.getAbsolutePath());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK) {
            // 通知图库更新
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(cameraFile)));
            // Single mode may still crop. Multi mode adds the photo to the current selection and
            // returns at once, without waiting for the commit button.
            if (mode == MODE_SINGLE) {
                finishWith(cameraFile.getAbsolutePath());
            } else {
                resultList.add(cameraFile.getAbsolutePath());
                returnResult(resultList);
            }
        } else if (requestCode == REQUEST_CROP && resultCode == RESULT_OK) {
            // Only the cropped copy is returned, not the source image.
            ArrayList<String> result = new ArrayList<>();
            result.add(cropFile.getAbsolutePath());
            returnResult(result);
        } else if (toSystemCamera) {
            // 直接拍照时取消拍照或裁切即关闭
            finish();
        }
    }
}
