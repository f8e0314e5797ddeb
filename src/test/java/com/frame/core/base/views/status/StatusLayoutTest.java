/*
 * Checks that StatusLayout.wrap puts itself in the wrapped view's place in its parent, keeping
 * both the index and the layout params. It also checks that setStatus hides or shows the content
 * and sets the status text, and that the retry view calls the listener.
 */
package com.frame.core.base.views.status;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.frame.core.base.application.app.BaseApplication;
import com.synonia.cwzx.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class StatusLayoutTest {

    @Test
    public void wrapTakesTheViewsPlaceAndRetryClicksReachTheListener() {
        LinearLayout parent = new LinearLayout(RuntimeEnvironment.getApplication());
        // A sibling added first puts content at index 1, so the check below proves the wrapper
        // takes that same index.
        parent.addView(new View(parent.getContext()));
        View content = new View(parent.getContext());
        ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(10, 20);
        parent.addView(content, params);

        // The (Object) cast decides which wrap overload Java picks; the test goes through the one
        // that accepts Object.
        StatusLayout layout = StatusLayout.wrap((Object) content);
        assertSame(layout, parent.getChildAt(1));
        assertSame(params, layout.getLayoutParams());

        // A one-element array lets the lambda change a count, because a lambda can only capture
        // effectively final locals.
        int[] clicks = {0};
        layout.setOnRetryListener(v -> clicks[0]++);
        // NO_NETWORK hides the wrapped content and shows the no-network text with a retry view.
        layout.setStatus(PageState.NO_NETWORK);
        assertEquals(View.GONE, content.getVisibility());
        assertEquals("无网络连接，请检查网络···", ((TextView) layout.findViewById(R.id.frame_status_text)).getText().toString());
        layout.findViewById(R.id.frame_status_retry).performClick();
        assertEquals(1, clicks[0]);

        // SUCCESS makes the wrapped content visible again.
        layout.setStatus(PageState.SUCCESS);
        assertEquals(View.VISIBLE, content.getVisibility());
    }
}
