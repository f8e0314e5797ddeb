/*
 * Draws a 270-degree arc that turns by asking for the next frame after each draw while the view is
 * visible. No timer or Animator is involved.
 */
package com.frame.core.base.basehttp.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Description: 转圈的进度轮
 */
public class ProgressWheel extends View {

    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF oval = new RectF();
    private float startAngle = 0;

    public ProgressWheel(Context context) {
        this(context, null);
    }

    public ProgressWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        // The stroke is 3dp in pixels.
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        paint.setColor(Color.parseColor("#3F88F5"));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The oval is inset by the stroke width so the stroke is not clipped at the view's edges.
        float inset = paint.getStrokeWidth();
        oval.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawArc(oval, startAngle, 270, false, paint);
        // Each frame advances the start by 10 degrees. % 360 keeps it within 0..350, so one full
        // turn takes 36 frames.
        startAngle = (startAngle + 10) % 360;
        // Frame requests stop when the view is not VISIBLE, and the next onDraw starts them again.
        if (getVisibility() == VISIBLE) {
            postInvalidateOnAnimation();
        }
    }
}
