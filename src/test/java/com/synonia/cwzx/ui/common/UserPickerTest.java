/*
 * Covers the staff picker from launch to selection. open() starts the screen through its Companion
 * helper from a host activity and then builds the intent that was recorded, so the real launch
 * extras are used. The list test taps a row and reads the event 1100 collected by
 * PickerTestSupport. The search test opens the search screen for a result, submits a keyword
 * through the keyboard action, taps the only match, then hands RESULT_OK back to the list screen
 * and checks that it closes.
 */
package com.synonia.cwzx.ui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.synonia.cwzx.R;
import com.synonia.cwzx.ui.common.model.UserCommonModel;
import com.synonia.cwzx.ui.common.user.CommonUserListActivity;
import com.synonia.cwzx.ui.common.user.CommonUserListFragment;
import com.synonia.cwzx.ui.common.user.CommonUserSearchListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * 选择人员：CommonUserListActivity → 列表（operate 416）→ 搜索页，选中后发出事件1100
 */
@RunWith(RobolectricTestRunner.class)
public class UserPickerTest extends PickerTestSupport {

    private CommonUserListActivity open() throws Exception {
        Activity host = Robolectric.setupActivity(Activity.class);
        // Under Robolectric, startActivity only records the intent. getNextStartedActivity then
        // returns it, and the test builds the activity from it.
        CommonUserListActivity.Companion.toSelectReplyMan(host);
        Intent intent = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(CommonUserListActivity.class, intent).setup().get();
    }

    private static CommonUserListFragment fragment(FragmentActivity activity, int container) {
        // The list screen and the search screen hold the fragment in different containers, so
        // callers pass the container id.
        return (CommonUserListFragment) activity.getSupportFragmentManager().findFragmentById(container);
    }

    private static String row(RecyclerView rv, int i) {
        // getChildAt indexes the laid-out children, so callers must run list() on the fragment
        // view first.
        return ((TextView) rv.getChildAt(i).findViewById(R.id.customerNameTv)).getText().toString();
    }

    @Test
    public void pickAStaffMemberFromTheListPostsIt() throws Exception {
        CommonUserListActivity activity = open();
        CommonUserListFragment fragment = fragment(activity, R.id.fl_container_customer_list);
        // Six staff rows come from operate 416.
        await(() -> fragment.getDataList().size() == 6);
        assertEquals("选择人员", ((TextView) activity.findViewById(R.id.titleTextView)).getText().toString());
        // Laying out the RecyclerView creates the child views that row(rv, 0) and getChildAt(1)
        // read.
        RecyclerView rv = list(fragment.getView());
        assertEquals("陈静", row(rv, 0));
        rv.getChildAt(1).performClick();
        // A selection is announced on the bus as code 1100, carrying the UserCommonModel.
        // lastEvent returns the newest such message.
        UserCommonModel user = (UserCommonModel) lastEvent(1100).getData();
        assertEquals("刘洋", user.getUname());
        // The expected uid is looked up in the store rather than written as a literal.
        assertEquals(server.store().find("users", "ucode", "liuyang").get("uid").getAsString(), user.getUid());
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void searchWaitsForAKeywordThenPicksFromTheMatches() throws Exception {
        CommonUserListActivity activity = open();
        activity.findViewById(R.id.ll_common_tosearch_container).performClick();
        // The search screen is started for a result. Its intent is kept so the result can be
        // handed back to the list screen later.
        Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
        CommonUserSearchListActivity search = Robolectric.buildActivity(CommonUserSearchListActivity.class, intent).setup().get();
        CommonUserListFragment fragment = fragment(search, R.id.fl_container_customersearch_list);
        // Like the list fragment's search mode, it starts in page state 3 with no rows.
        assertEquals(3, fragment.getPageState());
        assertTrue(fragment.getDataList().isEmpty());

        EditText edit = search.findViewById(R.id.et_common_search_);
        edit.setText("王");
        // IME_ACTION_SEARCH submits the typed keyword, just as the keyboard's search key would.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> fragment.getDataList().size() == 1);
        list(fragment.getView()).getChildAt(0).performClick();
        assertEquals("王芳", ((UserCommonModel) lastEvent(1100).getData()).getUname());
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
        // receiveResult calls the list screen's onActivityResult with RESULT_OK. Only after that
        // does the list screen finish.
        shadowOf(activity).receiveResult(intent, Activity.RESULT_OK, null);
        assertTrue(activity.isFinishing());
    }
}
