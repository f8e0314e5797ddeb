/*
 * Opens each demo screen the way the app does. It calls the screen's static start on a plain host
 * activity, then builds the activity from the intent the host recorded. A BackendServer is started
 * on a free port for each test. Requests answer off the main thread, so await pumps the main
 * looper and sleeps until a condition holds, and results are read back from log lines. Listeners
 * that only touch would reach are taken from framework fields by reflection.
 */
package com.synonia.cwzx.demo;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.frame.core.base.basehttp.client.HttpRequestManager;
import com.google.gson.JsonObject;
import com.synonia.cwzx.AppConfig;
import com.synonia.cwzx.R;
import com.synonia.cwzx.demo.demobanner.BannerDemoActivity;
import com.synonia.cwzx.demo.draglist.DragListDemoActivity;
import com.synonia.cwzx.demo.fragment.BaseFragmentActivity;
import com.synonia.cwzx.demo.fragment.FragmentDemo;
import com.synonia.cwzx.demo.pageview.PageViewDemoActivity;
import com.synonia.cwzx.demo.recyclerlist.RecyclerListFragmentActivity;
import com.synonia.cwzx.preprocess.request.AppRequestConfig;
import com.synonia.cwzx.preprocess.request.RequestSender;
import com.synonia.cwzx.stub.BackendServer;
import com.synonia.cwzx.utils.AppDataCleaner;
import com.synonia.cwzx.utils.PreferenceUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Callable;

/** The framework's demo screens, each opened by its intent, against the in-process replacement server. */
@RunWith(RobolectricTestRunner.class)
public class DemoScreensTest {
    /**
     * Started on port 0 in setUp and stopped in tearDown; its address is written into
     * AppConfig.BASE_URL.
     */
    private BackendServer server;
    /**
     * Only starts other activities; launched() reads the intents it recorded.
     */
    private Activity host;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start(0);
        AppConfig.BASE_URL = server.baseUrl();
        // Called right after BASE_URL changes; the tests rely on the next request going to this
        // test's server.
        RequestSender.release();
        host = Robolectric.setupActivity(Activity.class);
    }

    @After
    public void tearDown() {
        RequestSender.release();
        PreferenceUtils.getPrefs().edit().clear().commit(); // the prefs object is static: no login outlives the test
        server.stop();
    }

    private void login(String ucode) {
        // The token is issued by the server's own store for that user row, so the server accepts
        // it. uid and corp_id go into preferences the way a login leaves them.
        JsonObject user = server.store().find("users", "ucode", ucode);
        AppDataCleaner.saveToken(server.store().issueToken(user));
        PreferenceUtils.putString("uid", user.get("uid").getAsString());
        PreferenceUtils.putString("corp_id", user.get("corp_id").getAsString());
    }

    /** Opens the activity that the last start(..) asked for. */
    private <T extends Activity> T launched(Class<T> type) {
        // Takes and removes the next intent the host recorded. If nothing was started it is null,
        // and the next line fails.
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void await(Callable<Boolean> done) throws Exception {
        // At most 1000 rounds of looper idling plus a 10 ms sleep, about ten seconds. The call
        // after the loop decides the result, so a condition met on the last round still passes.
        for (int i = 0; i < 1000 && !done.call(); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("timed out", done.call());
    }

    private static String log(String prefix) {
        return log("cwzx", prefix);
    }

    private static String log(String tag, String prefix) {
        String last = null;
        // Keeps the last matching message, so a repeated line gives its latest value. null means
        // no such line yet, which await treats as not done.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) if (item.msg.startsWith(prefix)) last = item.msg;
        return last;
    }

    /** A listener that only a finger reaches (a pull, a fling), taken from the view. */
    private static <T> T listener(Class<?> owner, Object view, String field) throws Exception {
        // getDeclaredField only looks in owner itself, so owner must be the class that declares
        // the field, such as AbsListView rather than ListView.
        Field f = owner.getDeclaredField(field);
        f.setAccessible(true);
        // The cast is unchecked; the caller's target type decides T.
        return (T) f.get(view);
    }

    private static String text(RecyclerView list, int position) {
        // Scrolling and then a fixed 480x800 layout makes the holder at that position exist.
        // Without this, findViewHolderForAdapterPosition can return null.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_char)).getText().toString();
    }

    private static String text(ListView list, int position) {
        // Builds the row fresh through the adapter, so it works for positions that are not on
        // screen.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.tv_drag_list_item)).getText().toString();
    }

    @Test
    public void fragmentDemoWithoutLoginGetsTheServers401AndDropsItsLoadingDialog() throws Exception {
        BaseFragmentActivity.start(host);
        launched(BaseFragmentActivity.class);
        // With no login the server answers 401, and the demo writes an onFail log line.
        await(() -> log("onFail") != null);
        assertEquals("onFail==resCode==401==msg==服务器繁忙，请稍后重试!!", log("onFail"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing()); // the request's loading dialog
    }

    @Test
    public void netRequestButtonsReachTheServerAtTheConfiguredAddress() throws Exception {
        login("lina");
        HttpRequestManager.getInstance().setHeaders(AppRequestConfig.commonParams()); // as the login screen leaves it
        NetRequestActivity activity = Robolectric.buildActivity(NetRequestActivity.class, new Intent(host, NetRequestActivity.class)).setup().get();

        // Each button sends a different demo request; only the log lines they produce are checked.
        activity.findViewById(R.id.btn_demo_request1).performClick();
        await(() -> log("success:") != null);
        assertEquals("datas:[]", log("datas:")); // the demo asks for another company's staff
        assertEquals("success:200", log("success:"));

        activity.findViewById(R.id.btn_demo_request2).performClick();
        // The HttpRequest log lines carry the raw response, so the server's error text is matched
        // inside it.
        await(() -> log("HttpRequest", "空activity 响应") != null);
        assertTrue(log("HttpRequest", "空activity 响应").contains("账号或密码错误"));

        activity.findViewById(R.id.btn_demo_request3).performClick(); // with no view, only the request log shows the answer
        await(() -> log("HttpRequest", "此API未绑定相应TAG 响应") != null);
        assertTrue(log("HttpRequest", "此API未绑定相应TAG 响应").matches("(?s).*\"code\":200.*\"ucode\":\"lina\".*"));
    }

    @Test
    public void pageViewDemoShowsFiveTabsWithTheGridListSelected() throws Exception {
        PageViewDemoActivity.start(host);
        PageViewDemoActivity activity = launched(PageViewDemoActivity.class);
        // One idle pass lets the pager and tabs finish their posted setup before they are counted.
        shadowOf(getMainLooper()).idle();
        TabLayout tabs = activity.findViewById(R.id.frame_tab_layout);
        ViewPager pager = activity.findViewById(R.id.frame_view_pager);
        assertEquals(5, tabs.getTabCount());
        assertEquals("测试", tabs.getTabAt(4).getText().toString());
        assertEquals(1, pager.getCurrentItem());
        RecyclerView grid = null; // the pages beside it are drag lists
        // Takes the first page child that holds a recycler_view; later matches are ignored.
        for (int i = 0; i < pager.getChildCount(); i++) if (grid == null) grid = pager.getChildAt(i).findViewById(R.id.recycler_view);
        // The grid holds 57 items, from "A" at the first position to "y" at the last.
        assertEquals(57, grid.getAdapter().getItemCount());
        assertEquals("A", text(grid, 0));
        assertEquals("y", text(grid, 56));
    }

    @Test
    public void dragListDemoLoadsTenItemsMoreAtTheEndAndStartsOverOnPullDown() throws Exception {
        DragListDemoActivity.start(host);
        DragListDemoActivity activity = launched(DragListDemoActivity.class);
        ListView list = activity.findViewById(R.id.frame_list_view);
        // The first page loads asynchronously; the demo shows 10 items, starting at item 0.
        await(() -> list.getCount() == 10);
        assertEquals("I am item 0", text(list, 0));

        // Selecting the last loaded row and idling brings the end of the list into view before the
        // scroll event below.
        list.setSelection(9);
        shadowOf(getMainLooper()).idle();
        AbsListView.OnScrollListener scroll = listener(AbsListView.class, list, "mOnScrollListener");
        // IDLE at the end loads the next ten items, so the count goes from 10 to 20, ending at
        // item 19.
        scroll.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        await(() -> list.getCount() == 20);
        assertEquals("I am item 19", text(list, 19));

        SwipeRefreshLayout refresh = activity.findViewById(R.id.frame_refresh_layout);
        ((SwipeRefreshLayout.OnRefreshListener) listener(SwipeRefreshLayout.class, refresh, "mListener")).onRefresh();
        await(() -> list.getCount() == 10);
        assertEquals("I am item 9", text(list, 9));
    }

    @Test
    public void recyclerListDemoInsertsOnTapRemovesOnHoldAndToastsTheLetter() {
        RecyclerListFragmentActivity.start(host);
        RecyclerListFragmentActivity activity = launched(RecyclerListFragmentActivity.class);
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        assertEquals(57, list.getAdapter().getItemCount());
        assertEquals("B", text(list, 1));

        // Tapping the letter's text shows a toast with that letter.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_char).performClick();
        assertEquals("我是A", ShadowToast.getTextOfLatestToast());

        // Tapping a whole item inserts "CYP" at that position. The count goes to 58 and B moves to
        // position 2, as the next toast shows.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(58, list.getAdapter().getItemCount());
        assertEquals("CYP", text(list, 1));
        list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tv_char).performClick();
        assertEquals("我是B", ShadowToast.getTextOfLatestToast());

        // A long press removes item 0 ("A"), so the count is back to 57 and "CYP" becomes the
        // first item.
        list.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        assertEquals(57, list.getAdapter().getItemCount());
        assertEquals("CYP", text(list, 0));
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_char).performClick();
        assertEquals("我是CYP", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bannerDemoShowsThreePagesAndTurnsThemEverySecond() {
        BannerDemoActivity.start(host);
        BannerDemoActivity activity = launched(BannerDemoActivity.class);
        ViewPager pager = activity.findViewById(R.id.frame_banner_pager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(0, pager.getCurrentItem());
        // idleFor moves the looper clock forward and runs the banner's timed turns. After 1 s it
        // shows page 1; 2 s later it has gone 1→2→0, wrapping after the third page.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, pager.getCurrentItem());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void fragmentDemoGoesFromErrorToNoNetworkToLoadingAndLogsTheCallersLoginInfo() throws Exception {
        login("lina");
        BaseFragmentActivity.start(host);
        BaseFragmentActivity activity = launched(BaseFragmentActivity.class);
        FragmentDemo fragment = (FragmentDemo) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        // Right after launch the page is in state 4 with the failure text, before any answer
        // arrives.
        assertEquals(4, fragment.getPageState());
        TextView text = activity.findViewById(R.id.frame_status_text);
        assertEquals("加载失败，请稍后重试···", text.getText().toString());

        await(() -> log("datas==") != null);
        // With the login in place, the same request that gave 401 without one now succeeds and
        // logs the user's data.
        assertEquals("onSuccess==resCode==200==msg==成功", log("onSuccess"));
        assertTrue(log("datas=="), log("datas==").contains("\"ucode\":\"lina\""));

        // Retry in state 4 moves to the no-network state, and retry there moves to state 1.
        activity.findViewById(R.id.frame_status_retry).performClick();
        assertEquals("无网络连接，请检查网络···", text.getText().toString());
        activity.findViewById(R.id.frame_status_retry).performClick();
        assertEquals(1, fragment.getPageState());
    }
}
