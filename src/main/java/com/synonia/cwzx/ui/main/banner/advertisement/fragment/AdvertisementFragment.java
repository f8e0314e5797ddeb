/*
 * Shows the advertisement link in a WebView. newInstance copies the link from the starting Intent
 * into the fragment arguments. initViews binds the WebView and then calls setupWebView, which
 * reads the link back, sets up the WebView and loads it. Each time a page reports its title, the
 * chrome client passes it to the hosting AdvertisementActivity.
 */
package com.synonia.cwzx.ui.main.banner.advertisement.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.frame.core.base.utils.ToastUtils;
import com.frame.core.base.views.fragment.AbsBaseFragment;
import com.synonia.cwzx.R;
import com.synonia.cwzx.ui.main.banner.advertisement.AdvertisementActivity;

public class AdvertisementFragment extends AbsBaseFragment {

    private String url;

    @BindView(R.id.advertisement_contents_wv)
    WebView advertisementContentsWv;


    public static AdvertisementFragment newInstance(Intent intent) {
        AdvertisementFragment fragment = new AdvertisementFragment();
        Bundle args = new Bundle();
        // With a null intent the arguments are still set but empty, so the link read later is
        // null.
        if (intent != null) {
            args.putString(AdvertisementActivity.EXTRA_ADVERTISEMENT_URL,
                    intent.getStringExtra(AdvertisementActivity.EXTRA_ADVERTISEMENT_URL));

        }

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViews(Bundle savedInstanceState, View rootView) {
        // Binding must come before setupWebView, which uses advertisementContentsWv.
        ButterKnife.bind(this, rootView);
        setupWebView();
        setPageState(3);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.advertisement_content_webview;
    }

    public void setupWebView() {
        if (getArguments() != null)
            url = getArguments().getString(AdvertisementActivity.EXTRA_ADVERTISEMENT_URL);
        WebChromeClient webChromeClient = new WebChromeClient() {
            //获得网页的标题信息
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // The cast fails if the fragment sits in another activity, and getActivity can be
                // null once the fragment is detached. Either way the exception is caught and
                // printed, and the title stays as it was.
                try {
                    ((AdvertisementActivity) getActivity()).setPageTitle(title);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        advertisementContentsWv.setWebChromeClient(webChromeClient);
        WebSettings webSettings = advertisementContentsWv.getSettings();

        // These settings let a page built for a wider screen fit the view and allow zooming by
        // gesture, with the on-screen zoom buttons hidden.
        webSettings.setJavaScriptEnabled(true);

        webSettings.setSupportZoom(true);

        webSettings.setUseWideViewPort(true);

        //缩放操作
        webSettings.setBuiltInZoomControls(true); //支持缩放
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);  //自适应屏幕
        webSettings.setLoadWithOverviewMode(true);

        webSettings.setDisplayZoomControls(false); //隐藏原生的缩放控件

        // Only text starting with "http" is loaded, which covers both http and https; anything
        // else shows a toast and leaves the WebView empty.
        if (url.startsWith("http")) {
            advertisementContentsWv.loadUrl(url);
        } else {
            ToastUtils.getInstance().showToast("广告链接有问题");
        }
    }
}
