/*
 * Robolectric tests for the potential-customer screens: the list, adding a lead with a chosen
 * follower, viewing and editing a lead, following it up and searching. Each test starts from the
 * list opened in openList(), with the current user's name stored in preferences, and waits for the
 * first ten rows. It then moves through next() into the add, detail, follow-up or search activity.
 * Results are checked in the UI and in the store tables potential_customers and customers, looked
 * up by name. A lead that has just been added or edited is expected at the top of the list once
 * the test returns to it.
 */
package com.synonia.cwzx.ui.main.potentialcustomer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ViewAnimator;

import com.google.gson.JsonObject;
import com.synonia.cwzx.R;
import com.synonia.cwzx.stub.Store;
import com.synonia.cwzx.ui.common.user.CommonUserListActivity;
import com.synonia.cwzx.ui.common.user.CommonUserListFragment;
import com.synonia.cwzx.ui.main.CrmTestSupport;
import com.synonia.cwzx.utils.AppDataCleaner;
import com.synonia.cwzx.utils.PreferenceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * 潜在客户：列表（operate 201）、新增（204，选择跟进人）、详情与修改、跟进（203）、搜索
 */
@RunWith(RobolectricTestRunner.class)
public class PotentialCustomerTest extends CrmTestSupport {

    /**
     * The list activity and its ListView are set up before each test and shared by the helpers
     * below.
     */
    private HideCustomerListActivity list;
    private ListView rows;

    @Before
    public void openList() throws Exception {
        // The add form takes its default follower from this stored name, and the follow-up form
        // its default next follower.
        PreferenceUtils.putString("user_uname", "张伟");
        list = launch(HideCustomerListActivity.class, new Intent(RuntimeEnvironment.getApplication(), HideCustomerListActivity.class));
        rows = listOf(list);
        // Ten rows is the first page. The search test relies on at least one lead appearing only
        // on a later page.
        await(() -> rows.getCount() == 10);
    }

    private String name(int i) {
        return rowText(rows, i, R.id.hide_customer_name_tv);
    }

    /**
     * Returns null when no lead has that name, which the refusal and error tests assert.
     */
    private JsonObject stored(String name) {
        return server.store().find("potential_customers", "cusname", name);
    }

    /**
     * Opens the row's detail and waits until the view animator shows child index 3. From then on,
     * callers read the detail fields without waiting again.
     */
    private CustomerInfoActivity openInfo(int row) throws Exception {
        clickRow(rows, row);
        CustomerInfoActivity info = next(list, CustomerInfoActivity.class);
        ViewAnimator states = info.findViewById(R.id.hide_customer_Vanimation);
        await(() -> states.getDisplayedChild() == 3);
        return info;
    }

    @Test
    public void addWithAPickedFollowerLandsInTheStoreAndTopsTheList() throws Exception {
        assertEquals("潜在客户", text(list, R.id.titleTextView));
        assertEquals("沈悦", name(0)); // 最近的在前
        list.findViewById(R.id.rightImg).performClick();
        CustomerAddActivity add = next(list, CustomerAddActivity.class);
        assertEquals("张伟", text(add, R.id.follower_tv));
        type(add, R.id.customer_name_editText, "韩梅");
        type(add, R.id.customer_mobile_editText, "13711112222");
        type(add, R.id.customer_require_editText, "代理记账");

        add.findViewById(R.id.follower_layout).performClick();
        CommonUserListActivity users = next(add, CommonUserListActivity.class);
        assertEquals("选择查阅人", text(users, R.id.titleTextView));
        CommonUserListFragment f = (CommonUserListFragment) users.getSupportFragmentManager().findFragmentById(R.id.fl_container_customer_list);
        // Six users can be picked. Clicking child 1 replaces the follower name on the add form.
        await(() -> f.getDataList().size() == 6);
        list(f.getView()).getChildAt(1).performClick();
        assertEquals("刘洋", text(add, R.id.follower_tv));

        // Saving is expected to finish the form, store fluser as the picked user's id U0005 and
        // put the new lead in row 0.
        add.findViewById(R.id.rightBtn).performClick();
        await(add::isFinishing);
        assertEquals("新增成功", ShadowToast.getTextOfLatestToast());
        JsonObject row = stored("韩梅");
        assertEquals("U0005", Store.s(row, "fluser"));
        assertEquals("代理记账", Store.s(row, "cusrequire"));
        await(() -> "韩梅".equals(name(0)));
        assertEquals("13711112222", rowText(rows, 0, R.id.hide_customer_phonenum_tv));
    }

    @Test
    public void followUpThatTurnsTheLeadIntoACustomerLocksItsDetail() throws Exception {
        assertEquals("卫红", name(2));
        CustomerInfoActivity info = openInfo(2);
        assertEquals("注销公司", text(info, R.id.customer_require_editText));
        assertEquals("待跟进", text(info, R.id.customer_status_tv));
        info.findViewById(R.id.rightBtn).performClick();
        CustomerFollowActivity follow = next(info, CustomerFollowActivity.class);
        assertEquals("张伟", text(follow, R.id.next_follower_tv));
        type(follow, R.id.follow_reback_edit, "客户同意签约");
        // Opening the convert-to-customer section and choosing the first company type makes the
        // save create a customers row with gsxz 11 and set the lead's flwstatus to 1.
        follow.findViewById(R.id.turn_customer_layout).performClick();
        follow.findViewById(R.id.rb_company_native_type0).performClick();
        follow.findViewById(R.id.save_customerinfo_btn).performClick();
        await(follow::isFinishing);

        assertEquals(1, stored("卫红").get("flwstatus").getAsInt());
        JsonObject customer = server.store().find("customers", "uname", "卫红");
        assertEquals(11, customer.get("gsxz").getAsInt());
        // The detail screen that launched the follow-up refreshes to the converted status, hides
        // its save button and disables the follow-up button.
        await(() -> "已转为正式客户".equals(text(info, R.id.customer_status_tv)));
        assertEquals(View.GONE, info.findViewById(R.id.customer_info_save_btn).getVisibility());
        assertFalse(info.findViewById(R.id.rightBtn).isEnabled());
        assertEquals("客户同意签约", text(info, R.id.f_reback_tv));
    }

    @Test
    public void detailEditsAreSavedAndAClosedLeadCannotBeEdited() throws Exception {
        CustomerInfoActivity info = openInfo(2);
        // The edit is saved to cusrequire, and the detail screen finishes.
        type(info, R.id.customer_require_editText, "注销并开新公司");
        info.findViewById(R.id.customer_info_save_btn).performClick();
        await(info::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("注销并开新公司", Store.s(stored("卫红"), "cusrequire"));

        await(() -> "卫红".equals(name(0))); // 改过的排到最前
        // Once the edit has moved the former row 2 to the top, index 1 holds the lead that was row
        // 0, whose follow-up is closed.
        CustomerInfoActivity closed = openInfo(1); // 沈悦：已结束跟进
        assertEquals("已结束跟进", text(closed, R.id.customer_status_tv));
        assertEquals(View.GONE, closed.findViewById(R.id.customer_info_save_btn).getVisibility());
        assertFalse(closed.findViewById(R.id.customer_require_editText).isEnabled());
        assertEquals("客户暂无需求", text(closed, R.id.f_reback_tv));
    }

    @Test
    public void addRefusesAnEmptyMobileAndTheServerAWrongOne() throws Exception {
        list.findViewById(R.id.rightImg).performClick();
        CustomerAddActivity add = next(list, CustomerAddActivity.class);
        type(add, R.id.customer_name_editText, "韩梅");
        // With a name but no mobile, the save is stopped on the client with a toast.
        add.findViewById(R.id.rightBtn).performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());

        // A five-digit mobile passes the client check but is rejected by the server. The form
        // stays open and nothing is stored.
        type(add, R.id.customer_mobile_editText, "12345");
        type(add, R.id.customer_require_editText, "代理记账");
        add.findViewById(R.id.rightBtn).performClick();
        await(() -> "手机号格式不正确".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(add.isFinishing());
        assertNull(stored("韩梅"));
    }

    @Test
    public void aServerErrorOnAddDropsTheLoadingDialogAndKeepsTheForm() throws Exception {
        list.findViewById(R.id.rightImg).performClick();
        CustomerAddActivity add = next(list, CustomerAddActivity.class);
        type(add, R.id.customer_name_editText, "韩梅");
        type(add, R.id.customer_mobile_editText, "13711112222");
        type(add, R.id.customer_require_editText, "代理记账");
        // Replacing the saved token makes the server answer the save with 401.
        AppDataCleaner.saveToken("expired"); // 填写时会话过期，服务器答401
        add.findViewById(R.id.rightBtn).performClick();
        // The loading dialog is already showing right after the click and must be dismissed once
        // the error toast appears.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());

        await(() -> "服务器响应异常，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(loading.isShowing());
        assertFalse(add.isFinishing());
        assertNull(stored("韩梅"));
    }

    @Test
    public void aFollowUpNeedsFeedbackAndEndingItMakesNoCustomer() throws Exception {
        CustomerInfoActivity info = openInfo(2);
        info.findViewById(R.id.rightBtn).performClick();
        CustomerFollowActivity follow = next(info, CustomerFollowActivity.class);
        // A save without feedback is refused on the client, so the lead's flws array stays empty.
        follow.findViewById(R.id.save_customerinfo_btn).performClick();
        assertEquals("请输入跟进反馈", ShadowToast.getTextOfLatestToast());
        assertEquals(0, stored("卫红").getAsJsonArray("flws").size());

        type(follow, R.id.follow_reback_edit, "客户暂不考虑");
        follow.findViewById(R.id.turn_customer_layout).performClick();
        follow.findViewById(R.id.over_btn).performClick(); // 结束跟进：不转为客户
        await(follow::isFinishing);
        assertEquals("已结束跟进", ShadowToast.getTextOfLatestToast());
        // Ending the follow-up sets flwstatus to 2 and creates no customers row.
        assertEquals(2, stored("卫红").get("flwstatus").getAsInt());
        assertNull(server.store().find("customers", "uname", "卫红"));
        await(() -> "已结束跟进".equals(text(info, R.id.customer_status_tv)));
    }

    @Test
    public void searchListsTheLeadsWhoseNameMatches() throws Exception {
        list.findViewById(R.id.ll_common_tosearch_container).performClick();
        HideCustomerSearchListActivity search = next(list, HideCustomerSearchListActivity.class);
        ListView found = listOf(search);
        // The search list stays empty until a keyword is submitted.
        assertEquals(0, found.getCount());
        EditText edit = search.findViewById(R.id.et_common_search_);
        edit.setText("赵");
        // Calling onEditorAction with IME_ACTION_SEARCH submits the keyword the way the keyboard's
        // search key would.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> found.getCount() == 1);
        assertEquals("赵磊", rowText(found, 0, R.id.hide_customer_name_tv)); // 在列表的第二页
    }
}
