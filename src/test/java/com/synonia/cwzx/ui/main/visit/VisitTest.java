/*
 * Robolectric tests for the visit screens, run against the stub backend that PickerTestSupport
 * provides as server. The record-history tests seed the store's visits table, open
 * VisitRecordActivity through its own launcher and read rows from its list fragment. The
 * customer-picker tests open VisitCustomerActivity the same way and check the posted 2003 event,
 * paging and a retry after a failed page. The fixture data and handlers are changed before a
 * screen opens, or while it waits between pages, so each test sees its own backend state.
 */
package com.synonia.cwzx.ui.main.visit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.frame.core.base.components.recycler.fragment.AbsBaseRecyclerListFragment;
import com.google.gson.JsonObject;
import com.synonia.cwzx.R;
import com.synonia.cwzx.stub.BackendServer;
import com.synonia.cwzx.stub.Req;
import com.synonia.cwzx.ui.common.PickerTestSupport;
import com.synonia.cwzx.ui.main.visit.customer.VisitCustomerActivity;
import com.synonia.cwzx.ui.main.visit.model.VisitCustomerModel;
import com.synonia.cwzx.ui.main.visit.model.VisitRecordModel;
import com.synonia.cwzx.ui.main.visit.record.VisitRecordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * 拜访模块：某客户的拜访记录（operate 1805）、添加拜访时选择客户（1806）
 */
@RunWith(RobolectricTestRunner.class)
public class VisitTest extends PickerTestSupport {

    /**
     * Starts from a bare FragmentActivity so the real toVisitRecord builds the intent and its
     * extras. The intent it recorded is then used to build and set up the record screen, so the
     * screen reads what the launcher actually put in.
     */
    private VisitRecordActivity history(String corp) {
        FragmentActivity from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        VisitRecordActivity.Companion.toVisitRecord(from, "1", corp);
        Intent intent = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(VisitRecordActivity.class, intent).setup().get();
    }

    /**
     * The record list lives in a fragment inside fl_container_visit_record, so rows are read from
     * that fragment's data list.
     */
    private static AbsBaseRecyclerListFragment records(VisitRecordActivity a) {
        return (AbsBaseRecyclerListFragment) a.getSupportFragmentManager().findFragmentById(R.id.fl_container_visit_record);
    }

    /** 只列出该客户已完成的拜访（未完成的VS0001不在其中），带拜访人和方式 */
    @Test
    public void historyListsTheCustomersDoneVisits() throws Exception {
        VisitRecordActivity a = history("CUS0002");
        assertEquals("拜访记录", ((TextView) a.findViewById(R.id.titleTextView)).getText().toString());
        // The data list fills after the request returns, so the test waits for it. The seeded
        // unfinished visit must not be counted, which leaves exactly one row.
        await(() -> records(a).getDataList().size() == 1);
        VisitRecordModel row = (VisitRecordModel) records(a).getDataList().get(0);
        assertEquals("电话介绍代账服务", row.getVfback());
        assertEquals("电话", row.getVismodenm());
        assertEquals("张伟", row.getVisitnm());
        // Rows are drawn later than the data list fills, so the view's child count is awaited
        // separately before a cell's text is read.
        await(() -> list(records(a).getView()).getChildCount() == 1);
        assertEquals("电话介绍代账服务", ((TextView) list(records(a).getView()).getChildAt(0).findViewById(R.id.tvItemRecordRebackContent)).getText().toString());
    }

    /** 新增的拜访记录出现在该客户的记录里，排在最前 */
    @Test
    public void aNewDoneVisitComesFirst() throws Exception {
        // Copies an existing done visit and gives it a new id and a later vdate. It is added
        // before the screen opens, so the first load already returns two rows and the later one is
        // expected at index 0.
        com.google.gson.JsonObject v = server.store().find("visits", "id", "VS0004").deepCopy();
        v.addProperty("id", "VS0009");
        v.addProperty("vdate", "2024-05-01 09:00:00");
        v.addProperty("vfback", "上门核对票据");
        server.store().table("visits").add(v);
        VisitRecordActivity a = history("CUS0002");
        await(() -> records(a).getDataList().size() == 2);
        assertEquals("上门核对票据", ((VisitRecordModel) records(a).getDataList().get(0)).getVfback());
    }

    private static AbsBaseRecyclerListFragment customers(VisitCustomerActivity picker) {
        return (AbsBaseRecyclerListFragment) picker.getSupportFragmentManager().findFragmentById(R.id.fl_container_customer_list);
    }

    /**
     * Same pattern as the history launcher: the picker is built from the intent that toStart
     * recorded on the bare launcher activity.
     */
    private static VisitCustomerActivity openPicker() {
        FragmentActivity from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        VisitCustomerActivity.Companion.toStart(from);
        return Robolectric.buildActivity(VisitCustomerActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    /** 选择拜访客户：列出服务器的客户，点一行发出2003（所选客户）并关闭 */
    @Test
    public void pickingACustomerPostsItAndCloses() throws Exception {
        VisitCustomerActivity picker = openPicker();
        AbsBaseRecyclerListFragment f = customers(picker);
        // The first load is expected to bring exactly 15 customers, which is one full page here.
        await(() -> f.getDataList().size() == 15);
        await(() -> list(f.getView()).getChildCount() > 1);
        // Clicks the second row; the posted model must carry that customer's id and cptype 1, and
        // the picker must finish itself.
        list(f.getView()).getChildAt(1).performClick();
        await(() -> lastEvent(2003) != null);
        VisitCustomerModel picked = (VisitCustomerModel) lastEvent(2003).getData();
        assertEquals("CUS0002", picked.getCorpk_id());
        assertEquals(1, picked.getCptype());
        assertEquals(true, picker.isFinishing());
    }

    /** 上拉失败后列表还在，再上拉取回同一页；正好两整页时，第三页的空页不遮住列表 */
    @Test
    public void aFailedPullUpIsAskedAgainAndAnEmptyLastPageKeepsTheList() throws Exception {
        // Appends five copies of the first customer, with ids ending 0 to 4, which brings the
        // table to the 30 that the test's comment counts. That is exactly two pages of 15.
        for (int i = 0; i < 5; i++) { // 共30个客户
            JsonObject c = server.store().table("customers").get(0).deepCopy();
            c.addProperty("pk_gs", "CUS009" + i);
            server.store().table("customers").add(c);
        }
        AbsBaseRecyclerListFragment f = customers(openPicker());
        await(() -> f.getDataList().size() == 15);
        // Keeps the real 1806 handler so it can be put back after the failing one has answered
        // once with a 500.
        BackendServer.Handler customers = handler("1806");
        AtomicInteger failed = new AtomicInteger();
        server.register("1806", r -> {
            failed.incrementAndGet();
            throw new Req.Fail(500, "客户列表暂不可用");
        });
        // Scrolling to idle at the end of the list asks for the next page; with the failing
        // handler in place, that request is counted and refused.
        list(f.getView()).onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        await(() -> failed.get() == 1);
        server.register("1806", customers);
        // The failed page is not retried on its own, so each poll fires another idle scroll until
        // a retry lands and the list reaches 30. Row 29 is then the last appended copy.
        await(() -> {
            list(f.getView()).onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
            return f.getDataList().size() == 30;
        });
        assertEquals("CUS0094", ((VisitCustomerModel) f.getDataList().get(29)).getCorpk_id());

        // Counts adapter refreshes so the test knows when the empty third page has been handled.
        AtomicInteger shown = new AtomicInteger();
        f.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                shown.incrementAndGet();
            }
        });
        list(f.getView()).onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        await(() -> shown.get() == 1);
        // After the empty third page the page state must be 3, and the 30 rows already loaded must
        // still be there.
        assertEquals(3, f.getPageState());
        assertEquals(30, f.getDataList().size());
    }
}
