/*
 * Flips a view, such as a dropdown arrow, with a 200 ms rotation about its center. fillAfter keeps
 * the final angle after the animation ends.
 */
package com.synonia.cwzx.utils;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

/**
 * 下拉箭头的翻转动画：展开时转到180度，收起时转回
 */
public class RotateAnimations {

    public static void rotateTo180(View view) {
        rotate(view, 0, 180);
    }

    public static void rotate180To360(View view) {
        // Starting at 180 matches where rotateTo180 left the view, so the two calls alternate
        // without a jump. 360 looks the same as 0.
        rotate(view, 180, 360);
    }

    private static void rotate(View view, float from, float to) {
        RotateAnimation animation = new RotateAnimation(from, to, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(200);
        animation.setFillAfter(true);
        view.startAnimation(animation);
    }
}
