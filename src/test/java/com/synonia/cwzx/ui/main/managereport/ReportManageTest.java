/*
 * Robolectric tests for the report management screen and its stand-alone report, search and detail
 * screens, checking figures the test server derives from its store. Each test starts from the main
 * activity launched in open() and may first add charge rows to the store. It then switches
 * ViewPager pages: 0 is staff workload, 1 is contracts and 2 is collections. From a list row it
 * follows next() into a detail activity. Rows are read by child index through cell(), so the
 * assertions depend on list order and on whether a list has a header row. pickMonth only works
 * right after the click that opens the year-month dialog.
 */
package com.synonia.cwzx.ui.main.managereport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.frame.core.base.ResourceIds;
import com.frame.core.base.views.fragment.AbsBaseFragment;
import com.google.gson.JsonObject;
import com.synonia.cwzx.R;
import com.synonia.cwzx.ui.main.CrmTestSupport;
import com.synonia.cwzx.ui.main.managereport.detail.ContractInfoDetailActivity;
import com.synonia.cwzx.ui.main.managereport.detail.EmployeeDetailFragment;
import com.synonia.cwzx.ui.main.managereport.detail.ProxyDetailFragment;
import com.synonia.cwzx.ui.main.managereport.detail.ReportCommonDetailActivity;
import com.synonia.cwzx.ui.main.managereport.fragment.EmployeeWorkFragment;
import com.synonia.cwzx.ui.main.managereport.fragment.ProxyPayFragment;
import com.synonia.cwzx.ui.main.managereport.fragment.contract.ContractInfoFragment;
import com.synonia.cwzx.ui.main.managereport.fragment.proxynew.NewProxyPayFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * 报表管理（工作台“报表管理”）：员工工作量 604/607、合同明细 602、代收代缴 605/608，数字由服务端从库里算出
 */
@RunWith(RobolectricTestRunner.class)
public class ReportManageTest extends CrmTestSupport {

    /**
     * Main report activity, launched fresh before each test and used as the starting point for
     * next() in the drill-down tests.
     */
    private ReportManageActivity main;

    @Before
    public void open() {
        // 工作台按funList.json里的类名打开
        main = launch(ReportManageActivity.class, new Intent(RuntimeEnvironment.getApplication(), ReportManageActivity.class));
    }

    /**
     * getChildAt counts only attached child views, so child is a position among the rows currently
     * laid out, not an adapter position. The staff lists put a header at 0, while the contract and
     * collection lists start their data at 0.
     */
    private static String cell(RecyclerView rv, int child, int id) {
        return ((TextView) rv.getChildAt(child).findViewById(id)).getText().toString();
    }

    /** 年月选择框里选定年月 */
    private static void pickMonth(int year, int month) {
        // This works on whatever dialog was shown last, so the caller must first click the control
        // that opens the year-month picker.
        Dialog d = ShadowDialog.getLatestDialog();
        ((NumberPicker) d.findViewById(ResourceIds.id.nyr_year)).setValue(year);
        ((NumberPicker) d.findViewById(ResourceIds.id.nyr_month)).setValue(month);
        d.findViewById(ResourceIds.id.include_dialog_confirm).performClick();
    }

    /**
     * Fills a collected charge with fixed ctype 3, istype 1, a 0.00 discount and uid U0002.
     * sfdate1 is the first 10 characters of ts, so ts must start with a yyyy-MM-dd date or
     * substring throws. Callers override ctype, contractid or ntd1 after calling this.
     */
    private static void addCollected(JsonObject row, String id, String corp, String fee, String amount, String ts) {
        row.addProperty("chargeid1", id);
        row.addProperty("coid1", corp);
        row.addProperty("ctype", 3);
        row.addProperty("istype", 1);
        row.addProperty("sfdate1", ts.substring(0, 10));
        row.addProperty("nm1", amount);
        row.addProperty("ntd1", "0.00");
        row.addProperty("feetypeid", fee);
        row.addProperty("uid", "U0002");
        row.addProperty("ts", ts);
    }

    @Test
    public void staffWorkloadOfAPickedMonthAndOnePersonsCustomers() throws Exception {
        assertEquals("报表管理", text(main, R.id.titleTextView));
        EmployeeWorkFragment work = page(main, EmployeeWorkFragment.class);
        // After the pick, the month label changes as soon as confirm is clicked, while the list
        // refills only when the reply arrives, hence the await that follows.
        main.findViewById(R.id.layout_rl_select_time).performClick();
        pickMonth(2024, 3);
        assertEquals("2024-03", text(main, R.id.tv_sl_time));
        await(() -> list(work.getView()).getChildCount() == 4); // 表头和三名会计
        RecyclerView rv = list(work.getView());
        // Row 1 is the first staff member after the header. Its columns are customers, vouchers
        // and entries for March 2024.
        assertEquals("张伟", cell(rv, 1, R.id.tv_iew_name));
        assertEquals("2", cell(rv, 1, R.id.tv_iew_kh_count));
        assertEquals("35", cell(rv, 1, R.id.tv_iew_pz_count));
        assertEquals("106", cell(rv, 1, R.id.tv_iew_fl_count));
        assertEquals("李娜", cell(rv, 2, R.id.tv_iew_name));

        // Clicking a staff row opens the common detail screen, titled with that row's name, which
        // lists that person's customers below a header row.
        rv.getChildAt(1).performClick();
        ReportCommonDetailActivity detail = next(main, ReportCommonDetailActivity.class);
        assertEquals("张伟", text(detail, R.id.titleTextView));
        EmployeeDetailFragment f = page(detail, EmployeeDetailFragment.class);
        await(() -> list(f.getView()).getChildCount() == 3);
        RecyclerView rows = list(f.getView());
        assertEquals("北京晨光科技有限公司", cell(rows, 1, R.id.tv_iewd_corpname));
        assertEquals("16", cell(rows, 1, R.id.tv_iewd_pz_count));
        assertEquals("58", cell(rows, 2, R.id.tv_iewd_fl_count));
    }

    @Test
    public void contractsListNewestSignedFirstAndOneShowsWhatWasReceivedAndIsOwed() throws Exception {
        ((ViewPager) main.findViewById(R.id.vp_manage_report)).setCurrentItem(1);
        // Only the contracts page is checked here for showing the shared search bar.
        assertEquals(View.VISIBLE, main.findViewById(R.id.common_layout_rl_search).getVisibility());
        ContractInfoFragment contracts = page(main, ContractInfoFragment.class);
        await(() -> list(contracts.getView()).getChildCount() == 4);
        RecyclerView rv = list(contracts.getView());
        // Row 0 is the contract with the latest signing date, 2024-08-25.
        assertEquals("无锡太湖环保科技有限公司", cell(rv, 0, R.id.tv_item_contract_name));
        assertEquals("季收", cell(rv, 0, R.id.tv_item_contract_chgcycle));
        assertEquals("2024-08-25", cell(rv, 0, R.id.tv_item_contract_time));
        assertEquals("HT-2024-001", cell(rv, 1, R.id.tv_item_contract_ucode));
        assertEquals("已到期", cell(rv, 1, R.id.tv_item_contract_status));

        JsonObject off = new JsonObject(); // 合同上的一笔收款，有优惠
        addCollected(off, "SK9002", "CUS0001", "FT01", "500.00", "2024-05-06 10:00:00");
        // ctype 1 and contractid HT0004 attach this 500.00 charge and its 100.00 discount to the
        // contract opened from row 1.
        off.addProperty("ctype", 1);
        off.addProperty("contractid", "HT0004");
        off.addProperty("ntd1", "100.00");
        server.store().table("charges").add(off);
        rv.getChildAt(1).performClick();
        ContractInfoDetailActivity detail = next(main, ContractInfoDetailActivity.class);
        await(() -> text(detail, R.id.tv_contract_detail_qddate).length() > 0);
        assertEquals("北京晨光科技有限公司", text(detail, R.id.tv_contract_detail_corp_name));
        assertEquals("KH0001", text(detail, R.id.tv_contract_detail_corpbm));
        assertEquals("2024-03-25", text(detail, R.id.tv_contract_detail_qddate));
        assertEquals("2024-04-01", text(detail, R.id.tv_contract_detail_startdate));
        assertEquals("4800.00", text(detail, R.id.tv_contract_detail_allmoney));
        assertEquals("800.00", text(detail, R.id.tv_contract_detail_hkall)); // 收款SK0001、SK9002
        assertEquals("100.00", text(detail, R.id.tv_contract_detail_htyh));
        assertEquals("100.00", text(detail, R.id.tv_contract_detail_hkyh));
        // The amounts agree as 4800.00 total minus 800.00 received minus a 100.00 discount, which
        // gives the 3900.00 owed.
        assertEquals("3900.00", text(detail, R.id.tv_contract_detail_qkall));
        assertEquals("0.00", text(detail, R.id.tv_contract_detail_unduerece));
    }

    @Test
    public void contractSearchByNameThenByYear() throws Exception {
        ((ViewPager) main.findViewById(R.id.vp_manage_report)).setCurrentItem(1);
        // The search bar opens a separate search activity that hosts its own ContractInfoFragment.
        main.findViewById(R.id.ll_common_tosearch_container).performClick();
        ContractSearchActivity s = next(main, ContractSearchActivity.class);
        ContractInfoFragment found = page(s, ContractInfoFragment.class);
        search(s, "太湖");
        // Both contracts whose name contains the keyword are listed, with HT-2024-026 first.
        await(() -> list(found.getView()).getChildCount() == 2);
        assertEquals("HT-2024-026", cell(list(found.getView()), 0, R.id.tv_item_contract_ucode));

        s.findViewById(R.id.ll_search_select_condition_click).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        ((NumberPicker) d.findViewById(ResourceIds.id.year)).setValue(2025);
        d.findViewById(ResourceIds.id.include_dialog_confirm).performClick();
        assertEquals("2025", text(s, R.id.tv_search_select_condition));
        await(() -> found.getPageState() == 2); // 太湖的两份合同2024年底结束

        search(s, "大连");
        // Changing the keyword reruns the search under the 2025 filter. This time the fragment
        // reaches state 3 and the first row is HT-2024-024.
        await(() -> found.getPageState() == 3);
        assertEquals("HT-2024-024", cell(list(found.getView()), 0, R.id.tv_item_contract_ucode));
    }

    @Test
    public void collectionsPerCustomerAndTheDetailByFeeType() throws Exception {
        // 另一笔代收（刻章费）记到青岛海润
        JsonObject extra = new JsonObject();
        // Adds 500.00 under fee FT02 to customer CUS0015, on top of the charges that customer
        // already has.
        addCollected(extra, "SK0901", "CUS0015", "FT02", "500.00", "2024-05-01 10:00:00");
        server.store().table("charges").add(extra);
        ((ViewPager) main.findViewById(R.id.vp_manage_report)).setCurrentItem(2);
        NewProxyPayFragment proxies = page(main, NewProxyPayFragment.class);
        await(() -> list(proxies.getView()).getChildCount() == 4);
        RecyclerView rv = list(proxies.getView());
        assertEquals("青岛海润食品贸易有限公司", cell(rv, 0, R.id.tv_item_proxy_name));
        // 5000.00 is the 500.00 added above plus the 4500.00 shown on the second fee row of the
        // detail.
        assertEquals("5000.00", cell(rv, 0, R.id.tv_item_proxy_money));
        assertEquals("刻", cell(rv, 0, R.id.tv_item_proxy_feename));
        assertEquals("3300.00", cell(rv, 1, R.id.tv_item_proxy_money));

        rv.getChildAt(0).performClick();
        ReportCommonDetailActivity detail = next(main, ReportCommonDetailActivity.class);
        assertEquals("代收代缴详情", text(detail, R.id.titleTextView));
        ViewGroup fees = detail.findViewById(R.id.ll_detail_layout);
        // Two fee rows are expected: the fee type added above first, then the existing one.
        await(() -> fees.getChildCount() == 2);
        assertEquals("5000.00", text(detail, R.id.tv_proxy_detail_allmoney));
        assertEquals("刻章费", ((TextView) fees.getChildAt(0).findViewById(R.id.tv_item_dsdj_name)).getText().toString());
        assertEquals("4500.00", ((TextView) fees.getChildAt(1).findViewById(R.id.tv_item_dsdj_money)).getText().toString());
    }

    @Test
    public void collectionsPageByTenAndSearchByName() throws Exception {
        // Eight new customers, each with one 100.00 charge, take the collection list from one page
        // of ten to twelve entries.
        for (int i = 0; i < 8; i++) {
            JsonObject row = new JsonObject();
            // %04d pads to four digits, so 16 + i gives CUS0016 through CUS0023. The one-digit
            // date suffix works because i + 1 is at most 8.
            addCollected(row, "SK09" + i, String.format("CUS%04d", 16 + i), "FT01", "100.00", "2024-06-0" + (i + 1) + " 10:00:00");
            server.store().table("charges").add(row);
        }
        ((ViewPager) main.findViewById(R.id.vp_manage_report)).setCurrentItem(2);
        NewProxyPayFragment proxies = page(main, NewProxyPayFragment.class);
        await(() -> list(proxies.getView()).getChildCount() == 10);
        // Reporting an idle scroll state directly makes the fragment load its next page, which
        // grows the data list from 10 to 12.
        list(proxies.getView()).onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        await(() -> proxies.getDataList().size() == 12);
        assertEquals("天津宏达机械设备有限公司", cell(list(proxies.getView()), 9, R.id.tv_item_proxy_name));
        assertEquals("成都蓝海文化传媒有限公司", cell(list(proxies.getView()), 10, R.id.tv_item_proxy_name));

        main.findViewById(R.id.ll_common_tosearch_container).performClick();
        ProxySearchActivity s = next(main, ProxySearchActivity.class);
        NewProxyPayFragment found = page(s, NewProxyPayFragment.class);
        assertEquals(0, found.getDataList().size()); // 等输入关键字才查
        search(s, "天津");
        await(() -> found.getDataList().size() == 1);
        assertEquals("3300.00", cell(list(found.getView()), 0, R.id.tv_item_proxy_money));
    }

    @Test
    public void singleReportScreensOpenedByTheirIntentsShowTheirPage() throws Exception {
        // Each single-report screen is launched by its own intent and must load its page without
        // the main tabbed activity.
        ReportEmpworkActivity emp = launch(ReportEmpworkActivity.class, new Intent(RuntimeEnvironment.getApplication(), ReportEmpworkActivity.class));
        assertEquals("记账工作量", text(emp, R.id.titleTextView));
        emp.findViewById(R.id.layout_rl_select_time).performClick();
        pickMonth(2024, 6);
        EmployeeWorkFragment work = page(emp, EmployeeWorkFragment.class);
        await(() -> list(work.getView()).getChildCount() == 4);
        assertEquals("王芳", cell(list(work.getView()), 3, R.id.tv_iew_name));

        ReportContractActivity contracts = launch(ReportContractActivity.class, new Intent(RuntimeEnvironment.getApplication(), ReportContractActivity.class));
        ContractInfoFragment cf = page(contracts, ContractInfoFragment.class);
        await(() -> list(cf.getView()).getChildCount() == 4);

        ReportProxyActivity proxies = launch(ReportProxyActivity.class, new Intent(RuntimeEnvironment.getApplication(), ReportProxyActivity.class));
        // The proxy report screen hosts ProxyPayFragment, not NewProxyPayFragment, so the page
        // lookup uses that class.
        ProxyPayFragment pf = page(proxies, ProxyPayFragment.class);
        await(() -> list(pf.getView()).getChildCount() == 4);
        assertEquals("青岛海润食品贸易有限公司", cell(list(pf.getView()), 0, R.id.tv_item_proxy_name));
    }

    @Test
    public void wrongDatesAndUnknownRecordsShowAToastOrTheErrorPage() throws Exception {
        // An employee id with no date extra is rejected with a toast.
        Intent noDate = new Intent(RuntimeEnvironment.getApplication(), ReportCommonDetailActivity.class)
                .putExtra(ReportCommonDetailActivity.EXTRA_EMPLOYEE_KJID, "U0002");
        launch(ReportCommonDetailActivity.class, noDate);
        assertEquals("查询日期有误！", ShadowToast.getTextOfLatestToast());

        // A proxy detail for a customer with no collections ends in state 5.
        ReportCommonDetailActivity none = launch(ReportCommonDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ReportCommonDetailActivity.class).putExtra(ReportCommonDetailActivity.EXTRA_PROXY_ID, "CUS0001"));
        AbsBaseFragment f = page(none, ProxyDetailFragment.class);
        await(() -> f.getPageState() == 5); // 北京晨光没有代收

        // An unknown contract id still shows the name passed to start(), while the detail fragment
        // ends in state 5. The assertNull confirms the id really is absent from the store.
        ContractInfoDetailActivity.start(main, "HT9999", "某公司", "KH9999");
        ContractInfoDetailActivity missing = next(main, ContractInfoDetailActivity.class);
        AbsBaseFragment c = (AbsBaseFragment) missing.getSupportFragmentManager().findFragmentById(R.id.container_contract_detail);
        await(() -> c.getPageState() == 5);
        assertEquals("某公司", text(missing, R.id.tv_contract_detail_corp_name));
        assertNull(server.store().find("charge_contracts", "contractid", "HT9999"));
    }
}
