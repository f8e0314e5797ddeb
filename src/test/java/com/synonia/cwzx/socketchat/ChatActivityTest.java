/*
 * Drives ChatActivity under Robolectric against the stub backend held in the inherited server
 * field. Each chat test clears the chat store, starts WebSocketService, waits until the shared
 * WebSocketChatClient connection is open, and opens a chat with U0003 through
 * ChatActivity.startChat. The tests send text and pictures, then check the server's chat table,
 * the list adapter and ChatDbManager. Others reach private members by reflection to page back,
 * push records and deliver picker results, and they also type and delete emoticons. closeSocket
 * runs after every test because the client instance is shared between tests.
 */
package com.synonia.cwzx.socketchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.synonia.cwzx.R;
import com.synonia.cwzx.socketchat.db.ChatRecord;
import com.synonia.cwzx.ui.common.PickerTestSupport;

import org.java_websocket.client.WebSocketClient;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 一对一聊天：从通讯录打开和李娜的聊天，输入文字发送，消息显示在列表里并到达服务端
 */
@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest extends PickerTestSupport {

    @After
    public void closeSocket() {
        // Closing the shared client here keeps a connection opened in one test from receiving
        // messages in the next.
        WebSocketChatClient.getInstance().closeConnect();
    }

    @Test
    public void sendTextShowsInListAndReachesServer() throws Exception {
        ChatActivity activity = openChat();
        ListView list = activity.findViewById(R.id.msgListView);
        // The adapter is not yet set when setup returns, so the test polls until it is before
        // sending.
        await(() -> list.getAdapter() != null);
        ((EditText) activity.findViewById(R.id.et_sendmessage)).setText("下午三点开会");
        activity.findViewById(R.id.btn_send).performClick();
        // The server stores the message on its own thread, so the test polls the chat table
        // instead of reading it at once.
        await(() -> !server.store().table("chat").isEmpty());
        JsonObject kept = server.store().table("chat").get(0);
        assertEquals("下午三点开会", kept.get("content").getAsString());
        // to_id is the uid given to startChat, so the message is addressed to U0003.
        assertEquals("U0003", kept.get("to_id").getAsString());
        assertEquals(1, list.getAdapter().getCount());
        ChatRecord shown = (ChatRecord) list.getAdapter().getItem(0);
        assertEquals("下午三点开会", shown.getContent());
        assertTrue(shown.isSend());
        // Status 0 is expected both on the row shown in the list and on the record ChatDbManager
        // saved for the U0002–U0003 pair, so the send result reaches storage as well as the
        // screen.
        assertEquals(0, shown.getStatus());
        List<ChatRecord> saved = ChatDbManager.getInstance().getChatRecords("U0002", "U0003");
        assertEquals(0, saved.get(0).getStatus());
    }

    @Test
    public void newChatIntentAfterPagingBackShowsTheOtherColleaguesConversation() throws Exception {
        ActivityController<ChatActivity> chat = chatWithLina();
        ChatActivity activity = chat.get();
        ListView list = activity.findViewById(R.id.msgListView);
        await(() -> list.getAdapter() != null);
        ((EditText) activity.findViewById(R.id.et_sendmessage)).setText("下午三点开会");
        activity.findViewById(R.id.btn_send).performClick();
        await(() -> list.getAdapter().getCount() == 1);
        // SwipeRefreshLayout keeps its listener in a private field; calling it directly does what
        // a pull-down would do.
        Field pull = SwipeRefreshLayout.class.getDeclaredField("mListener");
        pull.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) pull.get(activity.findViewById(R.id.chat_swipeLayout))).onRefresh();
        // With only the one new message in the list, paging back finds nothing older and shows
        // this toast.
        await(() -> "没有更多消息了".equals(ShadowToast.getTextOfLatestToast()));
        // startChat from the running page produces the intent that newIntent delivers to the same
        // activity, which must then switch the list to U0004, whose history is empty.
        ChatActivity.startChat(activity, "U0004", "王芳", "");
        chat.newIntent(shadowOf(activity).getNextStartedActivity());
        await(() -> list.getAdapter().getCount() == 0);
    }

    /** 文件等文字、图片以外的消息按文字行显示它的内容 */
    @Test
    public void aFileMessageShowsItsContentInARow() throws Exception {
        ChatActivity activity = openChat();
        ListView list = activity.findViewById(R.id.msgListView);
        await(() -> list.getAdapter() != null);
        ChatRecord file = new ChatRecord();
        file.setFromId("U0002");
        file.setToId("U0003");
        // msgType 2 is a type other than text or picture, so it is expected to render as a plain
        // text row.
        file.setMsgType(2);
        file.setContent("合同.pdf");
        file.setTimestamp(System.currentTimeMillis());
        file.setStatus(1);
        // The record is handed straight to the listener the activity registered on the client, so
        // no socket traffic is involved.
        Field listener = WebSocketChatClient.class.getDeclaredField("listener");
        listener.setAccessible(true);
        ((WebSocketChatClient.MessageListener) listener.get(WebSocketChatClient.getInstance())).onChatRecordUpdated(file);
        // ListView builds its child rows only during layout, so a fixed 480x800 measure and layout
        // are needed before getChildAt(0) returns a row.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        assertEquals("合同.pdf", ((TextView) list.getChildAt(0).findViewById(R.id.tv_chatcontent)).getText().toString());
    }

    /** 和李娜的聊天页，连接已建立 */
    private static ChatActivity openChat() throws Exception {
        return chatWithLina().get();
    }

    private static ActivityController<ChatActivity> chatWithLina() throws Exception {
        // Clearing the ChatDbManager singleton means records from earlier tests cannot show up in
        // this chat's list.
        ChatSocketTest.resetStore();
        // The chat page is built only after the socket is open, so sends in the tests never race
        // the handshake.
        Robolectric.buildService(WebSocketService.class).create().startCommand(0, 1);
        await(ChatActivityTest::isOpen);
        // A plain activity stands in as the contacts screen so the intent built by startChat can
        // be captured and passed to buildActivity.
        Activity contacts = Robolectric.buildActivity(Activity.class).setup().get();
        ChatActivity.startChat(contacts, "U0003", "李娜", "");
        Intent intent = Shadows.shadowOf(contacts).getNextStartedActivity();
        return Robolectric.buildActivity(ChatActivity.class, intent).setup();
    }

    @Test
    public void messagesAfterTheChatClosesStayUnread() throws Exception {
        // The chat page is opened and fully torn down before anything arrives, so the incoming
        // messages find no open page for U0003.
        chatWithLina().pause().stop().destroy();
        WebSocketClient lina = ChatSocketTest.peer("U0003", new CopyOnWriteArrayList<>());
        lina.send("{\"message_type\":\"chatMessage\",\"content\":\"在吗\",\"to_id\":\"U0002\",\"username\":\"李娜\",\"to_username\":\"张伟\"}");
        lina.send("{\"message_type\":\"chatMessage\",\"content\":\"回个电话\",\"to_id\":\"U0002\",\"username\":\"李娜\",\"to_username\":\"张伟\"}");
        ChatDbManager db = ChatDbManager.getInstance();
        // Both messages must be counted before the main looper runs; idling it afterwards checks
        // that no queued main-thread work resets the count.
        await(() -> db.findChatList("U0002", "U0003") != null && db.findChatList("U0002", "U0003").getUnReadCount() == 2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, db.findChatList("U0002", "U0003").getUnReadCount());
        lina.close();
    }

    @Test
    public void sentPictureHasAnAddressBothSidesAndTheViewerCanLoad() throws Exception {
        ChatActivity activity = openChat();
        ListView list = activity.findViewById(R.id.msgListView);
        await(() -> list.getAdapter() != null);
        // A real 40x30 JPEG is written so the upload has valid image bytes.
        File photo = File.createTempFile("chat", ".jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // onActivityResult is not public, so it is invoked by reflection with request code 102 and
        // a select_result list holding the photo path.
        Method result = ChatActivity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
        result.setAccessible(true);
        ArrayList<String> picked = new ArrayList<>(Arrays.asList(photo.getPath()));
        result.invoke(activity, 102, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", picked));
        await(() -> !server.store().table("chat").isEmpty());
        String sent = server.store().table("chat").get(0).get("content").getAsString(); // 李娜那边收到的
        // The peer receives the picture as img[ followed by a URL on the stub server, which shows
        // the upload happened before the message was sent.
        assertTrue(sent, sent.startsWith("img[" + server.baseUrl()));
        ChatRecord shown = (ChatRecord) list.getAdapter().getItem(0);
        // Status reaches 0 only once sending has finished; from then on the row holds the bare URL
        // and the sent text is that URL wrapped in img[ and ].
        await(() -> shown.getStatus() == 0);
        assertEquals(sent, "img[" + shown.getContent() + "]");
        // Reading one byte from the URL checks that the uploaded file is actually served.
        try (InputStream in = new URL(shown.getContent()).openStream()) {
            assertTrue(in.read() >= 0);
        }
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        // Clicking the sent picture must open the viewer with the same URL as the first entry of
        // pic_path_list.
        list.getChildAt(0).findViewById(R.id.iv_sendPicture).performClick();
        Intent viewer = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(shown.getContent(), viewer.getStringArrayListExtra("pic_path_list").get(0));
    }

    @Test
    public void faceDeleteKeyRemovesTheWholeLastFaceEachTime() throws Exception {
        ChatActivity activity = openChat();
        com.synonia.cwzx.ui.login.LoginTestSupport.enableClicks();
        activity.findViewById(R.id.iv_emoticons_normal).performClick();
        View faces = activity.findViewById(R.id.facevpager);
        faces.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        faces.layout(0, 0, 480, 300);
        GridView grid = faces.findViewById(R.id.gridview);
        EditText edit = activity.findViewById(R.id.et_sendmessage);
        // The last grid cell is the delete key, so del is both its position and the number of face
        // cells before it.
        int del = grid.getAdapter().getCount() - 1;
        List<String> typed = new ArrayList<>();
        // The text is recorded before each face click, so typed.get(i) is the text as it was
        // before face i was added.
        for (int i = 0; i < del; i++) {
            typed.add(edit.getText().toString());
            grid.performItemClick(null, i, i);
        }
        assertTrue(edit.getText().toString().startsWith("face["));
        // Each delete press must remove exactly one whole face tag; for del = 3 the three presses
        // must restore typed[2], then typed[1], then typed[0], the text before any face.
        for (int i = del - 1; i >= 0; i--) {
            grid.performItemClick(null, del, del);
            assertEquals(typed.get(i), edit.getText().toString());
        }
    }

    /**
     * True only once the app's client field is set and its handshake has finished.
     */
    private static boolean isOpen() {
        WebSocketClient c = ChatSocketTest.current();
        return c != null && c.isOpen();
    }
}
