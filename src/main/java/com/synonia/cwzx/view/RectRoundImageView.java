/*
 * Clips the ImageView's drawing to a rounded rectangle the size of the view, with a 6dp corner
 * radius converted to pixels on every draw.
 */
package com.synonia.cwzx.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆角矩形的ImageView
 */
public class RectRoundImageView extends ImageView {
    private final Path clip = new Path();

    public RectRoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // 6dp in pixels, so at density 2.0 the radius is 12px.
        float radius = 6 * getResources().getDisplayMetrics().density;
        // The path is reset each frame so it holds only the current size's rectangle.
        clip.reset();
        clip.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), radius, radius, Path.Direction.CW);
        canvas.clipPath(clip);
        super.onDraw(canvas);
    }
}
