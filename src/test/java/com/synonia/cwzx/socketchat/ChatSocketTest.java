/*
 * Exercises the chat WebSocket link: WebSocketService connects the app's shared
 * WebSocketChatClient to the stub server, and peer opens a second raw connection as another user
 * to send and collect messages. The tests cover a service started before login connecting as the
 * user who then logs in, a message sent while the user was offline arriving on connect, a
 * reconnect broadcast replacing the old connection, and a close broadcast from another package
 * being ignored. The static helpers peer, resetStore and current are also used by
 * ChatActivityTest. closeSocket runs after each test because the client instance outlives a test.
 */
package com.synonia.cwzx.socketchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.synonia.cwzx.R;
import com.synonia.cwzx.ui.login.LoginActivity;
import com.synonia.cwzx.utils.PreferenceUtils;
import com.synonia.cwzx.AppConfig;
import com.synonia.cwzx.socketchat.db.ChatRecord;
import com.synonia.cwzx.ui.common.PickerTestSupport;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.lang.reflect.Field;
import java.net.URI;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 聊天长连接：启动页启动的WebSocketService连上替代服务，和另一位同事互发消息
 */
@RunWith(RobolectricTestRunner.class)
public class ChatSocketTest extends PickerTestSupport {

    /** 李娜(U0003)的聊天连接，收到的消息记在received里 */
    static WebSocketClient peer(String uid, List<String> received) throws Exception {
        // The chat socket port is one above the HTTP base URL's port, so a base on 8089 gives
        // 8090; the path holds the uid joined with ###k and passed through UidEncoder.
        URI base = URI.create(AppConfig.BASE_URL);
        WebSocketClient c = new WebSocketClient(new URI("ws://" + base.getHost() + ":" + (base.getPort() + 1) + "/"
                + UidEncoder.getInstance().encode(uid + "###k") + "/chatservlet.ws")) {
            public void onOpen(ServerHandshake h) { }
            public void onMessage(String m) { received.add(m); }
            public void onClose(int code, String reason, boolean remote) { }
            public void onError(Exception e) { }
        };
        // connectBlocking returns only after the handshake, so callers can send right away.
        c.connectBlocking();
        return c;
    }

    static void resetStore() throws Exception {
        // Nulling the private singleton field makes the next getInstance create a new manager for
        // the current test.
        Field instance = ChatDbManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** 应用当前的聊天连接 */
    static WebSocketClient current() {
        try {
            // The live socket sits in a private field of the client; it is null before any
            // connection and after a close.
            Field f = WebSocketChatClient.class.getDeclaredField("client");
            f.setAccessible(true);
            return (WebSocketClient) f.get(WebSocketChatClient.getInstance());
        } catch (ReflectiveOperationException e) {
            // Wrapped unchecked so current() can be called from inside await lambdas.
            throw new IllegalStateException(e);
        }
    }

    @After
    public void closeSocket() {
        WebSocketChatClient.getInstance().closeConnect();
    }

    @Test
    public void serviceStartedBeforeLoginConnectsAsTheUserWhoLogsIn() throws Exception {
        resetStore();
        com.synonia.cwzx.ui.login.LoginTestSupport.enableClicks();
        // Clearing preferences removes any saved login, so the service starts with no user.
        PreferenceUtils.getPrefs().edit().clear().commit();
        ServiceController<WebSocketService> service = Robolectric.buildService(WebSocketService.class).create().startCommand(0, 1);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((TextView) login.findViewById(R.id.mobileEditText)).setText("zhangwei");
        ((TextView) login.findViewById(R.id.password_EditText)).setText("123456");
        // The agreement box is ticked and the main looper drained before the login button is
        // clicked.
        login.findViewById(R.id.agreeXieyiImageBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        login.findViewById(R.id.loginBtn).performClick();
        // LoginActivity finishes itself after a successful login, which is the point to bring in
        // the peer.
        await(login::isFinishing);
        List<String> received = new CopyOnWriteArrayList<>();
        WebSocketClient lina = peer("U0003", received);
        lina.send("{\"message_type\":\"chatMessage\",\"content\":\"登录了吗\",\"to_id\":\"U0002\",\"username\":\"李娜\",\"to_username\":\"张伟\"}");
        // The message reaches U0002 only if the service's connection now carries the logged-in
        // user's uid.
        await(() -> !ChatDbManager.getInstance().getChatRecords("U0002", "U0003").isEmpty());
        assertEquals("登录了吗", ChatDbManager.getInstance().getChatRecords("U0002", "U0003").get(0).getContent());
        lina.close();
        service.destroy();
    }

    @Test
    public void twoColleaguesExchangeMessages() throws Exception {
        resetStore();
        List<String> received = new CopyOnWriteArrayList<>();
        WebSocketClient lina = peer("U0003", received);
        // 张伟还没连上：消息留在服务端，连上时作为历史消息补发
        lina.send("{\"message_type\":\"chatMessage\",\"content\":\"你好\",\"to_id\":\"U0002\",\"username\":\"李娜\",\"to_username\":\"张伟\"}");
        // The service starts after the peer has already sent, so the message must arrive as
        // history when U0002 connects.
        Robolectric.buildService(WebSocketService.class).create().startCommand(0, 1);
        ChatDbManager db = ChatDbManager.getInstance();
        await(() -> !db.getChatRecords("U0002", "U0003").isEmpty() && db.findChatList("U0002", "U0003") != null); // record, then session
        ChatRecord in = db.getChatRecords("U0002", "U0003").get(0);
        assertEquals("你好", in.getContent());
        assertFalse(in.isSend());
        assertEquals("李娜", db.findChatList("U0002", "U0003").getToUsername());

        // 自动登录又发一次连接广播：旧连接关闭在新连接建立之后，留下的是新连接
        WebSocketClient first = current();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(WebSocketService.START_CONNECT_ACTION));
        await(() -> first.isClosed() && current() != null && current().isOpen());
        // Gives a late close of the first connection time to act before the new one is checked
        // again.
        Thread.sleep(300);
        assertTrue(current() != null && current().isOpen());
        ChatRecord out = new ChatRecord();
        WebSocketChatClient.getInstance().setSendCallback(null); // 没有打开的聊天页：不回调之前测试留下的页面
        // sendMessage takes the JSON text plus a ChatRecord; out itself is not checked here.
        WebSocketChatClient.getInstance().sendMessage(new JSONObject().put("message_type", "chatMessage").put("id", "U0002")
                .put("username", "张伟").put("content", "收到").put("to_id", "U0003").toString(), out);
        await(() -> received.size() > 0 && received.get(received.size() - 1).contains("收到"));
        JSONObject got = new JSONObject(received.get(received.size() - 1));
        // The peer receives id and to_id swapped relative to what was sent: sent as id U0002 to
        // U0003, it arrives as id U0003 and to_id U0002.
        assertEquals("U0003", got.getString("id"));
        assertEquals("U0002", got.getString("to_id"));
        // The server also stores the message, so its last chat row must hold it.
        List<JsonObject> kept = server.store().table("chat");
        assertEquals("收到", kept.get(kept.size() - 1).get("content").getAsString());
        lina.close();
    }

    /** 连接广播只收本应用发的：别的应用发来的关闭广播不断开聊天连接 */
    @Test
    public void anotherAppsCloseBroadcastLeavesTheChatConnected() throws Exception {
        resetStore();
        Robolectric.buildService(WebSocketService.class).create().startCommand(0, 1);
        await(() -> current() != null && current().isOpen());
        Application app = RuntimeEnvironment.getApplication();
        // A second package is installed so a broadcast can come from a context that is not this
        // app's.
        PackageInfo other = new PackageInfo();
        other.packageName = "com.example.other";
        other.applicationInfo = new ApplicationInfo();
        other.applicationInfo.packageName = other.packageName;
        shadowOf(app.getPackageManager()).installPackage(other);
        app.createPackageContext(other.packageName, 0).sendBroadcast(new Intent(WebSocketService.CLOSE_CONNECT_ACTION));
        // Draining the main looper delivers the foreign broadcast; the connection must still be
        // open afterwards.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(current() != null && current().isOpen());
        // The same action sent by the app itself does close the connection, and current() then
        // turns null.
        app.sendBroadcast(new Intent(WebSocketService.CLOSE_CONNECT_ACTION));
        await(() -> current() == null);
    }
}
