/*
 * Robolectric tests for the customer picker and its search page, using the inherited server, event
 * capture and list helpers. open starts the picker through its companion launcher from a host
 * activity, builds the picker from the captured intent and waits until the list fragment has
 * loaded rows. fragment finds the list fragment in either screen by that screen's container id.
 * The tests click rows to pick, then check the customer carried by the posted event and that the
 * screens finish with RESULT_OK. The last test checks that a blank keyword posts no search event.
 */
package com.synonia.cwzx.ui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.synonia.cwzx.R;
import com.synonia.cwzx.ui.common.customer.CommonCustomerActivity;
import com.synonia.cwzx.ui.common.customer.CommonCustomerListFragment;
import com.synonia.cwzx.ui.common.customer.CommonCustomerSearchActivity;
import com.synonia.cwzx.ui.main.customermanage.customer.model.CustomerData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * 选择客户：CommonCustomerActivity → 列表（operate 101）→ 搜索页，选中后发出事件20001
 */
@RunWith(RobolectricTestRunner.class)
public class CustomerPickerTest extends PickerTestSupport {

    /**
     * qrytype 15 selects the datum launcher and any other value the normal one; the host exists
     * only to capture the intent that launcher starts.
     */
    private CommonCustomerActivity open(int qrytype) throws Exception {
        Activity host = Robolectric.setupActivity(Activity.class);
        if (qrytype == 15) CommonCustomerActivity.Companion.startDatumCustomerActivity(host);
        else CommonCustomerActivity.Companion.startNormalCustomerActivity(host);
        Intent intent = shadowOf(host).getNextStartedActivity();
        CommonCustomerActivity activity = Robolectric.buildActivity(CommonCustomerActivity.class, intent).setup().get();
        // Waits until the fragment leaves page state 1 and holds data, so callers can read rows at
        // once.
        await(() -> fragment(activity).getPageState() != 1 && !fragment(activity).getDataList().isEmpty());
        return activity;
    }

    private static CommonCustomerListFragment fragment(Activity activity) {
        // The container id depends on which screen is passed, so the same helper serves the picker
        // and the search page.
        return (CommonCustomerListFragment) ((android.support.v4.app.FragmentActivity) activity).getSupportFragmentManager()
                .findFragmentById(activity instanceof CommonCustomerActivity ? R.id.fl_container_customer_list : R.id.fl_container_customersearch_list);
    }

    private static String row(RecyclerView rv, int i) {
        // Reads the name of the i-th laid-out row; it throws if fewer than i+1 children are laid
        // out.
        return ((TextView) rv.getChildAt(i).findViewById(R.id.tvItemName)).getText().toString();
    }

    @Test
    public void pickACustomerFromTheListPostsIt() throws Exception {
        CommonCustomerActivity activity = open(13);
        assertEquals("选择客户", ((TextView) activity.findViewById(R.id.titleTextView)).getText().toString());
        RecyclerView rv = list(fragment(activity).getView());
        // Fifteen customers are loaded for query type 13.
        assertEquals(15, fragment(activity).getDataList().size());
        assertEquals("无锡太湖环保科技有限公司", row(rv, 0)); // 最新的在前
        assertEquals("KH0025", ((TextView) rv.getChildAt(0).findViewById(R.id.tvItemCode)).getText().toString());

        // Row 1 is the second newest; picking it posts event 20001 with that customer and finishes
        // the picker.
        rv.getChildAt(1).performClick();
        CustomerData picked = (CustomerData) lastEvent(20001).getData();
        assertEquals("大连海湾科技有限公司", picked.getCorpname());
        assertEquals("CUS0024", picked.getPk_gs());
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void searchByKeywordPicksFromTheFilteredListAndClosesBothPages() throws Exception {
        CommonCustomerActivity activity = open(15);
        activity.findViewById(R.id.ll_common_tosearch_container).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The picker passes its own query type on to the search page.
        assertEquals(15, intent.getIntExtra("extra_qrytype", 0));
        CommonCustomerSearchActivity search = Robolectric.buildActivity(CommonCustomerSearchActivity.class, intent).setup().get();

        EditText edit = search.findViewById(R.id.et_common_search_);
        assertEquals("请输入客户名称或编码", edit.getHint().toString());
        edit.setText("科技");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Submitting the search posts event 1101 carrying the keyword.
        assertEquals("科技", lastEvent(1101).getData());
        // The filtered list loads asynchronously; waiting for exactly 3 rows avoids reading an
        // older list.
        await(() -> fragment(search).getDataList().size() == 3);
        RecyclerView rv = list(fragment(search).getView());
        // 资料卡类型（15）里名称或编码含“科技”的：太湖、同创、晨光
        assertEquals("无锡太湖环保科技有限公司", row(rv, 0));
        // Row 2 is the third match.
        rv.getChildAt(2).performClick();
        assertEquals("北京晨光科技有限公司", ((CustomerData) lastEvent(20001).getData()).getCorpname());
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());

        // Feeding the search page's OK result back to the picker closes the picker too, so both
        // pages finish after a pick.
        shadowOf(activity).receiveResult(intent, Activity.RESULT_OK, null);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aBlankKeywordIsNotSearched() throws Exception {
        Intent intent = new Intent().putExtra("extra_qrytype", 13);
        CommonCustomerSearchActivity search = Robolectric.buildActivity(CommonCustomerSearchActivity.class, intent).setup().get();
        EditText edit = search.findViewById(R.id.et_common_search_);
        // A keyword of spaces only counts as blank, as the checks below expect.
        edit.setText("   ");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertNull(lastEvent(1101));
        assertEquals(3, fragment(search).getPageState());
    }
}
