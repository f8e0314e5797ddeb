/*
 * PhotoView that, while not zoomed in, turns a mostly downward one-finger drag into a translation
 * plus shrink applied in onDraw. Once past the touch slop it takes the gesture from the parent and
 * from PhotoView. On release it either reports the offset and size to the exit listener or resets.
 * Single taps arrive through PhotoView's photo tap listener and are forwarded as onTap.
 */
package com.synonia.cwzx.socketchat.view.photoview;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * 未放大时可向下拖动缩小的图片控件：拖过一定距离松手即退出，否则复位
 */
public class DragPhotoView extends PhotoView {

    public interface OnTapListener {
        void onTap(DragPhotoView view);
    }

    public interface OnExitListener {
        void onExit(DragPhotoView view, float x, float y, float w, float h);
    }

    /**
     * Downward travel, in raw pixels not scaled by density, needed to exit.
     */
    private static final int MAX_EXIT_Y = 300;
    /**
     * System distance a finger may move before the motion counts as a drag.
     */
    private final int touchSlop;
    private float minScale = 0.5f;
    private float downX, downY, translateX, translateY, dragScale = 1f;
    private boolean dragging;
    private OnTapListener tapListener;
    private OnExitListener exitListener;

    public DragPhotoView(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Tap forwarding depends on this listener; calling setOnPhotoTapListener on this view
        // replaces it, and onTap then stops firing.
        setOnPhotoTapListener((view, x, y) -> {
            if (tapListener != null) tapListener.onTap(DragPhotoView.this);
        });
    }

    public void setOnTapListener(OnTapListener listener) {
        tapListener = listener;
    }

    public void setOnExitListener(OnExitListener listener) {
        exitListener = listener;
    }

    public void setMinScale(float minScale) {
        this.minScale = minScale;
    }

    /** 取消拖动产生的位移和缩放 */
    public void reset() {
        translateX = translateY = 0;
        dragScale = 1f;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        canvas.translate(translateX, translateY);
        // Scales about the view centre so the image shrinks in place while it moves.
        canvas.scale(dragScale, dragScale, getWidth() / 2f, getHeight() / 2f);
        super.onDraw(canvas);
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only an unzoomed, single-finger gesture can drag; zoom and pan otherwise go to
        // PhotoView.
        if (getScale() <= 1f && event.getPointerCount() == 1) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // The down event still reaches PhotoView below, so taps and double taps keep
                    // working.
                    downX = event.getX();
                    downY = event.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    float dx = event.getX() - downX, dy = event.getY() - downY;
                    // A drag starts only on mostly downward motion beyond the slop; once started,
                    // every move continues it, even upward.
                    if (dragging || (dy > touchSlop && dy > Math.abs(dx))) {
                        dragging = true;
                        // Stops a parent such as a pager from taking the gesture mid-drag.
                        getParent().requestDisallowInterceptTouchEvent(true);
                        translateX = dx;
                        // Upward travel is clamped to zero, so the image never moves above its
                        // resting place.
                        translateY = Math.max(0, dy);
                        // For example, a height of 1000 and 300 px down gives scale 0.7; the scale
                        // never drops below minScale, and Math.max(1, ...) avoids dividing by a
                        // zero height before layout.
                        dragScale = Math.max(minScale, 1f - translateY / Math.max(1, getHeight()));
                        invalidate();
                        // Consumed here, so PhotoView's detectors do not see drag moves.
                        return true;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (dragging) {
                        dragging = false;
                        // On exit the translation and shrink stay in place for the listener to
                        // animate from.
                        if (translateY > MAX_EXIT_Y && exitListener != null) {
                            exitListener.onExit(this, translateX, translateY, getWidth(), getHeight());
                        } else {
                            reset();
                        }
                        return true;
                    }
                    break;
            }
        }
        return super.onTouchEvent(event);
    }
}
