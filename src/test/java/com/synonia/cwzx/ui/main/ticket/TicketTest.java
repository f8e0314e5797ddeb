/*
 * Drives the ticket-receipt screens against the stub store's ticket_periods table. Helpers read a
 * RecyclerView row through its layout manager, find a stored period by company and month, and
 * search a view tree for shown text. The main test enters counts for one company's month, saves
 * them, and checks that the company moves from the not-received page to the received page. The
 * other tests cover searching received companies by name and a month that has no books.
 */
package com.synonia.cwzx.ui.main.ticket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.synonia.cwzx.R;
import com.synonia.cwzx.stub.Store;
import com.synonia.cwzx.ui.main.CrmTestSupport;
import com.synonia.cwzx.ui.main.ticket.detail.TicketReceiveDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * 收票：未收（1501）和已收（1502）列表、搜索、按期间的详情（1503、1504）和保存（1505）
 */
@RunWith(RobolectricTestRunner.class)
public class TicketTest extends CrmTestSupport {

    private static String rowText(RecyclerView rv, int position, int id) {
        // findViewByPosition returns null for positions not laid out, so callers pass only
        // positions already on screen.
        return ((TextView) rv.getLayoutManager().findViewByPosition(position).findViewById(id)).getText().toString();
    }

    private JsonObject period(String corp, String month) {
        // A linear scan over every stored period; it returns null when no row matches both the
        // company and the month.
        for (JsonObject p : server.store().table("ticket_periods")) {
            if (corp.equals(Store.s(p, "corpk_id")) && month.equals(Store.s(p, "period"))) return p;
        }
        return null;
    }

    @Test
    public void countingTicketsMovesTheCompanyToReceived() throws Exception {
        TicketMainActivity main = launch(TicketMainActivity.class, new Intent(RuntimeEnvironment.getApplication(), TicketMainActivity.class));
        ViewPager pager = main.findViewById(R.id.view_pager);
        // The pager's first child is read as the not-received page, which relies on the pager
        // adding its page views in order.
        View notReceived = pager.getChildAt(0);
        await(() -> list(notReceived).getAdapter().getItemCount() == 4);
        RecyclerView rows = list(notReceived);
        assertEquals("上海明辉信息技术有限公司", rowText(rows, 2, R.id.tv_uname));
        assertEquals("未收", rowText(rows, 2, R.id.tv_collstate));

        rows.getLayoutManager().findViewByPosition(2).performClick();
        TicketReceiveDetailActivity detail = next(main, TicketReceiveDetailActivity.class);
        // The wait ends once some month page with a count field has been inflated, since the
        // detail screen fills its months asynchronously.
        await(() -> detail.findViewById(R.id.item_et_ticket_count) != null);
        ViewPager months = detail.findViewById(R.id.view_pager);
        assertEquals(6, months.getAdapter().getCount());
        assertEquals("2024-05", months.getAdapter().getPageTitle(months.getCurrentItem()));
        View page = null;
        // ViewPager also keeps neighbouring pages as children, so the loop keeps the last child
        // that holds a count field and uses it as the shown month.
        for (int i = 0; i < months.getChildCount(); i++) {
            if (months.getChildAt(i).findViewById(R.id.item_et_ticket_count) != null) page = months.getChildAt(i);
        }
        assertEquals("陈会计", ((TextView) page.findViewById(R.id.tv_kh_contract)).getText().toString());

        LinearLayout first = (LinearLayout) ((LinearLayout) page.findViewById(R.id.ll_pj_container)).getChildAt(0);
        ((EditText) first.findViewById(R.id.item_et_ticket_count)).setText("4");
        ((EditText) first.findViewById(R.id.item_et_ticket_money)).setText("1200.5");
        assertEquals("4", ((TextView) page.findViewById(R.id.et_ticket_count_fix)).getText().toString()); // 表体合计进固定头部
        // The save is awaited through the detail screen closing, and only then is the stored
        // period read.
        detail.findViewById(R.id.rightBtn).performClick();
        await(detail::isFinishing);

        JsonObject saved = period("CUS0003", "2024-05");
        assertEquals("已收", Store.s(saved, "collstate"));
        // The amount is stored in the body row just as typed, "1200.5", and the company's period
        // becomes 已收.
        assertEquals("1200.5", Store.s(saved.getAsJsonArray("bodys").get(0).getAsJsonObject(), "bypjje"));
        // The not-received list drops from 4 to 3 rows once the saved company leaves it.
        await(() -> list(notReceived).getAdapter().getItemCount() == 3);
        pager.setCurrentItem(1);
        // Idling the main looper lets the pager create page 1's view before pager.getChildAt(1) is
        // read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View received = pager.getChildAt(1);
        await(() -> list(received).getAdapter().getItemCount() == 6);
        assertEquals("4张", rowText(list(received), 0, R.id.tv_received_num));
        // The four tickets typed in the body also appear as the period's stored pjzzs total.
        assertEquals(4, saved.get("pjzzs").getAsInt());
    }

    @Test
    public void searchFindsReceivedCompaniesByName() throws Exception {
        // Extra type 1 makes the search cover received companies, whose rows use the
        // tv_received_uname field.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TicketMainSearchActivity.class).putExtra("type", 1);
        TicketMainSearchActivity search = launch(TicketMainSearchActivity.class, intent);
        search(search, "晨光");
        View root = search.findViewById(R.id.fl_container_customersearch_list);
        await(() -> list(root).getAdapter() != null && list(root).getAdapter().getItemCount() == 2);
        assertEquals("北京晨光科技有限公司", rowText(list(root), 1, R.id.tv_received_uname));
    }

    @Test
    public void aMonthWithoutBooksSaysSo() throws Exception {
        TicketReceiveDetailActivity detail = launch(TicketReceiveDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TicketReceiveDetailActivity.class)
                        .putExtra(TicketReceiveDetailActivity.EXTRA_CORPK_ID, "CUS0001")
                        .putExtra(TicketReceiveDetailActivity.EXTRA_PROID, "2024-08"));
        ViewPager months = detail.findViewById(R.id.view_pager);
        // The wait is on text that is actually shown, since the message only appears after the
        // month's data has loaded.
        await(() -> hasText(months, "当前月份未建账"));
        assertEquals("2024-08", months.getAdapter().getPageTitle(months.getCurrentItem()));
        assertEquals("2024-05", months.getAdapter().getPageTitle(2)); // 有账的月份在前
    }

    private static boolean hasText(View v, String s) {
        // A depth-first search that only counts shown views, so hidden text in the tree does not
        // satisfy it; contentEquals compares the CharSequence directly.
        if (v instanceof TextView && s.contentEquals(((TextView) v).getText()) && v.isShown()) return true;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                if (hasText(((android.view.ViewGroup) v).getChildAt(i), s)) return true;
            }
        }
        return false;
    }
}
