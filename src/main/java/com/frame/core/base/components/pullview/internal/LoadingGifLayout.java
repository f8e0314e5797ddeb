/*
 * Header view that inflates a GIF-based layout into itself and shows one of three labels, for
 * pulling, releasing and refreshing. The setters only store a new label, and the text changes on
 * the next show call.
 */
package com.frame.core.base.components.pullview.internal;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.frame.core.base.ResourceIds;
import com.frame.core.base.views.custom.GifView;

public class LoadingGifLayout extends RelativeLayout {

    static final int ANIMATION_DURATION = 150;


    private final TextView labelView;
    private final GifView gifView;

    private String releaseLabel;
    private String pullLabel;
    private String refreshingLabel;

    public LoadingGifLayout(Context context, final int mode, String releaseLabel, String pullLabel, String refreshingLabel) {
        super(context);
        ViewGroup header = (ViewGroup) LayoutInflater.from(context).inflate(
                ResourceIds.layout.pull_to_refresh_header_gif,
                this);
        // Inflating with this layout as root returns the root itself, so these lookups search this
        // view's new children.
        labelView = header.findViewById(ResourceIds.id.pull_to_refresh_text);
        gifView = header.findViewById(ResourceIds.id.gif_progress);
        this.releaseLabel = releaseLabel;
        this.pullLabel = pullLabel;
        this.refreshingLabel = refreshingLabel;

        switch (mode) {
            default:
                break;
        }
    }

    public void showPullLabel() {
        labelView.setText(pullLabel);
    }

    public void showReleaseLabel() {
        labelView.setText(releaseLabel);
    }

    /**
     * Only stores the text; a label already on screen keeps its old value until a show method
     * runs.
     */
    public void setPullLabel(String pullLabel) {
        this.pullLabel = pullLabel;
    }

    public void showRefreshingLabel() {
        labelView.setText(refreshingLabel);
    }

    public void setRefreshingLabel(String refreshingLabel) {
        this.refreshingLabel = refreshingLabel;
    }

    public void setReleaseLabel(String releaseLabel) {
        this.releaseLabel = releaseLabel;
    }

    /**
     * Shows the same pull label as showPullLabel, for use when the header returns to its idle
     * state.
     */
    public void showPullLabelOnReset() {
        labelView.setText(pullLabel);
    }

    /**
     * Changes only the label's color; the GIF view is not affected.
     */
    public void setTextColor(int color) {
        labelView.setTextColor(color);
    }
}
