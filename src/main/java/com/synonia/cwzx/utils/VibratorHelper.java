/*
 * Runs a fixed vibration pattern once, using a Vibrator fetched lazily on the first call. The
 * pattern alternates a 1000 ms pause with 1400 ms of vibration three times, and repeat index -1
 * means no repeat. cancelVibrate does nothing if vibrate was never called.
 */
package com.synonia.cwzx.utils;

import android.app.Service;
import android.os.Vibrator;

import com.frame.core.base.application.app.BaseApplication;

/**
 *  震动助手
 */
public class VibratorHelper {
	private static Vibrator vibrator;

	public static void vibrate() {
		if (vibrator == null) {
			vibrator = (Vibrator) BaseApplication.getAppContext().getSystemService(Service.VIBRATOR_SERVICE);
		}

		long[] pattern = {1000,1400,1000,1400,1000,1400};
		vibrator.vibrate(pattern, -1);
	}

	public static void cancelVibrate() {
		if (vibrator != null) {
			vibrator.cancel();
		}
	}
}
