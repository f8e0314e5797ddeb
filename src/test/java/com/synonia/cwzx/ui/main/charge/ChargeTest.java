/*
 * Covers the receipts screen from its list through to saving a new receipt. Each test starts with
 * ChargeActivity open on its first page of 15 rows. Paging is driven by calling the list's own
 * scroll listener, and search and the add flow go through the pages the app starts. Saved receipts
 * are checked in the store's charges table. Events 2025 and 20001 are posted on the event bus to
 * drive the list refresh and the customer choice directly.
 */
package com.synonia.cwzx.ui.main.charge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;

import com.frame.core.base.event.EventBusUtils;
import com.frame.core.base.event.EventMessage;
import com.google.gson.JsonObject;
import com.synonia.cwzx.R;
import com.synonia.cwzx.stub.Store;
import com.synonia.cwzx.ui.common.customer.CommonCustomerActivity;
import com.synonia.cwzx.ui.common.customer.CommonCustomerListFragment;
import com.synonia.cwzx.ui.main.CrmTestSupport;
import com.synonia.cwzx.ui.main.charge.add.ChargeAddActivity;
import com.synonia.cwzx.ui.main.charge.add.contract.ChargeContractInfoActivity;
import com.synonia.cwzx.ui.main.charge.add.contract.ChargeContractListFragment;
import com.synonia.cwzx.ui.main.charge.add.type.FTypeActivity;
import com.synonia.cwzx.ui.main.charge.detail.ChargeDetailActivity;
import com.synonia.cwzx.ui.main.customermanage.customer.model.CustomerData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

/**
 * 收费管理：收款列表（operate 305）、详情、搜索、新增收款（选客户、选合同 307、保存 306）
 */
@RunWith(RobolectricTestRunner.class)
public class ChargeTest extends CrmTestSupport {

    /**
     * The list page opened before each test; the other pages are started from it.
     */
    private ChargeActivity main;
    private ListView rows;

    @Before
    public void openList() throws Exception {
        main = launch(ChargeActivity.class, new Intent(RuntimeEnvironment.getApplication(), ChargeActivity.class));
        rows = listOf(main);
        // The first page has 15 rows; every later count starts from them.
        await(() -> rows.getCount() == 15);
    }

    private static String corp(ListView list, int i) {
        return rowText(list, i, R.id.charge_list_item_company);
    }

    private List<JsonObject> charges() {
        // The server's stored receipts; the add test reads the newest one as the last element.
        return server.store().table("charges");
    }

    @Test
    public void listShowsTheNewestReceiptsAndATapOpensItsDetail() throws Exception {
        assertEquals("收费管理", text(main, R.id.titleTextView));
        assertEquals("郑州中原印务有限公司", corp(rows, 0));
        // Amounts are shown with two decimals.
        assertEquals("5100.00", rowText(rows, 0, R.id.charge_list_item_total));
        assertEquals("2024-04-16", rowText(rows, 1, R.id.charge_list_time));

        // Row 1 carries an advance-payment amount and no contract payment, which the detail
        // assertions check.
        clickRow(rows, 1);
        ChargeDetailActivity detail = next(main, ChargeDetailActivity.class);
        await(() -> text(detail, R.id.charge_detail_khmc).length() > 0);
        assertEquals("厦门鹭岛旅游服务有限公司", text(detail, R.id.charge_detail_khmc));
        assertEquals("KH0016", text(detail, R.id.charge_detail_khbm));
        assertEquals("4800.00", text(detail, R.id.charge_detail_nyumny)); // 预收收费
        assertEquals("0.00", text(detail, R.id.charge_detail_htsk));
        assertEquals("微信", text(detail, R.id.charge_detail_method));
        assertEquals("张伟", text(detail, R.id.charge_detail_jbr));
    }

    @Test
    public void pullingUpAtTheEndLoadsTheNextPageThenSaysThereIsNoMore() throws Exception {
        AbsListView.OnScrollListener scroll = scrollListener(rows);
        // Stopping at row 14, the last of the first page, loads the second page, which adds two
        // rows: 15 + 2 = 17.
        pullUpAt(scroll, 14);
        await(() -> rows.getCount() == 17);
        assertEquals("北京晨光科技有限公司", corp(rows, 16));

        pullUpAt(scroll, 16);
        // Row 16 is the last of 17; the next page is empty, so the list reports that there is no
        // more and keeps 17 rows.
        await(() -> "没有更多数据了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(17, rows.getCount());
    }

    @Test
    public void aSavedReceiptAfterPullingUpReloadsJustTheFirstPage() throws Exception {
        AbsListView.OnScrollListener scroll = scrollListener(rows);
        pullUpAt(scroll, 14);
        await(() -> rows.getCount() == 17);

        EventBusUtils.post(new EventMessage<>(2025)); // 收款保存后发出
        await(() -> rows.getCount() != 17);
        // The refresh replaces the 17 loaded rows with the first page alone rather than reloading
        // both pages.
        assertEquals(15, rows.getCount());
        assertEquals("郑州中原印务有限公司", corp(rows, 0));
    }

    /** 翻到第position行后停下：到底时加载下一页 */
    private void pullUpAt(AbsListView.OnScrollListener scroll, int position) {
        // setSelection moves the list to the position; idling lets the layout settle before the
        // listener runs, so the listener sees the new position.
        rows.setSelection(position);
        shadowOf(getMainLooper()).idle();
        // SCROLL_STATE_IDLE is the state a list reports when a scroll ends.
        scroll.onScrollStateChanged(rows, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    private static AbsListView.OnScrollListener scrollListener(ListView list) throws Exception {
        Field f = AbsListView.class.getDeclaredField("mOnScrollListener"); // 只有手指能触发
        f.setAccessible(true);
        // Returns the listener the page installed, which the test then calls by hand.
        return (AbsListView.OnScrollListener) f.get(list);
    }

    @Test
    public void searchWaitsForAKeywordAndListsTheMatchingCustomers() throws Exception {
        main.findViewById(R.id.ll_common_tosearch_container).performClick();
        ChargeSearchActivity search = next(main, ChargeSearchActivity.class);
        ListView found = listOf(search);
        // Nothing is listed until a keyword is searched.
        assertEquals(0, found.getCount());
        EditText edit = search.findViewById(R.id.et_common_search_);
        edit.setText("科技");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Three customers match 科技, in the order the server lists them.
        await(() -> found.getCount() == 3);
        assertEquals("西安同创软件科技有限公司", corp(found, 0));
        assertEquals("北京晨光科技有限公司", corp(found, 2));
    }

    @Test
    public void addAReceiptForAPickedCustomersContract() throws Exception {
        // The title bar's right image opens the add page.
        main.findViewById(R.id.rightImg).performClick();
        ChargeAddActivity add = next(main, ChargeAddActivity.class);
        assertEquals("新增收款", text(add, R.id.titleTextView));
        assertEquals(View.VISIBLE, add.findViewById(R.id.rl_bottom_container).getVisibility()); // 没有弹出软键盘

        add.findViewById(R.id.tvCorpName).performClick();
        CommonCustomerActivity customers = next(add, CommonCustomerActivity.class);
        CommonCustomerListFragment cf = (CommonCustomerListFragment) customers.getSupportFragmentManager().findFragmentById(R.id.fl_container_customer_list);
        await(() -> !cf.getDataList().isEmpty());
        // Clicking the first row of the picker's list chooses that customer and puts its name on
        // the add page.
        list(cf.getView()).getChildAt(0).performClick();
        assertEquals("无锡太湖环保科技有限公司", text(add, R.id.tvCorpName));

        add.findViewById(R.id.tvContractInfo).performClick();
        ChargeContractInfoActivity contracts = next(add, ChargeContractInfoActivity.class);
        ChargeContractListFragment kf = (ChargeContractListFragment) contracts.getSupportFragmentManager().findFragmentById(R.id.fl_fragment_container);
        // This customer has two contracts; choosing the first fills the contract code, fee type
        // and receivable amount.
        await(() -> kf.getDataList().size() == 2);
        list(kf.getView()).getChildAt(0).performClick();
        assertEquals("HT-2024-025", text(add, R.id.tvContractInfo));
        assertEquals("代理记账", text(add, R.id.tvFetype));
        assertEquals("3600.00", text(add, R.id.tvReceivableMoney));

        // The typed 1800 is stored as 1800.00.
        type(add, R.id.etReceiveAmount, "1800");
        add.findViewById(R.id.rb_wx).performClick();
        add.findViewById(R.id.btnSure).performClick();
        // Saving finishes the add page, so waiting on isFinishing waits for the save request to
        // answer.
        await(add::isFinishing);

        // The last element is the receipt just saved, linked to the picked customer and contract.
        JsonObject saved = charges().get(charges().size() - 1);
        assertEquals("CUS0025", Store.s(saved, "coid1"));
        assertEquals("HT0001", Store.s(saved, "contractid"));
        assertEquals("1800.00", Store.s(saved, "nm1"));
        assertEquals(4, saved.get("istype").getAsInt());

        // The add page starts the new receipt's detail page as it finishes.
        ChargeDetailActivity detail = next(add, ChargeDetailActivity.class);
        assertEquals("收款成功", ShadowToast.getTextOfLatestToast());
        assertEquals("1800.00", text(detail, R.id.charge_detail_htsk));
        await(() -> "无锡太湖环保科技有限公司".equals(corp(rows, 0))); // 列表收到2025后刷新
    }

    @Test
    public void pickingAnotherCustomerClearsTheFormerCustomersContract() throws Exception {
        main.findViewById(R.id.rightImg).performClick();
        ChargeAddActivity add = next(main, ChargeAddActivity.class);
        add.findViewById(R.id.tvCorpName).performClick();
        CommonCustomerActivity customers = next(add, CommonCustomerActivity.class);
        CommonCustomerListFragment cf = (CommonCustomerListFragment) customers.getSupportFragmentManager().findFragmentById(R.id.fl_container_customer_list);
        await(() -> !cf.getDataList().isEmpty());
        list(cf.getView()).getChildAt(0).performClick();
        add.findViewById(R.id.tvContractInfo).performClick();
        ChargeContractInfoActivity contracts = next(add, ChargeContractInfoActivity.class);
        ChargeContractListFragment kf = (ChargeContractListFragment) contracts.getSupportFragmentManager().findFragmentById(R.id.fl_fragment_container);
        await(() -> kf.getDataList().size() == 2);
        list(kf.getView()).getChildAt(0).performClick();
        assertEquals("HT-2024-025", text(add, R.id.tvContractInfo));

        // Picking again opens a new customer picker from the same add page.
        add.findViewById(R.id.tvCorpName).performClick();
        CommonCustomerActivity again = next(add, CommonCustomerActivity.class);
        CommonCustomerListFragment af = (CommonCustomerListFragment) again.getSupportFragmentManager().findFragmentById(R.id.fl_container_customer_list);
        await(() -> af.getDataList().size() > 1);
        list(af.getView()).getChildAt(1).performClick();
        assertEquals("大连海湾科技有限公司", text(add, R.id.tvCorpName));
        // Choosing a different customer empties the contract and fee type and sets the receivable
        // back to 0.00.
        assertEquals("", text(add, R.id.tvContractInfo));
        assertEquals("", text(add, R.id.tvFetype));
        assertEquals("0.00", text(add, R.id.tvReceivableMoney));
    }

    @Test
    public void aReceiptNeedsACustomerAFeeTypeAndAnAmountAboveZero() throws Exception {
        // Opened directly with no customer, so pressing save walks through the required fields in
        // order.
        ChargeAddActivity add = launch(ChargeAddActivity.class, new Intent(RuntimeEnvironment.getApplication(), ChargeAddActivity.class));
        add.findViewById(R.id.btnSure).performClick();
        assertEquals("请选择客户", ShadowToast.getTextOfLatestToast());
        add.findViewById(R.id.tvContractInfo).performClick();
        assertEquals("请先选择客户", ShadowToast.getTextOfLatestToast());

        CustomerData customer = new CustomerData();
        customer.setCorpname("大连海湾科技有限公司");
        customer.setPk_gs("CUS0024");
        // Event 20001 carrying a customer gives the add page a customer, so save moves on to the
        // fee type check.
        EventBusUtils.post(new EventMessage<>(20001, customer));
        add.findViewById(R.id.btnSure).performClick();
        assertEquals("请选择费用类型", ShadowToast.getTextOfLatestToast());

        add.findViewById(R.id.rb_direct_collection).performClick(); // 直接收费：费用类型从费用类型列表选
        // Direct collection hides the contract fields; the fee type then comes from FTypeActivity.
        assertEquals(View.GONE, add.findViewById(R.id.llContractLayout).getVisibility());
        add.findViewById(R.id.tvFetype).performClick();
        // The started intent is consumed here, so the next call to next finds the contract picker.
        assertEquals(FTypeActivity.class.getName(), shadowOf(add).getNextStartedActivity().getComponent().getClassName());

        add.findViewById(R.id.rb_contract).performClick();
        add.findViewById(R.id.tvContractInfo).performClick();
        ChargeContractInfoActivity contracts = next(add, ChargeContractInfoActivity.class);
        ChargeContractListFragment kf = (ChargeContractListFragment) contracts.getSupportFragmentManager().findFragmentById(R.id.fl_fragment_container);
        // The customer from the event has one contract.
        await(() -> kf.getDataList().size() == 1);
        list(kf.getView()).getChildAt(0).performClick();
        add.findViewById(R.id.btnSure).performClick();
        assertEquals("请填写本次收款金额", ShadowToast.getTextOfLatestToast());

        // Count taken before the zero amount, so the assertions below show that nothing was saved.
        int before = charges().size();
        type(add, R.id.etReceiveAmount, "0");
        add.findViewById(R.id.btnSure).performClick();
        await(() -> "收款金额必须大于0".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(add.isFinishing());
        assertEquals(before, charges().size());
        // No 2025 event either, so the list has no reason to refresh.
        assertNull(lastEvent(2025));
    }
}
