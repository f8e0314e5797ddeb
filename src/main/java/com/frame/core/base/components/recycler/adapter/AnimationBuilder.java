/*
 * Fluent builder that either starts an Animator supplied by the caller or builds an AnimatorSet
 * for one preset entrance animation on a target view. Each setter returns this for chaining, and
 * start chooses the path from which fields are set.
 */
package com.frame.core.base.components.recycler.adapter;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.Interpolator;

public class AnimationBuilder {

    /**
     * With no type set, a target view gets the alpha animation.
     */
    private AnimationType animationType = AnimationType.ALPHA;
    private Animator animator;
    private View targetView;
    private Interpolator interpolator;
    /**
     * Default length in milliseconds of the preset animations.
     */
    private int duration = 300;

    public AnimationBuilder setAnimationType(AnimationType animationType) {
        this.animationType = animationType;
        return this;
    }

    public AnimationBuilder setAnimator(Animator animator) {
        this.animator = animator;
        return this;
    }

    public AnimationBuilder setDuration(int duration) {
        this.duration = duration;
        return this;
    }

    public AnimationBuilder setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
        return this;
    }

    public AnimationBuilder setTargetView(View targetView) {
        this.targetView = targetView;
        return this;
    }

    /**
     * A supplied animator takes priority and is started as it is, so the type, duration and
     * interpolator set here do not apply to it. Without an animator or a target view, start throws
     * IllegalArgumentException.
     */
    public void start() {
        if (animator != null) {
            animator.start();
        } else if (targetView != null) {
            runAnimation(this.animationType);
        } else {
            throw new IllegalArgumentException("You must set a target view!");
        }
    }

    private void runAnimation(AnimationType type) {
        AnimatorSet animatorSet = new AnimatorSet();
        switch (type) {
            case ALPHA:
                // Fades from 70% to full opacity.
                animatorSet.play(ObjectAnimator.ofFloat(targetView, "alpha", 0.7f, 1f));
                break;
            case SCALE:
                animatorSet.playTogether(ObjectAnimator.ofFloat(targetView, "scaleX", 0.6f, 1f),
                        ObjectAnimator.ofFloat(targetView, "scaleY", 0.6f, 1f));
                break;
            case SLIDE_FROM_BOTTOM:
                // Starts one measured height below its place, e.g. a 120-pixel row moves up from
                // 120 to 0. A view not yet measured has height 0 and does not move.
                animatorSet.play(ObjectAnimator.ofFloat(targetView, "translationY", targetView.getMeasuredHeight(), 0));
                break;
            case SLIDE_FROM_LEFT:
                // Starts a full root-view width to the left, e.g. -1080 to 0 on a 1080-pixel-wide
                // root.
                animatorSet.play(ObjectAnimator.ofFloat(targetView, "translationX", -targetView.getRootView()
                        .getWidth(), 0));
                break;
            case SLIDE_FROM_RIGHT:
                animatorSet.play(ObjectAnimator.ofFloat(targetView, "translationX", targetView.getRootView()
                        .getWidth(), 0));
                break;
            default:
                break;
        }
        // With no interpolator, the set's default interpolator applies.
        if (interpolator != null) {
            animatorSet.setInterpolator(interpolator);
        }
        // The duration set on the AnimatorSet applies to each of its child animations, so the two
        // scale animations run in step.
        animatorSet.setDuration(duration);
        animatorSet.start();
    }
}
