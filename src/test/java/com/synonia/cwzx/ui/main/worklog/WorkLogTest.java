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
import com.synonia.cwzx.ui.main.worklog.model.WorkLogListModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * 工作日报：工作页进入的日报列表（operate 1701）、详情与回复（1702、1704）
 */
@RunWith(RobolectricTestRunner.class)
public class WorkLogTest extends PickerTestSupport {

    private final List<ActivityController<?>> started = new ArrayList<>();

    @After
    public void destroyScreens() {
        for (ActivityController<?> c : started) c.pause().stop().destroy();
    }

    private <T extends android.app.Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        started.add(c);
        return c.get();
    }

    /** 工作页的“工作日报”格子打开日报列表 */
    private WorkLogMainActivity openFromWorkTab() {
        SdkManager.getInstance().init();
        MainActivity main = open(MainActivity.class, null);
        RadioGroup tabs = main.findViewById(R.id.rg_main_tabs);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            if ("工作".equals(((RadioButton) tabs.getChildAt(i)).getText().toString())) tabs.getChildAt(i).performClick();
        }
        RecyclerView grid = main.findViewById(R.id.rv_main_work);
        grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 480, 4000);
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView text = grid.getChildAt(i).findViewById(R.id.text_item);
            if (text != null && "工作日报".equals(text.getText().toString())) grid.getChildAt(i).performClick();
        }
        return open(WorkLogMainActivity.class, shadowOf(main).getNextStartedActivity());
    }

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

    private WorkLogDetailActivity detail(String pk) {
        WorkLogDetailActivity.Companion.toStartActivity(open(android.app.Activity.class, null), pk, null);
        return open(WorkLogDetailActivity.class, shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void workTabOpensTheHubWhoseRowsOpenTheDetail() throws Exception {
        WorkLogMainActivity hub = openFromWorkTab();
        assertEquals("工作日报", text(hub, R.id.titleTextView));
        AbsBaseRecyclerListFragment toReview = page(hub, 0);
        await(() -> toReview.getDataList().size() == 1);
        RecyclerView rv = list(toReview.getView());
        assertEquals("李娜", text(rv.getChildAt(0), R.id.tv_item_myreceive_name));
        assertEquals("总结：整理三家客户的票据，送发票到徐汇", text(rv.getChildAt(0), R.id.tv_item_myreceive_zj));
        assertEquals(View.VISIBLE, rv.getChildAt(0).findViewById(R.id.iv_point_read).getVisibility());
        rv.getChildAt(0).performClick();
        Intent intent = shadowOf(hub).getNextStartedActivity();
        assertEquals(WorkLogDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("WL0001", intent.getStringExtra(WorkLogDetailActivity.Companion.getEXTRA_PRIMARYKEY()));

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
        await(() -> "李娜".equals(text(a, R.id.tvDetailName)));
        JsonObject row = server.store().find("worklogs", "pk_work", "WL0001");
        assertEquals("Y", row.get("isread").getAsString());
        assertEquals("上海市徐汇区漕溪北路88号", text(a, R.id.tvItemDetailAddr));
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_input_reply_container).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.rightBtn).getVisibility());
        ((EditText) a.findViewById(R.id.etReply)).setText("收到，明天一起核对");
        a.findViewById(R.id.btnSendReply).performClick();
        await(() -> row.get("vstatus").getAsInt() == 3);
        assertEquals("收到，明天一起核对", row.get("areply").getAsString());
        await(() -> a.findViewById(R.id.rl_reply_record_container).getVisibility() == View.VISIBLE);
        assertEquals("收到，明天一起核对", text(a, R.id.tv_reply_record_content));
        assertEquals("张伟回复：", text(a, R.id.tv_reply_record_name));
        assertTrue(lastEvent(30016) != null);
    }
}
