/*
 * Wraps a WebView in the pull-to-refresh base so that a pull reloads the page and the refresh ends
 * when loading reaches full progress. Every constructor runs the base constructor first and then
 * registers the same refresh listener and chrome client, casting refreshableView to WebView. The
 * pull-readiness checks read the WebView's scroll offset, content height, scale and view height.
 */
package com.frame.core.base.components.pullview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.frame.core.base.ResourceIds;

public class PullToRefreshWebView extends PullToRefreshBase {

    /**
     * A refresh only reloads the current page; completing it is left to the chrome client below.
     */
    private final OnRefreshListener refreshListener = new OnRefreshListener() {

        @Override
        public void onRefresh() {
            ((WebView) refreshableView).reload();
        }

        @Override
        public void onRefreshComplete() {

        }
    };

    private final WebChromeClient chromeClient = new WebChromeClient() {

        @Override
        public void onProgressChanged(final WebView view, final int newProgress) {
            // Progress reaches 100 when the page finishes loading, so each reload started by a
            // refresh ends the refresh here. A page that never reports 100 leaves the view
            // refreshing.
            if (newProgress == 100) {
                refreshComplete();
            }
        }
    };

    public PullToRefreshWebView(Context context) {
        super(context);
        setOnRefreshListener(refreshListener);
        ((WebView) refreshableView).setWebChromeClient(chromeClient);
    }

    public PullToRefreshWebView(Context context, int mode) {
        super(context, mode);
        setOnRefreshListener(refreshListener);
        ((WebView) refreshableView).setWebChromeClient(chromeClient);
    }

    public PullToRefreshWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnRefreshListener(refreshListener);
        ((WebView) refreshableView).setWebChromeClient(chromeClient);
    }

    @Override
    protected boolean isReadyForPullEnd() {
        // Pull from the end is allowed once the scroll offset reaches the scaled content height minus
        // view height, e.g. 1200 - 800 = 400 or more.
        return ((WebView) refreshableView).getScrollY() >= (Math.floor(((WebView) refreshableView).getContentHeight()
                * ((WebView) refreshableView).getScale()) - ((WebView) refreshableView).getHeight());
    }

    @Override
    protected boolean isReadyForPullStart() {
        // Only an exact top position allows a pull from the start; a page scrolled by even 1 pixel
        // does not.
        return ((WebView) refreshableView).getScrollY() == 0;
    }

    @Override
    protected View createRefreshableView(Context context, AttributeSet attrs) {
        return createWebView(context, attrs);
    }

    /**
     * Subclasses may override this to build a different WebView. The fixed resource id is set on
     * every WebView created here.
     */
    protected WebView createWebView(Context context, AttributeSet attrs) {
        WebView webView = new WebView(context, attrs);
        webView.setId(ResourceIds.id.webview);
        return webView;
    }
}
