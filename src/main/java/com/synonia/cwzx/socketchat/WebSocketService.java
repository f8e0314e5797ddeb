/*
 * Keeps the chat socket connection alive from a started service. onStartCommand puts the service
 * in the foreground, schedules a repeating wake-up alarm and calls startConnect. startConnect
 * reloads uid, closes any connection and posts pingRunnable, which reconnects and pings every ten
 * seconds until its callbacks are removed. A receiver registered in onCreate lets broadcasts
 * restart or close the connection, show a chat notification, or switch foreground state when the
 * screen turns on or off. uid and handler are shared by the receiver, the runnable and
 * startConnect.
 */
package com.synonia.cwzx.socketchat;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.frame.core.base.log.Logger;
import com.synonia.cwzx.socketchat.datetime.NotificationHelper;
import com.synonia.cwzx.utils.PreferenceUtils;

public class WebSocketService extends Service {
    public static final String SHOW_NOTIFICATION_ACTION = "show_xwwy_websocket_notification";
    public static final String CLOSE_CONNECT_ACTION = "close_xwwy_websocket_connect";
    public static final String START_CONNECT_ACTION = "start_xwwy_websocket_connect";
    private static final int FOREGROUND_NOTIFICATION_ID = -1002;
    /**
     * 5 * 60 * 1000 = 300000 ms, so the wake-up alarm repeats about every five minutes.
     */
    private static final int ALARM_INTERVAL_MS = 5 * 60 * 1000;
    private static final int ALARM_REQUEST_CODE = 6666;
    /**
     * 1000 * 10 = 10000 ms between reconnect-and-ping ticks.
     */
    private static final long PING_INTERVAL_MS = 1000 * 10;
    private static final String ACTION_SCREEN_ON = "android.intent.action.SCREEN_ON";
    private static final String ACTION_SCREEN_OFF = "android.intent.action.SCREEN_OFF";
    private String uid;
    /**
     * Created while the service is being constructed, so it posts to that thread's looper, and the
     * runnable and the receiver run on the same thread.
     */
    private Handler handler = new Handler();
    private Runnable pingRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                // With no stored uid the tick does nothing but still reschedules, so the loop
                // keeps running until a later startConnect finds a uid.
                if (!TextUtils.isEmpty(uid)) {
                    WebSocketChatClient.getInstance().connect(uid);
                    WebSocketChatClient.getInstance().pingInBackground();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Reposts itself each time, so the loop only ends when removeCallbacks is called.
            handler.postDelayed(this, PING_INTERVAL_MS);
        }
    };

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Actions not listed below are ignored.
            switch (intent.getAction()) {
                case START_CONNECT_ACTION:
                    startConnect();
                    break;
                case CLOSE_CONNECT_ACTION:
                    // Removed before closing so a pending tick cannot reconnect right after the
                    // close.
                    handler.removeCallbacks(pingRunnable);
                    WebSocketChatClient.getInstance().closeConnect();
                    break;
                case SHOW_NOTIFICATION_ACTION:
                    NotificationHelper.playNoticeSound();
                    NotificationHelper.showChatNotification(intent, WebSocketService.this);
                    break;
                case ACTION_SCREEN_ON:
                    // Passing true also removes the notification shown on screen off.
                    stopForeground(true);
                    break;
                case ACTION_SCREEN_OFF:
                    // On screen off the service goes foreground again with a bare notification
                    // under id 1, not FOREGROUND_NOTIFICATION_ID.
                    Notification inner = new Notification();
                    inner.flags = Notification.FLAG_ONGOING_EVENT;
                    inner.flags |= Notification.FLAG_AUTO_CANCEL;
                    inner.flags |= Notification.FLAG_FOREGROUND_SERVICE;
                    startForeground(1, inner);
                    break;
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();

        // Lists the same five actions the receiver's switch handles.
        IntentFilter filter = new IntentFilter();
        filter.addAction(START_CONNECT_ACTION);
        filter.addAction(CLOSE_CONNECT_ACTION);
        filter.addAction(SHOW_NOTIFICATION_ACTION);
        filter.addAction(ACTION_SCREEN_ON);
        filter.addAction(ACTION_SCREEN_OFF);
        // Only senders holding the app's signature permission reach the receiver.
        registerReceiver(receiver, filter, getPackageName() + ".permission.WEBSOCKET_BROADCAST", null);
    }

    /**
     * Posts a foreground notification with the outer service's id, removes it straight away, then
     * stops itself; the outer service starts it from API 18 on.
     */
    public static class WebSocketInnerService extends Service {

        @Override
        public int onStartCommand(Intent intent, int flags, int startId) {
            startForeground(FOREGROUND_NOTIFICATION_ID, new Notification());
            stopForeground(true);

            stopSelf();
            return super.onStartCommand(intent, flags, startId);
        }

        @Override
        public
        @Nullable
        IBinder onBind(Intent intent) {
            return null;
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Below API 18 the service only calls startForeground. From 18 on it first starts the
        // inner service, then calls startForeground.
        if (Build.VERSION.SDK_INT < 18) {
            startForeground(FOREGROUND_NOTIFICATION_ID, new Notification());
        } else {
            startService(new Intent(this, WebSocketInnerService.class));
            startForeground(FOREGROUND_NOTIFICATION_ID, new Notification());

        }

        AlarmManager alarm = (AlarmManager) this.getSystemService(Context.ALARM_SERVICE);
        Intent i = new Intent();
        i.setAction("com.xwwy.wake.gray");
        // The fixed request code and FLAG_UPDATE_CURRENT give every onStartCommand the same
        // PendingIntent, so the alarm is replaced rather than added again.
        PendingIntent pi =
                PendingIntent.getBroadcast(this, ALARM_REQUEST_CODE, i, PendingIntent.FLAG_UPDATE_CURRENT);
        // RTC_WAKEUP starting now: the first broadcast fires at once, then about every five
        // minutes, even while the device sleeps.
        alarm.setInexactRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), ALARM_INTERVAL_MS, pi);
        // 启动服务即开始连接；登录成功后CorpLoginRequest发START_CONNECT_ACTION，用登录的用户重连
        startConnect();
        // If the system kills the service it recreates it and calls onStartCommand again, which
        // reruns startConnect.
        return START_STICKY;
    }

    /**
     * Reads uid fresh on each call so a new login is used. Removing pending ticks and closing
     * first ensures one ping loop at a time, and post runs the first tick on the next pass of the
     * looper.
     */
    private void startConnect() {
        Logger.log("WebSocketService", "startWebSocketConnect() ");
        uid = PreferenceUtils.getString("uid", "");
        handler.removeCallbacks(pingRunnable);
        WebSocketChatClient.getInstance().closeConnect();
        handler.post(pingRunnable);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the ping loop and unregisters the receiver registered in onCreate.
        handler.removeCallbacks(pingRunnable);
        unregisterReceiver(receiver);
        stopForeground(true);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Only started, never bound, so no binder is returned.
        return null;
    }
}
