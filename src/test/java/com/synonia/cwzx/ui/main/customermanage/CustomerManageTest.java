/*
 * Drives the customer management screens end to end under Robolectric against the stub server's
 * store: the work-tab list and its search, opening a detail from a row, dialling from a phone
 * cell, and saving new customers from the form. Each test reaches its screens through helpers
 * inherited from WorkEntrySupport. It waits on list data or toast text, then checks both the views
 * and the records written to the store's customers and customer_infos tables. The three private
 * helpers fetch the list fragment from its container, read one text view inside a RecyclerView
 * row, and return the customers table.
 */
package com.synonia.cwzx.ui.main.customermanage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.synonia.cwzx.R;
import com.synonia.cwzx.stub.Store;
import com.synonia.cwzx.ui.main.WorkEntrySupport;
import com.synonia.cwzx.ui.main.customermanage.customer.ScanCustomerActivity;
import com.synonia.cwzx.ui.main.customermanage.customer.ScanCustomerSearchActivity;
import com.synonia.cwzx.ui.main.customermanage.customer.fragment.ScanCustomerListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * 客户管理：客户列表与搜索（operate 109）、客户详情（108）、保存客户（107）
 */
@RunWith(RobolectricTestRunner.class)
public class CustomerManageTest extends WorkEntrySupport {

    /**
     * Looks the fragment up by container id in the support fragment manager; the cast assumes that
     * container holds a ScanCustomerListFragment.
     */
    private static ScanCustomerListFragment fragment(android.support.v4.app.FragmentActivity a, int container) {
        return (ScanCustomerListFragment) a.getSupportFragmentManager().findFragmentById(container);
    }

    /**
     * Reads row i by child index, so it only sees rows the RecyclerView has already laid out; the
     * cast requires the id to belong to a TextView.
     */
    private static String rowText(RecyclerView rows, int i, int id) {
        return ((TextView) rows.getChildAt(i).findViewById(id)).getText().toString();
    }

    /**
     * Fetched again at each use, so sizes and the last entry reflect writes made earlier in the
     * same test.
     */
    private List<JsonObject> customers() {
        return server.store().table("customers");
    }

    @Test
    public void workTabListsTheNewestCustomersAndARowOpensItsDetailWhoseNumberDials() throws Exception {
        ScanCustomerActivity main = fromWorkTab("客户管理", ScanCustomerActivity.class);
        assertEquals("客户管理", text(main, R.id.titleTextView));
        ScanCustomerListFragment list = fragment(main, R.id.fl_container_customer_list);
        // The first page is expected to hold 15 customers, newest code first: row 0 is KH0025, so
        // row 3 is KH0022 (25, 24, 23, 22), which the detail below confirms.
        await(() -> list.getDataList().size() == 15);
        RecyclerView rows = list(list.getView());
        assertEquals("无锡太湖环保科技有限公司", rowText(rows, 0, R.id.tvItemName));
        assertEquals("KH0025", rowText(rows, 0, R.id.tvItemCode));
        assertEquals("13900000025", rowText(rows, 0, R.id.tvItemPhone));

        rows.getChildAt(3).performClick();
        CustomerDetailActivity detail = next(main, CustomerDetailActivity.class);
        // The detail fills in asynchronously, so the test waits for a non-empty name before it
        // checks any field.
        await(() -> text(detail, R.id.tvCustomerName).length() > 0);
        assertEquals("客户详情", text(detail, R.id.titleTextView));
        assertEquals("沈阳北方汽配有限公司", text(detail, R.id.tvCustomerName));
        assertEquals("KH0022", text(detail, R.id.tvCustomerCode));

        rows = list(list.getView());
        // Clicking the phone cell rather than the whole row is expected to start a dial intent
        // instead of the detail; ACTION_DIAL with a tel: URI opens the dialer without placing the
        // call.
        rows.getChildAt(0).findViewById(R.id.tvItemPhone).performClick();
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000025", dial.getDataString());
    }

    @Test
    public void searchWaitsForAKeywordOnNameOrCode() throws Exception {
        ScanCustomerActivity main = launch(ScanCustomerActivity.class, new Intent(RuntimeEnvironment.getApplication(), ScanCustomerActivity.class));
        // The search box container opens a separate search screen whose list stays empty until a
        // keyword is submitted.
        main.findViewById(R.id.ll_common_tosearch_container).performClick();
        ScanCustomerSearchActivity search = next(main, ScanCustomerSearchActivity.class);
        ScanCustomerListFragment found = fragment(search, R.id.fl_container_customersearch_list);
        assertTrue(found.getDataList().isEmpty());
        // The test expects one keyword to match 6 names, and a customer code to match exactly one
        // customer, so the search covers both name and code.
        search(search, "科技");
        await(() -> found.getDataList().size() == 6);
        search(search, "KH0007");
        await(() -> found.getDataList().size() == 1);
        assertEquals("成都蓝海文化传媒有限公司", rowText(list(found.getView()), 0, R.id.tvItemName));
    }

    private CustomerManageActivity openForm() {
        return launch(CustomerManageActivity.class, new Intent(RuntimeEnvironment.getApplication(), CustomerManageActivity.class));
    }

    @Test
    public void aSavedCustomerIsStoredListedAndOpensInTheDetail() throws Exception {
        CustomerManageActivity form = openForm();
        assertEquals("新增客户", text(form, R.id.titleTextView));
        type(form, R.id.etCustomerName, "杭州云帆网络科技有限公司");
        type(form, R.id.etBossPhone, "13912345678");
        type(form, R.id.etTyshxydm, "91330100MA2BBBBB01");
        type(form, R.id.etLegalPerson, "林帆");
        type(form, R.id.etRegisterMoney, "100万元");
        type(form, R.id.etCreatedDate, "2023-08-01");
        type(form, R.id.etResidence, "杭州市滨江区网商路1号");
        type(form, R.id.etExperienceRange, "网络技术开发");
        type(form, R.id.etRegistrationAuthority, "杭州市滨江区市场监督管理局");
        type(form, R.id.etAuthorDate, "2023-08-05");
        // Success is signalled only by the toast; the last entry of customers is then taken as the
        // record just written.
        form.findViewById(R.id.btnSave).performClick();
        await(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));

        JsonObject saved = customers().get(customers().size() - 1);
        assertEquals("杭州云帆网络科技有限公司", Store.s(saved, "uname"));
        // No code was typed and KH0025 is the highest existing code, so the test expects the next
        // one, KH0026.
        assertEquals("KH0026", Store.s(saved, "incode"));
        // The legal person is stored in a separate customer_infos record, in its bodycode field,
        // and is linked to the customer by the same pk_gs value.
        assertEquals("林帆", Store.s(server.store().find("customer_infos", "pk_gs", Store.s(saved, "pk_gs")), "bodycode"));

        // After a plain save the form starts the list screen; the list still holds 15 rows, with
        // the new customer on top.
        ScanCustomerActivity main = next(form, ScanCustomerActivity.class);
        ScanCustomerListFragment list = fragment(main, R.id.fl_container_customer_list);
        await(() -> list.getDataList().size() == 15);
        RecyclerView rows = list(list.getView());
        assertEquals("杭州云帆网络科技有限公司", rowText(rows, 0, R.id.tvItemName));
        rows.getChildAt(0).performClick();
        CustomerDetailActivity detail = next(main, CustomerDetailActivity.class);
        await(() -> text(detail, R.id.tvCustomerName).length() > 0);
        assertEquals("KH0026", text(detail, R.id.tvCustomerCode));
        assertEquals("13912345678", text(detail, R.id.tvBossPhone));
        assertEquals("91330100MA2BBBBB01", text(detail, R.id.tvTyshxydm));
        assertEquals("100万元", text(detail, R.id.tvRegisterMoney));
        assertEquals("杭州市滨江区网商路1号", text(detail, R.id.tvResidence));
        assertEquals("2023-08-05", text(detail, R.id.tvAuthorDate));
    }

    @Test
    public void saveAndAddAgainClosesTheFormAndABlankCodeTakesTheNextFreeOne() throws Exception {
        CustomerManageActivity form = openForm();
        type(form, R.id.etCustomerName, "苏州小桥咨询有限公司");
        type(form, R.id.etCustomerCode, "KH0027");
        // Save-and-add-again finishes the form instead of opening the list, so the test waits on
        // isFinishing rather than on a new screen.
        form.findViewById(R.id.btnSaveAgain).performClick();
        await(form::isFinishing);
        assertEquals("KH0027", Store.s(server.store().find("customers", "uname", "苏州小桥咨询有限公司"), "incode"));

        CustomerManageActivity next = openForm();
        type(next, R.id.etCustomerName, "苏州大桥咨询有限公司");
        // With no code typed, the test expects KH0028, the code after KH0027, which was just
        // taken.
        next.findViewById(R.id.btnSaveAgain).performClick();
        await(next::isFinishing);
        assertEquals("KH0028", Store.s(server.store().find("customers", "uname", "苏州大桥咨询有限公司"), "incode"));
    }

    @Test
    public void aCustomerNeedsANewNameAndCode() throws Exception {
        CustomerManageActivity form = openForm();
        // The count is captured before any attempt, so the final check proves that none of the
        // three rejected saves wrote a record.
        int before = customers().size();
        form.findViewById(R.id.btnSave).performClick();
        // An empty name is refused before anything else is checked.
        await(() -> "企业名称不能为空".equals(ShadowToast.getTextOfLatestToast()));

        type(form, R.id.etCustomerName, "北京晨光科技有限公司");
        form.findViewById(R.id.btnSave).performClick();
        // A name that already exists in the store is refused.
        await(() -> "该客户已存在".equals(ShadowToast.getTextOfLatestToast()));

        type(form, R.id.etCustomerName, "北京晨光二号科技有限公司");
        // A new name with an existing code, KH0001, is refused because of the code.
        type(form, R.id.etCustomerCode, "KH0001");
        form.findViewById(R.id.btnSave).performClick();
        await(() -> "客户编码已存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before, customers().size());
        // After a rejected save the form stays open and its save button remains visible, so the
        // user can correct the input and retry.
        assertFalse(form.isFinishing());
        assertEquals(View.VISIBLE, form.findViewById(R.id.btnSave).getVisibility());
    }
}
