/*
 * Holds the settings for status pages: the empty, error and no-network texts and images, the retry
 * text, button background, text sizes and colors, margins, loading layout, custom view and loading
 * background. Fields are package-private, so code in this package reads them directly. Image,
 * color and layout fields hold resource ids, not resolved values. Each setter stores its argument
 * and returns this, so calls can be chained. reset restores only the four texts.
 */
package com.frame.core.base.views.status;

import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.view.View;

import com.frame.core.base.ResourceIds;

/**
 * <pre>
 *     desc  : 状态页面配置
 * </pre>
 */
public class StatusConfig {
    /**
     * reset writes these same literals again, so a change to a default here must be made there
     * too.
     */
    String emptyText = "暂无数据";
    String errorText = "加载失败，请稍后重试···";
    String noNetworkText = "无网络连接，请检查网络···";
    String retryText = "点击重试";

    int emptyImageRes = ResourceIds.drawable.default_empty_xwwy;
    int errorImageRes = ResourceIds.drawable.default_error_xwwy;
    int noNetworkImageRes = ResourceIds.drawable.default_no_network_xwwy;

    int buttonBackgroundRes = ResourceIds.drawable.selector_btn_back_gray;

    int textSize = 14;
    int subTextSize = 14;

    int primaryTextColor =  ResourceIds.color.base_text_color_light;
    int secondaryTextColor = ResourceIds.color.base_text_color_light;



    int marginTop = -1;
    int marginBottom = -1;

    int loadingLayoutRes =ResourceIds.layout.status_widget_loading_page;
    View customView = null;

    int loadingBackgroundRes = ResourceIds.color.base_loading_background;

    /**
     * Only the texts go back to their defaults; images, sizes, colors, margins, layouts and the
     * custom view keep whatever was set before.
     */
    public void reset() {
        emptyText = "暂无数据";
        errorText = "加载失败，请稍后重试···";
        noNetworkText = "无网络连接，请检查网络···";
        retryText = "点击重试";

    }

    public StatusConfig setErrorText(@NonNull String errorText) {
        this.errorText = errorText;
        return this;
    }

    public StatusConfig setEmptyText(@NonNull String emptyText) {
        this.emptyText = emptyText;
        return this;
    }

    public StatusConfig setNoNetworkText(@NonNull String noNetworkText) {
        this.noNetworkText = noNetworkText;
        return this;
    }

    public StatusConfig setRetryText(@NonNull String retryText) {
        this.retryText = retryText;
        return this;
    }

    public StatusConfig setTextSize(int textSize) {
        this.textSize = textSize;
        return this;
    }


    /**
     * Takes a color resource id, not an ARGB value; ResourceHelper.getColor turns such an id into
     * a color.
     */
    public StatusConfig setPrimaryTextColor(@ColorRes int primaryTextColor) {
        this.primaryTextColor = primaryTextColor;
        return this;
    }

    public StatusConfig setSubTextSize(int subTextSize) {
        this.subTextSize = subTextSize;
        return this;
    }

    public StatusConfig setSecondaryTextColor(@ColorRes int secondaryTextColor) {
        this.secondaryTextColor = secondaryTextColor;
        return this;
    }

    public StatusConfig setButtonBackground(@DrawableRes int buttonBackgroundRes) {
        this.buttonBackgroundRes = buttonBackgroundRes;
        return this;
    }

    /**
     * Both margins are written together, so pass the current value of one to change only the
     * other.
     */
    public StatusConfig setMargins(int marginTop, int marginBottom) {
        this.marginTop = marginTop;
        this.marginBottom = marginBottom;
        return this;
    }

    public StatusConfig setErrorImage(@DrawableRes int errorImageRes) {
        this.errorImageRes = errorImageRes;
        return this;
    }

    public StatusConfig setEmptyImage(@DrawableRes int emptyImageRes) {
        this.emptyImageRes = emptyImageRes;
        return this;
    }

    public StatusConfig setNoNetworkImage(@DrawableRes int noNetworkImageRes) {
        this.noNetworkImageRes = noNetworkImageRes;
        return this;
    }

    public StatusConfig setLoadingLayout(@LayoutRes int loadingLayoutRes) {
        this.loadingLayoutRes = loadingLayoutRes;
        return this;
    }

    /**
     * The config keeps a reference to this View and, through it, to its Context for as long as the
     * config lives.
     */
    public StatusConfig setCustomView(View customView) {
        this.customView = customView;
        return this;
    }

    /**
     * Expects a color resource id, matching the default from ResourceIds.color, not a drawable id.
     */
    public StatusConfig setLoadingBackground(@ColorRes int loadingBackgroundRes) {
        this.loadingBackgroundRes = loadingBackgroundRes;
        return this;
    }


}
