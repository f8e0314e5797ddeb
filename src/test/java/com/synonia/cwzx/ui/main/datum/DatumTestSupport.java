/*
 * Shared steps for the datum handover tests, built on the work-tab entry support. It opens the
 * handover home from the work tab and waits until both list pages have loaded, then finds those
 * pages and builds their row views. It can switch the logged-in colleague with a token issued from
 * the fake server's store, and it compares list rows by name. Clicks are re-enabled before each
 * test, and the main looper is drained after it.
 */
package com.synonia.cwzx.ui.main.datum;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;

import com.frame.core.base.views.listview.AbsBaseListFragment;
import com.google.gson.JsonObject;
import com.synonia.cwzx.R;
import com.synonia.cwzx.ui.main.WorkEntrySupport;
import com.synonia.cwzx.ui.main.datum.main.DatumMainActivity;
import com.synonia.cwzx.utils.AppDataCleaner;
import com.synonia.cwzx.utils.PreferenceUtils;

import org.junit.After;
import org.junit.Before;

import android.widget.TextView;

/**
 * 资料交接测试的共同部分：从工作页进入资料交接，列表页的行，换一个登录的同事，给相机送一帧二维码
 */
public abstract class DatumTestSupport extends WorkEntrySupport {

    /** ButterKnife的点击在主线程上恢复可点，测试结束前让它执行，免得下一个测试的第一下点击被吞掉 */
    /** 上一个测试类留下的点击开关 */
    @Before
    public void clicksOn() throws Exception {
        com.synonia.cwzx.ui.login.LoginTestSupport.enableClicks();
    }

    @After
    public void idleClicks() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** 工作页上点“资料交接”打开的主页 */
    protected DatumMainActivity openFromWorkTab() throws Exception {
        DatumMainActivity home = fromWorkTab("资料交接", DatumMainActivity.class);
        // The wait ends only when neither the to-confirm page nor the to-hand-over page reports
        // state 1, so both lists are checked together before the home is returned.
        await(() -> page(home, 0).getPageState() != 1 && page(home, 1).getPageState() != 1);
        return home;
    }

    /** 资料交接主页的第position页（0待确认，1待交接） */
    protected static AbsBaseListFragment page(FragmentActivity a, int position) {
        // Pages are matched by fragment class, not by their order in the fragment manager. Any
        // position other than 0 or 1 falls through to the AssertionError, as does a page that has
        // not been added yet.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (position == 0 && f instanceof com.synonia.cwzx.ui.main.datum.main.fragment.BeConfirmListFragment) return (AbsBaseListFragment) f;
            if (position == 1 && f instanceof com.synonia.cwzx.ui.main.datum.main.fragment.MainListFragment) return (AbsBaseListFragment) f;
        }
        throw new AssertionError("no page " + position);
    }

    /** 列表第position行的视图 */
    protected static View row(Fragment list, int position) {
        ListView lv = list.getView().findViewById(R.id.frame_list_view);
        // The adapter builds a fresh view with no recycled view passed in, so the row reflects the
        // adapter's data even if the ListView has not been laid out.
        return lv.getAdapter().getView(position, null, lv);
    }

    protected static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** 以另一位同事登录 */
    protected void loginAs(String ucode) {
        // The token is issued for the stored user record found by ucode. The ucode and uid are
        // then written to preferences alongside it, so all three describe the same colleague.
        JsonObject user = server.store().find("users", "ucode", ucode);
        AppDataCleaner.saveToken(server.store().issueToken(user));
        PreferenceUtils.putString("ucode", ucode);
        PreferenceUtils.putString("uid", user.get("uid").getAsString());
    }

    protected JsonObject card(String pkBid) {
        return server.store().find("datums", "pk_bid", pkBid);
    }

    protected static void assertRows(AbsBaseListFragment list, String... names) {
        // The row count is checked first, so a missing row fails on size and not inside row().
        assertEquals(names.length, list.getDataList().size());
        for (int i = 0; i < names.length; i++) assertEquals(names[i], text(row(list, i), R.id.zl_name));
    }
}
