package com.synonia.cwzx.ui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.frame.core.base.application.app.BaseApplication;
import com.synonia.cwzx.R;
import com.synonia.cwzx.socketchat.LookPictureActivity;
import com.synonia.cwzx.socketchat.view.photoview.DragPhotoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * 看大图：LookPictureActivity和DragPhotoActivity
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class ViewersTest {

    private final ArrayList<String> paths = new ArrayList<>(Arrays.asList("/sdcard/dzf/1.jpg", "/sdcard/dzf/2.jpg", "/sdcard/dzf/3.jpg"));

    /** 单击：按下抬起，等过双击的间隔 */
    private static void tap(View view) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    @Test
    public void lookPictureOpensAtTheTappedPictureAndATapCloses() {
        Activity host = Robolectric.setupActivity(Activity.class);
        LookPictureActivity.start(host, paths, 1);
        Intent intent = shadowOf(host).getNextStartedActivity();
        LookPictureActivity activity = Robolectric.buildActivity(LookPictureActivity.class, intent).setup().get();
        ViewPager pager = activity.findViewById(R.id.look_view_pager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        tap(pager.getChildAt(0).findViewById(R.id.item_look_photo_view));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void dragPhotoGrowsFromTheThumbnailAndShrinksBackOnBack() {
        Intent intent = new Intent().putStringArrayListExtra(DragPhotoActivity.EXTRA_PIC_PATH_LIST, paths)
                .putExtra(DragPhotoActivity.EXTRA_EDIT_POSITION, 0)
                .putExtra("startX", 100).putExtra("startY", 200).putExtra("width", 80).putExtra("height", 60);
        DragPhotoActivity activity = Robolectric.buildActivity(DragPhotoActivity.class, intent).setup().visible().get();
        ViewPager pager = (ViewPager) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(3, pager.getAdapter().getCount());
        DragPhotoView first = (DragPhotoView) pager.getChildAt(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(1f, first.getScaleX(), 0.01f); // 进入动画结束：原大小
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertTrue(activity.isFinishing());
        assertTrue(first.getScaleX() < 0.5f); // 缩回缩略图大小
    }
}
