/*
 * Drives the bookkeeping progress list, its search page and the account detail page against the
 * test server's data, then checks both the screens and the stored accounts. openList arrives
 * through the work tab and waits for the six rows; openDetail goes on from a row to
 * DetailActivity. Reminders, step completion and activation codes are checked by reading the
 * changed records back from the store. Popup menus are answered through pick.
 */
package com.synonia.cwzx.ui.main.accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.RadioButton;

import com.frame.core.base.ResourceIds;
import com.google.gson.JsonObject;
import com.synonia.cwzx.R;
import com.synonia.cwzx.stub.Store;
import com.synonia.cwzx.ui.main.WorkEntrySupport;
import com.synonia.cwzx.ui.main.detail.DetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * 做账进度：列表与提醒（1101、1103）、搜索、账户详情及其步骤（1102、1103）、发送激活码（1106）
 */
@RunWith(RobolectricTestRunner.class)
public class AccountsTest extends WorkEntrySupport {

    private static String company(ListView list, int i) {
        // Reads the company cell of row i from a freshly built row view.
        return rowText(list, i, R.id.accounts_list_item_company);
    }

    /** 列表中显示着的第i行（ButterKnife的点击防抖要在显示着的控件上才会复位） */
    private static View shownRow(ListView list, int i) {
        // Measuring and laying out at 480 by 4000 makes the rows real children; with the list at
        // its top, child i is row i.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list.getChildAt(i);
    }

    private JsonObject account(String id) {
        // The store record with that id; it is read after an action to see what the request
        // changed.
        return server.store().find("accounts", "id", id);
    }

    /**
     * Set by openList or launched directly; the detail and search pages are followed from it.
     */
    private AccountsActivity main;

    private ListView openList() throws Exception {
        main = fromWorkTab("做账进度", AccountsActivity.class);
        assertEquals("做账进度", text(main, R.id.titleTextView));
        ListView rows = listOf(main);
        // The latest month's list holds six accounts in the stored data.
        await(() -> rows.getCount() == 6);
        return rows;
    }

    @Test
    public void workTabOpensTheProgressOfTheLatestMonthAndARowRemindsItsNextStep() throws Exception {
        ListView rows = openList();
        assertEquals("北京晨光科技有限公司", company(rows, 0));
        assertEquals("已到票", rowText(rows, 0, R.id.accounts_list_item_state));
        assertEquals("2024-05-03", rowText(rows, 0, R.id.accounts_list_item_date));
        assertEquals("提醒抄税", rowText(rows, 0, R.id.accounts_list_item_remind));
        assertTrue(((CheckBox) rows.getAdapter().getView(0, null, rows).findViewById(R.id.accounts_list_enterprise_type)).isChecked());

        // The remind cell is clicked on the laid-out row, not on a fresh one, so its click
        // listener and debounce belong to a shown view.
        shownRow(rows, 0).findViewById(R.id.accounts_list_item_remind).performClick();
        await(() -> "提醒已发送".equals(ShadowToast.getTextOfLatestToast()));
        // The reminder moves the account to cstate 39 and records step 39 under steps.
        assertEquals(39, account("ZZ0001").get("cstate").getAsInt());
        assertTrue(account("ZZ0001").getAsJsonObject("steps").has("39"));
        // 2020 reloads the list with the new time of the row
        await(() -> !"2024-05-03".equals(rowText(rows, 0, R.id.accounts_list_item_date)));
    }

    @Test
    public void aFinishedMonthHasNothingToRemind() throws Exception {
        ListView rows = openList();
        assertEquals("杭州青禾餐饮管理有限公司", company(rows, 3));
        assertEquals("已完成", rowText(rows, 3, R.id.accounts_list_item_remind));
        // A snapshot of the whole record as text, so any change made by the click would fail the
        // last assertion.
        String before = account("ZZ0004").toString();
        shownRow(rows, 3).findViewById(R.id.accounts_list_item_remind).performClick();
        // The finished row answers with a toast and sends nothing.
        await(() -> "本期做账已完成".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before, account("ZZ0004").toString());
    }

    @Test
    public void searchByAccountantNatureAndMonth() throws Exception {
        // Launched directly rather than from the work tab; the search page opens from the list's
        // search box.
        main = launch(AccountsActivity.class, new Intent(RuntimeEnvironment.getApplication(), AccountsActivity.class));
        main.findViewById(R.id.ll_common_tosearch_container).performClick();
        AccountsSearchActivity search = next(main, AccountsSearchActivity.class);
        ListView found = listOf(search);
        // The search page lists nothing until a search runs.
        assertEquals(0, found.getCount());

        // key type 会计, then the accountant's name from the keyboard
        search.findViewById(R.id.ll_search_select_condition_click).performClick();
        pick(1);
        assertEquals("会计", text(search, R.id.tv_search_select_condition));
        await(() -> found.getCount() == 6); // picking the key type searches the empty text: its answer must not land after 李娜's
        EditText edit = search.findViewById(R.id.et_common_search_);
        edit.setText("李娜");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> found.getCount() == 2);
        assertEquals("上海明辉信息技术有限公司", company(found, 0));

        // 一般纳税人 only
        ((CheckBox) search.findViewById(R.id.search_filter_enterprise_type)).setChecked(true);
        // Checking the nature filter opens a menu; choice 1 narrows the two results to one.
        pick(1);
        await(() -> found.getCount() == 1);
        assertEquals("杭州青禾餐饮管理有限公司", company(found, 0));

        // 张伟's customers of all natures in April 2024
        ((CheckBox) search.findViewById(R.id.search_filter_enterprise_type)).setChecked(true);
        // Choice 0 of the same menu drops the nature filter, which brings back two results.
        pick(0);
        await(() -> found.getCount() == 2); // 李娜 of all natures again: its answer must not land after the next search's
        edit.setText("张伟");
        ((CheckBox) search.findViewById(R.id.search_filter_time)).setChecked(true);
        // Checking the time filter opens a year-month dialog; after confirm, the filter shows
        // 2024-04 and the search runs with the name typed just before.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((NumberPicker) dialog.findViewById(ResourceIds.id.nyr_year)).setValue(2024);
        ((NumberPicker) dialog.findViewById(ResourceIds.id.nyr_month)).setValue(4);
        dialog.findViewById(ResourceIds.id.include_dialog_confirm).performClick();
        assertEquals("2024-04", text(search, R.id.search_filter_time));
        // Also checks the second row, because the earlier two-row answer would already pass a
        // count-only check.
        await(() -> found.getCount() == 2 && "北京远航贸易有限公司".equals(company(found, 1)));
        assertEquals("凭证已收到", rowText(found, 0, R.id.accounts_list_item_state));
    }

    /** 点当前弹出菜单的第i项 */
    private static void pick(int i) {
        // Answers the newest popup, whose content view is a GridView of choices; the item click
        // gets a freshly built view and i as both position and id.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        GridView grid = (GridView) popup.getContentView();
        grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, i);
    }

    private DetailActivity openDetail(int row) throws Exception {
        ListView rows = openList();
        clickRow(rows, row);
        DetailActivity detail = next(main, DetailActivity.class);
        // The name cell fills only once the detail request has returned.
        await(() -> text(detail, R.id.detail_customer_name_tv).length() > 0);
        return detail;
    }

    @Test
    public void aRowOpensItsDetailWhereAStepIsMarkedDone() throws Exception {
        DetailActivity detail = openDetail(0);
        assertEquals("账户详情", text(detail, R.id.titleTextView));
        assertEquals("KH0001", text(detail, R.id.detail_customer_code_tv));
        assertEquals("张伟", text(detail, R.id.detail_customer_accounting_tv));
        assertEquals("王总", text(detail, R.id.detail_customer_linkman_tv));
        assertEquals("13900000001", text(detail, R.id.detail_customer_phone_tv));
        assertEquals("已申报", text(detail, R.id.detail_customer_tax_state_tv));
        // cstate 42 (到票 done) starts on the 到票 tab
        assertTrue(((RadioButton) detail.findViewById(R.id.detail_send_invoice)).isChecked());
        assertEquals("已到票", text(detail, R.id.detail_tab_content_tip_tv));
        assertEquals("2024-05-03 09:30:00", text(detail, R.id.detail_tab_content_time_tv));

        // Switching to the copy-tax tab shows that step as not done, with its remind prompt.
        detail.findViewById(R.id.detail_copy_invoice).performClick();
        assertEquals("未抄税", text(detail, R.id.detail_tab_content_tip_tv));
        assertEquals("提醒抄税", text(detail, R.id.detail_tab_content_remind_tip_tv));
        // Clears recorded events, so lastEvent(2020) can only match the event this step posts.
        events.clear();
        detail.findViewById(R.id.detail_tab_content_do_tv).performClick();
        await(() -> "已抄税".equals(text(detail, R.id.detail_tab_content_tip_tv)));
        // Marking the step done moves the account to cstate 43 and records step 43.
        assertEquals(43, account("ZZ0001").get("cstate").getAsInt());
        assertTrue(account("ZZ0001").getAsJsonObject("steps").has("43"));
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        assertTrue(lastEvent(2020) != null);
    }

    @Test
    public void theActivationCodeGoesByNoticeAndSms() throws Exception {
        DetailActivity detail = openDetail(0);
        // The right title button opens the activation-code popup with its first choice already
        // checked; checking the second choice makes both stored flags true.
        detail.findViewById(R.id.rightBtn).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("发送激活码", ((android.widget.TextView) popup.getContentView().findViewById(R.id.multi_choice_title)).getText().toString());
        ViewGroup choices = popup.getContentView().findViewById(R.id.multi_choice_list);
        assertTrue(((CheckBox) choices.getChildAt(0)).isChecked());
        ((CheckBox) choices.getChildAt(1)).setChecked(true);
        popup.getContentView().findViewById(R.id.multi_choice_confirm).performClick();
        await(() -> "激活码已发送".equals(ShadowToast.getTextOfLatestToast()));
        // Confirm closes the popup once sending has succeeded.
        assertFalse(popup.isShowing());

        List<JsonObject> sent = server.store().table("activation_codes");
        // Exactly one code record, for the row's account, carrying the phone shown on the detail
        // page.
        assertEquals(1, sent.size());
        assertEquals("ZZ0001", Store.s(sent.get(0), "account_id"));
        assertEquals("true", Store.s(sent.get(0), "notice"));
        assertEquals("true", Store.s(sent.get(0), "sms"));
        assertEquals("13900000001", Store.s(sent.get(0), "phone"));
    }

    @Test
    public void aCustomerWithoutAccountsShowsTheServersMessage() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class);
        // Opened straight with a customer id that has no accounts in the store.
        intent.putExtra(DetailActivity.INTENT_DETAIL_KHID, "CUS0025");
        DetailActivity detail = launch(DetailActivity.class, intent);
        await(() -> "未找到该客户的做账记录".equals(ShadowToast.getTextOfLatestToast()));
        // The name stays empty because the server answered with a message instead of an account.
        assertEquals("", text(detail, R.id.detail_customer_name_tv));
    }
}
