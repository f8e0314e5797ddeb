/*
 * Robolectric tests for the task module, run through the real activities and fragments against the
 * fake server's store. Pages are opened the way the app launches them: started() takes the next
 * started intent, checks its target class and builds that activity from it. Pickers are waited on
 * until their list has loaded, and then a row is clicked. List fragments are hosted in a bare
 * FragmentActivity, and confirm dialogs are read from the latest popup window. Each test checks
 * both the screen and the stored rows, including changes refused when a ts value moved after the
 * page loaded.
 */
package com.synonia.cwzx.ui.main.legwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.view.inputmethod.EditorInfo;

import com.frame.core.base.components.recycler.fragment.AbsBaseRecyclerListFragment;
import com.frame.core.base.views.status.PageState;
import com.google.gson.JsonObject;
import com.synonia.cwzx.R;
import com.synonia.cwzx.ui.common.PickerTestSupport;
import com.synonia.cwzx.ui.common.customer.CommonCustomerActivity;
import com.synonia.cwzx.ui.common.user.CommonUserListActivity;
import com.synonia.cwzx.ui.main.legwork.add.AddLegworkActivity;
import com.synonia.cwzx.ui.main.legwork.add.ProcessDetailTodoActivity;
import com.synonia.cwzx.ui.main.legwork.cost.ProcessCostActivity;
import com.synonia.cwzx.ui.main.legwork.detail.LegworkProcessStepDetailActivity;
import com.synonia.cwzx.ui.main.legwork.detail.LegworkTaskDetailActivity;
import com.synonia.cwzx.ui.main.legwork.main.LegworkMainActivity;
import com.synonia.cwzx.ui.main.legwork.main.LegworkMainSearchActivity;
import com.synonia.cwzx.ui.main.legwork.main.fragment.FinishedLegworkListFragment;
import com.synonia.cwzx.ui.main.legwork.main.fragment.PendingLegworkListFragment;
import com.synonia.cwzx.ui.main.legwork.model.LegworkListModel;
import com.synonia.cwzx.ui.main.legwork.taskprocess.PendingTaskActivity;
import com.synonia.cwzx.ui.main.legwork.taskprocess.PendingTaskFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.Set;

/**
 * 任务模块：新建待办事项（选客户、选跟进人）、事项列表、事项详情的完成和删除、待办任务转交（operate 427-432）
 */
@RunWith(RobolectricTestRunner.class)
public class LegworkTest extends PickerTestSupport {

    /** 按应用的启动方法打开页面 */
    private static <T extends Activity> T started(Activity from, Class<T> type) {
        // Consumes the next started intent, so each call must follow exactly one launch from that
        // activity. The class check catches a launch of the wrong page before it is built, and
        // building from the intent hands its extras to the new activity.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static AbsBaseRecyclerListFragment listIn(FragmentActivity activity, int container) {
        // Looks the fragment up by container id; it is null until the activity has added it, which
        // pick() waits for.
        return (AbsBaseRecyclerListFragment) activity.getSupportFragmentManager().findFragmentById(container);
    }

    /** 选择页的列表加载完后点第i行 */
    private void pick(FragmentActivity picker, int container, int i) throws Exception {
        // Waits both for the fragment to exist and for its data to be non-empty, because the rows
        // to click appear only after loading.
        await(() -> listIn(picker, container) != null && !listIn(picker, container).getDataList().isEmpty());
        list(listIn(picker, container).getView()).getChildAt(i).performClick();
    }

    private static <T extends AbsBaseRecyclerListFragment> T show(T fragment) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its view exists when show returns.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /** 当前弹出的确认框的内容 */
    private static android.view.View popup() {
        android.widget.PopupWindow w = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Returns null when no popup has been shown or the latest one has been dismissed, so
        // polling it waits for the dialog to open.
        return w == null || !w.isShowing() ? null : w.getContentView();
    }

    private static String name(Fragment f, int i) {
        // Reads the task name from the fragment's data list instead of the views, so rows that
        // have not been laid out can be read too.
        return ((LegworkListModel) ((AbsBaseRecyclerListFragment) f).getDataList().get(i)).getTaskname();
    }

    private ProcessDetailTodoActivity detail(String id) throws Exception {
        Activity host = Robolectric.setupActivity(Activity.class);
        ProcessDetailTodoActivity.Companion.toDetail(host, id);
        ProcessDetailTodoActivity activity = started(host, ProcessDetailTodoActivity.class);
        // Returns once loading has ended, whether it succeeded or not; callers check the resulting
        // page state themselves.
        await(() -> activity.getPageState() != PageState.LOADING);
        return activity;
    }

    @Test
    public void createAToDoWithACustomerAndAFollowerAndSeeItInThePendingList() throws Exception {
        Activity host = Robolectric.setupActivity(Activity.class);
        AddLegworkActivity.Companion.toAddLegwork(host, 0);
        AddLegworkActivity add = started(host, AddLegworkActivity.class);
        assertEquals("新建待办事项", ((TextView) add.findViewById(R.id.titleTextView)).getText().toString());
        // Commit starts disabled and is enabled once text is entered. The counter then shows the
        // text length, ten characters here.
        assertFalse(add.findViewById(R.id.btn_bottom_commit).isEnabled());
        ((EditText) add.findViewById(R.id.et_todo_work)).setText("给太湖环保送营业执照");
        assertEquals("10", ((TextView) add.findViewById(R.id.tv_num_count)).getText().toString());
        assertTrue(add.findViewById(R.id.btn_bottom_commit).isEnabled());

        add.findViewById(R.id.ll_link_customer).performClick();
        CommonCustomerActivity customers = started(add, CommonCustomerActivity.class);
        // The customer picker is launched with query type 13 in its extras.
        assertEquals(13, customers.getIntent().getIntExtra(CommonCustomerActivity.EXTRA_QRYTYPE, 0));
        // Picking the first customer closes the picker and shows that customer's name on the add
        // page.
        pick(customers, R.id.fl_container_customer_list, 0);
        assertEquals("无锡太湖环保科技有限公司", ((TextView) add.findViewById(R.id.tv_link_customer)).getText().toString());

        add.findViewById(R.id.ll_follow_man_container).performClick();
        CommonUserListActivity staff = started(add, CommonUserListActivity.class);
        // The fourth staff row becomes the follower, stored below as contentid U0003.
        pick(staff, R.id.fl_container_customer_list, 3);
        assertEquals("李娜", ((TextView) add.findViewById(R.id.tv_follow_man_container)).getText().toString());
        // The due date is left at the page's default and read back, so the stored edate can be
        // compared with it.
        String date = ((TextView) add.findViewById(R.id.tvEditSelectDate)).getText().toString();

        add.findViewById(R.id.btn_bottom_commit).performClick();
        await(add::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // Besides closing the page and the toast, saving posts event 2008.
        assertNotNull(lastEvent(2008));
        JsonObject saved = server.store().find("legwork_todos", "taskname", "给太湖环保送营业执照");
        assertEquals("CUS0025", saved.get("corpk_id").getAsString());
        assertEquals("U0003", saved.get("contentid").getAsString());
        assertEquals(date, saved.get("edate").getAsString());

        // 待办理的事项：新建的在最前，然后是种子里张伟的两条；到期的时间标红
        PendingLegworkListFragment pending = show(new PendingLegworkListFragment());
        await(() -> pending.getDataList().size() == 3);
        assertEquals("给太湖环保送营业执照", name(pending, 0));
        assertEquals("给晨光科技送发票", name(pending, 2));
        RecyclerView rv = list(pending.getView());
        assertEquals("无锡太湖环保科技有限公司", ((TextView) rv.getChildAt(0).findViewById(R.id.tvItemLegworkName)).getText().toString());
        // Colours are compared as full ARGB ints, with alpha included: the third row's time is in
        // the overdue colour and the second row's is not.
        assertEquals(0xFFF46060, ((TextView) rv.getChildAt(2).findViewById(R.id.tvItemLegworkTime)).getCurrentTextColor());
        assertEquals(0xFF6D6F74, ((TextView) rv.getChildAt(1).findViewById(R.id.tvItemLegworkTime)).getCurrentTextColor());
        rv.getChildAt(2).performClick();
        // Clicking the third row launches the detail page with that item's id as the extra.
        assertEquals("TODO0001", shadowOf(pending.getActivity()).getNextStartedActivity().getStringExtra("id"));
    }

    @Test
    public void blankToDoIsNotSavedAndLeavingWithoutTextNeedsNoConfirm() throws Exception {
        AddLegworkActivity add = Robolectric.buildActivity(AddLegworkActivity.class).setup().get();
        ((EditText) add.findViewById(R.id.et_todo_work)).setText("   ");
        add.findViewById(R.id.btn_bottom_commit).performClick();
        assertEquals("待办事项不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(4, server.store().table("legwork_todos").size());
        // With no real text entered, back closes the page straight away and asks for no
        // confirmation.
        add.onBackPressed();
        assertTrue(add.isFinishing());
    }

    @Test
    public void finishAPendingToDoThenDeleteItOnceFinished() throws Exception {
        ProcessDetailTodoActivity activity = detail("TODO0001");
        assertEquals(PageState.SUCCESS, activity.getPageState());
        assertEquals("给晨光科技送发票", ((TextView) activity.findViewById(R.id.tvTodoWork)).getText().toString());
        assertEquals("北京晨光科技有限公司", ((TextView) activity.findViewById(R.id.tvLinkCustomer)).getText().toString());
        TextView button = activity.findViewById(R.id.btn_bottom_commit);
        // A pending item offers the finish button. After it is finished, istatus becomes 1, and
        // the same detail page then offers delete instead.
        assertEquals("完成", button.getText().toString());
        button.performClick();
        await(activity::isFinishing);
        assertEquals(1, server.store().find("legwork_todos", "id", "TODO0001").get("istatus").getAsInt());

        FinishedLegworkListFragment finished = show(new FinishedLegworkListFragment());
        // The finished list then holds two rows, with the just-finished item first.
        await(() -> finished.getDataList().size() == 2);
        assertEquals("给晨光科技送发票", name(finished, 0));

        ProcessDetailTodoActivity done = detail("TODO0001");
        TextView delete = done.findViewById(R.id.btn_bottom_commit);
        assertEquals("删除", delete.getText().toString());
        delete.performClick();
        await(done::isFinishing);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // Deleting removes the stored row entirely, so find returns null.
        assertNull(server.store().find("legwork_todos", "id", "TODO0001"));
    }

    @Test
    public void aToDoChangedMeanwhileIsRefusedAndAMissingOneShowsTheErrorPage() throws Exception {
        ProcessDetailTodoActivity activity = detail("TODO0002");
        // Moving the stored ts forward after the page loaded makes the page's copy stale. The
        // finish request is then refused with a toast, the page stays open, and istatus stays 0.
        server.store().find("legwork_todos", "id", "TODO0002").addProperty("ts", server.store().nextTs());
        activity.findViewById(R.id.btn_bottom_commit).performClick();
        await(() -> "数据已变更，请刷新后重试".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        assertEquals(0, server.store().find("legwork_todos", "id", "TODO0002").get("istatus").getAsInt());

        // An unknown id leaves the detail page in the NO_NETWORK state.
        assertEquals(PageState.NO_NETWORK, detail("TODO9999").getPageState());
    }

    @Test
    public void handOverCheckedPendingTasksToAnotherStaffMember() throws Exception {
        Activity host = Robolectric.setupActivity(Activity.class);
        PendingTaskActivity.Companion.toStart(host);
        PendingTaskActivity activity = started(host, PendingTaskActivity.class);
        PendingTaskFragment fragment = (PendingTaskFragment) listIn(activity, R.id.fl_container);
        await(() -> fragment.getDataList().size() == 2);

        // Commit with nothing checked only shows a toast; no staff picker is launched.
        activity.findViewById(R.id.btnCommit).performClick();
        assertEquals("请选择要转交的任务", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        ((CheckBox) activity.findViewById(R.id.cb_all_task)).setChecked(true);
        await(() -> "已选择 2 项任务".equals(((TextView) activity.findViewById(R.id.tv_checked_count)).getText().toString()));
        activity.findViewById(R.id.btnCommit).performClick();
        CommonUserListActivity staff = started(activity, CommonUserListActivity.class);
        // The second staff row is picked, and the confirm popup shows that person's name and the
        // count 2 before it is confirmed.
        pick(staff, R.id.fl_container_customer_list, 1);
        await(() -> popup() != null);
        assertEquals("刘洋", ((TextView) popup().findViewById(R.id.tvSelectedName)).getText().toString());
        assertEquals("2", ((TextView) popup().findViewById(R.id.tvSelectedCount)).getText().toString());
        popup().findViewById(R.id.btn_sure).performClick();

        // After confirming, the list reloads empty, and both steps are stored with dealuid U0005
        // and itype 1.
        await(() -> "已转交给刘洋".equals(ShadowToast.getTextOfLatestToast()) && fragment.getDataList().isEmpty());
        for (String id : new String[]{"STEP0002", "STEP0004"}) {
            JsonObject step = server.store().find("legwork_steps", "task_id_b", id);
            assertEquals("U0005", step.get("dealuid").getAsString());
            assertEquals(1, step.get("itype").getAsInt());
        }
    }

    @Test
    public void theTaskHubShowsFourListsAndOpensNewToDoAndHandOver() throws Exception {
        LegworkMainActivity hub = Robolectric.buildActivity(LegworkMainActivity.class).setup().get();
        assertEquals("任务", ((TextView) hub.findViewById(R.id.titleTextView)).getText().toString());
        android.support.design.widget.TabLayout tabs = hub.findViewById(R.id.tab_layout);
        // There are four tabs; index 2 holds the pending tasks, whose first row is read by name
        // below.
        assertEquals(4, tabs.getTabCount());
        assertEquals("任务-待办理", tabs.getTabAt(2).getText().toString());
        android.support.v4.view.ViewPager pager = hub.findViewById(R.id.viewPageLegWork);
        // Each page's fragment is taken from the pager adapter's getItem, and the test then waits
        // on that fragment's data.
        AbsBaseRecyclerListFragment items = (AbsBaseRecyclerListFragment) ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(0);
        await(() -> items.getDataList().size() == 2);
        pager.setCurrentItem(2);
        AbsBaseRecyclerListFragment tasks = (AbsBaseRecyclerListFragment) ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(2);
        await(() -> tasks.getDataList().size() == 2);
        assertEquals("代理记账-收取票据", name(tasks, 0));
        // 切到第四页（翻页结束，第一页的视图销毁）再回第一页：视图重建，列表仍显示它的两行
        pager.setCurrentItem(3, false);
        assertNull(items.getView());
        pager.setCurrentItem(0, false);
        // The rebuilt view shows its two rows at once, with no wait, so the data list outlived the
        // destroyed view.
        assertEquals(2, list(items.getView()).getChildCount());

        // The two header buttons open the new to-do page and the hand-over page; started() checks
        // each target in launch order.
        hub.findViewById(R.id.rightImg).performClick();
        started(hub, AddLegworkActivity.class);
        hub.findViewById(R.id.rightImg2).performClick();
        started(hub, PendingTaskActivity.class);

        // 搜索栏：按名称搜待办的事项和任务
        hub.findViewById(R.id.ll_common_tosearch_container).performClick();
        LegworkMainSearchActivity search = started(hub, LegworkMainSearchActivity.class);
        EditText edit = search.findViewById(R.id.et_common_search_);
        edit.setText("晨光");
        // The search is triggered by the keyboard's search action; only one matching item comes
        // back.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AbsBaseRecyclerListFragment found = listIn(search, R.id.fl_container_customersearch_list);
        await(() -> !found.getDataList().isEmpty());
        assertEquals(1, found.getDataList().size());
        assertEquals("给晨光科技送发票", name(found, 0));
    }

    @Test
    public void pullingUpAFinishedListLoadsTheRowsAfterItsLastOne() throws Exception {
        for (int day = 10; day < 26; day++) { // 三月又完成了16个事项和16个任务步骤，两张已完成列表都多于一页
            // Each copy is a deep copy of a seeded finished row with a new id and its own ts, so
            // every added row has a distinct time.
            JsonObject todo = server.store().find("legwork_todos", "id", "TODO0003").deepCopy();
            todo.addProperty("id", "TODO03" + day);
            todo.addProperty("ts", "2024-03-" + day + " 09:00:00");
            server.store().table("legwork_todos").add(todo);
            JsonObject step = server.store().find("legwork_steps", "task_id_b", "STEP0001").deepCopy();
            step.addProperty("task_id_b", "STEP03" + day);
            step.addProperty("ts", "2024-03-" + day + " 09:00:00");
            server.store().table("legwork_steps").add(step);
        }
        LegworkMainActivity hub = Robolectric.buildActivity(LegworkMainActivity.class).setup().get();
        android.support.v4.view.ViewPager pager = hub.findViewById(R.id.viewPageLegWork);
        for (int tab : new int[]{1, 3}) {
            pager.setCurrentItem(tab, false);
            AbsBaseRecyclerListFragment finished = (AbsBaseRecyclerListFragment) ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(tab);
            // The first page holds 15 rows. Reporting an idle scroll state to the list then
            // triggers loading the next page.
            await(() -> finished.getDataList().size() == 15);
            list(finished.getView()).onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
            await(() -> finished.getDataList().size() > 15);
            Set<String> times = new HashSet<>();
            for (Object row : finished.getDataList()) times.add(((LegworkListModel) row).getPstime());
            // Seventeen finished rows exist: 15 load first and the other 2 follow. Seventeen
            // distinct times show that the next page starts after the last loaded row and repeats
            // none.
            assertEquals(17, finished.getDataList().size());
            assertEquals(17, times.size());
        }
    }

    private LegworkProcessStepDetailActivity step(String id, String taskId) throws Exception {
        Activity host = Robolectric.setupActivity(Activity.class);
        LegworkProcessStepDetailActivity.Companion.toStart(host, id, taskId);
        LegworkProcessStepDetailActivity activity = started(host, LegworkProcessStepDetailActivity.class);
        // Unlike detail(), this waits for SUCCESS itself, so it is used only for steps that exist.
        await(() -> activity.getPageState() == PageState.SUCCESS);
        return activity;
    }

    @Test
    public void processAPendingStepMovesTheTaskToItsNextStep() throws Exception {
        LegworkProcessStepDetailActivity activity = step("STEP0002", "TASK0001");
        assertEquals("提交注册材料", ((TextView) activity.findViewById(R.id.tvStepName)).getText().toString());
        // A pending step shows the commit bar and one cost row; the header button opens the parent
        // task, which lists three steps.
        assertEquals(android.view.View.VISIBLE, activity.findViewById(R.id.rl_bottom_commit_container).getVisibility());
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.rvProcessCost)).getAdapter().getItemCount());

        activity.findViewById(R.id.rightImg).performClick();
        LegworkTaskDetailActivity task = started(activity, LegworkTaskDetailActivity.class);
        await(() -> task.getPageState() == PageState.SUCCESS);
        assertEquals(3, ((RecyclerView) task.findViewById(R.id.rvDetailStep)).getAdapter().getItemCount());

        ((EditText) activity.findViewById(R.id.etLegworkProcessMsg)).setText("材料已提交");
        activity.findViewById(R.id.btn_bottom_commit).performClick();
        await(activity::isFinishing);
        assertEquals("办理成功", ShadowToast.getTextOfLatestToast());
        // Committing stores bstatus 2 and the message in instion on this step, and moves the next
        // step, STEP0003, to bstatus 5. Reopening this step then hides the commit bar.
        assertEquals(2, server.store().find("legwork_steps", "task_id_b", "STEP0002").get("bstatus").getAsInt());
        assertEquals("材料已提交", server.store().find("legwork_steps", "task_id_b", "STEP0002").get("instion").getAsString());
        assertEquals(5, server.store().find("legwork_steps", "task_id_b", "STEP0003").get("bstatus").getAsInt());

        LegworkProcessStepDetailActivity done = step("STEP0002", "TASK0001");
        assertEquals(android.view.View.GONE, done.findViewById(R.id.rl_bottom_commit_container).getVisibility());
    }

    @Test
    public void aStepChangedMeanwhileIsNotCommittedAndCostsSaveWithTheirAmounts() throws Exception {
        LegworkProcessStepDetailActivity activity = step("STEP0004", "TASK0002");
        // Here the stale ts is on the parent task, not the step, and the commit is still refused:
        // the step keeps bstatus 5.
        server.store().find("legwork_tasks", "task_id", "TASK0002").addProperty("ts", server.store().nextTs());
        activity.findViewById(R.id.btn_bottom_commit).performClick();
        await(() -> "数据已变更，请刷新后重试".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        assertEquals(5, server.store().find("legwork_steps", "task_id_b", "STEP0004").get("bstatus").getAsInt());

        LegworkProcessStepDetailActivity withCosts = step("STEP0002", "TASK0001");
        withCosts.findViewById(R.id.ivAddProcessFee).performClick();
        ProcessCostActivity costs = started(withCosts, ProcessCostActivity.class);
        AbsBaseRecyclerListFragment list = listIn(costs, R.id.fl_container);
        await(() -> list.getDataList().size() == 1);
        EditText money = list(list.getView()).getChildAt(0).findViewById(R.id.etCostMoney);
        // A non-numeric amount is refused with a toast. A valid amount saves, posts event 2015 and
        // is stored as typed.
        money.setText("abc");
        costs.findViewById(R.id.btn_bottom_commit).performClick();
        await(() -> "请输入正确的费用金额".equals(ShadowToast.getTextOfLatestToast()));
        money.setText("150.50");
        costs.findViewById(R.id.btn_bottom_commit).performClick();
        await(costs::isFinishing);
        assertNotNull(lastEvent(2015));
        assertEquals("150.50", server.store().find("legwork_steps", "task_id_b", "STEP0002").getAsJsonArray("costs").get(0).getAsJsonObject().get("nmoney").getAsString());
    }
}
