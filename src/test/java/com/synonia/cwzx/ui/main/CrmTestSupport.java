/*
 * Shared base for the CRM list tests. Pages are opened through launch or next, which follow the
 * app's own intents, and each controller is remembered so closePages can tear every page down
 * afterwards. The static helpers read and drive views by id: typing, keyboard search, reading a
 * cell of a list row, clicking a row and finding a fragment by class.
 */
package com.synonia.cwzx.ui.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.synonia.cwzx.R;
import com.synonia.cwzx.ui.common.PickerTestSupport;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * 潜在客户和收费管理测试的共同部分：按应用的跳转打开页面，测试结束时关闭打开过的页面（它们注册在事件总线上）
 */
public abstract class CrmTestSupport extends PickerTestSupport {
    private final List<ActivityController<?>> opened = new ArrayList<>();

    protected <T extends Activity> T launch(Class<T> cls, Intent intent) {
        // The controller is recorded before setup, so the page is in the list by the time it
        // starts.
        ActivityController<T> c = Robolectric.buildActivity(cls, intent);
        opened.add(c);
        return c.setup().get();
    }

    /** 打开from刚启动的页面 */
    protected <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails, showing both class names, if the page started something else; if nothing was
        // started, intent is null and the next line throws.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return launch(cls, intent);
    }

    @After
    public void closePages() {
        // Newest page first, each paused, stopped and destroyed, so pages come down in the reverse
        // of the order they were opened.
        for (int i = opened.size() - 1; i >= 0; i--) opened.get(i).pause().stop().destroy();
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** 页面上cls类的fragment */
    protected static <T extends Fragment> T page(FragmentActivity a, Class<T> cls) {
        // Returns the first matching fragment in the manager's list; because isInstance is used,
        // subclasses of cls match too.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (cls.isInstance(f)) return cls.cast(f);
        throw new AssertionError("no " + cls.getSimpleName());
    }

    /** 在搜索框输入key，按键盘的搜索 */
    protected static void search(Activity a, String key) {
        EditText edit = a.findViewById(R.id.et_common_search_);
        edit.setText(key);
        // Calling onEditorAction directly runs the page's editor action listener as if the
        // keyboard's search key was pressed.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    protected static void type(Activity a, int id, String s) {
        ((TextView) a.findViewById(id)).setText(s);
    }

    protected static String rowText(ListView list, int position, int id) {
        // Builds a fresh row from the adapter with no view to reuse, so a row can be read whether
        // or not the list has been laid out.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    protected static void clickRow(ListView list, int position) {
        View row = list.getAdapter().getView(position, null, list);
        // Passes position as the id too, so an item listener sees the same number for both.
        list.performItemClick(row, position, position);
    }

    protected static ListView listOf(Activity a) {
        return a.findViewById(R.id.frame_list_view);
    }
}
