/*
 * Hosts the RecyclerView list fragments for customers and for staff in a bare FragmentActivity,
 * using the same arguments that the picker and search screens pass. The customer list, when it is
 * not in search mode, loads as soon as it is attached and loads the next page when scrolling goes
 * idle. The search lists stay empty until a keyword arrives on the event bus: code 1101 for
 * customers and 1102 for staff. Each test then checks the data list and the page state after a
 * match, an empty result and, for staff, a server error.
 */
package com.synonia.cwzx.ui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;

import com.frame.core.base.components.recycler.fragment.AbsBaseRecyclerListFragment;
import com.frame.core.base.event.EventBusUtils;
import com.frame.core.base.event.EventMessage;
import com.synonia.cwzx.stub.Req;
import com.synonia.cwzx.ui.common.customer.CommonCustomerListFragment;
import com.synonia.cwzx.ui.common.model.UserCommonModel;
import com.synonia.cwzx.ui.common.user.CommonUserListFragment;
import com.synonia.cwzx.ui.main.customermanage.customer.model.CustomerData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * 选择客户、选择人员的列表（operate 101 / 416）：分页、按关键字查、空结果、出错
 */
@RunWith(RobolectricTestRunner.class)
public class PickerListsTest extends PickerTestSupport {

    /** 列表放在页面里，参数同选择页和搜索页传的 */
    private static <T extends AbsBaseRecyclerListFragment> T show(T fragment, Bundle args) {
        // Arguments must be set before the fragment is added, because commitNow runs its lifecycle
        // at once and the fragment reads them while it starts.
        fragment.setArguments(args);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so a non-search list has already sent its
        // first request when show returns.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /**
     * The name of the search flag differs per fragment ("isSearch" for customers,
     * "extra_is_search" for staff), so callers pass it. extra_qrytype selects the customer type
     * that is queried.
     */
    private static Bundle args(String key, boolean search, int qrytype) {
        Bundle b = new Bundle();
        b.putBoolean(key, search);
        b.putInt("extra_qrytype", qrytype);
        return b;
    }

    private static String corp(Fragment f, int i) {
        // This cast only holds for the customer fragment, whose data list contains CustomerData.
        return ((CustomerData) ((AbsBaseRecyclerListFragment) f).getDataList().get(i)).getCorpname();
    }

    @Test
    public void customersPageOnByTheLastRowsTimestampNewestFirst() throws Exception {
        CommonCustomerListFragment fragment = show(new CommonCustomerListFragment(), args("isSearch", false, 13));
        // The first page brings 15 customers.
        await(() -> fragment.getDataList().size() == 15);
        assertEquals("无锡太湖环保科技有限公司", corp(fragment, 0));
        // list() lays out the RecyclerView so that the idle scroll state has laid-out rows to work
        // with. The fragment then asks for the next page, which adds 10 rows for 25 in total, the
        // last one being the oldest.
        list(fragment.getView()).onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        await(() -> fragment.getDataList().size() > 15);
        assertEquals(25, fragment.getDataList().size());
        assertEquals("北京晨光科技有限公司", corp(fragment, 24));
        // After paging, the page state is 3, the same value a search list shows before any
        // keyword.
        assertEquals(3, fragment.getPageState());
    }

    @Test
    public void customerSearchWaitsForAKeywordFiltersWithinTheTypeAndShowsEmpty() throws Exception {
        CommonCustomerListFragment fragment = show(new CommonCustomerListFragment(), args("isSearch", true, 14));
        // A search list sends no request when it is attached. It sits in page state 3 with no rows
        // until a keyword event arrives.
        assertEquals(3, fragment.getPageState());
        assertTrue(fragment.getDataList().isEmpty());
        // The keyword is posted with code 1101, as the search screen does. Matching stays within
        // customer type 14, which gives five rows.
        EventBusUtils.post(new EventMessage<>(1101, "KH000"));
        await(() -> !fragment.getDataList().isEmpty());
        // 文件上传（14）的客户里编码含KH000的：9、7、5、3、1
        assertEquals(5, fragment.getDataList().size());
        assertEquals("武汉新源建材贸易有限公司", corp(fragment, 0));
        // A keyword that matches nothing clears the rows and moves the page state to 2.
        EventBusUtils.post(new EventMessage<>(1101, "没有这家"));
        await(() -> fragment.getPageState() == 2);
        assertTrue(fragment.getDataList().isEmpty());
    }

    @Test
    public void staffSearchShowsMatchesEmptyAndServerErrors() throws Exception {
        CommonUserListFragment fragment = show(new CommonUserListFragment(), args("extra_is_search", true, 0));
        assertEquals(3, fragment.getPageState());
        EventBusUtils.post(new EventMessage<>(1102, "李"));
        await(() -> fragment.getDataList().size() == 1);
        assertEquals("李娜", ((UserCommonModel) fragment.getDataList().get(0)).getUname());
        EventBusUtils.post(new EventMessage<>(1102, "赵"));
        await(() -> fragment.getPageState() == 2);
        // From here on, operate 416 answers with Req.Fail, status 500. The next search must end in
        // page state 5.
        server.register("416", r -> {
            throw new Req.Fail(500, "查询失败");
        });
        EventBusUtils.post(new EventMessage<>(1102, "王"));
        await(() -> fragment.getPageState() == 5);
    }
}
