/*
 * Robolectric tests for the work-log screens against the stub backend from PickerTestSupport. Each
 * test reaches the list hub through the main screen's work tab, or starts the detail or edit
 * screen through its own launcher. It then checks both what the screens show and what the request
 * wrote into the store's worklogs and signs tables. Every activity built through open is
 * remembered in started and torn down after the test. Store rows are seeded or changed before the
 * screens read them, and for the stale-edit case between loading and saving.
 */
package com.synonia.cwzx.ui.main.worklog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.frame.core.base.components.recycler.fragment.AbsBaseRecyclerListFragment;
import com.google.gson.JsonObject;
import com.synonia.cwzx.MainActivity;
import com.synonia.cwzx.R;
import com.synonia.cwzx.SdkManager;
import com.synonia.cwzx.ui.common.PickerTestSupport;
import com.synonia.cwzx.ui.common.user.CommonUserListActivity;
import com.synonia.cwzx.ui.common.user.CommonUserListFragment;
import com.synonia.cwzx.ui.main.sign.SignRecordListActivity;
import com.synonia.cwzx.ui.main.worklog.model.WorkLogListModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 工作日报：工作页进入的日报列表（operate 1701）、详情与回复（1702、1704）
 */
@RunWith(RobolectricTestRunner.class)
public class WorkLogTest extends PickerTestSupport {

    /**
     * Every controller built by open, kept so that destroyScreens can pause, stop and destroy each
     * one after the test.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    @After
    public void destroyScreens() {
        for (ActivityController<?> c : started) c.pause().stop().destroy();
    }

    /**
     * A null intent builds the activity with a default one. The controller is recorded before it
     * is returned so cleanup reaches it even if the test fails later.
     */
    private <T extends android.app.Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        started.add(c);
        return c.get();
    }

    /** 工作页的“工作日报”格子打开日报列表 */
    private WorkLogMainActivity openFromWorkTab() {
        // SdkManager is initialised before MainActivity is built, ahead of the tab and grid
        // lookups.
        SdkManager.getInstance().init();
        MainActivity main = open(MainActivity.class, null);
        RadioGroup tabs = main.findViewById(R.id.rg_main_tabs);
        // Tabs are found by their label text rather than by position, and every matching button is
        // clicked.
        for (int i = 0; i < tabs.getChildCount(); i++) {
            if ("工作".equals(((RadioButton) tabs.getChildAt(i)).getText().toString())) tabs.getChildAt(i).performClick();
        }
        RecyclerView grid = main.findViewById(R.id.rv_main_work);
        // The grid has no laid-out children until it is measured and laid out. A 480 by 4000 exact
        // size makes room for all cells, so the label loop below can reach the work-log cell.
        grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 480, 4000);
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView text = grid.getChildAt(i).findViewById(R.id.text_item);
            if (text != null && "工作日报".equals(text.getText().toString())) grid.getChildAt(i).performClick();
        }
        // The hub is built from the intent that the grid cell's click recorded on the main
        // activity.
        return open(WorkLogMainActivity.class, shadowOf(main).getNextStartedActivity());
    }

    /**
     * Selects the page first, then takes the fragment from the pager's adapter by the same index.
     * Callers still wait for getView() to be non-null before reading rows.
     */
    private static AbsBaseRecyclerListFragment page(WorkLogMainActivity a, int index) {
        ViewPager pager = a.findViewById(R.id.viewPagerWorkLog);
        pager.setCurrentItem(index);
        return (AbsBaseRecyclerListFragment) ((com.synonia.cwzx.preprocess.base.FragmentListAdapter) pager.getAdapter()).getItem(index);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(android.app.Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /**
     * A throwaway activity starts the detail screen with the given key and a null second argument.
     * The started intent is then read from the application's shadow and used to build the screen.
     */
    private WorkLogDetailActivity detail(String pk) {
        WorkLogDetailActivity.Companion.toStartActivity(open(android.app.Activity.class, null), pk, null);
        return open(WorkLogDetailActivity.class, shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void workTabOpensTheHubWhoseRowsOpenTheDetail() throws Exception {
        WorkLogMainActivity hub = openFromWorkTab();
        assertEquals("工作日报", text(hub, R.id.titleTextView));
        AbsBaseRecyclerListFragment toReview = page(hub, 0);
        // Page 0 is the list to review. One seeded log is expected there, with its unread dot
        // shown.
        await(() -> toReview.getDataList().size() == 1);
        RecyclerView rv = list(toReview.getView());
        assertEquals("李娜", text(rv.getChildAt(0), R.id.tv_item_myreceive_name));
        assertEquals("总结：整理三家客户的票据，送发票到徐汇", text(rv.getChildAt(0), R.id.tv_item_myreceive_zj));
        assertEquals(View.VISIBLE, rv.getChildAt(0).findViewById(R.id.iv_point_read).getVisibility());
        // Clicking the row is checked only by the intent it starts: the detail class, with WL0001
        // as the primary-key extra.
        rv.getChildAt(0).performClick();
        Intent intent = shadowOf(hub).getNextStartedActivity();
        assertEquals(WorkLogDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("WL0001", intent.getStringExtra(WorkLogDetailActivity.Companion.getEXTRA_PRIMARYKEY()));

        // Page 2 holds the user's own logs. Its first row is the unsubmitted one, and the second
        // shows its reviewer.
        AbsBaseRecyclerListFragment mine = page(hub, 2);
        await(() -> mine.getView() != null && mine.getDataList().size() == 2);
        RecyclerView rows = list(mine.getView());
        assertEquals("未提交", text(rows.getChildAt(0), R.id.tv_item_daywork_status));
        assertEquals("查阅人：管理员", text(rows.getChildAt(1), R.id.tv_item_daywork_receiver));
        AbsBaseRecyclerListFragment reviewed = page(hub, 1);
        await(() -> reviewed.getDataList().size() == 1);
        assertEquals("WL0002", ((WorkLogListModel) reviewed.getDataList().get(0)).getPk_work());
    }

    @Test
    public void replyingToALogStoresItAndShowsTheReply() throws Exception {
        WorkLogDetailActivity a = detail("WL0001");
        // The name appears only after the detail loads. By then, opening the log is expected to
        // have set isread to Y on the stored row.
        await(() -> "李娜".equals(text(a, R.id.tvDetailName)));
        JsonObject row = server.store().find("worklogs", "pk_work", "WL0001");
        assertEquals("Y", row.get("isread").getAsString());
        assertEquals("上海市徐汇区漕溪北路88号", text(a, R.id.tvItemDetailAddr));
        // Someone else's log shows the reply box and hides the edit button in the title bar.
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_input_reply_container).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.rightBtn).getVisibility());
        ((EditText) a.findViewById(R.id.etReply)).setText("收到，明天一起核对");
        a.findViewById(R.id.btnSendReply).performClick();
        // Waits on the stored row until the reply request sets vstatus to 3; areply must hold the
        // typed text.
        await(() -> row.get("vstatus").getAsInt() == 3);
        assertEquals("收到，明天一起核对", row.get("areply").getAsString());
        await(() -> a.findViewById(R.id.rl_reply_record_container).getVisibility() == View.VISIBLE);
        assertEquals("收到，明天一起核对", text(a, R.id.tv_reply_record_content));
        assertEquals("张伟回复：", text(a, R.id.tv_reply_record_name));
        // A 30016 event must have been posted after the reply.
        assertTrue(lastEvent(30016) != null);
    }

    /** 写日报：填总结，从人员列表选接收人，从当天的签到记录中选一条，提交后排在“我的日报”最前 */
    @Test
    public void writingALogFromTheHubStoresItAndTopsMyLogs() throws Exception {
        // Today's date in yyyy-MM-dd form, matching the date prefix used in the sign timestamps
        // and the editor's date label.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // Copies sign 2 as sign 9, stamped at nine o'clock today, so the sign picker later lists
        // exactly this one record.
        JsonObject sign = server.store().find("signs", "id", "2").deepCopy();
        sign.addProperty("id", 9);
        sign.addProperty("qdsj", today + " 09:00:00");
        server.store().table("signs").add(sign);
        WorkLogMainActivity hub = openFromWorkTab();
        AbsBaseRecyclerListFragment mine = page(hub, 2);
        // Waits for the two existing own logs, so growth to three after the commit can be checked.
        await(() -> mine.getView() != null && mine.getDataList().size() == 2);
        hub.findViewById(R.id.rightImg).performClick();
        WorkLogEditActivity edit = open(WorkLogEditActivity.class, shadowOf(hub).getNextStartedActivity());
        assertEquals(today, text(edit, R.id.tvWorkLogDate));
        ((EditText) edit.findViewById(R.id.etWorkLogSummary)).setText("整理静安客户的银行流水");

        edit.findViewById(R.id.llWorkLogReceiver).performClick();
        // The receiver picker is built from the intent the editor started. It must list 6 people,
        // and clicking the second one fills the editor's receiver label at once.
        CommonUserListActivity users = open(CommonUserListActivity.class, shadowOf(edit).getNextStartedActivity());
        CommonUserListFragment staff = (CommonUserListFragment) users.getSupportFragmentManager().findFragmentById(R.id.fl_container_customer_list);
        await(() -> staff.getDataList().size() == 6);
        list(staff.getView()).getChildAt(1).performClick();
        assertEquals("刘洋", text(edit, R.id.tvWorkLogReceiver));

        edit.findViewById(R.id.tvWorkLogAddSign).performClick();
        SignRecordListActivity signs = open(SignRecordListActivity.class, shadowOf(edit).getNextStartedActivity());
        AbsBaseRecyclerListFragment records = (AbsBaseRecyclerListFragment) signs.getSupportFragmentManager().findFragmentById(R.id.fl_sign_list_container);
        await(() -> records.getDataList().size() == 1);
        // Selecting a row only marks it; the select button returns the choice, after which the
        // editor shows one sign entry.
        list(records.getView()).getChildAt(0).performClick();
        signs.findViewById(R.id.btnSignSelect).performClick();
        assertEquals(1, ((android.view.ViewGroup) edit.findViewById(R.id.llWorkLogSignRecord)).getChildCount());

        // Holds the table list itself, so its size can be polled until the commit appends a fifth
        // log.
        List<JsonObject> logs = server.store().table("worklogs");
        edit.findViewById(R.id.btnWorkLogCommit).performClick();
        await(() -> logs.size() == 5);
        JsonObject saved = logs.get(4);
        // The saved log must carry the logged-in user as uid, the picked receiver as ruid, vstatus
        // 2 and sign id 9 as a string.
        assertEquals("U0002", saved.get("uid").getAsString());
        assertEquals("U0005", saved.get("ruid").getAsString());
        assertEquals(2, saved.get("vstatus").getAsInt());
        assertEquals("9", saved.getAsJsonArray("signids").get(0).getAsString());
        await(edit::isFinishing); // the store has the log before the answer reaches the screen
        await(() -> mine.getDataList().size() == 3);
        assertEquals("整理静安客户的银行流水", ((WorkLogListModel) mine.getDataList().get(0)).getAsummary());
    }

    /** 今天签到了三次（记录1、10、11）：选了10和11，再打开签到记录直接确认，日报上仍只有这两条 */
    @Test
    public void reopeningTheSignPickerKeepsJustTheChosenRecords() throws Exception {
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // Moves sign 1 to eight o'clock today, and the loop adds signs 10 and 11 at ten and eleven
        // o'clock, for example the time part 10:00:00 for id 10. That gives three records for
        // today.
        server.store().find("signs", "id", "1").addProperty("qdsj", today + " 08:00:00");
        for (int id : new int[]{10, 11}) {
            JsonObject sign = server.store().find("signs", "id", "2").deepCopy();
            sign.addProperty("id", id);
            sign.addProperty("qdsj", today + " " + id + ":00:00");
            server.store().table("signs").add(sign);
        }
        // Opens the editor directly with no log key, as for a new log.
        WorkLogEditActivity.Companion.toStartActivity(open(android.app.Activity.class, null));
        WorkLogEditActivity edit = open(WorkLogEditActivity.class, shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity());
        android.view.ViewGroup chosen = edit.findViewById(R.id.llWorkLogSignRecord);
        // Round 0 picks two rows and confirms; round 1 reopens the picker and confirms with no
        // clicks. Both rounds must leave exactly two sign entries, so earlier picks are neither
        // lost nor added twice.
        for (int round = 0; round < 2; round++) {
            edit.findViewById(R.id.tvWorkLogAddSign).performClick();
            SignRecordListActivity signs = open(SignRecordListActivity.class, shadowOf(edit).getNextStartedActivity());
            AbsBaseRecyclerListFragment records = (AbsBaseRecyclerListFragment) signs.getSupportFragmentManager().findFragmentById(R.id.fl_sign_list_container);
            await(() -> records.getDataList().size() == 3);
            if (round == 0) {
                list(records.getView()).getChildAt(0).performClick();
                list(records.getView()).getChildAt(1).performClick();
            }
            signs.findViewById(R.id.btnSignSelect).performClick();
            assertEquals(2, chosen.getChildCount());
        }
    }

    /** “我的日报”里未提交的日报打开编辑页，取回内容，保存后改的是同一条 */
    @Test
    public void aSavedDraftOpensInTheEditorAndSavingUpdatesIt() throws Exception {
        WorkLogMainActivity hub = openFromWorkTab();
        AbsBaseRecyclerListFragment mine = page(hub, 2);
        await(() -> mine.getView() != null && mine.getDataList().size() == 2);
        // Row 0 of the own logs is the unsubmitted draft WL0004. Clicking it opens the editor in
        // edit mode, which loads the draft's summary.
        list(mine.getView()).getChildAt(0).performClick();
        WorkLogEditActivity edit = open(WorkLogEditActivity.class, shadowOf(hub).getNextStartedActivity());
        await(() -> "拜访静安客户".equals(((EditText) edit.findViewById(R.id.etWorkLogSummary)).getText().toString()));
        assertEquals("修改日报", text(edit, R.id.titleTextView));
        ((EditText) edit.findViewById(R.id.etWorkLogPlan)).setText("约客户下周面谈");
        // Saving must write aplan onto WL0004, leave vstatus at 1 and keep the table at 4 rows, so
        // the existing log is updated and none is added.
        edit.findViewById(R.id.btnWorkLogSave).performClick();
        JsonObject draft = server.store().find("worklogs", "pk_work", "WL0004");
        await(() -> draft.get("aplan").isJsonPrimitive() && "约客户下周面谈".equals(draft.get("aplan").getAsString()));
        assertEquals(1, draft.get("vstatus").getAsInt());
        assertEquals(4, server.store().table("worklogs").size());

        // 自己已提交的日报：详情的“修改”打开编辑页
        WorkLogDetailActivity own = detail("WL0003");
        // For the user's own submitted log the edit button in the title bar appears after loading.
        // Its intent must pass the log's submit time as the subdate extra.
        await(() -> own.findViewById(R.id.rightBtn).getVisibility() == View.VISIBLE);
        own.findViewById(R.id.rightBtn).performClick();
        Intent again = shadowOf(own).getNextStartedActivity();
        assertEquals(WorkLogEditActivity.class.getName(), again.getComponent().getClassName());
        assertEquals("2024-05-06 17:30:00", again.getStringExtra(WorkLogEditActivity.Companion.getEXTRA_SUBDATE()));
    }

    /** 提交要有接收人；打开后被别处改过的日报不能覆盖；回复不能为空 */
    @Test
    public void writesRefuseMissingReceiverStaleEditsAndEmptyReplies() throws Exception {
        // Opens the editor on draft WL0004 with an explicit subdate, the value a later save is
        // compared against.
        WorkLogEditActivity.Companion.toStartActivity(open(android.app.Activity.class, null), "WL0004", "2024-05-07 17:00:00");
        WorkLogEditActivity edit = open(WorkLogEditActivity.class, shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity());
        await(() -> "拜访静安客户".equals(((EditText) edit.findViewById(R.id.etWorkLogSummary)).getText().toString()));
        // With no receiver chosen, commit is refused before any request, so the toast can be
        // checked right away without waiting.
        edit.findViewById(R.id.btnWorkLogCommit).performClick();
        assertEquals("请选择接收人", ShadowToast.getTextOfLatestToast());
        JsonObject draft = server.store().find("worklogs", "pk_work", "WL0004");
        // Changes the stored subdate after the editor has loaded. The save must then be refused
        // with the 'modified elsewhere' toast and leave vstatus at 1.
        draft.addProperty("subdate", "2024-05-08 08:00:00");
        edit.findViewById(R.id.btnWorkLogSave).performClick();
        await(() -> "日报已被修改，请刷新后重试".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, draft.get("vstatus").getAsInt());

        WorkLogDetailActivity a = detail("WL0001");
        await(() -> "李娜".equals(text(a, R.id.tvDetailName)));
        // Sending an empty reply must show the empty-reply toast and leave WL0001 at vstatus 2.
        a.findViewById(R.id.btnSendReply).performClick();
        await(() -> "回复内容不能为空".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, server.store().find("worklogs", "pk_work", "WL0001").get("vstatus").getAsInt());
    }
}
