/*
 * A camera preview surface that fills the frame, with a square outline drawn over it. Callers
 * attach the camera through getHolder(). dispatchDraw draws the outline after the children, so it
 * sits above the preview.
 */
package com.synonia.cwzx.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

/**
 * 扫码取景：相机预览面，上面画出居中的取景框
 */
public class DzfScanView extends FrameLayout {

    private final SurfaceView surfaceView;
    private final Paint framePaint = new Paint();

    public DzfScanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        surfaceView = new SurfaceView(context);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setWillNotDraw(false);
        framePaint.setStyle(Paint.Style.STROKE);
        // The 3 dp stroke is converted to pixels, e.g. 9 px at density 3.
        framePaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        framePaint.setColor(0xFF2249F3);
    }

    /**
     * 预览面的holder，相机画面显示在这里
     */
    public SurfaceHolder getHolder() {
        return surfaceView.getHolder();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // 取景框为短边的三分之二，居中
        int side = Math.min(getWidth(), getHeight()) * 2 / 3;
        int left = (getWidth() - side) / 2;
        int top = (getHeight() - side) / 2;
        canvas.drawRect(left, top, left + side, top + side, framePaint);
    }
}
