/*
 * Gives login tests a logged-out, first-launch state and a way to walk from page to page. Before
 * each test it re-enables ButterKnife clicks and wipes both preference stores. open builds and
 * records each activity, and follow turns the next intent a page started into the next open page.
 * After the test, every recorded page is destroyed in the order it was opened.
 */
package com.synonia.cwzx.ui.login;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.synonia.cwzx.ui.common.PickerTestSupport;
import com.synonia.cwzx.utils.PersistentPreferences;
import com.synonia.cwzx.utils.PreferenceUtils;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** 登录相关测试：未登录、首次启动的状态，按页面打开的顺序跟随启动的页面 */
public abstract class LoginTestSupport extends PickerTestSupport {

    /**
     * Controllers of every page built through open, kept so closeScreens can destroy them.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void loggedOut() throws Exception {
        enableClicks();
        // commit rather than apply, so both stores are empty before the test body reads them.
        PreferenceUtils.getPrefs().edit().clear().commit();
        PersistentPreferences.getPrefs().edit().clear().commit();
    }

    /** 打开的页面在测试后销毁，免得它们还在事件总线上 */
    @After
    public void closeScreens() {
        for (ActivityController<?> controller : opened) controller.destroy();
    }

    protected <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup runs create through resume, so the returned page is already visible when the test
        // touches it.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /** 打开from启动的下一个页面 */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T follow(Activity from) throws Exception {
        // getNextStartedActivity consumes the intent, so each started page can be followed only
        // once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        return open((Class<T>) Class.forName(intent.getComponent().getClassName()), intent);
    }

    protected static String nextStarted(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Returns the started class name, or null when nothing was started, for checks that only
        // care where a page went.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /** ButterKnife挡连击的开关是静态的：上一个测试点击后没等主线程，它会一直关着 */
    public static void enableClicks() throws Exception {
        // The field is private and static, so it is reached by reflection and set on a null
        // instance.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
    }

    /** 点击后让主线程跑完：ButterKnife的点击在同一帧里只收第一次 */
    protected static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }
}
