// Replacement for the company's chat socket (Java-WebSocket server). A client connects to
// /<Base64url(uid + "###" + key)>/chatservlet.ws; a "chatMessage" it sends is kept in the store's table
// "chat" and relayed to the receiver's open socket, turned round to the receiver's side (id = owner,
// to_id = the other party, mine = false, contentstyle 0 for "img[..]" else 1). Messages for a receiver
// that is offline wait in the store and go out as "history_message" when it connects.
package com.synonia.cwzx.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

final class ChatServer extends WebSocketServer {
    private final Store store;
    private final Map<String, WebSocket> online = new ConcurrentHashMap<String, WebSocket>();
    private final CountDownLatch started = new CountDownLatch(1);

    /** Starts on 127.0.0.1:port and returns once it listens. */
    static ChatServer open(int port, Store store) throws InterruptedException {
        ChatServer c = new ChatServer(port, store);
        c.start();
        c.started.await(5, TimeUnit.SECONDS);
        return c;
    }

    ChatServer(int port, Store store) {
        super(new InetSocketAddress("127.0.0.1", port));
        this.store = store;
        setReuseAddr(true);
    }

    private static String uid(WebSocket conn) {
        String seg = conn.getResourceDescriptor().replaceFirst("^/+", "").split("/")[0];
        return new String(Base64.getUrlDecoder().decode(seg), StandardCharsets.UTF_8).split("###")[0];
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        String uid = uid(conn);
        online.put(uid, conn);
        JsonArray waiting = new JsonArray();
        synchronized (store) {
            for (JsonObject m : store.table("chat")) {
                if (uid.equals(Store.s(m, "to_id")) && !m.get("delivered").getAsBoolean()) {
                    waiting.add(toReceiver(m));
                    m.addProperty("delivered", true);
                }
            }
        }
        if (waiting.size() > 0) {
            JsonObject history = new JsonObject();
            history.add("history_message", waiting);
            conn.send(history.toString());
        }
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
        JsonObject m = JsonParser.parseString(message).getAsJsonObject();
        if (!"chatMessage".equals(Store.s(m, "message_type"))) return;
        m.addProperty("id", uid(conn));
        m.addProperty("timestamp", System.currentTimeMillis());
        WebSocket to = online.get(Store.s(m, "to_id"));
        m.addProperty("delivered", to != null && to.isOpen());
        synchronized (store) {
            store.table("chat").add(m);
        }
        if (m.get("delivered").getAsBoolean()) to.send(toReceiver(m).toString());
    }

    /** The message as the receiver stores it: owner is the receiver, the other party the sender. */
    private static JsonObject toReceiver(JsonObject m) {
        JsonObject r = new JsonObject();
        r.addProperty("message_type", "chatMessage");
        r.addProperty("type", "friend");
        r.addProperty("id", Store.s(m, "to_id"));
        r.addProperty("username", Store.s(m, "to_username"));
        r.addProperty("avatar", Store.s(m, "to_avatar"));
        r.addProperty("to_id", Store.s(m, "id"));
        r.addProperty("to_username", Store.s(m, "username"));
        r.addProperty("to_avatar", Store.s(m, "avatar"));
        r.addProperty("content", Store.s(m, "content"));
        r.addProperty("contentstyle", Store.s(m, "content").startsWith("img[") ? "0" : "1");
        r.addProperty("mine", false);
        r.add("timestamp", m.get("timestamp"));
        return r;
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        online.remove(uid(conn), conn);
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
    }

    @Override
    public void onStart() {
        started.countDown();
    }
}
