/*
 * Tests the two full-screen image viewers. LookPictureActivity opens at the requested index and
 * closes on a single tap. DragPhotoActivity is opened from thumbnails, either through
 * ImageClickListener or through the click listeners SignHelper sets on a row of ImageViews. The
 * tests check that the launch intent carries absolute URLs, the thumbnail's screen position and
 * size, and the page index. They then check that the opened page has grown to scale 1, and that a
 * back press first shrinks it back and only then finishes the activity.
 */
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.synonia.cwzx.AppConfig;
import com.synonia.cwzx.R;
import com.synonia.cwzx.socketchat.LookPictureActivity;
import com.synonia.cwzx.socketchat.view.photoview.DragPhotoView;
import com.synonia.cwzx.ui.main.sign.ImageClickListener;
import com.synonia.cwzx.ui.main.sign.SignHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * 看大图：LookPictureActivity和DragPhotoActivity
 */
@RunWith(RobolectricTestRunner.class)
public class ViewersTest {

    /**
     * The paths only need to exist as strings. The tests check the page count, the position and
     * closing, not the image content.
     */
    private final ArrayList<String> paths = new ArrayList<>(Arrays.asList("/sdcard/dzf/1.jpg", "/sdcard/dzf/2.jpg", "/sdcard/dzf/3.jpg"));

    /** 单击：按下抬起，等过双击的间隔 */
    private static void tap(View view) {
        // A down event and an up event 50 ms apart, then 500 ms of looper time. That is longer
        // than the platform's double-tap timeout, so the gesture counts as a single tap.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    @Test
    public void lookPictureOpensAtTheTappedPictureAndATapCloses() {
        Activity host = Robolectric.setupActivity(Activity.class);
        // Index 1 is the picture the viewer must open at.
        LookPictureActivity.start(host, paths, 1);
        Intent intent = shadowOf(host).getNextStartedActivity();
        LookPictureActivity activity = Robolectric.buildActivity(LookPictureActivity.class, intent).setup().get();
        ViewPager pager = activity.findViewById(R.id.look_view_pager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        // getChildAt(0) is the first page view the pager made, not necessarily the current page.
        // Tapping its photo view is enough to close the viewer.
        tap(pager.getChildAt(0).findViewById(R.id.item_look_photo_view));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void dragPhotoGrowsFromTheTappedThumbnailAndShrinksBackOnBack() {
        // 签到记录的缩略图：点击后从缩略图处打开大图
        Activity host = Robolectric.buildActivity(Activity.class).setup().visible().get();
        FrameLayout root = new FrameLayout(host);
        ImageView thumb = new ImageView(host);
        // An 80×60 thumbnail placed 100 px from the left and 200 px from the top of the content.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(80, 60);
        lp.leftMargin = 100;
        lp.topMargin = 200;
        root.addView(thumb, lp);
        host.setContentView(root);
        // Runs the layout, so getLocationOnScreen returns the thumbnail's real position.
        shadowOf(Looper.getMainLooper()).idle();
        int[] at = new int[2];
        thumb.getLocationOnScreen(at);
        // The listener is given paths relative to the server. The intent's list holds BASE_URL +
        // path, as asserted next.
        new ImageClickListener(host, Arrays.asList("upload/1.jpg", "upload/2.jpg", "upload/3.jpg"), 0).onClick(thumb);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(DragPhotoActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(AppConfig.BASE_URL + "upload/2.jpg", intent.getStringArrayListExtra(DragPhotoActivity.EXTRA_PIC_PATH_LIST).get(1));
        // startX, startY, width and height describe the thumbnail's rectangle. The viewer grows
        // the page from it and shrinks the page back into it.
        assertEquals(at[0], intent.getIntExtra("startX", -1));
        assertEquals(at[1], intent.getIntExtra("startY", -1));
        assertEquals(80, intent.getIntExtra("width", 0));
        assertEquals(60, intent.getIntExtra("height", 0));

        DragPhotoActivity activity = Robolectric.buildActivity(DragPhotoActivity.class, intent).setup().visible().get();
        // The viewer sets the pager as its content view, so it is the first child of
        // android.R.id.content.
        ViewPager pager = (ViewPager) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(3, pager.getAdapter().getCount());
        DragPhotoView first = (DragPhotoView) pager.getChildAt(0);
        // 400 ms of looper time lets the enter animation finish, after which the page is back at
        // full scale.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(1f, first.getScaleX(), 0.01f); // 进入动画结束：原大小
        // The back press does not finish at once: the shrink animation runs first, and the
        // activity finishes only after it.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertTrue(activity.isFinishing());
        // The page ends up much narrower than the screen, because it shrinks to the 80 px
        // thumbnail.
        assertTrue(first.getScaleX() < 0.5f); // 缩回缩略图大小
    }

    @Test
    public void dragPhotoOpenedAtTheThirdOfFourThumbnailsGrowsAndShrinksThatPage() throws Exception {
        // 工作日志详情、签到记录的图片行：SignHelper放进缩略图，点第三张
        Activity host = Robolectric.buildActivity(Activity.class).setup().visible().get();
        LinearLayout row = new LinearLayout(host);
        // Four 80×60 ImageViews in one horizontal row.
        for (int i = 0; i < 4; i++) row.addView(new ImageView(host), new LinearLayout.LayoutParams(80, 60));
        host.setContentView(row);
        // SignHelper puts the four URLs into the row's ImageViews and gives each one a click
        // listener that opens the viewer at its own index.
        SignHelper.INSTANCE.addImageToGroup(host, row, Arrays.asList("upload/1.jpg", "upload/2.jpg", "upload/3.jpg", "upload/4.jpg"));
        shadowOf(Looper.getMainLooper()).idle();
        row.getChildAt(2).performClick();
        Intent intent = shadowOf(host).getNextStartedActivity();
        // Tapping the third thumbnail gives EXTRA_EDIT_POSITION 2.
        assertEquals(2, intent.getIntExtra(DragPhotoActivity.EXTRA_EDIT_POSITION, -1));

        DragPhotoActivity activity = Robolectric.buildActivity(DragPhotoActivity.class, intent).setup().visible().get();
        ViewPager pager = (ViewPager) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(2, pager.getCurrentItem());
        // photoViews is private. Reading it gives the view for page 2 directly, because the order
        // of the pager's children need not follow page positions. The parent check below confirms
        // that this page is attached to the pager.
        java.lang.reflect.Field pages = DragPhotoActivity.class.getDeclaredField("photoViews");
        pages.setAccessible(true);
        DragPhotoView shown = ((DragPhotoView[]) pages.get(activity))[2];
        assertEquals(pager, shown.getParent());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(1f, shown.getScaleX(), 0.01f);
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertTrue(activity.isFinishing());
        // The exit animation shrinks the third page, not the first one.
        assertTrue(shown.getScaleX() < 0.5f); // 缩回第三张缩略图
    }
}
