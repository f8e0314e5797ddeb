/*
 * Shows a verification image with an overlay that records taps and draws a numbered marker for
 * each. setImgBg resets the tap list and blocks taps. A successful URL load re-enables them, while
 * a failed load swaps in a fallback resource and leaves them blocked. onTouchEvent filters taps by
 * count, edge padding and the enabled flag. addPoint then stores the tap, scales it to a 600x240
 * frame and redraws every marker, and tapping a marker trims the list back to that marker.
 */
package com.synonia.cwzx.ui.login.verify;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.frame.core.base.utils.DensityUtil;
import com.synonia.cwzx.R;

import java.util.ArrayList;

public class CodeLayout extends FrameLayout {
    /**
     * Pixels subtracted from the screen width to get the default layoutWidth; it is static, so
     * changing it affects every instance created afterwards.
     */
    public static int sideMargin = 100;
    /**
     * Upper bound on stored taps and also the limit below which addPoint picks a numbered icon, so
     * the index 2 icon appears only if this is raised above 2.
     */
    public static int maxPointCount = 2;
    /**
     * Divisor used when scaling taps; setImageLayout or setCodeLayoutWidth should set it to the
     * displayed image width so the scaled values match the image.
     */
    public int layoutWidth;
    /**
     * reference size that the touch coordinates are scaled to: 600x240
     */
    private static final int referenceWidth = 600;
    private static final int referenceHeight = 240;

    /**
     * Starts null and is created by setImgBg, and onTouchEvent reads its size, so an image must be
     * set (or setPoints called) before touches arrive. Entry i matches child view i of
     * pointsLayout.
     */
    private ArrayList<ClickPoint> points;
    private Context context;
    private ImageView backgroundImage;
    private FrameLayout pointsLayout;
    /**
     * Margin of 10 dp; taps this close to the left, right or bottom edge are ignored.
     */
    private int touchPadding;
    private boolean clickEnabled = true;
    public CodeLayout(Context context) {
        this(context, null);
    }

    public CodeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CodeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context){
        this.context = context;
        layoutWidth = DensityUtil.getScreenWidth(this.context) - sideMargin;
        View rootView = inflate(context, R.layout.layout_imgview_point, this);
        backgroundImage = rootView.findViewById(R.id.imgBg);
        pointsLayout = rootView.findViewById(R.id.layouPoints);

        touchPadding = DensityUtil.dp2px(10.0F);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    /**
     * set available url and reset points
     */
    public void setImgBg(String url) {
        // Memory and disk caching are both skipped, so each call loads the image again instead of
        // reusing an earlier result for the same URL.
        Glide.with(context).load(url).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).dontAnimate().into(new GlideDrawableImageViewTarget(backgroundImage) {
            @Override
            public void onLoadStarted(Drawable drawable) {
                super.onLoadStarted(drawable);
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                super.onLoadFailed(e, errorDrawable);
                // The resource overload also turns clicks off, so after a failed load taps stay
                // blocked until another image is set.
                setImgBg(R.drawable.sms_code_load_fail_icon_328);
            }

            @Override
            public void onResourceReady(GlideDrawable resource,
                    GlideAnimation<? super GlideDrawable> glideAnimation) {
                super.onResourceReady(resource, glideAnimation);
                setClickBool(true);
            }
        });
        // Points are reset right away; clicks stay off until the image has finished loading.
        points = new ArrayList<>();
        setClickBool(false);
    }

    /**
     * set a drawable resource, reset points and disable clicks
     */
    public void setImgBg(int resId) {
        backgroundImage.setImageResource(resId);
        points = new ArrayList<>();
        setClickBool(false);
    }

    /**
     * Gives the image and the point overlay the same size so overlay touch coordinates line up
     * with the image, and stores width for scaling.
     */
    public void setImageLayout(int width, int height){
        setCodeLayoutWidth(width);
        ViewGroup.LayoutParams layoutParams = backgroundImage.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        backgroundImage.setLayoutParams(layoutParams);

        ViewGroup.LayoutParams pointLayoutParams = pointsLayout.getLayoutParams();
        pointLayoutParams.width = width;
        pointLayoutParams.height = height;
        pointsLayout.setLayoutParams(pointLayoutParams);
    }

    public void setCodeLayoutWidth(int width){
        layoutWidth = width;
    }

    public void setClickBool(boolean bool){
        clickEnabled = bool;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The size is checked before adding, so a touch is accepted only while fewer than
        // maxPointCount points exist, and at most maxPointCount points can be stored.
        if (event.getAction() == MotionEvent.ACTION_DOWN && points.size() < maxPointCount) {
            int touchX = (int) event.getX();
            int touchY = (int) event.getY();
            if (touchX > touchPadding && touchY < (pointsLayout.getHeight() - touchPadding)
                    && touchX < (pointsLayout.getWidth() - touchPadding) && clickEnabled) {
                addPoint(touchX, touchY);
            }
        }
        return super.onTouchEvent(event);
    }

    public void clearPoints(){
        if (points != null)
            points.clear();
        pointsLayout.removeAllViews();
    }

    /**
     * Keeps the first point entries and drops the rest. If the list is null, holds no more than
     * point entries, or point is 0, everything is cleared instead. Example: with 2 taps,
     * trimPoints(1) runs the loop once and removes the view and entry at index 1, keeping the
     * first tap.
     */
    public void trimPoints(int point) {
        if (points == null || points.size() <= point){
            clearPoints();
            return;
        }
        else if (point == 0){
            clearPoints();
            return;
        }
        // Removing at the same index each pass shifts later items down, so size minus point passes
        // delete exactly the tail.
        for (int i = points.size(); i>point; i--){
            pointsLayout.removeViewAt(point);
            points.remove(point);
        }
    }

    /**
     * Returns the live list, not a copy, so later taps or trims change what the caller holds.
     */
    public ArrayList<ClickPoint> getPointList(){
        return points;
    }

    public void setPoints(ArrayList<ClickPoint> pointList){
        points = pointList;
    }

    private void addPoint(int x, int y) {
        // All markers are removed and rebuilt from the list on every tap, which keeps views in the
        // same order as list entries.
        pointsLayout.removeAllViews();
        ClickPoint clickPoint = new ClickPoint();
        clickPoint.touchX = x;
        clickPoint.touchY = y;
        clickPoint.pixelX = x;
        clickPoint.pixelY = y;
        // Height is taken as two fifths of layoutWidth, matching 240/600. Example: layoutWidth 500
        // and a tap at (250, 100) give scaledX 600/500*250 = 300 and scaledY 240/200*100 = 120.
        clickPoint.scaledX = referenceWidth / (double) layoutWidth * clickPoint.touchX;
        clickPoint.scaledY = referenceHeight / ((double) layoutWidth / 5 * 2) * clickPoint.touchY;
        points.add(clickPoint);
        for (int i = 0; i < points.size(); i++) {
            // inflate the layout of icon
            LinearLayout pointLayout = (LinearLayout) LayoutInflater.from(context)
                    .inflate(R.layout.layout_code_img_point, this, false);
            ImageView pointImage = pointLayout.findViewById(R.id.imgPoint);
            final String data = String.valueOf(i);
            ClickPoint point = points.get(i);
            FrameLayout.LayoutParams pointLayoutParams = (FrameLayout.LayoutParams)
                    pointLayout.getLayoutParams();
            pointLayoutParams.leftMargin = point.pixelX - 7;
            pointLayoutParams.topMargin = point.pixelY - 7;
            pointLayout.setLayoutParams(pointLayoutParams);
            // judgement and set the different icon
            if (i < maxPointCount){
                if (i == 0){
                    pointImage.setImageResource(R.drawable.code_index_0_icon_328);
                }
                else if (i ==1 ){
                    pointImage.setImageResource(R.drawable.code_index_1_icon_328);
                }
                else if (i == 2){
                    pointImage.setImageResource(R.drawable.code_index_2_icon_328);
                }
            }
            // Each marker captures its own index, so tapping the first marker clears all taps and
            // tapping the second keeps only the first.
            pointImage.setOnClickListener(view -> onPointClick(data, view));
            pointsLayout.addView(pointLayout);
        }
    }
    private void onPointClick(String data, View view) {
        trimPoints(Integer.parseInt(data));
    }
}
