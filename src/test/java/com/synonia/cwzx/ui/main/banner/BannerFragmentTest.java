/*
 * Hosts BannerFragment in a bare FragmentActivity and waits until its pager holds the two active
 * banners. It then lays the pager out, clicks every page and checks that exactly one click started
 * AdvertisementActivity with that banner's link.
 */
package com.synonia.cwzx.ui.main.banner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import com.synonia.cwzx.R;
import com.synonia.cwzx.ui.common.PickerTestSupport;
import com.synonia.cwzx.ui.main.banner.advertisement.AdvertisementActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * 首页横幅：只显示在用的横幅，点有链接的那张打开广告页
 */
@RunWith(RobolectricTestRunner.class)
public class BannerFragmentTest extends PickerTestSupport {

    @Test
    public void showsActiveBannersAndOpensTheLinkedOne() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        BannerFragment banner = new BannerFragment();
        // commitNow attaches the fragment synchronously, so its content view exists on the next
        // line.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, banner).commitNow();
        ViewPager pager = banner.getContentView().findViewById(R.id.frame_banner_pager);
        await(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);
        // One indicator dot per page.
        assertEquals(2, ((LinearLayout) banner.getContentView().findViewById(R.id.frame_banner_indicator)).getChildCount());
        pager.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        // Laying out makes the page views children of the pager; with the default offscreen limit
        // of one, both of the two pages are created.
        pager.layout(0, 0, 480, 200);
        for (int i = 0; i < pager.getChildCount(); i++) pager.getChildAt(i).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(AdvertisementActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("https://www.example.com/class", opened.getStringExtra(AdvertisementActivity.EXTRA_ADVERTISEMENT_URL));
        // The page without a link started nothing, so no second intent is queued.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
