/*
 * ImageView that draws its drawable through a matrix built from two parts. A base matrix fits the
 * image, centred, in the view; a supplementary matrix holds the user's zoom and pan. Pinch zoom,
 * double tap and one-finger scroll change only the supplementary matrix, and applyMatrix then
 * combines both into the image matrix. getScale reads the zoom from the supplementary matrix, so 1
 * means fitted. A new drawable or a changed layout clears the zoom and refits the image.
 */
package com.synonia.cwzx.socketchat.view.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

/**
 * 可双指缩放、双击放大、放大后拖动的图片控件；单击时回调点击位置（相对图片宽高的比例）
 */
public class PhotoView extends ImageView {

    public interface OnPhotoTapListener {
        void onPhotoTap(View view, float x, float y);
    }

    /**
     * Upper limit for pinch zoom, relative to the fitted size.
     */
    private static final float MAX_SCALE = 3f;
    private final Matrix baseMatrix = new Matrix();
    private final Matrix suppMatrix = new Matrix();
    /**
     * Also the source for getDisplayRect, so it must be current after every matrix change.
     */
    private final Matrix drawMatrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    private OnPhotoTapListener photoTapListener;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // setImageMatrix takes effect only with the MATRIX scale type.
        super.setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // For example, scale 2.5 and factor 1.5 give 3.75, clamped to 3, so the applied
                // factor is 1.2; pinching in stops at the fitted size, 1.
                float target = Math.max(1f, Math.min(MAX_SCALE, getScale() * detector.getScaleFactor()));
                float factor = target / getScale();
                suppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (photoTapListener != null) {
                    RectF rect = getDisplayRect();
                    // Coordinates are fractions of the drawn image: with left 100 and width 800, a
                    // tap at x 500 gives 0.5. Taps outside the image give values outside 0 to 1,
                    // and with no drawable both values are 0.
                    boolean shown = rect != null && rect.width() > 0 && rect.height() > 0;
                    photoTapListener.onPhotoTap(PhotoView.this, shown ? (e.getX() - rect.left) / rect.width() : 0,
                            shown ? (e.getY() - rect.top) / rect.height() : 0);
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Toggles the zoom: any zoom returns to fitted, otherwise the image doubles around
                // the tap point.
                if (getScale() > 1f) {
                    suppMatrix.reset();
                } else {
                    suppMatrix.postScale(2f, 2f, e.getX(), e.getY());
                }
                applyMatrix();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // Unzoomed scrolls are left unhandled so that a parent can use them.
                if (getScale() <= 1f) return false;
                // 放大后拖动图片，不让ViewPager翻页
                getParent().requestDisallowInterceptTouchEvent(true);
                // The detector reports distance as old minus new position, so negating it moves
                // the image with the finger.
                suppMatrix.postTranslate(-dx, -dy);
                applyMatrix();
                return true;
            }
        });
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        photoTapListener = listener;
    }

    public float getScale() {
        float[] values = new float[9];
        suppMatrix.getValues(values);
        // Reading only the X scale is enough because every zoom here scales X and Y equally.
        return values[Matrix.MSCALE_X];
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        resetMatrix();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Refits on a size change; before the first layout the width is 0 and no fit is computed.
        if (changed) resetMatrix();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Both detectors see every event, and returning true keeps the whole gesture coming to
        // this view.
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        return true;
    }

    /** 图片居中完整显示，取消缩放 */
    private void resetMatrix() {
        Drawable d = getDrawable();
        baseMatrix.reset();
        suppMatrix.reset();
        // Without a positive intrinsic size and a laid-out width, the base stays the identity and
        // the image is drawn unscaled at the top left.
        if (d != null && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0 && getWidth() > 0) {
            // CENTER keeps the aspect ratio: a 400x200 image in a 1000x1000 view scales by 2.5 to
            // 1000x500 and is centred vertically.
            baseMatrix.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                    new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        }
        applyMatrix();
    }

    private void applyMatrix() {
        drawMatrix.set(baseMatrix);
        // The supplementary matrix applies after the base, so zoom focus points and pans are in
        // view coordinates.
        drawMatrix.postConcat(suppMatrix);
        setImageMatrix(drawMatrix);
    }

    private RectF getDisplayRect() {
        Drawable d = getDrawable();
        if (d == null) return null;
        // Mapping the image bounds through the draw matrix gives where the image currently appears
        // in the view.
        RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        drawMatrix.mapRect(rect);
        return rect;
    }
}
