/*
 * Shows a full-screen pager of images loaded from the paths in the intent. The opened page is
 * animated from, and back to, a thumbnail rectangle given by the startX, startY, width and height
 * extras. onCreate builds one DragPhotoView per path and waits for the first layout. It then
 * measures the current page, derives the offset and scale that map it onto the thumbnail, and runs
 * animateEnter to its natural place. Tap and back run exitWithAnimation, the reverse, while the
 * view's exit callback runs animateExit. Both exits finish without a window transition when their
 * last animator ends.
 */
package com.synonia.cwzx.ui.common;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import com.bumptech.glide.Glide;
import com.synonia.cwzx.R;
import com.synonia.cwzx.socketchat.view.photoview.DragPhotoView;
import com.synonia.cwzx.view.HackyViewPager;

import java.util.ArrayList;

public class DragPhotoActivity extends AppCompatActivity {

    private static final String TAG = "DragPhotoActivity";
    /**
     * One view per path, built up front; the pager adds and removes these same instances instead
     * of creating pages.
     */
    private DragPhotoView[] photoViews;
    private HackyViewPager viewPager;
    private ArrayList<String> picPaths;
    /**
     * The page shown first, or -1 when the extra is missing.
     */
    private int editPosition;
    /**
     * The thumbnail corner from the intent, plus the center derived from it and the width and
     * height below; missing extras give 0.
     */
    int startX, startY, targetCenterX, targetCenterY;
    /**
     * The size of the current page, measured once after the first layout.
     */
    private float viewHeight;
    private float viewWidth;
    /**
     * Thumbnail size divided by page size, for example 200/1080 ≈ 0.185. Shared by the entry, the
     * tap exit and the drag exit.
     */
    private float scaleRatioX;
    private float scaleRatioY;
    /**
     * The translation that moves the page center onto the thumbnail center; exitWithAnimation ends
     * there.
     */
    private float offsetX;
    private float offsetY;
    int startHeight, startWidth;

    public static final String EXTRA_PIC_PATH_LIST = "pic_path_list";
    public static final String EXTRA_EDIT_POSITION = "edit_position";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The pager is built in code and forms the whole content view, so no layout file is used.
        viewPager = new HackyViewPager(this);
        setContentView(viewPager);
        Intent intent = getIntent();
        picPaths = intent.getStringArrayListExtra(EXTRA_PIC_PATH_LIST);
        editPosition = intent.getIntExtra(EXTRA_EDIT_POSITION, -1);

        // setStatusBarColor exists only from Lollipop on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        }

        photoViews = new DragPhotoView[picPaths.size()];
        for (int i = 0; i < photoViews.length; i++) {
            photoViews[i] = new DragPhotoView(this);
            // Placeholder and error use the same drawable, and dontAnimate turns off Glide's
            // fade-in.
            Glide.with(DragPhotoActivity.this)
                    .load(picPaths.get(i))
                    .fitCenter()
                    .placeholder(R.drawable.default_error)
                    .error(R.drawable.default_error)
                    .dontAnimate()
                    .into(photoViews[i]);

            // A tap on any page closes with the reverse of the entry, not with the drag exit.
            photoViews[i].setOnTapListener(new DragPhotoView.OnTapListener() {
                @Override
                public void onTap(DragPhotoView view) {
                    exitWithAnimation();
                }
            });


            photoViews[i].setOnExitListener(new DragPhotoView.OnExitListener() {
                @Override
                public void onExit(DragPhotoView view, float x, float y, float w, float h) {
                    animateExit(view, x, y, w, h);
                }
            });
        }
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return picPaths.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Pages are the prebuilt views, so the object returned is the view itself and
                // isViewFromObject compares by identity.
                container.addView(photoViews[position]);
                return photoViews[position];
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView(photoViews[position]);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });
        // Set before layout so the layout callback below measures the page that was opened.
        viewPager.setCurrentItem(editPosition);

        // Sizes and screen position are known only after layout, so the entry setup waits for it.
        viewPager.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed first so later layouts do not repeat the setup and restart the entry.
                viewPager.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                startX = getIntent().getIntExtra("startX", 0);
                startY = getIntent().getIntExtra("startY", 0);
                startHeight = getIntent().getIntExtra("height", 0);
                startWidth = getIntent().getIntExtra("width", 0);

                // Integer halves: a 201-wide thumbnail at startX 100 gives a center of 200.
                targetCenterX = startX + startWidth / 2;
                targetCenterY = startY + startHeight / 2;
                int[] screenLocation = new int[2];
                DragPhotoView draggableView = photoViews[viewPager.getCurrentItem()];
                draggableView.getLocationOnScreen(screenLocation);

                viewHeight = draggableView.getHeight();
                viewWidth = draggableView.getWidth();

                // An int divided by a float gives a float ratio; for example, a 200x150 thumbnail
                // on a 1080x1920 page gives 0.185 and 0.078.
                scaleRatioX = startWidth / viewWidth;
                scaleRatioY = startHeight / viewHeight;

                float viewCenterX = screenLocation[0] + viewWidth / 2;
                float viewCenterY = screenLocation[1] + viewHeight / 2;

                // Continuing the example with the page at screen 0,0 and the thumbnail at 100,300:
                // centers 540,960 and 200,375 give offsets -340 and -585.
                offsetX = targetCenterX - viewCenterX;
                offsetY = targetCenterY - viewCenterY;


                // The page starts drawn over the thumbnail before animateEnter grows it back to
                // full size.
                draggableView.setTranslationX(offsetX);
                draggableView.setTranslationY(offsetY);

                draggableView.setScaleX(scaleRatioX);
                draggableView.setScaleY(scaleRatioY);

                animateEnter();

                // the entry scale becomes every view's minimum scale
                for (int i = 0; i < photoViews.length; i++) {
                    photoViews[i].setMinScale(scaleRatioX);
                }
            }

        });


    }


    /**
     * Runs when the view reports a drag exit. It places the view at a start derived from the drag
     * distance, then slides it to the thumbnail position over 300 ms without animating the scale.
     */
    private void animateExit(DragPhotoView view, float distanceX, float distanceY, float velocityX, float velocityY) {
        view.reset();
        // viewWidth*scaleRatioX equals startWidth, so targetX+remainX reduces to
        // targetCenterX-startWidth/2, which is startX, and the same holds for Y. For example, with
        // distanceX 50 and a 200-wide thumbnail at 100 on a 1080 page: targetX 490, lastCenterX
        // 590, remainX -390, end 100.
        float targetX = distanceX + viewWidth / 2 - viewWidth * scaleRatioX / 2;
        float targetY = distanceY + viewHeight / 2 - viewHeight * scaleRatioY / 2;
        view.setTranslationX(targetX);
        view.setTranslationY(targetY);
        float lastCenterX = view.getTranslationX() + startWidth / 2;
        float lastCenterY = view.getTranslationY() + startHeight / 2;
        final float remainX = targetCenterX - lastCenterX;
        float remainY = targetCenterY - lastCenterY;

        ValueAnimator animatorX = ValueAnimator.ofFloat(view.getTranslationX(), view.getTranslationX() + remainX);
        ValueAnimator animatorY = ValueAnimator.ofFloat(view.getTranslationY(), view.getTranslationY() + remainY);
        animatorX.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                view.setTranslationX((Float) animation.getAnimatedValue());
            }
        });
        animatorX.setDuration(300);
        animatorX.start();


        animatorY.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                view.setTranslationY((Float) animation.getAnimatedValue());
            }
        });
        // Only the Y animator finishes the activity; both animators start together and last 300
        // ms, so X has also reached its end.
        animatorY.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                animation.removeAllListeners();
                DragPhotoActivity.this.finish();
                // Zero animations, so the close shows only this slide and not the default window
                // transition.
                DragPhotoActivity.this.overridePendingTransition(0, 0);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animatorY.setDuration(300);
        animatorY.start();

    }

    /**
     * Reverse of the entry, on the page shown: from no offset at scale 1 to the thumbnail offset and
     * scale.
     */
    private void exitWithAnimation() {
        // Uses the page shown now, which may differ from the one opened, but reuses the offset and
        // scale measured for the opened page.
        final DragPhotoView view = photoViews[viewPager.getCurrentItem()];
        ValueAnimator animatorX = ValueAnimator.ofFloat(0f, offsetX);
        animatorX.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                view.setTranslationX((Float) animation.getAnimatedValue());
            }
        });
        animatorX.setDuration(300);
        animatorX.start();


        ValueAnimator animatorY = ValueAnimator.ofFloat(0f, offsetY);
        animatorY.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                view.setTranslationY((Float) animation.getAnimatedValue());
            }
        });
        animatorY.setDuration(300);
        animatorY.start();


        ValueAnimator animatorScaleY = ValueAnimator.ofFloat(1f, scaleRatioY);
        animatorScaleY.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                view.setScaleY((Float) animation.getAnimatedValue());
            }
        });
        animatorScaleY.setDuration(300);
        animatorScaleY.start();

        ValueAnimator animatorScaleX = ValueAnimator.ofFloat(1f, scaleRatioX);
        animatorScaleX.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                view.setScaleX((Float) animation.getAnimatedValue());
            }
        });

        // Scale X carries the finish listener; all four animators start together and run for 300
        // ms.
        animatorScaleX.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                animation.removeAllListeners();
                DragPhotoActivity.this.finish();
                DragPhotoActivity.this.overridePendingTransition(0, 0);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        animatorScaleX.setDuration(300);
        animatorScaleX.start();
    }

    /**
     * Runs the entry transform of the page opened back to position 0 and scale 1 over 300 ms.
     */
    private void animateEnter() {
        // Starts from the translation and scale set in onGlobalLayout, so it must run after them.
        final DragPhotoView view = photoViews[viewPager.getCurrentItem()];
        ValueAnimator animatorX = ValueAnimator.ofFloat(view.getTranslationX(), 0f);
        animatorX.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                view.setTranslationX((Float) animation.getAnimatedValue());
            }
        });
        animatorX.setDuration(300);
        animatorX.start();


        ValueAnimator animatorY = ValueAnimator.ofFloat(view.getTranslationY(), 0f);
        animatorY.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                view.setTranslationY((Float) animation.getAnimatedValue());
            }
        });
        animatorY.setDuration(300);
        animatorY.start();


        ValueAnimator animatorScaleY = ValueAnimator.ofFloat(scaleRatioY, 1f);
        animatorScaleY.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                view.setScaleY((Float) animation.getAnimatedValue());
            }
        });
        animatorScaleY.setDuration(300);
        animatorScaleY.start();

        ValueAnimator animatorScaleX = ValueAnimator.ofFloat(scaleRatioX, 1f);
        animatorScaleX.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                view.setScaleX((Float) animation.getAnimatedValue());
            }
        });

        animatorScaleX.setDuration(300);
        animatorScaleX.start();
    }

    @Override
    public void onBackPressed() {
        exitWithAnimation();
    }
}
