/*
 * Tests ChatDbManager's session list and chat record storage, and NotificationHelper's two steps
 * for a new message: a broadcast, then a notification built from that broadcast's intent. setUp
 * nulls the manager's singleton before each test so every test works on a new manager. incoming
 * and record build sample rows owned by u1. The last test checks that turning the app_notice
 * preference off suppresses the notification.
 */
package com.synonia.cwzx.socketchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.synonia.cwzx.socketchat.datetime.NotificationHelper;
import com.synonia.cwzx.socketchat.db.ChatList;
import com.synonia.cwzx.socketchat.db.ChatRecord;
import com.synonia.cwzx.utils.PreferenceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.List;

/**
 * 聊天本地库(会话列表、聊天记录)和新消息提醒
 */
@RunWith(RobolectricTestRunner.class)
public class ChatStoreTest {
    private ChatDbManager db;

    @Before
    public void setUp() throws Exception {
        // The manager is a process-wide singleton bound to the first application; each test gets a
        // fresh one on its own application.
        Field instance = ChatDbManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        db = ChatDbManager.getInstance();
    }

    /**
     * Every session is owned by u1 and told apart by toId, which is what saveChatListIncrement
     * merges on.
     */
    private static ChatList incoming(String toId, String content, long time) {
        ChatList chat = new ChatList();
        chat.setId("u1");
        chat.setToId(toId);
        chat.setToUsername("张三");
        chat.setType("friend");
        chat.setMessageType("chatMessage");
        chat.setContent(content);
        chat.setTimestamp(time);
        return chat;
    }

    /**
     * Every record goes from u1 to u2, so all of them belong to one conversation.
     */
    private static ChatRecord record(int msgType, String content, long time) {
        ChatRecord record = new ChatRecord();
        record.setFromId("u1");
        record.setToId("u2");
        record.setMsgType(msgType);
        record.setContent(content);
        record.setTimestamp(time);
        return record;
    }

    @Test
    public void incomingMessagesCountUnreadOnOneSessionUntilRead() {
        // The two messages to u2 merge into one session that keeps the latest content and a count
        // of 2; u3 gets its own session with a count of 1.
        db.saveChatListIncrement(incoming("u2", "你好", 1000));
        db.saveChatListIncrement(incoming("u2", "在吗", 2000));
        db.saveChatListIncrement(incoming("u3", "收到", 1500));

        List<ChatList> sessions = db.getChatLists("u1");
        assertEquals(2, sessions.size());
        // u2 comes first because its latest time, 2000, is newer than u3's 1500, so sessions are
        // ordered newest first.
        assertEquals("u2", sessions.get(0).getToId());
        assertEquals("在吗", sessions.get(0).getContent());
        assertEquals(2, sessions.get(0).getUnReadCount());
        // The total sums all sessions: 2 + 1 = 3.
        assertEquals(3, db.getTotalUnreadCount("u1"));

        // markAsRead zeroes only the u1–u2 session and leaves u3 at 1.
        db.markAsRead("u1", "u2");
        assertEquals(0, db.findChatList("u1", "u2").getUnReadCount());
        assertEquals(1, db.getTotalUnreadCount("u1"));
        // Saving the session of a sent message replaces the row and keeps its count as given.
        ChatList sent = incoming("u3", "好的", 3000);
        db.insertChatList(sent);
        assertEquals(2, db.getChatLists("u1").size());
        // The new row's unread count is never set, so it is 0 and the total falls from 1 to 0,
        // with no second u3 row added.
        assertEquals(0, db.getTotalUnreadCount("u1"));
    }

    @Test
    public void recordsPageNewestTenOldestFirstAndPicturesFilter() {
        for (int i = 1; i <= 12; i++) {
            // When i is a multiple of 3 (m3, m6, m9, m12) msgType is 0, otherwise 1; timestamps
            // rise with i.
            db.saveChatRecord(record(i % 3 == 0 ? 0 : 1, "m" + i, i * 1000L));
        }
        // -1 asks for the newest page: the ten latest records, m3 to m12, returned oldest first.
        List<ChatRecord> page = db.getChatRecordsPage("u1", "u2", -1);
        assertEquals(10, page.size());
        assertEquals("m3", page.get(0).getContent());
        assertEquals("m12", page.get(9).getContent());
        // Passing the id of the oldest shown record pages back to the remaining two, m1 and m2,
        // again oldest first.
        List<ChatRecord> older = db.getChatRecordsPage("u1", "u2", page.get(0).getId());
        assertEquals(2, older.size());
        assertEquals("m1", older.get(0).getContent());

        // Only msgType 0 counts here, giving m3, m6, m9 and m12 in that order.
        List<ChatRecord> pictures = db.getPictureRecords("u1", "u2");
        assertEquals(4, pictures.size());
        assertEquals(2, pictures.indexOf(page.get(6)));  // m9, read in another session
        // Deleting the first of them, m3, leaves three.
        db.deleteChatRecord(pictures.get(0));
        assertEquals(3, db.getPictureRecords("u1", "u2").size());
    }

    @Test
    public void newMessageBroadcastThenShownAsNotification() {
        Application app = RuntimeEnvironment.getApplication();
        // This step only sends a broadcast; the intent carries what showChatNotification needs to
        // build the notification.
        NotificationHelper.broadcastChatNotification(app, incoming("u2", "明天开会", 1000));
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        Intent intent = sent.get(sent.size() - 1);
        assertEquals("show_xwwy_websocket_notification", intent.getAction());

        NotificationHelper.showChatNotification(intent, app);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        assertEquals(1, shown.size());
        // The title is the session's toUsername and the text is its content.
        assertEquals("张三", shown.get(0).extras.getString(NotificationCompat.EXTRA_TITLE));
        assertEquals("明天开会", shown.get(0).extras.getString(NotificationCompat.EXTRA_TEXT));
    }

    @Test
    public void noNotificationWhenMessageNoticeIsOff() {
        Application app = RuntimeEnvironment.getApplication();
        // Restored in finally so that later tests which expect notifications still get them.
        PreferenceUtils.putNoticeEnabled("app_notice", false);
        try {
            // An intent holding only to_id is enough here, since nothing should be posted while
            // app_notice is off.
            NotificationHelper.showChatNotification(new Intent().putExtra("to_id", "u2"), app);
            NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
            assertTrue(shadowOf(manager).getAllNotifications().isEmpty());
        } finally {
            PreferenceUtils.putNoticeEnabled("app_notice", true);
        }
    }
}
