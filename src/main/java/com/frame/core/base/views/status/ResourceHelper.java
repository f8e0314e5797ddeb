/*
 * Static helpers that resolve drawables, colors and strings from resource ids through a Context,
 * turn sp and dp values into whole pixels, and look up child views with a generic return type.
 */
package com.frame.core.base.views.status;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.view.View;

public class ResourceHelper {

    public static Drawable getDrawable(Context context, @DrawableRes int drawableId) {
        return ContextCompat.getDrawable(context, drawableId);
    }

    public static int getColor(Context context, @ColorRes int colorId) {
        return ContextCompat.getColor(context, colorId);
    }

    public static String getString(Context context, @StringRes int resId) {
        return context.getResources().getString(resId);
    }



    public static int spToPx(Context context, float spValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        // Adding 0.5f before the int cast rounds to the nearest pixel for positive values, e.g. 3
        // at a factor of 1.5 gives 4.5 + 0.5 = 5.0, so 5; scaledDensity here also follows the
        // user's font scale.
        return (int) (spValue * fontScale + 0.5f);
    }

    public static int dpToPx(Context context, int dpValue) {
        final float density = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5f);
    }

    /**
     * T is inferred from the caller's assignment, so asking for the wrong view type fails with a
     * ClassCastException there.
     */
    public static <T extends View> T findView(View v, int resId) {
        return v.findViewById(resId);
    }

}
