/*
 * Holds one process-wide WebSocket connection to the chat server and turns incoming JSON frames
 * into stored chat records and conversation-list entries. connect only builds the client for a
 * uid; pingInBackground must be called after it to open the socket on a worker thread, and
 * closeConnect drops the client so that the next connect builds a new one. Each received chat
 * message is saved through ChatDbManager, then posted to the main thread, where a notification
 * broadcast and the single registered MessageListener see it. sendMessage writes outgoing JSON and
 * reports the result through the single SendCallback.
 */
package com.synonia.cwzx.socketchat;

import android.text.TextUtils;

import com.frame.core.base.log.Logger;
import com.synonia.cwzx.AppConfig;
import com.synonia.cwzx.BaseApplication;
import com.synonia.cwzx.socketchat.db.ChatList;
import com.synonia.cwzx.socketchat.db.ChatRecord;
import com.synonia.cwzx.socketchat.datetime.NotificationHelper;
import com.synonia.cwzx.utils.PreferenceUtils;
import com.synonia.cwzx.utils.ToastUtils;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.java_websocket.exceptions.WebsocketNotConnectedException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WebSocketChatClient {

    /**
     * singleton
     */
    private static volatile WebSocketChatClient instance;

    /**
     * key
     */
    private static final String keySuffix = "###SALT_PLACEHOLDER";

    /**
     * client
     */
    private WebSocketClient client;

    private MessageListener listener;
    private SendCallback sendCallback;

    /**
     * Connect attempts from pingInBackground run on these two threads instead of the caller's.
     */
    private final ExecutorService executor = Executors.newFixedThreadPool(2);

    /**
     * Double-checked locking; the volatile field keeps other threads from seeing a half-built
     * instance.
     */
    public static WebSocketChatClient getInstance() {
        if (instance == null) {
            synchronized (WebSocketChatClient.class) {
                if (instance == null) {
                    instance = new WebSocketChatClient();
                }
            }
        }
        return instance;
    }

    private WebSocketChatClient() {

    }

    /**
     * Does nothing when a client already exists, even for a different uid, so closeConnect must
     * run first to switch users.
     */
    public void connect(String uid) throws URISyntaxException {
        if (null == client) {
            URI base = URI.create(AppConfig.BASE_URL); // 聊天服务在业务地址的下一个端口
            URI uri = new URI("ws://" + base.getHost() + ":" + (base.getPort() + 1) + "/" + UidEncoder.getInstance().encode(uid + keySuffix) + "/chatservlet.ws");
            client = new WebSocketClient(uri) {

                @Override
                public void onOpen(ServerHandshake handShakeData) {
                    logMessage("opened connection");
                }

                @Override
                public void onMessage(String message) {
                    Logger.e("received:" + message);
                    try {
                        // History is stored first, then the frame itself; each save method checks
                        // message_type on its own, so a frame that only carries history_message
                        // stores just the history.
                        JSONObject jsonObject = new JSONObject(message);
                        saveHistory(jsonObject);
                        saveChatRecord(jsonObject);
                        saveChatList(jsonObject);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onClose(int code, String reason, boolean remote) {
                    logMessage("Connection closed by " + (remote ? "remote peer" : "us") + ", info=" + reason);
                    // 重连后旧连接才关闭时，不关掉新的连接
                    if (WebSocketChatClient.this.client == this) {
                        // closeConnect sets the field to null, which lets a later connect build a
                        // fresh client.
                        closeConnect();
                    }
                }

                @Override
                public void onError(Exception ex) {
                    // Only logs; the client's state is reset in onClose.
                    logMessage("error:" + ex);
                }

            };
        }
    }

    private void saveHistory(JSONObject jsonObject) {
        ToastUtils.noOpPair("client", "保存历史消息开始 ");
        // isNull is true both when the key is absent and when it holds JSON null.
        if (!jsonObject.isNull("history_message")) {
            try {
                JSONArray jsonArray = jsonObject.optJSONArray("history_message");
                // The catch sits outside the loop, so an element that fails to save stops the
                // remaining elements.
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject temp = jsonArray.getJSONObject(i);
                    saveChatRecord(temp);
                    saveChatList(temp);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        ToastUtils.noOpPair("client", "保存历史消息结束 ");

    }

    private void saveChatRecord(JSONObject jsonObject) {
        Logger.e("client --- > client保存聊天消息开始 ");
        String msgType = jsonObject.optString("message_type");
        // Only frames whose message_type is chatMessage are stored; other types are ignored.
        if (TextUtils.equals(msgType, "chatMessage")) {
            final ChatRecord chatRecord = new ChatRecord();
            chatRecord.setFromId(jsonObject.optString("id"));
            chatRecord.setToId(jsonObject.optString("to_id"));
            chatRecord.setToUsername(jsonObject.optString("to_username"));
            chatRecord.setToAvatar(jsonObject.optString("to_avatar"));
            chatRecord.setUsername(jsonObject.optString("username"));
            chatRecord.setAvatar(jsonObject.optString("avatar"));
            chatRecord.setSend(jsonObject.optBoolean("mine"));
            chatRecord.setTimestamp(Long.valueOf(jsonObject.optLong("timestamp")));
            chatRecord.setMsgType(jsonObject.optInt("contentstyle"));

            // A contentstyle of "0" marks image content. Example: "img[a.jpg]" loses its last
            // character to give "img[a.jpg", then the replace yields "a.jpg".
            if ("0".equals(jsonObject.optString("contentstyle"))) {
                // image content arrives wrapped as img[...]
                String temp = jsonObject.optString("content");
                chatRecord.setContent(temp.substring(0, temp.length() - 1).replace("img[", "").toString());
            } else {
                chatRecord.setContent(jsonObject.optString("content"));
            }
            // Every received record is stored with status 1; priid falls back to an empty string
            // when no preference is saved.
            chatRecord.setStatus(1);
            chatRecord.setPriid(PreferenceUtils.getString("priid", ""));
            ChatDbManager.getInstance().saveChatRecord(chatRecord);

            // The database write above happens on the socket's callback thread; only the listener
            // call is moved to the main thread.
            BaseApplication.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    Logger.e("client --- >  handler post chatRecord");
                    // The listener is read when the posted task runs, so one removed in between is
                    // not called.
                    if (listener != null) {
                        listener.onChatRecordUpdated(chatRecord);
                    }

                    Logger.e("client --- > to_id" + chatRecord.getToId());
                }
            });
        }
        Logger.e("client --- >  保存历史消息结束 ");

    }

    private void saveChatList(JSONObject jsonObject) {
        Logger.e("client --- > 保存消息列表开始 ");
        String msgType = jsonObject.optString("message_type");
        if (TextUtils.equals(msgType, "chatMessage")) {
            final ChatList chatList = new ChatList();
            chatList.setToUsername(jsonObject.optString("to_username"));
            chatList.setToAvatar(jsonObject.optString("to_avatar"));
            chatList.setToId(jsonObject.optString("to_id"));
            chatList.setId(jsonObject.optString("id"));
            chatList.setUsername(jsonObject.optString("username"));
            chatList.setAvatar(jsonObject.optString("avatar"));
            chatList.setType(jsonObject.optString("type"));
            chatList.setMessageType(jsonObject.optString("message_type"));
            chatList.setTimestamp(Long.valueOf(jsonObject.optLong("timestamp")));

            // Images show as a fixed text in the conversation list rather than as their URL.
            if ("0".equals(jsonObject.optString("contentstyle"))) {
                chatList.setContent("[图片]");
            } else {
                chatList.setContent(jsonObject.optString("content"));
            }
            ChatDbManager.getInstance().saveChatListIncrement(chatList);
            BaseApplication.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.noOpPair("client", " handler post chatList");
                    // The notification is broadcast for every saved list entry, before and
                    // regardless of any listener.
                    NotificationHelper.broadcastChatNotification(BaseApplication.getAppContext(), chatList);
                    if (null != listener) {
                        listener.onChatListUpdated(chatList);
                    }
                }
            });
        }
        Logger.e("client --- > 保存消息列表结束 ");
    }

    /**
     * Reads client inside the worker task, so calling this before connect, or after closeConnect,
     * ends in an exception that is only logged as a connect failure.
     */
    public void pingInBackground() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // A WebSocketClient from this library can only be connected once; reconnecting
                    // needs closeConnect, then connect, then this method again.
                    client.connect();
                } catch (Exception e) {
                    logMessage("connect failed:" + e);
                }
            }
        });
    }

    public void closeConnect() {
        Logger.e("closeConnect()  ");
        if (null != client) {
            try {
                client.close();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Cleared in finally so the field is null even when close throws.
                client = null;
            }
        }
    }

    /**
     * msg must be a JSON string. When msg_type is "0", content is wrapped as img[...], the reverse
     * of the unwrapping in saveChatRecord; for example "a.jpg" goes out as "img[a.jpg]". Success
     * and failure are reported on the caller's thread.
     */
    public void sendMessage(final String msg, ChatRecord chatRecord) {

        if (null != client) {
            Logger.e("client --- > 发送消息  开始-------- ");
            try {

                JSONObject temp = new JSONObject(msg);
                // image content is sent wrapped as img[...]
                if ("0".equals(temp.optString("msg_type"))) {
                    temp.put("content", "img[" + temp.getString("content") + "]");
                }
                client.send(temp.toString());
                logMessage(msg);
                if (sendCallback != null) {
                    try {
                        // onSent gets the content as given by the caller, re-read from msg, not
                        // the wrapped form that was sent.
                        String content = new JSONObject(msg).optString("content");
                        sendCallback.onSent(content, chatRecord);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } catch (WebsocketNotConnectedException e) {
                Logger.e("client --- >    WebsocketNotConnectedException " + e.toString());

                if (sendCallback != null) {
                    sendCallback.onSendFailed(chatRecord);
                }
            } catch (Exception e) {
                Logger.e("client --- >    Exception " + e.toString());
                if (sendCallback != null) {
                    sendCallback.onSendFailed(chatRecord);
                }
            }
        } else {
            // No client means connect was never called or the connection was closed; the record is
            // reported as failed without any send attempt.
            Logger.e("client --- > 链接已断开 ");
            if (sendCallback != null) {
                sendCallback.onSendFailed(chatRecord);
            }
        }
    }

    protected void logMessage(final String message) {
        Logger.e("client --- > MwebSocketClient " + message);
    }

    /**
     * Only one listener is kept; setting a new one replaces the previous one.
     */
    public void setListener(MessageListener listener) {
        this.listener = listener;
    }

    /**
     * 页面关闭时调用：只去掉仍是它的监听
     */
    public void removeListener(MessageListener listener) {
        if (this.listener == listener) {
            this.listener = null;
        }
    }

    /**
     * Only one callback is kept; passing null turns off send reporting.
     */
    public void setSendCallback(SendCallback sendCallback) {
        this.sendCallback = sendCallback;
    }

    /**
     * Both methods are called on the main thread, after the item is already stored in the
     * database.
     */
    public interface MessageListener {
        void onChatListUpdated(ChatList chatList);

        void onChatRecordUpdated(ChatRecord chatRecord);
    }

    /**
     * Exactly one of these is called per sendMessage call with a non-null callback, unless onSent
     * itself throws.
     */
    public interface SendCallback {
        void onSendFailed(ChatRecord chatRecord);

        void onSent(String content, ChatRecord chatRecord);
    }

}
