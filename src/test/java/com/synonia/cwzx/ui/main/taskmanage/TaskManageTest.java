/*
 * Exercises task handling from the work tab. Before each test the user name is set to 张伟,
 * TaskManageListActivity is opened from the work tab, and the test waits until the to-do page
 * holds 10 rows. Helpers take fragments from the pager, force a layout on their ListView so rows
 * exist, fire the app's scroll listener to load the next page, and read task_steps rows from the
 * stub store. Most tests open the newest to-do task through openFirstToDo, act on its detail or
 * forwarding screen, then check both the stored fields and how the to-do and done lists refresh.
 */
package com.synonia.cwzx.ui.main.taskmanage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.ViewAnimator;

import com.frame.core.base.views.listview.AbsBaseListFragment;
import com.google.gson.JsonObject;
import com.synonia.cwzx.R;
import com.synonia.cwzx.ui.common.user.CommonUserListActivity;
import com.synonia.cwzx.ui.common.user.CommonUserListFragment;
import com.synonia.cwzx.ui.main.WorkEntrySupport;
import com.synonia.cwzx.utils.PreferenceUtils;
import com.synonia.cwzx.utils.album.MultiImageSelectorActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;

/**
 * 任务办理：待办/已办列表（operate 401）与搜索，办理任务（403、404、410、414、412、413），转单（409）
 */
@RunWith(RobolectricTestRunner.class)
public class TaskManageTest extends WorkEntrySupport {

    private TaskManageListActivity list;

    @Before
    public void openFromWorkTab() throws Exception {
        // Camera and storage permissions plus a mounted external storage are set up front, so any
        // check the attachment path makes for them passes.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The done-list count of three and the forwarding default "转给：张伟" are both asserted
        // against this name.
        PreferenceUtils.putString("user_uname", "张伟");
        list = fromWorkTab("任务办理", TaskManageListActivity.class);
        // The first page holds 10 of the 12 to-do rows; the other 2 only appear after scrollToEnd
        // triggers the next page.
        await(() -> page(list, 0).getDataList().size() == 10);
    }

    private static AbsBaseListFragment page(TaskManageListActivity a, int i) {
        ViewPager pager = a.findViewById(R.id.taskViewPager);
        // Returns whatever the app's adapter gives for position i; the tests treat 0 as the to-do
        // page and 1 as the done page, and read their data lists directly.
        return (AbsBaseListFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(i);
    }

    private static ListView rows(AbsBaseListFragment f) {
        ListView lv = f.getView().findViewById(R.id.frame_list_view);
        // An exact 480x8000 measure and layout makes the ListView create views for all loaded
        // rows, so rowText and clickRow can reach rows by position, including row 11.
        lv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        lv.layout(0, 0, 480, 8000);
        return lv;
    }

    /** 滚到列表底部停下：应用的滚动监听加载下一页 */
    private static void scrollToEnd(ListView lv) throws Exception {
        // mOnScrollListener is a private framework field; calling the listener with
        // SCROLL_STATE_IDLE runs the app's load-more check without any real scrolling.
        Field f = AbsListView.class.getDeclaredField("mOnScrollListener");
        f.setAccessible(true);
        ((AbsListView.OnScrollListener) f.get(lv)).onScrollStateChanged(lv, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    private JsonObject step(String pbId) {
        // The finishing test changes dealman on the returned object and expects the server to
        // answer differently, so this is treated as the store's own row rather than a copy.
        return server.store().find("task_steps", "pb_id", pbId);
    }

    /** 点待办列表的第一行（最新到达的TB0012），等详情加载好 */
    private TaskManageInfoActivity openFirstToDo() throws Exception {
        clickRow(rows(page(list, 0)), 0);
        TaskManageInfoActivity info = next(list, TaskManageInfoActivity.class);
        ViewAnimator states = info.findViewById(R.id.task_info_ViewAnimator);
        // Displayed child 3 is the state the tests wait for before touching any detail view;
        // reading views earlier would find them unfilled.
        await(() -> states.getDisplayedChild() == 3);
        return info;
    }

    @Test
    public void listsPageAndSearchAndARowOpensItsTask() throws Exception {
        ListView todo = rows(page(list, 0));
        assertEquals("代理记账", rowText(todo, 0, R.id.task_maxclass_tv));
        assertEquals("苏州美家装饰工程有限公司", rowText(todo, 0, R.id.task_company_name_tv));
        assertEquals("建账", rowText(todo, 0, R.id.task_progress_doingtv));
        assertEquals("09:02", rowText(todo, 0, R.id.task_left_time_hour_minute_tv));
        // One idle scroll event loads page two, taking the list from 10 to 12 rows, and the last
        // company is checked at index 11.
        scrollToEnd(todo);
        await(() -> page(list, 0).getDataList().size() == 12);
        assertEquals("北京晨光科技有限公司", rowText(todo, 11, R.id.task_company_name_tv));
        await(() -> page(list, 1).getDataList().size() == 3); // 已办：张伟办过第一步的三项

        list.findViewById(R.id.search_layout).performClick();
        TaskManageSearchListActivity search = next(list, TaskManageSearchListActivity.class);
        // Searching "上海" leaves one task, whose row must open TB0003 at its second step, TB0003-2.
        type(search, R.id.taskSearchEditText, "上海");
        search.findViewById(R.id.search_filter_search).performClick();
        AbsBaseListFragment found = (AbsBaseListFragment) search.getSupportFragmentManager().findFragmentById(R.id.list_container);
        await(() -> found.getDataList().size() == 1);
        clickRow(rows(found), 0);
        // The detail screen is only checked through the started intent's class and extras, and is
        // never built here.
        Intent open = shadowOf(search).getNextStartedActivity();
        assertEquals(TaskManageInfoActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("TB0003", open.getStringExtra("pk_busi"));
        assertEquals("TB0003-2", open.getStringExtra("pk_proce"));
    }

    @Test
    public void processingSavesDocumentsAttachmentAndMoneyThenOpensForwarding() throws Exception {
        TaskManageInfoActivity info = openFirstToDo();
        assertEquals("公司名称：苏州美家装饰工程有限公司 ", text(info, R.id.task_customer_company_name_tv));
        assertEquals(7, ((ViewGroup) info.findViewById(R.id.taskProgressLinearLayout)).getChildCount()); // 四步，之间三个点

        // Expanding the provided-documents section loads four rows; checking the third row is what
        // later shows up as provide "Y" on TD0002.
        info.findViewById(R.id.task_customer_provide_layout_onclick).performClick();
        ViewGroup provide = info.findViewById(R.id.task_customer_provide_display_layout);
        await(() -> provide.getChildCount() == 4);
        assertFalse(provide.getChildAt(3).findViewById(R.id.customer_provide_checkbox).isEnabled()); // 公章不可改
        ((CheckBox) provide.getChildAt(2).findViewById(R.id.customer_provide_checkbox)).setChecked(true);

        info.findViewById(R.id.task_appply_info_layout_onclick).performClick();
        ViewGroup docs = info.findViewById(R.id.task_apply_info_added_layout);
        await(() -> docs.getChildCount() == 2);
        // Deleting the second document is refused with a toast, while the first can be removed;
        // after the save, TF0001 is gone from task_files.
        docs.getChildAt(1).findViewById(R.id.task_provide_delete_info_iv).performClick();
        assertEquals(info.getString(R.string.dont_delete_file_str), ShadowToast.getTextOfLatestToast());
        docs.getChildAt(0).findViewById(R.id.task_provide_delete_info_iv).performClick();
        assertEquals(1, docs.getChildCount());

        // The add button opens MultiImageSelectorActivity, and its result is delivered through
        // receiveResult with a select_result list of one file.
        info.findViewById(R.id.task_apply_info_add_layout_onclick).performClick();
        Intent pick = shadowOf(info).getNextStartedActivity();
        assertEquals(MultiImageSelectorActivity.class.getName(), pick.getComponent().getClassName());
        File photo = File.createTempFile("apply", ".jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        ArrayList<String> picked = new ArrayList<>();
        picked.add(photo.getPath());
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", picked));
        type(info, R.id.task_customer_apply_info_applyname_edit, "营业执照扫描件");
        // A typed name plus the picked file form the new entry, which the save later stores in
        // task_files with an fpath that resolves to a stored file.
        info.findViewById(R.id.sure_add_layout).performClick();
        assertEquals(2, docs.getChildCount());

        type(info, R.id.task_customer_input_money_edit, "1234.5");
        // The money field shows thousands separators as it is typed, yet costmny is later stored
        // as the plain "1234.5", so the separators are dropped before sending.
        assertEquals("1,234.5", text(info, R.id.task_customer_input_money_edit));
        info.findViewById(R.id.task_opt_commit_tv).performClick();
        JsonObject busi = server.store().find("task_busis", "pk_busi", "TB0012");
        // The save is awaited on the stored amount; mngtent is then expected to be 同意 even though
        // this test types no opinion.
        await(() -> "1234.5".equals(busi.get("costmny").getAsString()));
        assertEquals("同意", busi.get("mngtent").getAsString());
        assertEquals("Y", server.store().find("task_docs", "pk_custk", "TD0002").get("provide").getAsString());
        assertNull(server.store().find("task_files", "pk_custc", "TF0001"));
        JsonObject added = server.store().find("task_files", "vfname", "营业执照扫描件");
        assertNotNull(server.store().file(added.get("fpath").getAsString()));
        await(() -> shadowOf(info).peekNextStartedActivity() != null);
        Intent forward = shadowOf(info).getNextStartedActivity();
        assertEquals(TaskManageCommitActivity.class.getName(), forward.getComponent().getClassName());
        // After saving, the forwarding screen opens for TB0012-2, the step the task currently
        // stands at (shown later as 2/4).
        assertEquals("TB0012-2", forward.getStringExtra("pk_proce"));
    }

    @Test
    public void forwardingHandsTheNextStepToAPickedColleagueAndClosesTheTask() throws Exception {
        TaskManageInfoActivity info = openFirstToDo();
        info.findViewById(R.id.task_opt_commit_tv).performClick();
        await(() -> shadowOf(info).peekNextStartedActivity() != null);
        TaskManageCommitActivity commit = next(info, TaskManageCommitActivity.class);
        ViewAnimator states = commit.findViewById(R.id.commit_VAnimator);
        await(() -> states.getDisplayedChild() == 3);
        assertEquals("当前步骤：2/4", text(commit, R.id.now_step_tv));
        // Pressing next before anyone is chosen only shows a toast asking for a handler.
        commit.findViewById(R.id.commit_next_iv).performClick();
        assertEquals(commit.getString(R.string.please_select_task_opter_str), ShadowToast.getTextOfLatestToast());

        ListView steps = commit.findViewById(R.id.commit_listView);
        // getView with a null convertView builds a fresh row bound to that position; the clicks
        // act on the adapter's data, which rowText reads back afterwards.
        steps.getAdapter().getView(1, null, steps).findViewById(R.id.task_progress_dolayout).performClick(); // 当前步骤不能选
        steps.getAdapter().getView(2, null, steps).findViewById(R.id.task_progress_dolayout).performClick();
        assertEquals("转给：张伟", rowText(steps, 2, R.id.task_commit_opt_tv));
        steps.getAdapter().getView(2, null, steps).findViewById(R.id.task_commit_opt_tv).performClick();
        CommonUserListActivity users = next(commit, CommonUserListActivity.class);
        CommonUserListFragment f = (CommonUserListFragment) users.getSupportFragmentManager().findFragmentById(R.id.fl_container_customer_list);
        await(() -> f.getDataList().size() == 6);
        // Picking the second colleague replaces the default 张伟 with 刘洋 on the chosen step, stored
        // later as dealman U0005.
        list(f.getView()).getChildAt(1).performClick();
        assertEquals("转给：刘洋", rowText(steps, 2, R.id.task_commit_opt_tv));
        // The notice option is clicked once before submitting, and the stored issendmsg for
        // TB0012-3 is then expected to be "0".
        commit.findViewById(R.id.notice_customer_layout).performClick();
        commit.findViewById(R.id.commit_next_iv).performClick();

        await(() -> commit.isFinishing() && info.isFinishing()); // 服务端存好才回复
        // Forwarding sets the next step TB0012-3 to status 2 and the current step TB0012-2 to
        // status 1.
        assertEquals(2, step("TB0012-3").get("btmx_status").getAsInt());
        assertEquals("U0005", step("TB0012-3").get("dealman").getAsString());
        assertEquals("0", step("TB0012-3").get("issendmsg").getAsString());
        assertEquals(1, step("TB0012-2").get("btmx_status").getAsInt());
        // The done page grows from 3 to 4, and the to-do page's top row moves on to the next task.
        await(() -> page(list, 1).getDataList().size() == 4);
        await(() -> !page(list, 0).getDataList().isEmpty()
                && "天津宏达机械设备有限公司".equals(rowText(rows(page(list, 0)), 0, R.id.task_company_name_tv)));
    }

    @Test
    public void sendingBackReturnsTheTaskToThePreviousStep() throws Exception {
        TaskManageInfoActivity info = openFirstToDo();
        info.findViewById(R.id.task_opt_back_tv).performClick();
        await(info::isFinishing);
        // Sending back gives TB0012-2 status 3 and gives the previous step TB0012-1 status 2, and
        // the task leaves the top of the to-do list.
        assertEquals(3, step("TB0012-2").get("btmx_status").getAsInt());
        assertEquals(2, step("TB0012-1").get("btmx_status").getAsInt());
        await(() -> "天津宏达机械设备有限公司".equals(rowText(rows(page(list, 0)), 0, R.id.task_company_name_tv)));
    }

    @Test
    public void finishingNeedsAnOpinionAndARefusalKeepsTheScreen() throws Exception {
        TaskManageInfoActivity info = openFirstToDo();
        // With the opinion cleared, finishing is blocked by a toast and the opinion area stays
        // visible; a commit with an empty amount is blocked by a toast in the same way.
        type(info, R.id.task_opt_info_edit, "");
        info.findViewById(R.id.task_opt_over_tv).performClick();
        assertEquals(info.getString(R.string.task_opt_info_str), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, info.findViewById(R.id.task_opt_info_display_layout_).getVisibility());
        type(info, R.id.task_customer_input_money_edit, "");
        type(info, R.id.task_opt_info_edit, "材料齐全");
        info.findViewById(R.id.task_opt_commit_tv).performClick();
        assertEquals(info.getString(R.string.please_input_money_str), ShadowToast.getTextOfLatestToast());

        step("TB0012-2").addProperty("dealman", "U0003"); // 期间已转给别人
        info.findViewById(R.id.task_opt_over_tv).performClick();
        // The server refuses because the step's dealman was changed, and the screen stays open;
        // once dealman is restored, the same click finishes.
        await(() -> "该任务已处理".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(info.isFinishing());
        step("TB0012-2").addProperty("dealman", "U0002");
        info.findViewById(R.id.task_opt_over_tv).performClick();
        await(info::isFinishing);
        JsonObject busi = server.store().find("task_busis", "pk_busi", "TB0012");
        assertEquals("材料齐全", busi.get("mngtent").getAsString());
        // Finishing stores the typed opinion, gives the step status 1 and moves the task to the
        // done page.
        assertEquals(1, step("TB0012-2").get("btmx_status").getAsInt());
        await(() -> page(list, 1).getDataList().size() == 4);
    }

    @Test
    public void aDoneTaskOpensReadOnly() throws Exception {
        await(() -> page(list, 1).getDataList().size() == 3);
        clickRow(rows(page(list, 1)), 0);
        TaskManageInfoActivity info = next(list, TaskManageInfoActivity.class);
        ViewAnimator states = info.findViewById(R.id.task_info_ViewAnimator);
        await(() -> states.getDisplayedChild() == 3);
        assertEquals("公司名称：青岛海润食品贸易有限公司 ", text(info, R.id.task_customer_company_name_tv));
        // A task opened from the done page hides the operation bar and disables the opinion field.
        assertEquals(View.GONE, info.findViewById(R.id.opt_layout).getVisibility());
        assertFalse(info.findViewById(R.id.task_opt_info_edit).isEnabled());
    }
}
