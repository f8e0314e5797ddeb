/*
 * Runs a full-screen camera screen on the legacy android.hardware.Camera API, takes one or more
 * photos and returns their absolute paths. The camera is opened in onResume and released in
 * onPause, and PreviewSurfaceCallback attaches it to the SurfaceView and starts preview. Each shot
 * runs shutterCallback, which shows progress, and then pictureCallback. pictureCallback writes the
 * JPEG under AppDirs.DATA_DIR, notifies the media scanner, appends the path to selectedPaths,
 * updates the thumbnail and counter, and restarts preview. The list is returned under
 * cameraResultExtra when the counter is tapped, or right after the first saved shot in
 * single-camera mode.
 */
package com.synonia.cwzx.utils.album;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.frame.core.base.utils.ToastUtils;
import com.synonia.cwzx.R;
import com.synonia.cwzx.ui.scan.FpEditActivity;
import com.synonia.cwzx.utils.AppDirs;
import com.synonia.cwzx.utils.ImageUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * 自定义的CameraActivity实现
 */
public class TakeCameraActivity extends AppCompatActivity implements View.OnClickListener {

    public static final String cameraResultExtra = "camera_result";
    /**
     * Boolean extra read in findViews. When it is true, the activity returns after the first
     * successfully saved photo.
     */
    public static final String extraSingleCamera = "extra_is_single_camera";

    private SurfaceView previewSurface;
    private FrameLayout progressContainer;
    private TextView pictureCountView;
    private ImageView thumbnailView;
    private ArrayList<String> selectedPaths;

    private Camera camera;
    private ImageView takePictureButton;
    private TextView toAlbumView;
    /**
     * Read from the int extra "toablum". A value of 1 shows the link that opens FpEditActivity.
     */
    private int albumMode;
    private boolean isSingleCamera;
    /**
     * -1 means no shot has been taken yet. Otherwise it holds the time of the last accepted shot
     * and is used to throttle rapid taps.
     */
    private long lastShotTime = -1;//照相记录时间

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any exception during view setup is shown as a toast and logged. The activity stays open.
        try {
            findViews();
            setupViews();
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.getInstance().showToast("请检查是否打开相机权限");
        }
    }

    protected void findViews() {
        setContentView(R.layout.activity_take_camera);
        albumMode = getIntent().getIntExtra("toablum", 0);
        progressContainer = findViewById(R.id.camera_progressContainer);
        thumbnailView = findViewById(R.id.camera_imageView);
        takePictureButton = findViewById(R.id.camera_takepicture);
        pictureCountView = findViewById(R.id.camera_pictruenum);
        previewSurface = findViewById(R.id.camera_surfaceview);
        toAlbumView = findViewById(R.id.toAblumTv);
        if (albumMode == 1) {
            toAlbumView.setVisibility(View.VISIBLE);
            toAlbumView.setOnClickListener(this);
        }
        //是否是单张拍照
        isSingleCamera = getIntent().getBooleanExtra(extraSingleCamera, false);
    }

    protected void setupViews() {

        takePictureButton.setOnClickListener(this);
        pictureCountView.setOnClickListener(this);

        // The list must exist before the first shot, because pictureCallback appends to it.
        selectedPaths = new ArrayList<>();

        hideProgress();

        SurfaceHolder holder = previewSurface.getHolder();
        // Older Android versions need the push-buffers type for camera preview; newer ones ignore
        // this call.
        holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        holder.addCallback(new PreviewSurfaceCallback());
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.camera_takepicture:
                if (camera != null) {
                    // The first tap always shoots. Later taps shoot only if more than 2000 ms have
                    // passed since the last accepted shot. For example, taps at 0, 1500 and 2600
                    // ms shoot only at 0 and 2600, because the 1500 ms tap does not reset the
                    // timer.
                    if (lastShotTime == -1) {// 记录首次拍照时间
                        camera.takePicture(shutterCallback, null, pictureCallback);
                        lastShotTime = System.currentTimeMillis();
                    } else if (System.currentTimeMillis() - lastShotTime > 2000) {
                        camera.takePicture(shutterCallback, null, pictureCallback);
                        // 如果连拍时间大于2S,就更新重新计数
                        lastShotTime = System.currentTimeMillis();
                    }
                }
                break;

            case R.id.camera_pictruenum: {
                Intent intent = new Intent();
                // Returns every path collected so far, which may be an empty list.
                intent.putStringArrayListExtra(cameraResultExtra, selectedPaths);
                setResult(RESULT_OK, intent);

                finish();
            }
            break;

            case R.id.toAblumTv:
                Intent toAlbumIntent = new Intent(this, FpEditActivity.class);
                // The extra is set explicitly to null. This activity is not finished, so pressing
                // back returns to the camera.
                toAlbumIntent.putStringArrayListExtra(cameraResultExtra, null);
                startActivity(toAlbumIntent);
                break;

        }
    }

    private Camera.ShutterCallback shutterCallback = new Camera.ShutterCallback() {
        @Override
        public void onShutter() {
            // Progress is shown at the shutter moment and hidden again in pictureCallback.
            showProgress();
        }
    };

    private Camera.PictureCallback pictureCallback = new Camera.PictureCallback() {
        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            hideProgress();
            // Each shot gets a fresh random file name, so earlier photos in the session are not
            // overwritten.
            final String fileName = UUID.randomUUID() + ".jpg";
            final File dir = new File(AppDirs.DATA_DIR);
            if (!dir.exists()) {
                // The directory is created only when external storage is mounted. mkdir creates
                // only the last path level.
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    dir.mkdir();
                } else {
                    ToastUtils.getInstance().showToast("SD卡不可用");
                }
            }
            final File file = new File(dir, fileName);
            if (file.exists()) {
                file.delete();
            }
            try {
                // If createNewFile fails, the error is only logged, and the write below is still
                // attempted.
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // result turns false if either the write or the close throws. The gallery notification
            // and list updates are then skipped.
            Boolean result = true;
            FileOutputStream output = null;
            try {
                output = new FileOutputStream(file);
                output.write(data);
            } catch (Exception e) {
                result = false;
                e.printStackTrace();
            } finally {
                try {
                    if (output != null) {
                        output.close();
                    }
                } catch (Exception e) {
                    result = false;
                }
            }
            if (result) {
                // 最后通知图库更新
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                selectedPaths.add(file.getAbsolutePath());
                // The previous thumbnail bitmap is recycled before it is replaced, so its memory
                // is freed right away.
                recycleThumbnail(thumbnailView);
                // The thumbnail edge is one sixth of the display width; for example, a 1080 px
                // wide display gives 180 px.
                int size = getWindowManager().getDefaultDisplay().getWidth() / 6;
                thumbnailView.setImageBitmap(ImageUtils.decodeThumbnail(file.getAbsolutePath(), size, size));
                pictureCountView.setText("添加（" + selectedPaths.size() + "）");
                pictureCountView.setEnabled(true);
                if (isSingleCamera) {// 单张拍照
                    returnResult();
                }
            }
            // Preview stops after takePicture, so it is restarted here to allow the next shot.
            // This runs even when saving failed.
            camera.startPreview();
        }
    };

    Camera.AutoFocusCallback autoFocusCallback = new Camera.AutoFocusCallback() {
        @Override
        public void onAutoFocus(boolean success, Camera camera) {
            if (success) {
                camera.setOneShotPreviewCallback(null);
            }
        }
    };

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Finishes the activity whenever the system saves its state, so it is never restored
        // later. Photos collected so far are not returned through a result.
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // On API 9 and later, camera id 0 is opened; older versions use the no-argument open.
            // If opening fails, camera stays null, so shutter taps and surface callbacks do
            // nothing.
            if (Build.VERSION.SDK_INT >= 9)
                camera = Camera.open(0);
            else
                camera = Camera.open();
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.getInstance().showToast("请检查是否打开相机权限");
        }
        // If the surface survived the pause, surfaceCreated will not be called again, so the
        // reopened camera is attached to it here.
        Surface surface = previewSurface == null ? null : previewSurface.getHolder().getSurface();
        // The check is needed because a surface that survived the pause does not trigger
        // surfaceCreated again.
        if (surface != null && surface.isValid()) {
            new PreviewSurfaceCallback().surfaceCreated(previewSurface.getHolder());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            // The camera is released on every pause, and the field is nulled so later taps and
            // callbacks see no camera.
            if (camera != null) {
                camera.release();
                camera = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.getInstance().showToast("请检查是否打开相机权限");
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Frees the thumbnail bitmap while the activity is not visible.
        recycleThumbnail(thumbnailView);
    }

    public class PreviewSurfaceCallback implements SurfaceHolder.Callback {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            // Does nothing if the camera could not be opened. onResume calls this again once a
            // camera is available.
            if (camera != null) {
                try {
                    camera.setPreviewDisplay(holder);
                    // 设置PreviewDisplay的方向，效果就是将捕获的画面旋转多少度显示
                    camera.setDisplayOrientation(getDisplayOrientation(TakeCameraActivity.this));
                    camera.startPreview();
                } catch (Exception e) {
                    e.printStackTrace();
                    camera.release();
                    camera = null;
                    ToastUtils.getInstance().showToast("请检查是否打开相机权限");
                }
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            // 预览尺寸大小改变的回调
            // format为图像格式，width、height分别为预览画面的宽度和高度
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            // Only stops preview; the camera itself is released in onPause.
            if (camera != null)
                camera.stopPreview();
        }
    }

    /**
     * 获取最大的预览尺寸
     */
    public Camera.Size getLargestSize(List<Camera.Size> sizes, int width, int height) {
        // Returns the size with the largest width times height; the width and height arguments do
        // not affect the result. For example, 1920x1080 (2073600) beats 1280x960 (1228800). On a
        // tie the earlier entry wins. An empty list makes sizes.get(0) throw.
        Camera.Size largest = sizes.get(0);
        int largestArea = largest.width * largest.height;
        for (Camera.Size option : sizes) {
            int area = option.width * option.height;
            if (area > largestArea) {
                largest = option;
                largestArea = area;
            }
        }
        return largest;
    }

    /**
     * 设置PreviewDisplay的方向，效果就是将捕获的画面旋转多少度显示。
     * 通过getWindowManager().getDefaultDisplay().getRotation()获取当前手机的旋转角度。
     */
    public int getDisplayOrientation(TakeCameraActivity takeCameraActivity) {
        final int rotation = takeCameraActivity.getWindowManager().getDefaultDisplay().getRotation();
        int degrees = 0;
        // The table equals 90 minus the display rotation in degrees, taken mod 360. For example,
        // ROTATION_90 gives 0 and ROTATION_180 gives 270 (because -90 wraps to 270).
        switch (rotation) {
            case Surface.ROTATION_0:
                degrees = 90;
                break; // Natural orientation
            case Surface.ROTATION_90:
                degrees = 0;
                break; // Landscape left
            case Surface.ROTATION_180:
                degrees = 270;
                break;// Upside down
            case Surface.ROTATION_270:
                degrees = 180;
                break;// Landscape right
        }
        return degrees;
    }

    private void showProgress() {
        progressContainer.setVisibility(View.VISIBLE);
    }

    private void hideProgress() {
        progressContainer.setVisibility(View.GONE);
    }

    public void recycleThumbnail(ImageView thumbnailView) {
        // Only a BitmapDrawable has a bitmap to recycle; any other drawable is left as it is.
        if (!(thumbnailView.getDrawable() instanceof BitmapDrawable))
            return;

        Bitmap thumbnail = ((BitmapDrawable) thumbnailView.getDrawable()).getBitmap();
        thumbnail.recycle();
        // The drawable is cleared so the view never tries to draw the recycled bitmap.
        thumbnailView.setImageDrawable(null);
    }

    /**
     * Sends the same result as tapping the counter. Single-camera mode calls it after the first
     * saved photo.
     */
    private void returnResult() {
        Intent intent = new Intent();
        intent.putStringArrayListExtra(cameraResultExtra, selectedPaths);
        setResult(RESULT_OK, intent);

        finish();
    }

}
