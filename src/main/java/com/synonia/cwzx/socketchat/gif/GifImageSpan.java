/*
 * Text span that draws the current GifDecoder frame in place of its characters, sized to the movie
 * and aligned to the bottom of the line.
 */
package com.synonia.cwzx.socketchat.gif;

import android.graphics.Canvas;
import android.graphics.Movie;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

/**
 * 文字里的动画表情：按GifDecoder的当前帧画出，与文字底部对齐
 */
public class GifImageSpan extends ReplacementSpan {
    private final GifDecoder decoder;

    public GifImageSpan(GifDecoder decoder) {
        this.decoder = decoder;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Movie movie = decoder.frame();
        if (movie != null && fm != null) {
            // Setting the ascent to the movie height makes the line tall enough to hold the whole
            // frame above the baseline.
            fm.ascent = -movie.height();
            fm.descent = 0;
            fm.top = fm.ascent;
            fm.bottom = 0;
        }
        // This is the horizontal space the span takes in the text; a null movie takes none.
        return movie == null ? 0 : movie.width();
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Movie movie = decoder.frame();
        // Drawn upward from the line bottom.
        if (movie != null) movie.draw(canvas, x, bottom - movie.height());
    }
}
