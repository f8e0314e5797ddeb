/*
 * Wraps one android.hardware.Camera in a single field, so the scan code opens, previews, switches
 * the torch and releases the camera through one object. Every method other than getCamera checks
 * that field for null, so calls made before openDriver or after closeDriver do nothing.
 * closeDriver resets the field, so a later openDriver opens a fresh camera.
 */
package com.synonia.cwzx.ui.scan.libs;

import android.hardware.Camera;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * 扫码用的后置相机：打开、预览、闪光灯、释放
 */
public class CameraManager {

    private Camera camera;

    /**
     * 打开相机（已打开则不再打开），没有相机或没有权限时抛出RuntimeException
     */
    public void openDriver() {
        if (camera == null) {
            camera = Camera.open();
            // Rotates only the on-screen preview by 90 degrees; the frame bytes handed to
            // onPreviewFrame keep the sensor's orientation.
            camera.setDisplayOrientation(90);
        }
    }

    public void startPreview(SurfaceHolder holder) throws IOException {
        if (camera != null) {
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        }
    }

    public Camera getCamera() {
        return camera;
    }

    public void closeDriver() {
        if (camera != null) {
            // Preview is stopped before release, and the field is then cleared so the null checks
            // hold.
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    public void openFlashLight() {
        setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
    }

    public void closeFlashLight() {
        setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
    }

    private void setFlashMode(String mode) {
        if (camera != null) {
            // Read-modify-write of the current parameters, so only the flash mode changes and
            // every other setting is kept.
            Camera.Parameters parameters = camera.getParameters();
            parameters.setFlashMode(mode);
            camera.setParameters(parameters);
        }
    }
}
