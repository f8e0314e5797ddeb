/*
 * Wraps Glide loads into ImageViews. Each request is built from the ImageView's context, so the
 * load follows that context's lifecycle. The style helpers send the request through withStyle. The
 * circle loader decodes a bitmap and shows it as a circular drawable.
 */
package com.frame.core.base.utils;

import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

import java.io.File;

/**
 * 图片加载（Glide）。style：0 居中裁剪填满，1 完整显示
 */
public class GlideUtils {

    public static void loadUrlWithStyle(String url, ImageView iv, int placeholderRes, int errorRes, int style) {
        // The same request as the file version, loaded from a URL.
        withStyle(Glide.with(iv.getContext()).load(url).placeholder(placeholderRes).error(errorRes), style).into(iv);
    }

    public static void loadFileWithStyle(File file, ImageView iv, int placeholderRes, int errorRes, int style) {
        withStyle(Glide.with(iv.getContext()).load(file).placeholder(placeholderRes).error(errorRes), style).into(iv);
    }

    public static void loadUrlWithPlaceholder(String url, ImageView iv, int placeholderRes, int errorRes) {
        // No scale transformation is added, so the request keeps Glide's default.
        Glide.with(iv.getContext()).load(url).placeholder(placeholderRes).error(errorRes).into(iv);
    }

    public static void loadFileCenterCrop(File file, ImageView iv) {
        // No placeholder or error image is set for this load.
        Glide.with(iv.getContext()).load(file).centerCrop().into(iv);
    }

    public static void loadResource(int resId, ImageView iv) {
        Glide.with(iv.getContext()).load(resId).into(iv);
    }

    /**
     * 圆形头像
     */
    public static void loadUrlCircle(String url, ImageView iv, int placeholderRes, int errorRes) {
        // asBitmap is needed because the custom target below receives a Bitmap and turns it into a
        // drawable.
        Glide.with(iv.getContext()).load(url).asBitmap().centerCrop().placeholder(placeholderRes).error(errorRes)
                .into(new BitmapImageViewTarget(iv) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        // view is the target's ImageView. The center-cropped bitmap is
                        // square-cropped by the view, and setCircular clips it to a circle.
                        RoundedBitmapDrawable circle = RoundedBitmapDrawableFactory.create(view.getResources(), resource);
                        circle.setCircular(true);
                        view.setImageDrawable(circle);
                    }
                });
    }

    private static <T> DrawableRequestBuilder<T> withStyle(DrawableRequestBuilder<T> request, int style) {
        // Only style 1 gives fitCenter; 0 and any other value give centerCrop.
        return style == 1 ? request.fitCenter() : request.centerCrop();
    }
}
