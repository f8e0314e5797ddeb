/*
 * Turns screens into bitmaps and stores them. It can capture an activity's window without the
 * status bar, render a ScrollView's full content height, re-encode a bitmap as JPEG until it is
 * about 100 KB, and save a bitmap as a timestamped PNG under /sdcard/image.
 */
package com.synonia.cwzx.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;
import android.widget.ScrollView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ViewCapture {

	/**
	 * 获取Activity截屏图片（不含状态栏）
	 * @param activity 要截屏的Activity
	 * @return 生成的图片
	 */
	public static Bitmap captureActivity(Activity activity) {
		//1.获取状态栏高度
		View view = activity.getWindow().getDecorView();
		// The cache is built explicitly with buildDrawingCache, and b is then read from it. The
		// crop below has to happen before destroyDrawingCache, because b is its source.
		view.setDrawingCacheEnabled(false);
		// 构建绘图缓存
		view.buildDrawingCache();
		Bitmap b = view.getDrawingCache();
		Rect frame = new Rect();
		activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
		// The top of the visible display frame is used as the status bar height. For example, a
		// top of 72 on a 1920-pixel-high decor view gives a crop starting at y 72 that is 1848
		// pixels high.
		int statusBarHeight = frame.top;

		//2.获取屏幕宽高
		int width = activity.getWindowManager().getDefaultDisplay().getWidth();
		activity.getWindowManager().getDefaultDisplay().getHeight();

		//3.除去状态栏高度
		Bitmap withoutStatusBar = Bitmap.createBitmap(b,0, statusBarHeight, width,b.getHeight()-statusBarHeight);
		view.destroyDrawingCache();
		return withoutStatusBar;
	}

	public static Bitmap captureScrollView(ScrollView scrollView) {

		// The height is the sum of all child heights, so the bitmap covers the full scrollable
		// content and not just the visible part. The white background is set on the real child
		// views, so it also stays on screen after the capture.
		int height = 0;
		for (int i = 0; i < scrollView.getChildCount(); i++) {
			height += scrollView.getChildAt(i).getHeight();
			scrollView.getChildAt(i).setBackgroundColor(
					Color.parseColor("#ffffff"));
		}

		// RGB_565 has no alpha channel, so every pixel in the capture is opaque.
		Bitmap bitmap = Bitmap.createBitmap(scrollView.getWidth(), height,
				Bitmap.Config.RGB_565);
		final Canvas canvas = new Canvas(bitmap);
		scrollView.draw(canvas);

		return bitmap;
	}
	
	// 质量压缩 
	public static Bitmap compressBitmap(Bitmap bitmap) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		int options = 100;
		// Integer division means anything under 101 KB (103424 bytes) passes. The first loop pass
		// encodes at 100 again, then 90, 80 and so on down to 0. After the pass at 0, options
		// becomes -10 and the loop ends whatever the size. For example, 250 KB at 100 becomes 140
		// KB at 90, then 95 KB at 80, and the loop stops.
		while (baos.toByteArray().length / 1024 > 100 && options >= 0) { // 循环判断如果压缩后图片是否大于100kb,大于继续压缩
			baos.reset(); // 重置baos即清空baos
			bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);// 这里压缩options%，把压缩后的数据存放到baos中
			options -= 10; // 每次都减少10
		}

		ByteArrayInputStream isBm = new ByteArrayInputStream(
				baos.toByteArray());// 把压缩后的数据baos存放到ByteArrayInputStream中
		// Decoding gives a new Bitmap with the same pixel size. Only the JPEG quality loss carries
		// over.
		Bitmap newBitmap = BitmapFactory.decodeStream(isBm, null, null);// 把ByteArrayInputStream数据生成图片
		return newBitmap;
	}
	
	public static String saveBitmap(Bitmap b) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss",
				Locale.US);
		// mkdir creates only the last directory level. The file name has one-second resolution, so
		// two saves within the same second write to the same path, and the second overwrites the
		// first.
		File folder = new File("/sdcard" + "/image");
		if (!folder.isDirectory()) {
			try {
				folder.mkdir();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// 配置保存路径
		String destPath = folder + "/" + sdf.format(new Date()) + ".png";
		FileOutputStream fos;
		try {
			fos = new FileOutputStream(destPath);
			// PNG is lossless, so Android ignores the quality value of 90 here.
			b.compress(Bitmap.CompressFormat.PNG, 90, fos);
			fos.flush();
			fos.close();

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return destPath;
	}
}
