package com.synonia.cwzx.socketchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.synonia.cwzx.R;
import com.synonia.cwzx.socketchat.db.ChatRecord;
import com.synonia.cwzx.ui.common.PickerTestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.List;

/**
 * 一对一聊天：从通讯录打开和李娜的聊天，输入文字发送，消息显示在列表里并到达服务端
 */
@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest extends PickerTestSupport {

    @After
    public void closeSocket() {
        WebSocketChatClient.getInstance().closeConnect2();
    }

    @Test
    public void sendTextShowsInListAndReachesServer() throws Exception {
        ChatSocketTest.resetStore();
        Robolectric.buildService(WebSocketService.class).create().startCommand(0, 1);
        await(ChatActivityTest::isOpen);
        Activity contacts = Robolectric.buildActivity(Activity.class).setup().get();
        ChatActivity.startChat(contacts, "U0003", "李娜", "");
        Intent intent = Shadows.shadowOf(contacts).getNextStartedActivity();
        ChatActivity activity = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        ListView list = activity.findViewById(R.id.msgListView);
        await(() -> list.getAdapter() != null);
        ((EditText) activity.findViewById(R.id.et_sendmessage)).setText("下午三点开会");
        activity.findViewById(R.id.btn_send).performClick();
        await(() -> !server.store().table("chat").isEmpty());
        JsonObject kept = server.store().table("chat").get(0);
        assertEquals("下午三点开会", kept.get("content").getAsString());
        assertEquals("U0003", kept.get("to_id").getAsString());
        assertEquals(1, list.getAdapter().getCount());
        ChatRecord shown = (ChatRecord) list.getAdapter().getItem(0);
        assertEquals("下午三点开会", shown.getContent());
        assertTrue(shown.isSend());
        assertEquals(0, shown.getStatus());
        List<ChatRecord> saved = ChatDbManager.getInstance().getChatRecords("U0002", "U0003");
        assertEquals(0, saved.get(0).getStatus());
    }

    private static boolean isOpen() {
        try {
            java.lang.reflect.Field f = WebSocketChatClient.class.getDeclaredField("client");
            f.setAccessible(true);
            Object c = f.get(WebSocketChatClient.getInstance());
            return c != null && ((org.java_websocket.client.WebSocketClient) c).isOpen();
        } catch (Exception e) {
            return false;
        }
    }
}
