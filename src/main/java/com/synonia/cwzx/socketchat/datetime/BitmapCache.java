/*
 * Loads bitmaps from file paths into a process-wide, memory-bounded LRU cache, decoding misses on
 * a shared four-thread pool. A cached bitmap is returned at once; on a miss the call returns null,
 * and the decoded result is later passed to the listener through a Handler bound to the calling
 * thread and then cached.
 */
package com.synonia.cwzx.socketchat.datetime;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.LruCache;

import com.synonia.cwzx.utils.ImageUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BitmapCache {

	public static BitmapCache INSTANCE = new BitmapCache();

	private LruCache<String, Bitmap> cache;

	public static ExecutorService executor = Executors.newFixedThreadPool(4);

	private BitmapCache() {
		final int maxMemory = (int) Runtime.getRuntime().maxMemory();
		// The budget is one eighth of the heap limit, in bytes, because sizeOf below measures
		// bytes: a 256 MB limit gives a 32 MB cache.
		final int cacheSize = maxMemory / 8;
		cache = new LruCache<String, Bitmap>(cacheSize) {
			@Override
			protected Bitmap create(String key) {
				return super.create(key);
			}

			@Override
			protected int sizeOf(String key, Bitmap bitmap) {
				return bitmap.getRowBytes() * bitmap.getHeight();
			}

			@Override
			protected void entryRemoved(boolean evicted, String key,
					Bitmap oldValue, Bitmap newValue) {
				super.entryRemoved(evicted, key, oldValue, newValue);
			}
		};
	}

	public static BitmapCache getInstance() {
		return INSTANCE;
	}

	public interface OnBitmapLoadedListener {
		public void onBitmapLoaded(Bitmap bitmap, String path);
	}

	public Bitmap loadBitmap(final String path,
			final OnBitmapLoadedListener listener) {
		return loadBitmapWithSize(path, null, listener);
	}

	public Bitmap loadBitmapWithSize(final String path, final Point point,
			final OnBitmapLoadedListener listener) {
		Bitmap bitmap = getCached(path);
		// The Handler binds to the calling thread's Looper, so the caller must be on a Looper
		// thread and the listener runs there; it fires only on a miss.
		final Handler handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				Bitmap bitmap = (Bitmap) msg.obj;
				listener.onBitmapLoaded(bitmap, path);
			}
		};

		if (bitmap == null) {

			executor.execute(new Runnable() {
				@Override
				public void run() {

					Bitmap bitmap = ImageUtils.decodeThumbnail(path, point == null ? 0 : point.x,
							point == null ? 0 : point.y);
					Message msg = handler.obtainMessage();
					msg.obj = bitmap;
					handler.sendMessage(msg);

					cacheBitmap(path, bitmap);

				}
			});
		}
		return bitmap;
	}

	private void cacheBitmap(String path, Bitmap bitmap) {
		// Two concurrent misses for one path both decode and the first stored result wins; null
		// results are never stored, so a failed decode is tried again on the next call.
		if (getCached(path) == null && bitmap != null) {
			cache.put(path, bitmap);
		}
	}

	private Bitmap getCached(String path) {
		return cache.get(path);
	}

	public void removeFromCache(String path) {
		cache.remove(path);
	}

}
