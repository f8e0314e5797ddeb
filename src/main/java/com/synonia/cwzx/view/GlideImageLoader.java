/*
 * Adapts Glide to the UnicornImageLoader interface. loadImageSync blocks on a Glide future, while
 * loadImage delivers the bitmap or the error to the listener through a callback target. Both
 * request bitmaps at the requested width and height.
 */
package com.synonia.cwzx.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.qiyukf.unicorn.api.ImageLoaderListener;
import com.qiyukf.unicorn.api.UnicornImageLoader;

/**
 * 七鱼IM的图片加载（Glide）
 */
public class GlideImageLoader implements UnicornImageLoader {

    private final Context context;

    public GlideImageLoader(Context context) {
        // Keeps the application context, so the loader does not hold on to an Activity and its
        // requests are not tied to one screen's lifecycle.
        this.context = context.getApplicationContext();
    }

    /** Called off the main thread; null when the image can't be had. */
    @Override
    public Bitmap loadImageSync(String uri, int width, int height) {
        try {
            // get() waits until the decode finishes. Any failure, including interruption, becomes
            // null.
            return Glide.with(context).load(uri).asBitmap().into(width, height).get();
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public void loadImage(String uri, int width, int height, final ImageLoaderListener listener) {
        // The SimpleTarget carries the requested size, and its callbacks pass the result straight
        // to the listener.
        Glide.with(context).load(uri).asBitmap().into(new SimpleTarget<Bitmap>(width, height) {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                listener.onLoadComplete(resource);
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                listener.onLoadFailed(e);
            }
        });
    }
}
