/*
 * Plays the device's default ringtone in a loop through one static MediaPlayer shared by both
 * public methods; starting first stops any earlier playback.
 */
package com.synonia.cwzx.utils;

import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;

import com.synonia.cwzx.BaseApplication;

public class RingtonePlayer {
    /**
     * Holds the current player, and is set to null once playback has been stopped and released.
     */
    static MediaPlayer player;

    /**
     * 播放铃声用
     */
    private static Uri getDefaultRingtoneUri() {
        return RingtoneManager.getActualDefaultRingtoneUri(BaseApplication.getAppContext(), RingtoneManager.TYPE_RINGTONE);
    }

    /**
     * 开始播放
     */
    public static void startRingtone() {
        // Stopping first keeps only one player looping at a time.
        stopRingtone();
        player = MediaPlayer.create(BaseApplication.getAppContext(), getDefaultRingtoneUri());
        if (player != null) {
            player.setLooping(true);
            try {
                player.prepare();
            } catch (Exception e) {
                e.printStackTrace();
            }
            player.start();
        }
    }

    /**
     * 停止播放
     */
    public static void stopRingtone() {
        // The player is stopped, released and cleared only while it is playing; otherwise the
        // field keeps its current value.
        if (player != null && player.isPlaying()) {
            player.stop();
            player.release();
            player = null;
        }
    }
}
