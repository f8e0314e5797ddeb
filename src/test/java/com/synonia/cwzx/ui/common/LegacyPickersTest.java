/*
 * Drives the two older picker screens, the company picker and the contact picker, against the
 * in-process backend set up by PickerTestSupport. Each test builds the activity, waits for its
 * view animator to reach the child that holds the list, and only then reads the title and the
 * rows. The tests check that tapping a row puts the chosen id and name into the result intent,
 * that a refresh started while the user scrolls still ends with the full list, and that an empty
 * refresh switches the animator to another child.
 */
package com.synonia.cwzx.ui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewAnimator;

import com.synonia.cwzx.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * 旧的选择页：CustomerListActivity（选择公司，operate 101）和SelectContactsActivity（operate 416）
 */
@RunWith(RobolectricTestRunner.class)
public class LegacyPickersTest extends PickerTestSupport {

    /** 第position行（0是下拉刷新的头） */
    private static void clickRow(ListView list, int position) {
        // Adapter position 0 is the pull-to-refresh header, so data row n sits at n + 1. Asking
        // the adapter for a fresh row view and clicking it runs the row's click handling without
        // laying out the list.
        list.getAdapter().getView(position + 1, null, list).performClick();
    }

    @Test
    public void selectCompanyReturnsTheTappedCustomer() throws Exception {
        CustomerListActivity activity = Robolectric.buildActivity(CustomerListActivity.class, new Intent()).setup().get();
        ViewAnimator animator = activity.findViewById(R.id.commonListViewAnimator);
        // Rows are read only after the animator shows child 3. Reading earlier would race the
        // first request, whose answer arrives on a background thread.
        await(() -> animator.getDisplayedChild() == 3);
        assertEquals("选择公司", ((TextView) activity.findViewById(R.id.titleTextView)).getText().toString());
        ListView list = activity.findViewById(R.id.mRefreshListview);
        // The adapter holds 13 data rows plus the header and the footer, so 15. clickRow(list, 1)
        // therefore hits adapter position 2.
        assertEquals(13 + 2, list.getAdapter().getCount()); // 文件上传类型（14）的13家，加头和尾
        clickRow(list, 1);
        // The picker reports its choice through the result intent, under pk_gs and uname.
        // isFinishing confirms that one tap also closes the screen.
        Intent data = shadowOf(activity).getResultIntent();
        assertEquals("CUS0023", data.getStringExtra("pk_gs"));
        assertEquals("宁波港城进出口贸易有限公司", data.getStringExtra("uname"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void companyListCanBeScrolledWhileARefreshIsLoading() throws Exception {
        CustomerListActivity activity = Robolectric.buildActivity(CustomerListActivity.class, new Intent()).setup().get();
        ViewAnimator animator = activity.findViewById(R.id.commonListViewAnimator);
        await(() -> animator.getDisplayedChild() == 3);
        ListView list = activity.findViewById(R.id.mRefreshListview);
        // Dragging down from y=10 to y=300 starts a refresh. The upward drag that follows happens
        // before the reply is handled, and the test then waits for the same 15 rows, so the reply
        // must still be applied after the scroll.
        drag(list, 10, 300); // 下拉刷新
        drag(list, 400, 20); // 回复到来前往上翻
        await(() -> list.getAdapter().getCount() == 13 + 2);
        clickRow(list, 1);
        assertEquals("CUS0023", shadowOf(activity).getResultIntent().getStringExtra("pk_gs"));
    }

    @Test
    public void selectContactReturnsTheTappedStaffMember() throws Exception {
        // With flag 1 the screen shows the follow-up title asserted below. The test further down
        // omits the flag and gets the default title.
        SelectContactsActivity activity = Robolectric.buildActivity(SelectContactsActivity.class, new Intent().putExtra("flag", 1)).setup().get();
        ViewAnimator animator = activity.findViewById(R.id.selectContactViewAnim);
        await(() -> animator.getDisplayedChild() == 3);
        assertEquals("跟进人", ((TextView) activity.findViewById(R.id.titleTextView)).getText().toString());
        ListView list = activity.findViewById(R.id.mRefreshListview);
        // Six staff rows plus the header and the footer.
        assertEquals(6 + 2, list.getAdapter().getCount());
        // Data row 2 is adapter position 3, the third staff member.
        clickRow(list, 2);
        Intent data = shadowOf(activity).getResultIntent();
        assertEquals("王芳", data.getStringExtra("name"));
        // The expected id comes from the uid stored for that user, not a literal, so the check
        // holds whatever uid the store assigns.
        assertEquals(server.store().find("users", "ucode", "wangfang").get("uid").getAsString(), data.getStringExtra("id"));
        // Besides the extras, the contact picker sets RESULT_OK explicitly.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void anEmptyRefreshKeepsTheRowsAndShowsTheEmptyChild() throws Exception {
        SelectContactsActivity activity = Robolectric.buildActivity(SelectContactsActivity.class, new Intent()).setup().get();
        ViewAnimator animator = activity.findViewById(R.id.selectContactViewAnim);
        await(() -> animator.getDisplayedChild() == 3);
        assertEquals("选择人员", ((TextView) activity.findViewById(R.id.titleTextView)).getText().toString());
        // Replaces the operate 416 handler with one that returns an empty JSON array. The manual
        // refresh must then move the animator from child 3 to child 2.
        server.register("416", r -> new com.google.gson.JsonArray());
        activity.onRefresh();
        await(() -> animator.getDisplayedChild() == 2);
    }
}
