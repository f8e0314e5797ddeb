/*
 * Shows a function-description web page inside the app. initView sets the title, assigns webView
 * and passes the configured URL to initWebView, which sets up the WebView and then loads the page.
 * webView must be assigned before initWebView runs, because initWebView dereferences it with !!.
 */
package com.synonia.cwzx.ui.mine

import android.webkit.WebSettings
import android.widget.TextView
import com.synonia.cwzx.AppConfig
import com.synonia.cwzx.R
import com.synonia.cwzx.preprocess.base.BaseActivity
import com.synonia.cwzx.view.Html5Webview

class FunctionDescribeShowActivity   : BaseActivity() {
    private var webView: Html5Webview? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_function_describe
    }

    override fun initView() {
        findViewById<TextView>(R.id.titleTextView).setText(R.string.function_show_str)
        webView=findViewById(R.id.webView)
        var url=AppConfig.FUNCTION_DESCRIBE_URL
        initWebView(url)
    }

    private fun initWebView(url: String) {
        val webSettings = webView!!.getSettings()
        //设置支持javascript
        webSettings.javaScriptEnabled = true
        //支持屏幕缩放
        webSettings.setSupportZoom(true)
        // Wide viewport with overview mode lays the page out at its viewport width and opens it
        // zoomed out to fit the screen.
        webSettings.useWideViewPort = true

        webSettings.setBuiltInZoomControls(true)
        webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        webSettings.loadWithOverviewMode = true
        // Pinch zoom still works, but the on-screen zoom buttons are hidden.
        webSettings.displayZoomControls = false

        webView!!.loadUrl(url)
    }
}
