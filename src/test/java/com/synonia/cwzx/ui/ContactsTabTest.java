/*
 * Opens the 消息 tab of the main screen through the MainTabsTest helpers and checks its two pages.
 * The contacts page fetches colleagues from the stub server, groups them by department and caches
 * them under contacts_cache. The chat page lists sessions stored in ChatDbManager. One test stops
 * the server to show that contact search still opens with nothing to find, and another checks that
 * a new session appears only after the reloaded rows are applied on the main thread. closeTabs
 * closes what the helpers opened after each test.
 */
package com.synonia.cwzx.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.frame.core.base.event.EventMessage;
import com.synonia.cwzx.BaseApplication;
import com.synonia.cwzx.R;
import com.synonia.cwzx.socketchat.ChatDbManager;
import com.synonia.cwzx.socketchat.db.ChatList;
import com.synonia.cwzx.stub.BackendServer;
import com.synonia.cwzx.ui.common.PickerTestSupport;
import com.synonia.cwzx.ui.msg.contact.ContactsSearchActivity;
import com.synonia.cwzx.ui.msg.dao.ContactModel;
import com.synonia.cwzx.utils.ObjectFileCache;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * 消息：聊天列表读本地会话，通讯录按部门列出同事
 */
@RunWith(RobolectricTestRunner.class)
public class ContactsTabTest extends PickerTestSupport {

    @org.junit.After
    public void closeTabs() {
        MainTabsTest.closeAll();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void contactsPageGroupsColleaguesByDepartment() throws Exception {
        View root = MainTabsTest.openTab("消息");
        ((ViewPager) root.findViewById(R.id.vp_contacts)).setCurrentItem(1);
        // The fetched groups are written to the file cache, so the cache is both what the test
        // waits on and what it inspects.
        await(() -> ObjectFileCache.loadObject(BaseApplication.getAppContext(), "contacts_cache") != null);
        List<ContactModel.FriendBean> groups = (List<ContactModel.FriendBean>) ObjectFileCache.loadObject(BaseApplication.getAppContext(), "contacts_cache");
        assertEquals(5, groups.size());
        for (ContactModel.FriendBean g : groups) {
            // The logged-in user's own name must appear in no group.
            for (ContactModel.FriendBean.ListBean c : g.getList()) assertFalse("张伟".equals(c.getUsername()));
            // Within the 记账一部 department, the expected colleague must come first.
            if ("记账一部".equals(g.getGroupname())) assertEquals("李娜", g.getList().get(0).getUsername());
        }
        // The expandable list shows exactly the five cached groups.
        assertEquals(5, ((ExpandableListView) root.findViewById(R.id.elv_contacts)).getExpandableListAdapter().getGroupCount());
    }

    @Test
    public void contactsSearchOpensWhenContactsCouldNotBeLoaded() throws Exception {
        server.stop(); // 没连上服务：通讯录没取到，也没有缓存
        View root = MainTabsTest.openTab("消息");
        ViewPager pager = root.findViewById(R.id.vp_contacts);
        pager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        pager.findViewById(R.id.ll_common_tosearch_container).performClick();
        Intent search = shadowOf((Activity) root.getContext()).getNextStartedActivity();
        assertEquals(ContactsSearchActivity.class.getName(), search.getComponent().getClassName());
        ContactsSearchActivity activity = Robolectric.buildActivity(ContactsSearchActivity.class, search).setup().get();
        ((EditText) activity.findViewById(R.id.et_common_search_)).setText("李娜");
        // With no contacts loaded and no cache, a search finds no rows, but the search screen
        // still opens.
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.rvContactsSearch)).getAdapter().getItemCount());
        // The server is started again and stored back in the inherited field for later use.
        server = BackendServer.start(0);
    }

    /**
     * Builds a session owned by U0002 with type chat and a current timestamp.
     */
    private static ChatList chat(String toId, String toName) {
        ChatList chat = new ChatList();
        chat.setId("U0002");
        chat.setToId(toId);
        chat.setToUsername(toName);
        chat.setType("chat");
        chat.setMessageType("chatMessage");
        chat.setContent("明天见");
        chat.setTimestamp(System.currentTimeMillis());
        return chat;
    }

    @Test
    public void chatPageListsStoredConversations() throws Exception {
        // Stored before the tab opens, so the first load of the chat page should include it.
        ChatDbManager.getInstance().saveChatListIncrement(chat("U0003", "李娜"));
        View root = MainTabsTest.openTab("消息");
        // 首页取来的通知类型也存为会话，和聊天排在一起
        await(() -> {
            // The activity is laid out again on each poll because the list and its adapter may not
            // exist yet.
            ListView list = MainTabsTest.laidOut((com.synonia.cwzx.MainActivity) root.getContext()).findViewById(R.id.mListview);
            if (list == null || list.getAdapter() == null) return false;
            for (int i = 0; i < list.getAdapter().getCount(); i++)
                if ("李娜".equals(((ChatList) list.getAdapter().getItem(i)).getToUsername())) return true;
            return false;
        });
        ListView list = root.findViewById(R.id.mListview);
        // shown also counts notification-type sessions fetched from the home page, so only the
        // change from it is checked below.
        int shown = list.getAdapter().getCount();

        // 新会话：列表在后台查询，在主线程换上新行并通知，之前的布局不会看到没通知过的变化
        ChatDbManager.getInstance().saveChatListIncrement(chat("U0004", "王芳"));
        // Posting event code 999 makes the chat page reload its sessions.
        EventBus.getDefault().post(new EventMessage<>(999, null));
        // Waits up to about two seconds (200 × 10 ms) for work to be queued on the main looper,
        // without running it.
        for (int i = 0; i < 200 && shadowOf(Looper.getMainLooper()).isIdle(); i++) Thread.sleep(10);
        // Until that queued work runs, the adapter still reports the old count, so the background
        // query does not change what the list sees.
        assertEquals(shown, list.getAdapter().getCount());
        // Once the queued update is delivered, the list grows by exactly the one new session.
        await(() -> list.getAdapter().getCount() == shown + 1);
    }
}
