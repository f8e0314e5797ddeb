/*
 * Runs the customer-visit screens against the stub server. Each activity built through open is
 * recorded and torn down after the test, so no screen outlives its test. The tests cover the three
 * list pages, paging that still reaches page three after a failed refresh, adding a visit, and
 * finishing a planned visit. The last test has a detail answer arrive while its screen is stopped.
 * Some tests swap a request handler on the server to fail or hold requests, and then put the
 * original back.
 */
package com.synonia.cwzx.ui.main.visit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.frame.core.base.components.recycler.fragment.AbsBaseRecyclerListFragment;
import com.frame.core.base.event.EventBusUtils;
import com.frame.core.base.event.EventMessage;
import com.google.gson.JsonObject;
import com.synonia.cwzx.R;
import com.synonia.cwzx.stub.BackendServer;
import com.synonia.cwzx.stub.Req;
import com.synonia.cwzx.ui.common.PickerTestSupport;
import com.synonia.cwzx.ui.main.visit.detail.VisitDetailActivity;
import com.synonia.cwzx.ui.main.visit.detail.VisitNoFinishEditDetailFragment;
import com.synonia.cwzx.ui.main.visit.model.VisitCustomerModel;
import com.synonia.cwzx.ui.main.visit.model.VisitListModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 客户拜访：列表（全部/未完成/已完成，1801）、添加拜访（1807）、完成计划中的拜访（1804）
 */
@RunWith(RobolectricTestRunner.class)
public class VisitMainTest extends PickerTestSupport {

    private final List<ActivityController<?>> started = new ArrayList<>();

    @After
    public void destroyScreens() {
        // Each screen goes through pause, stop and destroy in lifecycle order, whatever state the
        // test left it in.
        for (ActivityController<?> c : started) c.pause().stop().destroy();
    }

    private <T extends FragmentActivity> T open(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        started.add(c);
        return c.get();
    }

    /** 工作页“客户拜访”所指的页面 */
    private VisitMainListActivity openList() {
        // The target is named by a string; moving or renaming VisitMainListActivity breaks this
        // intent.
        return open(VisitMainListActivity.class, new Intent().setClassName("com.synonia.cwzx", "com.synonia.cwzx.ui.main.visit.VisitMainListActivity"));
    }

    private static AbsBaseRecyclerListFragment page(VisitMainListActivity a, int i) {
        ViewPager vp = a.findViewById(R.id.vpVisit);
        // The page is selected before its fragment is fetched, so tests that read a page's view
        // read the page being shown.
        vp.setCurrentItem(i);
        return (AbsBaseRecyclerListFragment) ((android.support.v4.app.FragmentPagerAdapter) vp.getAdapter()).getItem(i);
    }

    private static List<String> ids(AbsBaseRecyclerListFragment f) {
        List<String> ids = new ArrayList<>();
        // Every row is cast to VisitListModel, so any other row type in the data list would throw
        // ClassCastException.
        for (Object o : f.getDataList()) ids.add(((VisitListModel) o).getId());
        return ids;
    }

    @Test
    public void listShowsAllUnfinishedAndFinishedVisits() throws Exception {
        VisitMainListActivity a = openList();
        AbsBaseRecyclerListFragment all = page(a, 0);
        await(() -> all.getDataList().size() == 3);
        AbsBaseRecyclerListFragment open = page(a, 1);
        await(() -> open.getDataList().size() == 1);
        assertEquals("VS0001", ids(open).get(0));
        AbsBaseRecyclerListFragment done = page(a, 2);
        await(() -> done.getDataList().size() == 2);
        // The finished page keeps the store order VS0002 then VS0004, checked through the list's
        // string form.
        assertEquals("[VS0002, VS0004]", ids(done).toString());
    }

    @Test
    public void aFailedPullDownAfterTwoPagesLetsPullingUpGoOnToTheThirdPage() throws Exception {
        for (int day = 1; day <= 30; day++) { // 二月又拜访了30次，共三页
            // Copies of VS0004 get ids VS021 to VS0230 and one date per day; they are distinct
            // from each other and from the seed ids, giving 33 visits in total.
            JsonObject v = server.store().find("visits", "id", "VS0004").deepCopy();
            v.addProperty("id", "VS02" + day);
            v.addProperty("vdate", String.format("2024-02-%02d 10:00:00", day));
            server.store().table("visits").add(v);
        }
        AbsBaseRecyclerListFragment all = page(openList(), 0);
        await(() -> all.getDataList().size() == 15);
        // Firing an idle scroll state on the RecyclerView runs the fragment's load-more, taking
        // the list from 15 to 30 rows.
        list(all.getView()).onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        await(() -> all.getDataList().size() == 30);

        // The real 1801 handler is kept so it can be put back once the refresh has failed.
        BackendServer.Handler visits = handler("1801");
        AtomicInteger failed = new AtomicInteger();
        server.register("1801", r -> {
            failed.incrementAndGet();
            throw new Req.Fail(500, "拜访列表暂不可用");
        });
        drag(list(all.getView()), 10, 600); // 下拉刷新
        await(() -> failed.get() == 1);
        // The real handler is back before any load-more, so only the pull-down refresh meets the
        // failure.
        server.register("1801", visits);
        list(all.getView()).scrollToPosition(29);
        await(() -> { // 刷新的失败回来之前拉不动
            list(all.getView()).onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
            return all.getDataList().size() > 30;
        });
        // After the failed refresh, paging still goes on to the third page: 33 rows, all with
        // distinct ids, so nothing was reset to page one or loaded twice.
        assertEquals(33, all.getDataList().size());
        assertEquals(33, new HashSet<>(ids(all)).size());
    }

    @Test
    public void addedVisitLandsInTheStoreAndTheList() throws Exception {
        VisitMainListActivity list = openList();
        AbsBaseRecyclerListFragment all = page(list, 0);
        await(() -> all.getDataList().size() == 3);
        list.findViewById(R.id.iv_add_).performClick();
        AddVisitActivity add = open(AddVisitActivity.class, shadowOf(list).getNextStartedActivity());
        add.findViewById(R.id.btn_visit_add_commit).performClick();
        // Committing with no customer chosen is refused with a toast.
        assertEquals("客户信息不能为空", ShadowToast.getTextOfLatestToast());
        VisitCustomerModel customer = new VisitCustomerModel();
        customer.setCorpk_id("CUS0003");
        customer.setCptype(1);
        // The customer reaches the add screen as an event-bus message with code 2003 rather than
        // through a picker screen.
        EventBusUtils.post(new EventMessage<>(2003, customer));
        ((EditText) add.findViewById(R.id.etVisitContent)).setText("上门送达年报");
        add.findViewById(R.id.btn_visit_add_commit).performClick();
        await(add::isFinishing);
        JsonObject saved = null;
        // The new visit is found by its feedback text; its pk_gs must carry the corpk_id that was
        // posted.
        for (JsonObject v : server.store().table("visits")) if (v.has("vfback") && "上门送达年报".equals(v.get("vfback").getAsString())) saved = v;
        assertEquals("CUS0003", saved.get("pk_gs").getAsString());
        // The all page grows from 3 to 4 once the add screen closes.
        await(() -> all.getDataList().size() == 4);
    }

    @Test
    public void plannedVisitIsFinishedWithTheTypedFeedback() throws Exception {
        VisitMainListActivity list = openList();
        AbsBaseRecyclerListFragment open = page(list, 1);
        await(() -> open.getDataList().size() == 1);
        list(open.getView()).getChildAt(0).performClick();
        VisitDetailActivity detail = open(VisitDetailActivity.class, shadowOf(list).getNextStartedActivity());
        await(() -> detail.getSupportFragmentManager().findFragmentById(R.id.fl_visit_detail_container) != null);
        Fragment f = detail.getSupportFragmentManager().findFragmentById(R.id.fl_visit_detail_container);
        assertEquals(VisitNoFinishEditDetailFragment.class, f.getClass());
        // Committing with empty feedback is refused with a toast.
        f.getView().findViewById(R.id.btn_visit_commit).performClick();
        assertEquals("拜访反馈不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) f.getView().findViewById(R.id.etVisitReback)).setText("客户确认下月续约");
        f.getView().findViewById(R.id.btn_visit_commit).performClick();
        await(detail::isFinishing);
        JsonObject v = server.store().find("visits", "id", "VS0001");
        // Finishing stores state "1" and the typed feedback, after which the open page empties and
        // the finished page grows from 2 to 3.
        assertEquals("1", v.get("state").getAsString());
        assertEquals("客户确认下月续约", v.get("vfback").getAsString());
        await(() -> open.getDataList().isEmpty());
        AbsBaseRecyclerListFragment done = page(list, 2);
        await(() -> done.getDataList().size() == 3);
    }

    @Test
    public void detailArrivingWhileTheScreenIsInTheBackgroundShowsOnReturn() throws Exception {
        VisitMainListActivity list = openList();
        AbsBaseRecyclerListFragment open = page(list, 1);
        await(() -> open.getDataList().size() == 1);
        BackendServer.Handler detail = handler("1802");
        CountDownLatch answer = new CountDownLatch(1);
        server.register("1802", r -> {
            // The wrapped handler holds each request for up to 10 seconds until the latch opens,
            // then hands it to the real 1802 handler.
            answer.await(10, TimeUnit.SECONDS);
            return detail.handle(r);
        });
        list(open.getView()).getChildAt(0).performClick();
        // Built here rather than through open so the controller can drive lifecycle steps; it is
        // still added to started for teardown.
        ActivityController<VisitDetailActivity> c = Robolectric.buildActivity(VisitDetailActivity.class, shadowOf(list).getNextStartedActivity()).setup();
        started.add(c);
        c.pause().saveInstanceState(new Bundle()).stop(); // 加载中按了Home键
        // The answer is released only after the screen is stopped, so the detail fragment has to
        // be added while the activity is in the background.
        answer.countDown();
        await(() -> c.get().getSupportFragmentManager().findFragmentById(R.id.fl_visit_detail_container) != null);
        // After the screen returns, the fragment added in the background is still the edit
        // fragment for the unfinished visit.
        c.start().resume();
        assertEquals(VisitNoFinishEditDetailFragment.class, c.get().getSupportFragmentManager().findFragmentById(R.id.fl_visit_detail_container).getClass());
    }
}
