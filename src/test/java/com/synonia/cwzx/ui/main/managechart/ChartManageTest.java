/*
 * Robolectric tests for the management chart screen and the three single-chart screens. Each test
 * either seeds rows into the test server's store tables or registers a failing handler for an
 * operation code, then opens the activity from the work tab or by its own intent. It then drives
 * the ViewPager and the time picker dialog and reads back chart entries, colors, formatter output
 * and TextViews. A test must call open() and then settle() before it picks a new period, because
 * replies to the initial requests can still arrive and replace the result for the picked period.
 */
package com.synonia.cwzx.ui.main.managechart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.NumberPicker;

import com.frame.core.base.ResourceIds;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieDataSet;
import com.google.gson.JsonObject;
import com.synonia.cwzx.R;
import com.synonia.cwzx.SdkManager;
import com.synonia.cwzx.stub.Req;
import com.synonia.cwzx.ui.login.LoginTestSupport;
import com.synonia.cwzx.ui.main.WorkEntrySupport;
import com.synonia.cwzx.ui.main.managechart.fragment.CollectMoneyFragment;
import com.synonia.cwzx.ui.main.managechart.fragment.EmployeeFragment;
import com.synonia.cwzx.utils.DateFormats;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Date;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ChartManageTest extends WorkEntrySupport {

    /**
     * Enables clicks through the login support helper before each test, since every test here
     * drives the screens with performClick.
     */
    @Before
    public void clicks() throws Exception {
        LoginTestSupport.enableClicks();
    }

    /** 从工作页的“管理驾驶舱”打开，等三张图的首次数据 */
    private ChartManageActivity open() throws InterruptedException {
        // Returns only when the line, bar and pie charts all have non-null data and the replies
        // have settled, so the first period pick in a test cannot be overwritten by an initial
        // reply.
        ChartManageActivity a = fromWorkTab("管理驾驶舱", ChartManageActivity.class);
        await(() -> ((Chart<?>) a.findViewById(R.id.line_chart)).getData() != null && ((Chart<?>) a.findViewById(R.id.bar_char)).getData() != null
                && ((Chart<?>) a.findViewById(R.id.pie_chart)).getData() != null);
        settle();
        return a;
    }

    /** 图表页在创建时和首次可见时各请求一次：等这些回复都到了再选时间，免得旧回复盖过新选的 */
    private static void settle() throws InterruptedException {
        // Thirty rounds of draining the main looper, each followed by a 20 ms sleep, give late
        // replies about 600 ms to arrive and be delivered. A single idle() would miss replies that
        // land after it returns.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T chart(ChartManageActivity a, int id) {
        return (T) a.findViewById(id);
    }

    /** 把图画出来：图上的每个标签、数值都经过应用给的格式化 */
    private static void draw(View chart) {
        // Bitmap.createBitmap rejects a width or height of 0, and a view that has not been laid
        // out can report 0, so each side is clamped to at least 1 pixel.
        chart.draw(new Canvas(Bitmap.createBitmap(Math.max(chart.getWidth(), 1), Math.max(chart.getHeight(), 1), Bitmap.Config.ARGB_8888)));
    }

    private static void pickMonth(ChartManageActivity a, int year, int month) {
        // The picker dialog exists only after this click, so getLatestDialog must come after it.
        // The year and month set on the NumberPickers take effect only when confirm is clicked.
        a.findViewById(R.id.rl_select_time).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        ((NumberPicker) d.findViewById(ResourceIds.id.nyr_year)).setValue(year);
        ((NumberPicker) d.findViewById(ResourceIds.id.nyr_month)).setValue(month);
        d.findViewById(ResourceIds.id.include_dialog_confirm).performClick();
    }

    @Test
    public void staffLinesEndAtThePickedMonth() throws Exception {
        // One workload row for 2024-06 is added to the table's existing rows, so the totals
        // asserted below include both.
        JsonObject w = new JsonObject();
        w.addProperty("uid", "U0005");
        w.addProperty("pk_gs", "CUS0005");
        w.addProperty("period", "2024-06");
        w.addProperty("pznum", 4);
        w.addProperty("flnum", 9);
        server.store().table("workloads").add(w);
        ChartManageActivity a = open();
        // Before any pick, the month label shows the current month formatted with
        // DateFormats.yearMonth.
        assertEquals(DateFormats.yearMonth.format(new Date()), text(a, R.id.tv_select_time_ym));

        pickMonth(a, 2024, 6);
        LineChart chart = chart(a, R.id.line_chart);
        // The wait is on the June voucher value rather than on non-null data, because the chart
        // still holds the previous period's non-null data until the new reply is applied.
        await(() -> chart.getData() != null && chart.getData().getDataSetByIndex(1).getEntryForIndex(5).getY() == 110f);
        assertEquals("2024-06", text(a, R.id.tv_select_time_ym));
        draw(chart);
        // Label 0 is January and label 5 is June, so the series runs from the start of the picked
        // year to the picked month.
        assertEquals("01月", chart.getXAxis().getFormattedLabel(0));
        assertEquals("06月", chart.getXAxis().getFormattedLabel(5));
        // 客户数、凭证量、分录数
        assertEquals(3f, chart.getData().getDataSetByIndex(0).getEntryForIndex(0).getY(), 0f);
        assertEquals(5f, chart.getData().getDataSetByIndex(0).getEntryForIndex(5).getY(), 0f);
        assertEquals(333f, chart.getData().getDataSetByIndex(2).getEntryForIndex(5).getY(), 0f);
        assertEquals(Color.parseColor("#fdcc31"), chart.getData().getDataSetByIndex(1).getColor(0));
        // 只在最后一个点上显示数值
        assertEquals("", chart.getData().getValueFormatter().getFormattedValue(45f, chart.getData().getDataSetByIndex(1).getEntryForIndex(0), 1, null));
        // The formatter decides by entry, not by value: January's entry gives an empty string,
        // while June's entry, the last one, gives the value with no decimals.
        assertEquals("110", chart.getData().getValueFormatter().getFormattedValue(110f, chart.getData().getDataSetByIndex(1).getEntryForIndex(5), 1, null));
    }

    @Test
    public void collectionBarsShowArrearsAndToggleToTheRate() throws Exception {
        // A contract charge (ctype 1, contract HT0001) of 2000.00 dated 2024-06-10 feeds the
        // received side of the bar chart for the June 2024 pick.
        JsonObject c = new JsonObject();
        c.addProperty("chargeid1", "SK9001");
        c.addProperty("coid1", "CUS0025");
        c.addProperty("ctype", 1);
        c.addProperty("contractid", "HT0001");
        c.addProperty("sfdate1", "2024-06-10");
        c.addProperty("nm1", "2000.00");
        c.addProperty("ts", "2024-06-10 10:00:00");
        server.store().table("charges").add(c);
        ChartManageActivity a = open();
        ((ViewPager) a.findViewById(R.id.vp_manage_report)).setCurrentItem(1);
        settle();

        pickMonth(a, 2024, 6);
        BarChart chart = chart(a, R.id.bar_char);
        // The formatted arrears total, with a thousands separator and two decimals, is the sign
        // that the June 2024 reply has been applied.
        await(() -> "2,140.00".equals(text(a, R.id.tv_over_mny)));
        // 应收：合同额按服务月数分摊到截止月为止；已收：记在合同上的收款
        assertEquals(360f, chart.getData().getDataSetByIndex(0).getEntryForIndex(2).getY(), 0f);
        assertEquals(1060f, chart.getData().getDataSetByIndex(0).getEntryForIndex(3).getY(), 0f);
        // A negative bar (entry 5 at -640) is expected in rgb(255,83,109) and a positive one
        // (entry 3 at 1060) in rgb(112,155,255). The value formatter keeps the minus sign and two
        // decimals.
        assertEquals(-640f, chart.getData().getDataSetByIndex(0).getEntryForIndex(5).getY(), 0f);
        assertEquals(Color.rgb(255, 83, 109), chart.getData().getDataSetByIndex(0).getColor(5));
        assertEquals(Color.rgb(112, 155, 255), chart.getData().getDataSetByIndex(0).getColor(3));
        assertEquals("-640.00", chart.getData().getValueFormatter().getFormattedValue(-640f, chart.getData().getDataSetByIndex(0).getEntryForIndex(5), 0, null));

        // The toggle reuses the same bar chart for the rate series and relabels itself to offer
        // switching back to receivables.
        a.findViewById(R.id.tv_change_state).performClick();
        assertEquals("切换应收情况", text(a, R.id.tv_change_state));
        draw(chart);
        // After the toggle, entries 5 and 3 hold rates (147.06 and 22.06) instead of amounts. They
        // are compared as floats within 0.001.
        assertEquals(147.06f, chart.getData().getDataSetByIndex(0).getEntryForIndex(5).getY(), 0.001f);
        assertEquals(22.06f, chart.getData().getDataSetByIndex(0).getEntryForIndex(3).getY(), 0.001f);
        assertEquals("147.06", chart.getData().getValueFormatter().getFormattedValue(147.06f, chart.getData().getDataSetByIndex(0).getEntryForIndex(5), 0, null));
    }

    @Test
    public void collectionPageShowsItsLoadingStateUntilTheFirstAnswer() throws Exception {
        // The latch holds back the collection handler's reply so the page can be inspected while
        // its first request is pending. The 10-second bound stops the handler from blocking
        // forever if the test fails before countDown.
        CountDownLatch answer = new CountDownLatch(1);
        // This handler replaces the normal answer for code 703, and the assertions below tie that
        // code to the collection page.
        server.register("703", r -> {
            answer.await(10, TimeUnit.SECONDS);
            throw new Req.Fail(500, "收款统计暂不可用");
        });
        ChartManageActivity a = fromWorkTab("管理驾驶舱", ChartManageActivity.class);
        ((ViewPager) a.findViewById(R.id.vp_manage_report)).setCurrentItem(1);
        settle();
        // State 1 is what the collection fragment reports while its first request is unanswered.
        assertEquals(1, page(a, CollectMoneyFragment.class).getPageState());
        // 切换按钮在内容里：首次回复前按不到
        assertFalse(a.findViewById(R.id.tv_change_state).isShown());
        // Releasing the latch lets the handler throw, and the failure message reaches the user as
        // a toast.
        answer.countDown();
        await(() -> "收款统计暂不可用".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void contractPieFollowsThePickedYear() throws Exception {
        ChartManageActivity a = open();
        ((ViewPager) a.findViewById(R.id.vp_manage_report)).setCurrentItem(2);
        settle();
        // Page 2 is the contract pie. It switches the header to a year-only label that starts at
        // the current year.
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_select_time_y).getVisibility());
        assertEquals(DateFormats.year.format(new Date()), text(a, R.id.tv_select_time_y));

        a.findViewById(R.id.rl_select_time).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        ((NumberPicker) d.findViewById(ResourceIds.id.year)).setValue(2024);
        d.findViewById(ResourceIds.id.include_dialog_confirm).performClick();
        // The 12,000.00 total is the wait condition for the 2024 reply. Then 11,400.00 receivable
        // minus 300.00 received matches the 11,100.00 owed asserted below.
        await(() -> "12,000.00".equals(text(a, R.id.tv_contract_all_money)));
        assertEquals("2024", text(a, R.id.tv_select_time_y));
        assertEquals("11,400.00", text(a, R.id.tv_contract_should));
        assertEquals("300.00", text(a, R.id.tv_contract_already));
        assertEquals("11,100.00", text(a, R.id.tv_contract_qf));
        draw(a.findViewById(R.id.pie_chart));
        PieDataSet slices = ((PieChart) chart(a, R.id.pie_chart)).getData().getDataSet();
        // Slice 0 carries label ys and the receivable value, and slice 1 the received value. The
        // third slice is checked only for its color.
        assertEquals("ys", slices.getEntryForIndex(0).getLabel());
        assertEquals(11400f, slices.getEntryForIndex(0).getValue(), 0f);
        assertEquals(300f, slices.getEntryForIndex(1).getValue(), 0f);
        assertEquals(Color.parseColor("#915cf3"), slices.getColor(2));
    }

    @Test
    public void serverFailureShowsItsMessageAndState5() throws Exception {
        // A handler for code 704 that always throws makes the employee page's first request fail.
        server.register("704", r -> {
            throw new Req.Fail(500, "统计服务暂不可用");
        });
        SdkManager.getInstance().init();
        // Unlike open(), this test initialises SdkManager itself and launches the activity with an
        // empty Intent.
        ChartManageActivity a = launch(ChartManageActivity.class, new Intent());
        await(() -> "统计服务暂不可用".equals(ShadowToast.getTextOfLatestToast()));
        // State 5 is the value the employee fragment holds after its request fails.
        assertEquals(5, page(a, EmployeeFragment.class).getPageState());
    }

    /** 单张图的页面没有入口启动它们：用它们自己的intent打开 */
    @Test
    public void singleChartScreensShowTheirChartAndPeriod() throws Exception {
        // Each single-chart screen is checked for its title, its default period and the arrival of
        // its first data. The default period is the current month for the customer and overdraft
        // screens and the current year for the contract screen.
        ChartCustomerActivity customer = launch(ChartCustomerActivity.class, new Intent(RuntimeEnvironment.getApplication(), ChartCustomerActivity.class));
        assertEquals("客户凭证量", text(customer, R.id.titleTextView));
        await(() -> ((LineChart) customer.findViewById(R.id.line_chart)).getData() != null);
        assertEquals(DateFormats.yearMonth.format(new Date()), text(customer, R.id.tv_select_time_));

        ChartContractActivity contract = launch(ChartContractActivity.class, new Intent(RuntimeEnvironment.getApplication(), ChartContractActivity.class));
        assertEquals("合同统计", text(contract, R.id.titleTextView));
        await(() -> !text(contract, R.id.tv_contract_all_money).isEmpty());
        assertEquals(DateFormats.year.format(new Date()), text(contract, R.id.tv_select_time_));

        ChartOverDraftActivity overdraft = launch(ChartOverDraftActivity.class, new Intent(RuntimeEnvironment.getApplication(), ChartOverDraftActivity.class));
        assertEquals("欠款统计", text(overdraft, R.id.titleTextView));
        await(() -> ((BarChart) overdraft.findViewById(R.id.bar_char)).getData() != null);
        // Settling before the pick keeps the overdraft screen's initial reply from replacing the
        // April 2024 result.
        settle();
        overdraft.findViewById(R.id.rl_select_time).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        ((NumberPicker) d.findViewById(ResourceIds.id.nyr_year)).setValue(2024);
        ((NumberPicker) d.findViewById(ResourceIds.id.nyr_month)).setValue(4);
        d.findViewById(ResourceIds.id.include_dialog_confirm).performClick();
        // The April 2024 arrears total is the wait condition, and the period label is expected to
        // read 2024-04 after it.
        await(() -> "1,420.00".equals(text(overdraft, R.id.tv_over_mny)));
        assertEquals("2024-04", text(overdraft, R.id.tv_select_time_));
    }
}
