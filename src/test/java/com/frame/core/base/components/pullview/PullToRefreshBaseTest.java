/*
 * Checks that a PullToRefreshWebView starts a refresh only when a downward drag goes far enough,
 * and that refreshComplete notifies the listener once.
 */
package com.frame.core.base.components.pullview;

import android.app.Activity;
import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PullToRefreshBaseTest {
    @Test
    public void pullPastTheThresholdRefreshesUntilComplete() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        // n[0] counts onRefresh and n[1] counts onRefreshComplete. An array lets the anonymous
        // listener change them.
        final int[] n = new int[2];
        PullToRefreshWebView v = new PullToRefreshWebView(a);
        v.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
            public void onRefresh() { n[0]++; }
            public void onRefreshComplete() { n[1]++; }
        });
        // A 20px drag, from y 10 to 30, stays under the threshold, so there is no refresh.
        pull(v, 30);
        assertEquals(0, n[0]);
        // A 390px drag passes the threshold and refreshes once.
        pull(v, 400);
        assertEquals(1, n[0]);
        v.refreshComplete();
        assertEquals(1, n[1]);
    }

    /**
     * Down, move and up share one timestamp and the same x, so each gesture differs only in how
     * far it travels down from y 10.
     */
    private static void pull(PullToRefreshBase v, int toY) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, toY, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, toY, 0));
    }
}
