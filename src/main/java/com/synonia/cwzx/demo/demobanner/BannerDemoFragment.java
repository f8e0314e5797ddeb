/*
 * Gives the banner base class three identical full-size image pages, then starts them
 * auto-scrolling from the first page once the base views are set up. The base class calls
 * createBannerViews for the pages and initViews for setup. Page changes are ignored and no click
 * listener is supplied.
 */
package com.synonia.cwzx.demo.demobanner;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.frame.core.base.views.banner.AbsBaseBannerFragment;
import com.synonia.cwzx.R;

import java.util.ArrayList;

public class BannerDemoFragment extends AbsBaseBannerFragment {
    private static final String LOG_TAG = BannerDemoFragment.class.getSimpleName();
    /**
     * Number of pages that createBannerViews builds. Each loop pass makes one ImageView, so 3
     * gives pages 0, 1 and 2.
     */
    private static final int IMAGE_COUNT = 3;

    public BannerDemoFragment() {
    }

    public static BannerDemoFragment newInstance() {
        BannerDemoFragment fragment = new BannerDemoFragment();
        return fragment;
    }

    @Override
    protected ArrayList<View> createBannerViews() {
        ArrayList<View> list = new ArrayList();
        for(int i = 0; i < IMAGE_COUNT; ++i) {
            Log.i(LOG_TAG, "添加第" + i + "个view");
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            ImageView img = new ImageView(this.getContext());
            img.setLayoutParams(params);
            img.setScaleType(ImageView.ScaleType.CENTER);

            img.setImageResource(R.drawable.xwwy);

            list.add(img);
        }

        return list;
    }

    @Override
    public void onPageChanged(int position) {

    }

    @Override
    protected void initViews(Bundle savedInstanceState, View rootView) {
        // Base setup runs before the calls below that set the page state, delay, starting page and
        // auto-scroll.
        super.initViews(savedInstanceState, rootView);
        this.setPageState(3);
        // With a delay of 1000 ms, each page is shown for about one second before the next.
        setAutoScrollDelay(1000L);
        setCurrentItem(0);
        startAutoScroll();
    }

    @Override
    protected View.OnClickListener getClickListener() {
        return  null;
    }
}
