/*
 * Header view with an arrow, a progress spinner and a label that follows the stages of a pull
 * gesture. Release and pull states rotate the arrow half a turn one way or back, the refreshing
 * state swaps the arrow for the spinner, and the reset state restores the arrow and hides the
 * spinner. Label setters only store text; it appears on the next state call.
 */
package com.frame.core.base.components.pullview.internal;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.frame.core.base.ResourceIds;

public class LoadingLayout extends RelativeLayout {

    /**
     * Length in milliseconds of each arrow rotation.
     */
    static final int ANIMATION_DURATION = 150;

    private final Animation flipAnimation;
    private final Animation reverseFlipAnimation;
    private final ProgressBar progressBar;
    private final TextView titleView;
    private final ImageView arrowImage;
    private String releaseLabel;
    private String pullLabel;
    private String refreshingLabel;

    public LoadingLayout(Context context, final int mode, String releaseLabel, String pullLabel, String refreshingLabel) {
        super(context);
        ViewGroup header = (ViewGroup) LayoutInflater.from(context).inflate(
                ResourceIds.layout.pull_to_refresh_header, this);
        titleView = header.findViewById(ResourceIds.id.pull_to_refresh_text);
        arrowImage = header.findViewById(ResourceIds.id.pull_to_refresh_image);
        progressBar = header.findViewById(ResourceIds.id.pull_to_refresh_progress);

        final Interpolator interpolator = new LinearInterpolator();
        // Turns the arrow from 0 to -180 degrees around its own center (0.5 of its width and
        // height). Fill-after keeps the arrow at -180 when the animation ends, so it stays
        // flipped.
        flipAnimation = new RotateAnimation(0, -180, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        flipAnimation.setInterpolator(interpolator);
        flipAnimation.setDuration(ANIMATION_DURATION);
        flipAnimation.setFillAfter(true);

        // Turns the arrow back from -180 to 0 degrees, also held at the end angle.
        reverseFlipAnimation = new RotateAnimation(-180, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        reverseFlipAnimation.setInterpolator(interpolator);
        reverseFlipAnimation.setDuration(ANIMATION_DURATION);
        reverseFlipAnimation.setFillAfter(true);

        this.releaseLabel = releaseLabel;
        this.pullLabel = pullLabel;
        this.refreshingLabel = refreshingLabel;

        // Mode 2 shows the up arrow and any mode other than 1 or 2 shows the down arrow; mode 1
        // keeps whatever image the inflated layout gives the arrow.
        switch (mode) {
            case 1:
                break;
            case 2:
                arrowImage.setImageResource(ResourceIds.drawable.pull_to_refresh_up_arrow);
                break;
            default:
                arrowImage.setImageResource(ResourceIds.drawable.pull_to_refresh_down_arrow);
                break;
        }
    }

    /**
     * Restores the arrow and hides the spinner; GONE means the spinner takes no space.
     */
    public void showResetState() {
        titleView.setText(pullLabel);
        arrowImage.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Clearing first makes the flip start again from 0 degrees even if an earlier rotation is
     * still running.
     */
    public void showReleaseState() {
        titleView.setText(releaseLabel);
        arrowImage.clearAnimation();
        arrowImage.startAnimation(flipAnimation);
    }

    public void setPullLabel(String pullLabel) {
        this.pullLabel = pullLabel;
    }

    /**
     * INVISIBLE keeps the arrow's space in the layout while the spinner is shown, unlike GONE.
     */
    public void showRefreshingState() {
        titleView.setText(refreshingLabel);
        arrowImage.clearAnimation();
        arrowImage.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.VISIBLE);
    }

    public void setRefreshingLabel(String refreshingLabel) {
        this.refreshingLabel = refreshingLabel;
    }

    public void setReleaseLabel(String releaseLabel) {
        this.releaseLabel = releaseLabel;
    }

    /**
     * Plays the -180 to 0 rotation whenever called, even if the arrow was not flipped before.
     */
    public void showPullState() {
        titleView.setText(pullLabel);
        arrowImage.clearAnimation();
        arrowImage.startAnimation(reverseFlipAnimation);
    }

    public void setTextColor(int color) {
        titleView.setTextColor(color);
    }
}
