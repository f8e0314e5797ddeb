/*
 * Robolectric tests for the home-page requests sent through RequestSender against the fake server:
 * stats, overview, function pending counts, customer-service info and notice types. Home records
 * whatever each task calls back with. Tests wait for its fields to become non-null and then assert
 * on them. Each test also checks what was kept afterwards: the index data, pending counts and
 * unread total in preferences, the service info in the file cache, and one notice row per type in
 * the chat database.
 */
package com.synonia.cwzx.ui.main.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.synonia.cwzx.BaseApplication;
import com.synonia.cwzx.preprocess.request.RequestSender;
import com.synonia.cwzx.socketchat.ChatDbManager;
import com.synonia.cwzx.socketchat.db.ChatList;
import com.synonia.cwzx.ui.MainTabsTest;
import com.synonia.cwzx.ui.common.PickerTestSupport;
import com.synonia.cwzx.ui.main.index.model.CustomerServiceModel;
import com.synonia.cwzx.ui.main.index.model.IndexAllData;
import com.synonia.cwzx.ui.main.index.model.WorkFunctionNumModel;
import com.synonia.cwzx.ui.main.index.task.IndexCountTask;
import com.synonia.cwzx.ui.main.index.task.IndexOverviewTask;
import com.synonia.cwzx.ui.main.index.task.IndexRefreshTask;
import com.synonia.cwzx.ui.main.index.task.IndexStatsTask;
import com.synonia.cwzx.ui.msg.api.NoticeTypeApi;
import com.synonia.cwzx.ui.msg.notice.NoticeView;
import com.synonia.cwzx.utils.ObjectFileCache;
import com.synonia.cwzx.utils.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 首页各请求（统计、概况、功能待办数、客服信息、通知类型）对服务器数据的计数和缓存
 */
@RunWith(RobolectricTestRunner.class)
public class IndexTasksTest extends PickerTestSupport {

    /** 记下请求回调给首页的内容 */
    static class Home implements IndexView, FunctionNumView, NoticeView {
        /**
         * Each field stays null until its callback runs; the await conditions poll these fields.
         */
        IndexAllData.ContinfoBean cont;
        IndexAllData.TaskinfoBean task;
        IndexAllData.VisitinfoBean visit;
        /**
         * Declared as Integer so that null can mean no notice count has arrived yet.
         */
        Integer notices;
        List<WorkFunctionNumModel> nums;

        public void showBottomListInfo(IndexAllData.TaskinfoBean t, IndexAllData.VisitinfoBean v) {
            task = t;
            visit = v;
        }

        public void showContInfo(IndexAllData.ContinfoBean c) {
            cont = c;
        }

        public void updateNoticeCount(int count) {
            notices = count;
        }

        public void updateFunctionUnreadNum(List<WorkFunctionNumModel> datas) {
            nums = datas;
        }

        /**
         * Loading callbacks are ignored; only the data callbacks are recorded.
         */
        public void showLoading(String tag) {
        }

        public void hideLoading() {
        }
    }

    @Test
    public void statsCountTheUsersDayAndAreCached() throws Exception {
        // Seeds legwork data through the shared tab-test helper before the stats request reads it.
        MainTabsTest.legwork(server, 1);
        Home home = new Home();
        RequestSender.get(new IndexStatsTask(home));
        await(() -> home.task != null);
        assertEquals("12000.00", home.cont.getNmny());
        assertEquals("11700.00", home.cont.getWsmny());
        assertEquals(25, home.cont.getCorpnum());
        assertEquals(2, home.task.getUnnum());
        assertEquals(0, home.task.getFinum());
        assertEquals(1, home.visit.getUnvnum());
        assertEquals(Integer.valueOf(3), home.notices); // 两条未读通知、一份待确认的资料
        // The stats response is also kept as JSON in the index_data preference, where the open
        // count appears as unnum 2.
        assertTrue(PreferenceUtils.getString("index_data", "").contains("\"unnum\":2"));
    }

    @Test
    public void taskFinishedTodayMovesFromOpenToDone() throws Exception {
        MainTabsTest.legwork(server, 1);
        JsonObject todo = server.store().find("legwork_todos", "id", "TODO0");
        todo.addProperty("istatus", 1);
        todo.addProperty("ts", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        Home home = new Home();
        RequestSender.get(new IndexStatsTask(home));
        RequestSender.get(new IndexRefreshTask(home));
        // Two requests are in flight, so the wait needs both the stats callback and the
        // function-count callback.
        await(() -> home.task != null && home.nums != null);
        assertEquals(1, home.task.getUnnum());
        assertEquals(1, home.task.getFinum());
        assertEquals(1, home.nums.get(0).getType());
        assertEquals(1, home.nums.get(0).getNum());
        // The pending counts are kept in work_pending_num as JSON, here a single entry of type 1
        // with count 1.
        assertTrue(PreferenceUtils.getString("work_pending_num", "").contains("{\"type\":1,\"num\":1}"));
    }

    @Test
    public void overviewCountsOnlyReceiptsAgainstContracts() throws Exception {
        // Only the charge that carries a contractid is a receipt against a contract; the other
        // charge has an amount but no contract.
        JsonObject receipt = new JsonObject(), other = new JsonObject();
        receipt.addProperty("contractid", "HT0001");
        receipt.addProperty("nm1", "600.00");
        other.addProperty("nm1", "999.00");
        server.store().table("charges").add(receipt);
        server.store().table("charges").add(other);
        Home home = new Home();
        RequestSender.get(new IndexOverviewTask(home));
        await(() -> home.cont != null);
        assertEquals(4, home.cont.getContnum());
        // The stats test shows 12000.00 contracted with 11700.00 unreceived, so 300.00 was already
        // received. Adding this 600.00 gives 900.00, and 12000.00 minus 900.00 leaves 11100.00
        // unreceived. The charge without a contractid adds nothing.
        assertEquals("900.00", home.cont.getYsmny());
        assertEquals("11100.00", home.cont.getWsmny());
    }

    @Test
    public void serviceInfoIsCachedAndMissingInfoLeavesCacheEmpty() throws Exception {
        // With service_info emptied, the count request finds no row. The test waits on the stats
        // callback and then checks that nothing was cached under customer_service_info.
        server.store().table("service_info").clear();
        Home home = new Home();
        RequestSender.get(new IndexCountTask(home));
        RequestSender.get(new IndexStatsTask(home));
        await(() -> home.task != null);
        assertNull(ObjectFileCache.loadObject(BaseApplication.getAppContext(), "customer_service_info"));
        JsonObject info = new JsonObject();
        info.addProperty("pk_gs", "CORP0001");
        info.addProperty("isfactory", "是");
        info.addProperty("chtype", 0);
        info.addProperty("iversion", 7);
        server.store().table("service_info").add(info);
        RequestSender.get(new IndexCountTask(home));
        // After a row is added, the next count request writes the model to the file cache, so the
        // wait polls the cache itself.
        await(() -> ObjectFileCache.loadObject(BaseApplication.getAppContext(), "customer_service_info") != null);
        CustomerServiceModel model = (CustomerServiceModel) ObjectFileCache.loadObject(BaseApplication.getAppContext(), "customer_service_info");
        assertEquals("是", model.getIsfactory());
        assertEquals(7, model.getIversion());
    }

    @Test
    public void noticeTypesStoreOneRowPerTypeWithItsUnreadCount() throws Exception {
        Home home = new Home();
        // The unread total of 3 arrives through updateNoticeCount and is also kept in the
        // notice_unrcount preference.
        RequestSender.get(new NoticeTypeApi(home));
        await(() -> home.notices != null);
        assertEquals(Integer.valueOf(3), home.notices);
        assertEquals(3, PreferenceUtils.getInt("notice_unrcount", 0));
        List<ChatList> rows = ChatDbManager.getInstance().getNonChatMessageLists("U0002");
        // 系统通知、内部通知各一条未读，资料交接一份待确认；我的待办、工作日志都已读
        assertEquals(5, rows.size());
        for (ChatList row : rows) {
            // Rows whose id is notice_0, notice_8 or notice_48 each hold one unread; the other two
            // rows hold zero. Only the notice_0 row's latest content is checked.
            assertEquals(row.getToId().matches("notice_(0|8|48)") ? 1 : 0, row.getUnReadCount());
            if ("notice_0".equals(row.getToId())) assertEquals("新版本已发布", row.getContent());
        }
    }
}
