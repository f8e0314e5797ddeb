/*
 * Installs a plain WebViewClient, so links load inside this WebView instead of being handed to
 * another app.
 */
package com.synonia.cwzx.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 在本页内打开链接的WebView
 */
public class Html5Webview extends WebView {

    public Html5Webview(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWebViewClient(new WebViewClient());
    }
}
