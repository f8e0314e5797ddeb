/*
 * Runs a scan loop that takes one frame at a time on behalf of subclasses. onResume opens the
 * camera, attaches the preview to the scan view's surface and posts requestFrame, which asks for
 * exactly one preview frame. onPreviewFrame hands each frame to a single worker thread for QR
 * decoding and posts the outcome back through the handler. A miss requests the next frame; a hit
 * stops the loop and goes to onDecodeResult. decodeGeneration, bumped on every release, lets
 * results from a camera that has since been closed be dropped.
 */
package com.synonia.cwzx.ui.scan.libs;

import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Handler;
import android.view.SurfaceHolder;

import com.frame.core.base.threadpool.SingleThreadPool;
import com.frame.core.base.utils.ToastUtils;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.synonia.cwzx.preprocess.base.BaseActivity;
import com.synonia.cwzx.view.DzfScanView;

/**
 * 扫码页基类：打开相机预览，逐帧识别二维码。识别出一个后停止识别，
 * 子类在onDecodeResult中处理，处理完调用restartPreviewAfterDelay继续扫描
 */
public abstract class ScanBaseActivity extends BaseActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    private final CameraManager cameraManager = new CameraManager();
    private final SingleThreadPool decodePool = new SingleThreadPool();
    private final Handler handler = new Handler();
    /**
     * Tracks whether the surface exists, so onResume can start the preview at once instead of
     * waiting for surfaceCreated.
     */
    private boolean hasSurface;
    /**
     * Read and changed only inside handler-posted code and the lifecycle methods. A frame taken at
     * generation 3 is dropped if a release has moved the counter to 4 before its result arrives.
     */
    private int decodeGeneration;

    /**
     * 向相机要下一帧预览，收到后在onPreviewFrame里识别
     */
    private final Runnable requestFrame = () -> {
        Camera camera = cameraManager.getCamera();
        if (camera != null) {
            // A one-shot callback delivers a single frame and then clears itself, so every further
            // frame must be requested again.
            camera.setOneShotPreviewCallback(this);
        }
    };

    public abstract DzfScanView getScanView();

    /**
     * 在主线程回调识别结果；barcode为null（不保存识别的画面）
     */
    public abstract void onDecodeResult(Result rawResult, Bitmap barcode);

    public CameraManager getCameraManager() {
        return cameraManager;
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            cameraManager.openDriver();
        } catch (RuntimeException e) {
            ToastUtils.getInstance().showToast("请检查是否打开相机权限");
            // Without a camera, no surface callback is registered and no frame is requested;
            // onPause then has nothing to close.
            return;
        }
        SurfaceHolder holder = getScanView().getHolder();
        if (hasSurface) {
            // After a pause and resume the surface still exists, so surfaceCreated will not fire
            // again; calling it directly restarts the preview.
            surfaceCreated(holder);
        } else {
            holder.addCallback(this);
        }
        // A zero delay still goes through the handler, so the first frame request runs after
        // onResume returns.
        restartPreviewAfterDelay(0L);
    }

    @Override
    protected void onPause() {
        releaseCamera();
        super.onPause();
    }

    /**
     * 停止识别并释放相机，onResume时重新打开
     */
    public void releaseCamera() {
        // Order matters here: drop any pending request, invalidate decodes still running, and only
        // then close the camera.
        handler.removeCallbacks(requestFrame);
        decodeGeneration++;
        cameraManager.closeDriver();
    }

    /**
     * 延时后重新开始识别
     */
    public void restartPreviewAfterDelay(long delayMs) {
        // Removing first keeps at most one pending request, however often this is called.
        handler.removeCallbacks(requestFrame);
        handler.postDelayed(requestFrame, delayMs);
    }

    @Override
    public void onPreviewFrame(final byte[] data, Camera camera) {
        final Camera.Size size = camera.getParameters().getPreviewSize();
        // Captured when the frame arrives and compared after decoding, because the camera may be
        // released meanwhile.
        final int generation = decodeGeneration;
        decodePool.execute(() -> {
            // 预览帧为NV21格式，前width*height个字节就是亮度
            final Result result = QrDecoder.decode(new PlanarYUVLuminanceSource(data, size.width, size.height,
                    0, 0, size.width, size.height, false));
            handler.post(() -> {
                if (generation != decodeGeneration) {
                    return;
                }
                if (result != null) {
                    // The loop stops here; no new frame is requested until the subclass calls
                    // restartPreviewAfterDelay.
                    onDecodeResult(result, null);
                } else {
                    requestFrame.run();
                }
            });
        });
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        hasSurface = true;
        try {
            // Does nothing when the camera failed to open, because startPreview checks for null.
            cameraManager.startPreview(holder);
        } catch (Exception e) {
            ToastUtils.getInstance().showToast("请检查是否打开相机权限");
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Cleared so that the next onResume waits for a new surfaceCreated instead of using a dead
        // holder.
        hasSurface = false;
    }
}
