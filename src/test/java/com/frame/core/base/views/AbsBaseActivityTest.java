/*
 * Checks that AbsBaseActivity inflates the layout from getLayoutId, runs initView after that so
 * views can be found, and finishes on back.
 */
package com.frame.core.base.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.frame.core.base.application.app.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class AbsBaseActivityTest {

    /**
     * A platform layout holding a single TextView, so the content view is that TextView itself.
     */
    public static class TitleActivity extends AbsBaseActivity {
        @Override
        protected int getLayoutId() {
            return android.R.layout.simple_list_item_1;
        }

        @Override
        protected void initView() {
            ((TextView) findViewById(android.R.id.text1)).setText("标题");
        }
    }

    @Test
    public void layoutIsSetAndInitHookRuns() {
        TitleActivity activity = Robolectric.setupActivity(TitleActivity.class);
        // getContentView returns the inflated root, here the TextView that initView set.
        assertEquals("标题", ((TextView) activity.getContentView()).getText().toString());
        // back accepts a null view and finishes the activity.
        activity.back(null);
        assertTrue(activity.isFinishing());
    }
}
