/*
 * Plays short effect sounds and one looping sound through a single static SoundPool of up to 10
 * streams. init creates the pool once, and the loaded flag makes later calls do nothing. The play
 * methods look up a sound id by constant in soundIds. init must run before any play or loop call,
 * because pool is null until then.
 */
package com.synonia.cwzx.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.util.SparseIntArray;

public class SoundHelper {

	private final static int MAX_STREAMS = 10;
	public final static int SOUND_TAP = 1;
	public final static int SOUND_ALERT  = 2;
	public final static int SOUND_LOOP = 3;
	public final static int SOUND_FINISH = 4;
	
	private static SoundPool pool;
	private static SparseIntArray soundIds = new SparseIntArray();
	private static boolean loaded = false;
	private static int streamId = -1;
	
	public static void init(Context context) {
		if (context == null || loaded) return;
		
		pool = new SoundPool(MAX_STREAMS, AudioManager.STREAM_MUSIC, 0);
		
		loaded = true;
	}
	
	public static void playTap() {
		pool.play(soundIds.get(SOUND_TAP), 1f, 1f, 0, 0, 1f);
	}
	
	public static void playAlert() {
		pool.play(soundIds.get(SOUND_ALERT), 1f, 1f, 0, 0, 1f);
	}
	
	
	public static void startLoop() {
		// A loop count of -1 repeats without end. The returned stream id is kept so that stopLoop
		// can stop this exact stream.
		streamId = pool.play(soundIds.get(SOUND_LOOP), 1f, 1f, 0, -1, 1f);
	}
	
	public static void stopLoop() {
		pool.stop(streamId);
		// Resetting to -1 marks that no loop is active.
		streamId = -1;
	}
	
	public static void playFinish() {
		pool.play(soundIds.get(SOUND_FINISH), 1f, 1f, 0, 0, 1f);
	}
}
