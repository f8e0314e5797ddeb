/*
 * Robolectric tests for the home tab of the main screen, driven through MainTabsTest's helpers.
 * openTab builds a MainActivity, taps the tab by its title and lays out the tab container, and
 * each test then reads views from that container. The first test seeds task data with legwork and
 * checks the overview figures, the notice count, the task row and the grid size. The second
 * rewrites the saved function selection and posts an event so the grid rebuilds. The third checks
 * which activities the scan button and the last grid cell start.
 */
package com.synonia.cwzx.ui;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.frame.core.base.event.EventBusUtils;
import com.frame.core.base.event.EventMessage;
import com.synonia.cwzx.R;
import com.synonia.cwzx.ui.common.PickerTestSupport;
import com.synonia.cwzx.ui.main.editfun.FunctionDataHelper;
import com.synonia.cwzx.ui.main.editfun.model.FunctionItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * 首页：合同概况、今日任务、未读通知数来自服务器；编辑功能后首页格子跟着变
 */
@RunWith(RobolectricTestRunner.class)
public class IndexTabTest extends PickerTestSupport {

    /**
     * Reads the text of a TextView under root; a missing id or a view of another type fails the
     * test with an exception rather than an assertion.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Needed here as well as in MainTabsTest, because openTab records activities in that class's
     * static list whichever test class calls it.
     */
    @org.junit.After
    public void closeTabs() {
        MainTabsTest.closeAll();
    }

    @Test
    public void homeTabShowsOverviewTasksAndNoticeCount() throws Exception {
        MainTabsTest.legwork(server, 1);
        View root = MainTabsTest.openTab("首页");
        // The amounts arrive from the server asynchronously, hence the wait before the first read;
        // the three figures agree, as 12000.00 minus 300.00 is 11700.00.
        await(() -> "12000.00".equals(text(root, R.id.tv_receivable_amount)));
        assertEquals("300.00", text(root, R.id.tv_received_amount));
        assertEquals("11700.00", text(root, R.id.tv_unreceived_amount));
        assertEquals("客户量:25", text(root, R.id.tv_customer_count));
        assertEquals("合同数:4", text(root, R.id.tv_contract_count));
        await(() -> "3".equals(text(root, R.id.tv_right_count)));
        assertEquals(View.VISIBLE, root.findViewById(R.id.tv_right_count).getVisibility());
        RecyclerView bottom = root.findViewById(R.id.rv_bottom_main);
        // Lays the container out again after the data has arrived, so the RecyclerView has created
        // child 0 before it is read.
        MainTabsTest.laidOut((com.synonia.cwzx.MainActivity) root.getContext());
        assertEquals("2", text(bottom.getChildAt(0), R.id.tv_undo_count));
        assertEquals("0", text(bottom.getChildAt(0), R.id.tv_done_count));
        // eight chosen functions and the edit cell
        assertEquals(9, ((GridView) root.findViewById(R.id.gridView_main)).getAdapter().getCount());
    }

    @Test
    public void homeGridFollowsEditedSelection() throws Exception {
        View root = MainTabsTest.openTab("首页");
        FunctionDataHelper helper = new FunctionDataHelper(RuntimeEnvironment.getApplication());
        // Keeps the first two saved functions; this needs at least two in the saved list, or
        // subList throws.
        List<FunctionItem> chosen = helper.loadSelectedFunctions().subList(0, 2);
        helper.saveSelectedFunctions(chosen);
        EventBusUtils.post(new EventMessage<>(2021));
        // Two kept functions plus the edit cell give 3, against 9 before the edit.
        await(() -> ((GridView) root.findViewById(R.id.gridView_main)).getAdapter().getCount() == 3);
    }

    @Test
    public void scanButtonAndEditCellOpenTheirScreens() throws Exception {
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        View root = MainTabsTest.openTab("首页");
        com.synonia.cwzx.MainActivity main = (com.synonia.cwzx.MainActivity) root.getContext();
        com.synonia.cwzx.ui.login.LoginTestSupport.enableClicks();
        root.findViewById(R.id.titlebar_left_rl).performClick();
        assertEquals(com.synonia.cwzx.ui.scan.ScanCodeActivity.class.getName(),
                org.robolectric.Shadows.shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        GridView grid = root.findViewById(R.id.gridView_main);
        // The edit cell is the last adapter position, for example 8 when the count is 9.
        int last = grid.getAdapter().getCount() - 1;
        // A fresh item view is built for that position so the click goes through the grid's item
        // click listener.
        grid.performItemClick(grid.getAdapter().getView(last, null, grid), last, last);
        assertEquals(com.synonia.cwzx.ui.main.editfun.EditFunctionActivity.class.getName(),
                org.robolectric.Shadows.shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
