/*
 * Robolectric tests for the main screen's tabs, plus static helpers that the other tab tests
 * reuse. openTabActivity initialises the SDK, builds and resumes a MainActivity, records its
 * controller in the shared opened list and taps the tab whose text matches. laidOut then measures
 * and lays out the tab container so that list and grid children exist before views are read.
 * legwork rewrites the server's task tables, and badge finds the count badge of a named work cell.
 * closeAll destroys every recorded activity and empties the list; the @After methods here and in
 * IndexTabTest call it.
 */
package com.synonia.cwzx.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.synonia.cwzx.MainActivity;
import com.synonia.cwzx.R;
import com.synonia.cwzx.SdkManager;
import com.synonia.cwzx.stub.BackendServer;
import com.synonia.cwzx.ui.common.PickerTestSupport;
import com.synonia.cwzx.utils.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * 主界面的标签页：切到某个标签，看它显示的服务器数据
 */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest extends PickerTestSupport {

    /** 打开主界面并点下按标题找到的标签，返回布局好的标签页容器 */
    /** 打开的主页面在测试后销毁，免得它的各页还挂在EventBus上 */
    static final java.util.List<org.robolectric.android.controller.ActivityController<MainActivity>> opened = new java.util.ArrayList<>();

    @org.junit.After
    public void closeTabs() {
        closeAll();
    }

    /**
     * Runs each controller through pause, stop and destroy in lifecycle order, then clears the
     * list so the next test starts with none recorded.
     */
    static void closeAll() {
        for (org.robolectric.android.controller.ActivityController<MainActivity> c : opened) c.pause().stop().destroy();
        opened.clear();
    }

    /**
     * Returns the laid-out container of the tab, not the activity; use openTabActivity when the
     * activity itself is needed.
     */
    static View openTab(String title) {
        return laidOut(openTabActivity(title));
    }

    static MainActivity openTabActivity(String title) {
        // 启动页在用户同意隐私协议后初始化SDK（七鱼的配置），我的页面用到它
        SdkManager.getInstance().init();
        // setup() takes the activity through create, start and resume, so its views exist before
        // the tab is tapped.
        org.robolectric.android.controller.ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        opened.add(c);
        MainActivity activity = c.get();
        tapTab(activity, title);
        return activity;
    }

    static void tapTab(MainActivity activity, String title) {
        RadioGroup tabs = activity.findViewById(R.id.rg_main_tabs);
        // Every button whose text equals title is clicked; with no match nothing is clicked and
        // the tab the activity already chose stays selected.
        for (int i = 0; i < tabs.getChildCount(); i++) {
            RadioButton tab = (RadioButton) tabs.getChildAt(i);
            if (title.equals(tab.getText().toString())) tab.performClick();
        }
    }

    static View laidOut(MainActivity activity) {
        View root = activity.findViewById(R.id.fl_main_container);
        // A fixed 480 by 4000 pixel box, exact in both directions, so rows are created as children
        // even far down the page.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 4000);
        return root;
    }

    /** 任务数据只留张伟的：todos个未完成的待办事项，加一个轮到他办理的任务步骤 */
    public static void legwork(BackendServer server, int todos) {
        server.store().table("legwork_todos").clear();
        server.store().table("legwork_steps").clear();
        for (int i = 0; i < todos; i++) {
            JsonObject todo = new JsonObject();
            todo.addProperty("id", "TODO" + i);
            todo.addProperty("uid", "U0002");
            todo.addProperty("istatus", 0);
            todo.addProperty("ts", "2024-05-01 09:00:00");
            server.store().table("legwork_todos").add(todo);
        }
        JsonObject step = new JsonObject();
        step.addProperty("dealuid", "U0002");
        step.addProperty("bstatus", 5);
        server.store().table("legwork_steps").add(step);
    }

    /** 工作页格子里名为name的功能的角标 */
    static TextView badge(RecyclerView grid, String name) {
        // The grid is measured and laid out again on each call, since its adapter may have changed
        // since the last layout.
        grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 480, 4000);
        for (int i = 0; i < grid.getChildCount(); i++) {
            View cell = grid.getChildAt(i);
            TextView text = cell.findViewById(R.id.text_item);
            // Cells without a text_item view are skipped; if no cell matches, the method returns
            // null and the caller's next call on the result fails.
            if (text != null && name.equals(text.getText().toString())) return cell.findViewById(R.id.unread_work_number);
        }
        return null;
    }

    @Test
    public void workTabListsFunctionsWithPendingCountsFromServer() throws Exception {
        legwork(server, 1);
        View root = openTab("工作");
        RecyclerView grid = root.findViewById(R.id.rv_main_work);
        // three titles and fourteen functions from funList.json
        assertEquals(17, grid.getAdapter().getItemCount());
        // The counts are fetched asynchronously; the wait ends once they are cached in the
        // work_pending_num preference, which the badge reads below depend on.
        await(() -> PreferenceUtils.getString("work_pending_num", "").contains("\"num\""));
        TextView task = badge(grid, "任务"), visit = badge(grid, "客户拜访"), sign = badge(grid, "签到");
        assertEquals(View.VISIBLE, task.getVisibility());
        assertEquals("2", task.getText().toString());
        assertEquals("1", visit.getText().toString());
        assertEquals(View.INVISIBLE, sign.getVisibility());
    }

    @Test
    public void workTabShowsCachedCountsWhenServerFails() throws Exception {
        // The cache is seeded before the tab opens and the server is stopped, so the 5 on the
        // daily report cell and the hidden task badge can only come from this JSON.
        PreferenceUtils.putString("work_pending_num", "[{\"type\":3,\"num\":5},{\"type\":1,\"num\":0}]");
        server.stop();
        View root = openTab("工作");
        RecyclerView grid = root.findViewById(R.id.rv_main_work);
        TextView daily = badge(grid, "工作日报");
        assertNotNull(daily);
        assertEquals("5", daily.getText().toString());
        assertEquals(View.INVISIBLE, badge(grid, "任务").getVisibility());
        // A new server on port 0 is put back into the inherited field before the check; the cached
        // value still holding num 5 shows the failed fetch did not overwrite it.
        server = BackendServer.start(0);
        assertTrue(PreferenceUtils.getString("work_pending_num", "").contains("\"num\":5"));
    }

    @Test
    public void tappingAFunctionOpensItsScreen() {
        // The activity itself is needed to read the next started intent, so the tab is opened and
        // laid out in two steps.
        MainActivity activity = openTabActivity("工作");
        RecyclerView grid = laidOut(activity).findViewById(R.id.rv_main_work);
        ((View) badge(grid, "任务").getParent()).performClick();
        assertEquals("com.synonia.cwzx.ui.main.legwork.main.LegworkMainActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void recreatedMainScreenKeepsOneCopyOfEachTab() {
        openTabActivity("我的");
        // Recreating the first recorded controller rebuilds the activity with its saved fragment
        // state; the activity from the returned controller is the one used from here on.
        MainActivity activity = opened.get(0).recreate().get();
        tapTab(activity, "消息");
        // Idling the main looper lets pending fragment transactions from the tap run before the
        // fragment list is read.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> inContainer = new ArrayList<>(), shown = new ArrayList<>();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Only fragments placed in the tab container count; any other fragments the activity
            // holds are ignored.
            if (f.getId() != R.id.fl_main_container) continue;
            inContainer.add(f.getClass().getSimpleName());
            if (!f.isHidden()) shown.add(f.getClass().getSimpleName());
        }
        // Exactly one of each of the four tab fragments, in this order, shows that recreation
        // added no duplicates; only the messages tab's fragment is visible after the tap.
        assertEquals(Arrays.asList("IndexFragment", "WorkFragment", "ContactsMainFragment", "MineFragment"), inContainer);
        assertEquals(Collections.singletonList("ContactsMainFragment"), shown);
    }
}
