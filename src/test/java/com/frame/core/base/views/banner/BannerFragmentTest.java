/*
 * Checks AbsBaseBannerFragment. With no pictures, the pager shows one page for the default image
 * and no indicator dots. refreshBanner rebuilds the pages and dots from createBannerViews. The
 * auto-scroll timer moves the pager on and selects the matching dot, and a page click reports its
 * position.
 */
package com.frame.core.base.views.banner;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.frame.core.base.ResourceIds;
import com.frame.core.base.application.app.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class BannerFragmentTest {

    public static class PictureBanner extends AbsBaseBannerFragment {
        /**
         * How many views createBannerViews returns, which stays 0 until the test sets it.
         */
        int pictures;
        /**
         * -1 means no click yet.
         */
        int clicked = -1;

        @Override
        protected ArrayList<View> createBannerViews() {
            ArrayList<View> views = new ArrayList<>();
            for (int i = 0; i < pictures; i++) {
                views.add(new ImageView(getContext()));
            }
            return views;
        }

        @Override
        protected void initViews(android.os.Bundle savedInstanceState, View rootView) {
            // A 2000ms delay, so the test idles 2100ms to see exactly one step.
            setAutoScrollDelay(2000L);
            setIndicatorDrawable(android.R.drawable.presence_online);
            setDefaultImage(android.R.drawable.ic_menu_gallery);
            super.initViews(savedInstanceState, rootView);
        }

        @Override
        public void onItemClick(View v, int position) {
            clicked = position;
        }
    }

    @Test
    public void showsDefaultImageUntilPicturesArriveThenScrollsAndClicks() {
        PictureBanner banner = new PictureBanner();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, banner).commitNow();
        ViewPager pager = banner.getView().findViewById(ResourceIds.id.frame_banner_pager);
        LinearLayout dots = banner.getView().findViewById(ResourceIds.id.frame_banner_indicator);
        // Zero pictures still give one page, for the default image, and no dots.
        assertEquals(1, pager.getAdapter().getCount());
        assertEquals(0, dots.getChildCount());

        banner.pictures = 3;
        // refreshBanner calls createBannerViews again, which now yields 3 views.
        banner.refreshBanner();
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(3, dots.getChildCount());

        // Idling 2100ms passes the 2000ms delay once, so the pager moves from page 0 to 1 and dot
        // 1 becomes selected.
        ShadowLooper.idleMainLooper(2100, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(true, dots.getChildAt(1).isSelected());

        // The pager's first child is the first page's view, so its click is expected as position
        // 0.
        pager.getChildAt(0).performClick();
        assertEquals(0, banner.clicked);
    }
}
