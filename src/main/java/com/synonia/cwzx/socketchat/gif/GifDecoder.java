/*
 * Buffers a whole GIF stream in memory and decodes it with the platform Movie. Each frame() call
 * seeks the movie to the time elapsed since construction, looped over the movie's duration. It
 * then posts the callback to the main thread 100 ms later.
 */
package com.synonia.cwzx.socketchat.gif;

import android.graphics.Movie;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 解码gif表情（系统Movie），按播放时间给出当前帧；每画一帧约100ms后通知一次重绘
 */
public class GifDecoder {
    public interface FrameCallback {
        void onFrameAvailable();
    }

    /**
     * Shared by all decoders and bound to the main looper, so callbacks run on the UI thread.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());
    private final Movie movie;
    private final FrameCallback callback;
    private final long start = SystemClock.uptimeMillis();

    public GifDecoder(InputStream input, FrameCallback callback) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        // Reads until read() reports the end of the stream; the stream is not closed here.
        for (int n; (n = input.read(buf)) > 0; ) out.write(buf, 0, n);
        byte[] data = out.toByteArray();
        // Can be null when the bytes do not decode; frame() and GifImageSpan check for that.
        this.movie = Movie.decodeByteArray(data, 0, data.length);
        this.callback = callback;
    }

    /** 当前帧，画完后安排下一次重绘 */
    Movie frame() {
        if (movie != null && movie.duration() > 0) {
            // For example, a duration of 800 ms and 2500 ms elapsed gives time 100; a zero
            // duration is excluded above, so the modulo never divides by zero.
            movie.setTime((int) ((SystemClock.uptimeMillis() - start) % movie.duration()));
            // Each call schedules one callback, so redraws continue only while something keeps
            // calling frame().
            handler.postDelayed(callback::onFrameAvailable, 100);
        }
        return movie;
    }
}
