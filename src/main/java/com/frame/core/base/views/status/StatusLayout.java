/*
 * Wraps a content view in a FrameLayout that takes its place, then switches between the content
 * and status pages by PageState. wrap does the swap in the view tree. setStatus shows the content
 * only on SUCCESS, inflates the loading page on the first LOADING, and inflates one shared state
 * page on the first EMPTY, ERROR or NO_NETWORK. After that it only flips their visibility and
 * refills the state page. Layouts, colors and sizes come from a StatusConfig held by each layout.
 */
package com.frame.core.base.views.status;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.frame.core.base.ResourceIds;

/**
 * 状态布局：包裹内容视图，按PageState显示内容、加载、空数据、错误或无网络页面
 */
public class StatusLayout extends FrameLayout {
    private final StatusConfig config = new StatusConfig();
    private final View contentView;
    private View loadingView;
    private View stateView;
    private OnClickListener retryListener;

    private StatusLayout(Context context, View contentView) {
        super(context);
        this.contentView = contentView;
    }

    /**
     * view是Activity（包裹其内容视图）或View；包裹后StatusLayout占据view在父布局中的位置
     */
    public static StatusLayout wrap(Object view) {
        // For an Activity, the content is the first child under android.R.id.content, which is the
        // root of the view passed to setContentView.
        View content = view instanceof Activity
                ? ((ViewGroup) ((Activity) view).findViewById(android.R.id.content)).getChildAt(0) : (View) view;
        StatusLayout layout = new StatusLayout(content.getContext(), content);
        ViewGroup parent = (ViewGroup) content.getParent();
        ViewGroup.LayoutParams params = content.getLayoutParams();
        // With a parent, the layout takes the content's index and layout params, so siblings and
        // positioning stay as they were. Without one it only copies the params, and the caller
        // must attach the returned layout itself.
        if (parent != null) {
            int index = parent.indexOfChild(content);
            parent.removeView(content);
            parent.addView(layout, index, params);
        } else if (params != null) {
            layout.setLayoutParams(params);
        }
        // The content is added first, so pages added later draw above it.
        layout.addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return layout;
    }

    public void setOnRetryListener(OnClickListener listener) {
        this.retryListener = listener;
    }

    public void setStatus(PageState state) {
        if (state == PageState.EMPTY) {
            // LOADING and SUCCESS also land in the last branch; their image and text go unused,
            // because only the three state kinds show the state page.
            setStatus(state, config.emptyImageRes, config.emptyText);
        } else if (state == PageState.ERROR) {
            setStatus(state, config.errorImageRes, config.errorText);
        } else {
            setStatus(state, config.noNetworkImageRes, config.noNetworkText);
        }
    }

    /**
     * 空数据、错误、无网络页面显示给定的图片和文字
     */
    public void setStatus(PageState state, int imageRes, String text) {
        contentView.setVisibility(state == PageState.SUCCESS ? VISIBLE : GONE);
        // Inflated once with attachToRoot false and then added, which keeps the layout's own
        // params; later calls reuse the same view.
        if (state == PageState.LOADING && loadingView == null) {
            loadingView = LayoutInflater.from(getContext()).inflate(config.loadingLayoutRes, this, false);
            loadingView.setBackgroundResource(config.loadingBackgroundRes);
            addView(loadingView);
        }
        if (loadingView != null) {
            loadingView.setVisibility(state == PageState.LOADING ? VISIBLE : GONE);
        }
        boolean showState = state == PageState.EMPTY || state == PageState.ERROR || state == PageState.NO_NETWORK;
        if (showState && stateView == null) {
            stateView = LayoutInflater.from(getContext()).inflate(ResourceIds.layout.frame_status_page, this, false);
            // The listener field is read on each click, so setOnRetryListener works whether it is
            // called before or after the page exists.
            OnClickListener retry = v -> {
                if (retryListener != null) {
                    retryListener.onClick(v);
                }
            };
            stateView.setOnClickListener(retry);
            stateView.findViewById(ResourceIds.id.frame_status_retry).setOnClickListener(retry);
            addView(stateView);
        }
        // If no state page has been inflated yet, there is nothing to hide for LOADING or SUCCESS.
        if (stateView == null) {
            return;
        }
        stateView.setVisibility(showState ? VISIBLE : GONE);
        // Image, text and styles are set again on every state call, so one view serves the empty,
        // error and no-network pages in turn.
        if (showState) {
            ((ImageView) stateView.findViewById(ResourceIds.id.frame_status_image)).setImageResource(imageRes);
            TextView textView = stateView.findViewById(ResourceIds.id.frame_status_text);
            textView.setText(text);
            textView.setTextSize(config.textSize);
            textView.setTextColor(ResourceHelper.getColor(getContext(), config.primaryTextColor));
            // 空数据页面不显示重试按钮
            TextView retry = stateView.findViewById(ResourceIds.id.frame_status_retry);
            retry.setVisibility(state == PageState.EMPTY ? GONE : VISIBLE);
            retry.setText(config.retryText);
            retry.setTextSize(config.subTextSize);
            retry.setTextColor(ResourceHelper.getColor(getContext(), config.secondaryTextColor));
            retry.setBackgroundResource(config.buttonBackgroundRes);
        }
    }
}
