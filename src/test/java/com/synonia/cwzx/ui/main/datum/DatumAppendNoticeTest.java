package com.synonia.cwzx.ui.main.datum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.frame.core.base.event.EventMessage;
import com.google.gson.JsonObject;
import com.synonia.cwzx.R;
import com.synonia.cwzx.stub.Store;
import com.synonia.cwzx.ui.common.customer.CommonCustomerActivity;
import com.synonia.cwzx.ui.common.customer.CommonCustomerListFragment;
import com.synonia.cwzx.ui.main.customermanage.customer.model.CustomerData;
import com.synonia.cwzx.ui.main.datum.append.archives.ArchivesActivity;
import com.synonia.cwzx.ui.main.datum.append.mul.AppendMulActivity;
import com.synonia.cwzx.ui.main.datum.main.DatumMainActivity;
import com.synonia.cwzx.ui.main.datum.notice.NoticeActivity;
import com.synonia.cwzx.ui.main.datum.notice.details.DetailsActivity;
import com.synonia.cwzx.ui.main.datum.notice.fragment.NoticeListFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 资料新增（选档案 → 批量填写 → 提交）和资料通知（列表 → 详情 → 确认接收）
 */
@RunWith(RobolectricTestRunner.class)
public class DatumAppendNoticeTest extends DatumTestSupport {

    private AppendMulActivity batchOf(Activity from, int... archives) throws Exception {
        ArchivesActivity pick = next(from, ArchivesActivity.class);
        await(() -> list(pick.getWindow().getDecorView()).getChildCount() == 5);
        RecyclerView rv = list(pick.getWindow().getDecorView());
        for (int i : archives) rv.getChildAt(i).findViewById(R.id.item_cb_archive).performClick();
        pick.findViewById(R.id.rightBtn).performClick();
        assertTrue(pick.isFinishing());
        return next(pick, AppendMulActivity.class);
    }

    private static View batchRow(AppendMulActivity a, int i) {
        return list2(a).getChildAt(i);
    }

    private static RecyclerView list2(AppendMulActivity a) {
        RecyclerView rv = a.findViewById(R.id.rvAppend);
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 4000);
        return rv;
    }

    /** 在年月选择框里点确定（选中本月） */
    private static void pickThisMonth(View field) {
        field.performClick();
        ShadowDialog.getLatestDialog().findViewById(com.frame.core.base.ResourceIds.id.include_dialog_confirm).performClick();
    }

    @Test
    public void batchAddCardsForAPickedCustomerLandsInHand() throws Exception {
        DatumMainActivity home = openFromWorkTab();
        home.findViewById(R.id.rightImg).performClick();
        AppendMulActivity batch = batchOf(home, 0, 1);
        assertEquals("营业执照", text(batchRow(batch, 0), R.id.tv_append_name));
        assertEquals(View.GONE, batchRow(batch, 0).findViewById(R.id.ll_append_qj).getVisibility());
        View statement = batchRow(batch, 1);
        assertEquals(View.VISIBLE, statement.findViewById(R.id.ll_append_qj).getVisibility());
        ((EditText) statement.findViewById(R.id.et_append_count)).setText("3");
        ((EditText) statement.findViewById(R.id.et_append_bz)).setText("原件");
        pickThisMonth(statement.findViewById(R.id.append_qj_start));
        pickThisMonth(statement.findViewById(R.id.append_qj_end));

        batch.findViewById(R.id.ll_append_customer).performClick();
        CommonCustomerActivity customers = next(batch, CommonCustomerActivity.class);
        CommonCustomerListFragment customerList = (CommonCustomerListFragment) customers.getSupportFragmentManager().findFragmentById(R.id.fl_container_customer_list);
        await(() -> !customerList.getDataList().isEmpty());
        list(customerList.getView()).getChildAt(1).performClick();
        CustomerData picked = (CustomerData) lastEvent(20001).getData();
        assertEquals(picked.getCorpname(), text(batch.getWindow().getDecorView(), R.id.append_customer));

        List<JsonObject> cards = server.store().table("datums");
        int before = cards.size();
        batch.findViewById(R.id.btn_bottom_commit).performClick();
        await(batch::isFinishing);
        assertEquals("新增成功", ShadowToast.getTextOfLatestToast());
        assertEquals(before + 2, cards.size());
        JsonObject added = cards.get(before + 1);
        String month = new SimpleDateFormat("yyyy-MM").format(new Date());
        assertEquals(picked.getPk_gs(), Store.s(added, "corpkid"));
        assertEquals("银行对账单", Store.s(added, "vfname"));
        assertEquals("3", Store.s(added, "nums"));
        assertEquals(month, Store.s(added, "vbperiod"));
        assertEquals("原件", Store.s(added, "showmemo"));
        assertEquals("U0002", Store.s(added, "holder"));
        await(() -> page(home, 1).getDataList().size() == 5);
        assertEquals(month + "至" + month, text(row(page(home, 1), 0), R.id.tv_qj));
    }

    @Test
    public void batchNeedsACustomerAndAWrongRowSavesNothing() throws Exception {
        Activity host = Robolectric.setupActivity(Activity.class);
        ArchivesActivity.startArchives(host);
        AppendMulActivity batch = batchOf(host, 2);
        batch.findViewById(R.id.btn_bottom_commit).performClick();
        assertEquals("请选择客户名称", ShadowToast.getTextOfLatestToast());

        // 再加一份档案（事件2012追加一行），它的数量填0
        batch.findViewById(R.id.rightImg).performClick();
        ArchivesActivity more = next(batch, ArchivesActivity.class);
        await(() -> list(more.getWindow().getDecorView()).getChildCount() == 5);
        list(more.getWindow().getDecorView()).getChildAt(0).findViewById(R.id.item_cb_archive).performClick();
        more.findViewById(R.id.rightBtn).performClick();
        assertEquals(2, list2(batch).getAdapter().getItemCount());
        ((EditText) batchRow(batch, 1).findViewById(R.id.et_append_count)).setText("0");
        CustomerData corp = new CustomerData();
        corp.setPk_gs("CUS0001");
        corp.setCorpname("北京晨光科技有限公司");
        EventBus.getDefault().post(new EventMessage(20001, corp));
        int before = server.store().table("datums").size();
        batch.findViewById(R.id.btn_bottom_commit).performClick();
        await(() -> "营业执照的数量应大于0".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before, server.store().table("datums").size());
    }

    @Test
    public void noticeDetailConfirmsTheCardsHandedToMe() throws Exception {
        Activity host = Robolectric.setupActivity(Activity.class);
        NoticeActivity.start(host);
        NoticeActivity notices = next(host, NoticeActivity.class);
        NoticeListFragment list = (NoticeListFragment) notices.getSupportFragmentManager().findFragmentById(R.id.charge_main_contents);
        await(() -> list.getPageState() == 3);
        assertEquals(1, list.getDataList().size());
        View row = row(list, 0);
        assertEquals("李娜交给您1份资料", text(row, R.id.item_notice_confirm_content));
        assertEquals("确认接收", text(row, R.id.item_notice_confirm));

        clickRow(list.getView().findViewById(R.id.frame_list_view), 0);
        DetailsActivity detail = next(notices, DetailsActivity.class);
        await(() -> detail.findViewById(R.id.details_confirm).getVisibility() == View.VISIBLE);
        assertEquals("李娜", text(detail.getWindow().getDecorView(), R.id.detail_header_lender));
        assertEquals("交出时间", text(detail.getWindow().getDecorView(), R.id.detail_header_time_description));
        assertEquals("税控盘", text(row(detail.getSupportFragmentManager().findFragmentById(R.id.details_main_contents), 0), R.id.zl_name));
        detail.findViewById(R.id.details_confirm).performClick();
        await(detail::isFinishing);
        assertEquals("确认成功", ShadowToast.getTextOfLatestToast());
        assertEquals("U0002", Store.s(card("DB04"), "holder"));
        await(() -> list.getPageState() == 3 && ((com.synonia.cwzx.ui.main.datum.notice.model.NoticeData) list.getDataList().get(0)).getIsta() == 3);
        assertEquals("已接收", text(row(list, 0), R.id.item_notice_state));
    }

    @Test
    public void confirmFromTheListOnlyOnceAndADetailWithoutIdsCloses() throws Exception {
        NoticeActivity notices = launch(NoticeActivity.class, null);
        NoticeListFragment list = (NoticeListFragment) notices.getSupportFragmentManager().findFragmentById(R.id.charge_main_contents);
        await(() -> list.getPageState() == 3);
        View row = row(list, 0);
        row.findViewById(R.id.item_notice_confirm).performClick();
        await(() -> "确认成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, server.store().find("datum_handovers", "id", "DH01").get("ista").getAsInt());
        // 已刷新的列表之外，旧行上再点一次
        row.findViewById(R.id.item_notice_confirm).performClick();
        await(() -> "该资料已确认".equals(ShadowToast.getTextOfLatestToast()));

        DetailsActivity empty = launch(DetailsActivity.class, new Intent().putExtra(DetailsActivity.EXTRA_DETAIL_ID, "DH01"));
        assertTrue(empty.isFinishing());
    }
}
