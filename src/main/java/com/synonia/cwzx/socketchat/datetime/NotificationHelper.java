/*
 * Sends new-message broadcasts within the app and shows chat notifications built from them.
 * broadcastChatNotification packs the sender id, name and content into extras, which
 * showChatNotification reads back under the same keys. playNoticeSound and showChatNotification
 * check their switches in PreferenceUtils at call time, so a changed setting applies to the next
 * message.
 */
package com.synonia.cwzx.socketchat.datetime;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.Vibrator;
import android.support.v4.app.NotificationCompat;

import com.synonia.cwzx.BaseApplication;
import com.synonia.cwzx.R;
import com.synonia.cwzx.socketchat.db.ChatList;
import com.synonia.cwzx.utils.PreferenceUtils;

/**
 * 聊天消息提醒：新消息先广播给WebSocketService，由它决定响铃和弹通知。
 * 开关取自"我的-消息通知"(app_notice、app_notice_voice、app_notice_shake)
 */
public class NotificationHelper {
    /** 与WebSocketService.SHOW_NOTIFICATION_ACTION相同 */
    public static final String SHOW_NOTIFICATION_ACTION = "show_xwwy_websocket_notification";
    private static final String CHANNEL_ID = "chat";

    public static void broadcastChatNotification(Context context, ChatList chatList) {
        Intent intent = new Intent(SHOW_NOTIFICATION_ACTION);
        // setPackage limits delivery to receivers inside this app.
        intent.setPackage(context.getPackageName());
        intent.putExtra("to_id", chatList.getToId());
        intent.putExtra("to_username", chatList.getToUsername());
        intent.putExtra("content", chatList.getContent());
        context.sendBroadcast(intent);
    }

    /** 按设置响提示音、震动 */
    public static void playNoticeSound() {
        Context context = BaseApplication.getAppContext();
        // Sound and vibration are checked separately, so either can run without the other; the
        // vibration lasts 300 ms.
        if (PreferenceUtils.isNoticeEnabled("app_notice_voice")) {
            Ringtone ringtone = RingtoneManager.getRingtone(context,
                    RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
            if (ringtone != null) {
                ringtone.play();
            }
        }
        if (PreferenceUtils.isNoticeEnabled("app_notice_shake")) {
            ((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(300);
        }
    }

    /** 每个对方一条通知，点开进入应用；关闭了消息通知时不弹 */
    public static void showChatNotification(Intent intent, Context context) {
        if (!PreferenceUtils.isNoticeEnabled("app_notice")) {
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from API 26 on. Creating an existing channel again leaves its user
        // settings unchanged, which is why it is done on every call.
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "聊天消息", NotificationManager.IMPORTANCE_HIGH));
        }
        // The content intent opens the app's launcher activity, not a specific chat.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        String toId = intent.getStringExtra("to_id");
        // Every notification uses request code 0 with FLAG_UPDATE_CURRENT, so they share one
        // PendingIntent over the same launch intent.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.xwwy_logo)
                .setContentTitle(intent.getStringExtra("to_username"))
                .setContentText(intent.getStringExtra("content"))
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(context, 0, launch, PendingIntent.FLAG_UPDATE_CURRENT));
        // The id is the hash of the sender id, so a new message from the same sender replaces that
        // sender's notification. A missing id becomes the string "null", so all such messages
        // share one id.
        manager.notify(String.valueOf(toId).hashCode(), builder.build());
    }
}
