/*
 * Shows an auto-scrolling image banner and opens a link page when a banner with a link is tapped.
 * initViews sets the scroll timing and indicator, then sends a BannerDataCallback request; its
 * answer arrives through setBannerItems, which stores the list and calls refreshBanner.
 * createBannerViews turns the stored list into one image view per item, and onItemClick looks
 * items up in the same list by position, so view order and list order must match.
 */
package com.synonia.cwzx.ui.main.banner;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.frame.core.base.log.Logger;
import com.frame.core.base.utils.GlideUtils;
import com.frame.core.base.views.banner.AbsBaseBannerFragment;
import com.synonia.cwzx.R;
import com.synonia.cwzx.preprocess.request.RequestSender;
import com.synonia.cwzx.preprocess.request.UserSession;
import com.synonia.cwzx.ui.main.banner.advertisement.AdvertisementActivity;
import com.synonia.cwzx.ui.main.banner.model.BannerItem;

import java.util.ArrayList;
import java.util.List;

public class BannerFragment extends AbsBaseBannerFragment {

    /**
     * Null until the first request answers; createBannerViews and onItemClick check for null
     * before use.
     */
    private List<BannerItem> bannerItems;

    public static BannerFragment newInstance() {
        return new BannerFragment();
    }

    @Override
    protected ArrayList<View> createBannerViews() {
        ArrayList<View> views = new ArrayList<>();
        if (bannerItems != null && bannerItems.size() > 0) {
            LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);

            for (BannerItem item : bannerItems) {
                ImageView imageView = new ImageView(getContext());
                imageView.setLayoutParams(linearLayoutParams);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                GlideUtils.loadUrlWithPlaceholder(UserSession.getImageUrl(item.getFpath()),
                        imageView, R.drawable.banner_default, R.drawable.banner_default);
                views.add(imageView);
            }
        }
        return views;
    }

    @Override
    protected void initViews(Bundle savedInstanceState, View rootView) {
        super.initViews(savedInstanceState, rootView);
        setScrollDuration(3);
        setAutoScrollDelay(2000L);
        setEffectDelay(0);

        setIndicatorDrawable(R.drawable.point_banner_selector);
        setDefaultImage(R.drawable.banner_default);
        RequestSender.get(new BannerDataCallback(this, false));

    }


    /**
     * Replaces the list rather than merging, then rebuilds the banner from it.
     */
    public void setBannerItems(List<BannerItem> bannerItems) {
        this.bannerItems = bannerItems;
        refreshBanner();
    }

    @Override
    public void onItemClick(View v, int position) {
        super.onItemClick(v, position);
        // The size check skips a position past the end of the list, and an item with a null or
        // empty link opens nothing.
        if (bannerItems!=null&&bannerItems.size()>position&&!TextUtils.isEmpty(bannerItems.get(position).getVurllink()))
        {
            Logger.info("onItemClick==getVurllink=="+bannerItems.get(position).getVurllink());
            AdvertisementActivity.start(getActivity(),bannerItems.get(position).getVurllink());
        }

    }

    @Override
    public void onPageChanged(int position) {

    }

    @Override
    protected View.OnClickListener getClickListener() {
        return null;
    }

}
