/*
 * Robolectric tests for the notice screens: the unread badge on the home button, the list of
 * notice types, a list of one type whose loading marks notices read, rows that open a screen
 * chosen by notice type, and the internal notice list with its detail. Screens opened through
 * open() are recorded so destroyScreens can pause, stop and destroy them newest first after each
 * test. ListView children exist only after a layout pass, so laidOut measures and lays out the
 * lists by hand at a fixed size. tapNotice chains these helpers to reach one row of one type's
 * list and returns the intent its tap starts.
 */
package com.synonia.cwzx.ui.msg.notice;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.frame.core.base.components.recycler.fragment.AbsBaseRecyclerListFragment;
import com.synonia.cwzx.MainActivity;
import com.synonia.cwzx.R;
import com.synonia.cwzx.ui.main.datum.notice.NoticeActivity;
import com.synonia.cwzx.SdkManager;
import com.synonia.cwzx.ui.common.PickerTestSupport;
import com.synonia.cwzx.ui.main.taskmanage.TaskManageInfoActivity;
import com.synonia.cwzx.ui.main.worklog.WorkLogDetailActivity;
import com.synonia.cwzx.ui.msg.notice.inner.InnerNoticeActivity;
import com.synonia.cwzx.ui.msg.notice.inner.InnerNoticeDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * 通知：首页通知按钮→通知类型（810）→某类通知列表（812，看过即已读，角标减少）→按消息类型打开；内部通知（812/813）
 */
@RunWith(RobolectricTestRunner.class)
public class NoticeMsgTest extends PickerTestSupport {

    private final List<ActivityController<?>> started = new ArrayList<>();

    @After
    public void destroyScreens() {
        // The list is walked backwards so screens come down newest first, each going through
        // pause, stop and destroy.
        for (int i = started.size() - 1; i >= 0; i--) started.get(i).pause().stop().destroy();
    }

    private <T extends android.app.Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        started.add(c);
        return c.get();
    }

    private static ListView laidOut(ListView list) {
        // EXACTLY specs fix the list at 480 by 4000 pixels; the tall height leaves room for many
        // rows, so they are created as children.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list;
    }

    /**
     * Reads the text of the TextView with this id under v; a missing id or a view of another type
     * makes the call throw.
     */
    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** 某类通知的列表，点第row行后打开的intent */
    private Intent tapNotice(String type, String name, int row) throws Exception {
        // A throwaway FragmentActivity acts as the caller of NoticeMsgListActivity.start, and the
        // intent it records opens the real list, so the extras are exactly those start builds.
        FragmentActivity from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        NoticeMsgListActivity.start(from, type, name);
        NoticeMsgListActivity list = open(NoticeMsgListActivity.class, shadowOf(from).getNextStartedActivity());
        ListView rows = list.findViewById(R.id.mRefreshListview);
        // The condition needs an adapter plus enough children to cover the header rows and the
        // wanted row; with one header and row 0, that means at least two children. Layout is
        // re-run on every check, so rows that arrive later are picked up.
        await(() -> rows.getAdapter() != null && laidOut(rows).getChildCount() > rows.getHeaderViewsCount() + row);
        // Child indexes count the header views, so the data row sits right after them.
        rows.getChildAt(rows.getHeaderViewsCount() + row).performClick();
        return shadowOf(list).getNextStartedActivity();
    }

    @Test
    public void homeNoticeButtonListsTypesAndReadingDropsTheBadge() throws Exception {
        SdkManager.getInstance().init();
        MainActivity main = open(MainActivity.class, new Intent());
        TextView badge = main.findViewById(R.id.tv_right_count);
        // The badge must reach 3 unread before anything is read; reading the system notices later
        // brings it to 2.
        await(() -> "3".equals(badge.getText().toString()));
        com.synonia.cwzx.ui.login.LoginTestSupport.enableClicks();
        main.findViewById(R.id.titlebar_right_rl).performClick();
        NoticeMsgTypeActivity types = open(NoticeMsgTypeActivity.class, shadowOf(main).getNextStartedActivity());
        ListView typeList = laidOut(types.findViewById(R.id.mListview));
        View system = null;
        // Rows are matched by their displayed name rather than by position, so the checks do not
        // depend on the order of the types.
        for (int i = 0; i < typeList.getChildCount(); i++)
            if ("系统通知".equals(text(typeList.getChildAt(i), R.id.tv_chat_name))) system = typeList.getChildAt(i);
        // The system notice type shows one unread item.
        assertEquals("1", text(system, R.id.tv_chat_unread));
        for (int i = 0; i < typeList.getChildCount(); i++) // 资料交接的通知打开资料交接自己的通知页
            if ("资料交接".equals(text(typeList.getChildAt(i), R.id.tv_chat_name))) typeList.getChildAt(i).performClick();
        // That type's row starts NoticeActivity instead of the generic notice list.
        assertEquals(NoticeActivity.class.getName(), shadowOf(types).getNextStartedActivity().getComponent().getClassName());
        system.performClick();
        NoticeMsgListActivity list = open(NoticeMsgListActivity.class, shadowOf(types).getNextStartedActivity());
        ListView rows = list.findViewById(R.id.mRefreshListview);
        // The list counts as loaded once the adapter holds the header and footer views plus
        // exactly two notices.
        await(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == rows.getHeaderViewsCount() + rows.getFooterViewsCount() + 2);
        // Loading the list marks notice NT0001 read in the server store, where isread holds 是.
        assertEquals("是", server.store().find("notices", "id", "NT0001").get("isread").getAsString());
        // After backing out of the types screen, the badge is expected to fall to 2, one less than
        // before.
        types.onBackPressed();
        await(() -> "2".equals(badge.getText().toString()));
    }

    @Test
    public void noticeRowsOpenByMessageType() throws Exception {
        // Type 0 opens the detail screen, which shows the notice text.
        Intent text = tapNotice("0", "系统通知", 0);
        assertEquals(NoticeMsgDetailActivity.class.getName(), text.getComponent().getClassName());
        NoticeMsgDetailActivity detail = open(NoticeMsgDetailActivity.class, text);
        assertEquals("新版本已发布", text(detail.getWindow().getDecorView(), R.id.tv_content));

        // Types 9 and 55 open the task screen and the work log detail, so the screen opened
        // depends on the type passed in.
        Intent task = tapNotice("9", "我的待办", 0);
        assertEquals(TaskManageInfoActivity.class.getName(), task.getComponent().getClassName());
        Intent log = tapNotice("55", "工作日志", 0);
        assertEquals(WorkLogDetailActivity.class.getName(), log.getComponent().getClassName());
    }

    @Test
    public void innerNoticeListOpensItsDetailAndMarksItRead() throws Exception {
        InnerNoticeActivity inner = open(InnerNoticeActivity.class, new Intent());
        // The list lives in a fragment inside fl_fragment_container. Its data list is checked
        // first and its on-screen rows after, since rows appear only once the data has been bound.
        AbsBaseRecyclerListFragment f = (AbsBaseRecyclerListFragment) inner.getSupportFragmentManager().findFragmentById(R.id.fl_fragment_container);
        await(() -> f.getDataList().size() == 1);
        await(() -> list(f.getView()).getChildCount() == 1);
        assertEquals("本月例会改到周五下午", text(list(f.getView()).getChildAt(0), R.id.tv_inner_content));
        list(f.getView()).getChildAt(0).performClick();
        // The detail screen is built from the intent the row tap started, so it gets the extras
        // the list passed.
        InnerNoticeDetailActivity detail = open(InnerNoticeDetailActivity.class, shadowOf(inner).getNextStartedActivity());
        await(() -> "本月例会改到周五下午".equals(text(detail.getWindow().getDecorView(), R.id.tv_content)));
        assertEquals("内部通知", text(detail.getWindow().getDecorView(), R.id.tv_title));
        // Opening the detail marks NT0003 read in the server store.
        assertEquals("是", server.store().find("notices", "id", "NT0003").get("isread").getAsString());
    }
}
