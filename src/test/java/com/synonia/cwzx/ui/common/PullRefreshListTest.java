/*
 * Tests LPullRefreshListView on its own, in a plain Activity filled by an ArrayAdapter of
 * generated rows, and counts the refresh and load-more callbacks. The pull test uses pulls of
 * different lengths to show the header threshold, and shows that a second pull does nothing until
 * onRefreshComplete. The load test calls onScroll directly to show that load-more depends on the
 * footer being visible and does not fire again until onLoadMoreComplete.
 */
package com.synonia.cwzx.ui.common;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;

import com.synonia.cwzx.socketchat.view.LPullRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * 旧选择页的列表：下拉过头部高度才刷新，底部可见且有下一页时加载更多，完成前不重复加载
 */
@RunWith(RobolectricTestRunner.class)
public class PullRefreshListTest {

    /**
     * Counters that the two listeners increment. Each test gets a new instance, so both start at
     * zero.
     */
    private int refreshes, loads;

    private LPullRefreshListView show(int rows) {
        Activity activity = Robolectric.setupActivity(Activity.class);
        LPullRefreshListView list = new LPullRefreshListView(activity);
        List<String> data = new ArrayList<>();
        for (int i = 0; i < rows; i++) data.add("第" + i + "行");
        list.setOnRefreshListener(() -> refreshes++);
        list.setOnLoadListener(() -> loads++);
        // Auto load-more is on, but the hidden footer stands for "no next page" until a test makes
        // it visible.
        list.setAutoLoadMore(true);
        list.setFooterVis(false);
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, data));
        activity.setContentView(list);
        // The list is measured and laid out at 480×800 so that touch events and onScroll act on a
        // list that has rows in place.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list;
    }

    private static void pull(View list, int distance) {
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        // The finger stops halfway and then at the full distance, then lifts there, so the list
        // sees one continuous pull.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 10 + distance / 2f, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, 10 + distance, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 100, 10 + distance, 0));
    }

    @Test
    public void pullPastTheHeaderRefreshesOnceUntilComplete() {
        LPullRefreshListView list = show(3);
        // The test takes the header as 60 dp, converted to pixels. At density 1.0 that is 60 px.
        float header = 60 * list.getResources().getDisplayMetrics().density;
        // The list counts half the finger's travel. A pull of 60 px moves the header 30 px, short
        // of its 60 px height, so nothing refreshes.
        pull(list, (int) header); // 拉动距离减半后不到头部高度
        assertEquals(0, refreshes);
        // A pull of 180 px counts as 90 px, past the 60 px header, so this pull refreshes.
        pull(list, (int) (3 * header));
        pull(list, (int) (3 * header)); // 刷新中
        assertEquals(1, refreshes);
        list.onRefreshComplete();
        pull(list, (int) (3 * header));
        // Once onRefreshComplete has run, the same pull refreshes again, so the count reaches 2.
        assertEquals(2, refreshes);
    }

    @Test
    public void reachingTheFooterLoadsMoreOnlyWhenThereIsANextPage() {
        LPullRefreshListView list = show(3);
        // The arguments are first visible item 0, 5 visible items and 5 in total, so the last item
        // is on screen. With the footer hidden no load starts.
        list.onScroll(list, 0, 5, 5);
        assertEquals(0, loads); // 没有下一页：底部隐藏
        list.setFooterVis(true);
        list.onScroll(list, 0, 5, 5);
        // The second call arrives while the first load is still running and is ignored, so loads
        // stays 1.
        list.onScroll(list, 0, 5, 5);
        assertEquals(1, loads);
        list.onLoadMoreComplete();
        // After onLoadMoreComplete, reaching the bottom again loads once more.
        list.onScroll(list, 0, 5, 5);
        assertEquals(2, loads);
    }
}
