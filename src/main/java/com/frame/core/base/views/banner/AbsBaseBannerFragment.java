/*
 * Builds an auto-rotating banner inside the base fragment's layout: initViews finds the pager and
 * indicator row, swaps in a scroller whose animation time is scaled, then calls refreshBanner.
 * refreshBanner asks the subclass for pages, wires their clicks, rebuilds the indicator dots and
 * restarts the timer, and the page listener keeps the selected dot in step with the pager. One
 * main-thread Handler drives the scroll task, which onPause removes and onResume posts again once
 * auto scrolling has been started. The setters only store values, so a new indicator or default
 * image shows after the next refreshBanner.
 */
package com.frame.core.base.views.banner;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.frame.core.base.ResourceIds;
import com.frame.core.base.views.fragment.AbsBaseFragment;

import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * 自动轮播的广告条：页面由createBannerViews给出，下方的圆点指示当前页，
 * 点击页面调用onItemClick（getClickListener不为空时用它），没有页面时显示默认图片。
 */
public abstract class AbsBaseBannerFragment extends AbsBaseFragment {
    /**
     * Bound to the main looper, so the scroll task touches the pager on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ViewPager viewPager;
    private LinearLayout indicatorLayout;
    private ArrayList<View> bannerViews = new ArrayList<>();
    /**
     * Defaults to 3000 ms between page turns, with no extra wait before the first turn.
     */
    private long autoScrollDelay = 3000;
    private long effectDelay;
    /**
     * Read inside startScroll on every turn, so setScrollDuration takes effect without rebuilding;
     * 1 leaves the pager's own animation time.
     */
    private int scrollDuration = 1;
    private int indicatorDrawable;
    private int defaultImage;
    /**
     * Set by startAutoScroll and never cleared, so onResume restarts the timer only if it had been
     * started before.
     */
    private boolean autoScrolling;

    private final Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            // With 0 or 1 pages nothing moves, yet the task still posts itself again; the modulo
            // wraps the last page back, e.g. with 3 pages, current 2 gives (2+1)%3 = 0.
            if (bannerViews.size() > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % bannerViews.size());
            }
            handler.postDelayed(this, autoScrollDelay);
        }
    };

    @Override
    protected int getLayoutId() {
        return ResourceIds.layout.frame_banner;
    }

    @Override
    protected void initViews(Bundle savedInstanceState, View rootView) {
        viewPager = rootView.findViewById(ResourceIds.id.frame_banner_pager);
        indicatorLayout = rootView.findViewById(ResourceIds.id.frame_banner_indicator);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Marks only the dot at the new position as selected; when no dots were added the
                // loop does nothing.
                for (int i = 0; i < indicatorLayout.getChildCount(); i++) {
                    indicatorLayout.getChildAt(i).setSelected(i == position);
                }
                onPageChanged(position);
            }
        });
        // If the field lookup or assignment throws, the exception is dropped and the pager keeps
        // its default scroller speed.
        try {
            // 换用按scrollDuration倍数放慢的Scroller来控制翻页速度
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            field.set(viewPager, new Scroller(getContext(), (Interpolator) null) {
                @Override
                public void startScroll(int startX, int startY, int dx, int dy, int duration) {
                    // For example, a 600 ms turn with scrollDuration 3 runs for 1800 ms.
                    super.startScroll(startX, startY, dx, dy, duration * scrollDuration);
                }
            });
        } catch (Exception ignored) {
        }
        refreshBanner();
    }

    /**
     * 重新生成页面和指示点，并重新开始轮播
     */
    public void refreshBanner() {
        // Before initViews the pager is not found yet; initViews calls this method itself, so an
        // early call loses nothing.
        if (viewPager == null) {
            return;
        }
        bannerViews = createBannerViews();
        // A null or empty list becomes a single default image page, or no pages at all when
        // defaultImage is 0; the default page gets no click listener.
        if (bannerViews == null || bannerViews.isEmpty()) {
            bannerViews = new ArrayList<>();
            if (defaultImage != 0) {
                ImageView image = new ImageView(getContext());
                image.setScaleType(ImageView.ScaleType.FIT_XY);
                image.setImageResource(defaultImage);
                bannerViews.add(image);
            }
        } else {
            for (int i = 0; i < bannerViews.size(); i++) {
                final int position = i;
                // getClickListener is asked once per page; when it returns null each page gets its
                // own listener holding its index, so onItemClick receives 0, 1, 2 in list order.
                View.OnClickListener listener = getClickListener();
                bannerViews.get(i).setOnClickListener(listener != null ? listener : new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemClick(v, position);
                    }
                });
            }
        }
        // A new adapter on every refresh makes the pager read the new page list.
        viewPager.setAdapter(new BannerAdapter());
        indicatorLayout.removeAllViews();
        // Dots appear only with a drawable set and at least two pages; the first dot starts
        // selected to match page 0.
        if (indicatorDrawable != 0 && bannerViews.size() > 1) {
            // 4 dp in pixels, e.g. density 2.0 gives 8 px on each side of a dot.
            int margin = (int) (4 * getResources().getDisplayMetrics().density);
            for (int i = 0; i < bannerViews.size(); i++) {
                ImageView dot = new ImageView(getContext());
                dot.setImageResource(indicatorDrawable);
                dot.setSelected(i == 0);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(margin, 0, margin, 0);
                indicatorLayout.addView(dot, params);
            }
        }
        startAutoScroll();
    }

    public void startAutoScroll() {
        // Removing first keeps one pending task, so repeated calls don't stack into faster turns;
        // the first turn waits effectDelay plus autoScrollDelay, later turns autoScrollDelay
        // alone.
        handler.removeCallbacks(scrollTask);
        autoScrolling = true;
        handler.postDelayed(scrollTask, effectDelay + autoScrollDelay);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (autoScrolling) {
            startAutoScroll();
        }
    }

    @Override
    public void onPause() {
        // Stops the timer without clearing autoScrolling, so onResume can start it again.
        handler.removeCallbacks(scrollTask);
        super.onPause();
    }

    /**
     * Called on every refreshBanner; may return null or an empty list to fall back to the default
     * image.
     */
    protected abstract ArrayList<View> createBannerViews();

    /**
     * 返回不为空时，页面点击交给它处理，不再调用onItemClick
     */
    protected View.OnClickListener getClickListener() {
        return null;
    }

    public void onItemClick(View v, int position) {
    }

    public void onPageChanged(int position) {
    }

    /**
     * Needs initViews to have run, since the pager field is null before that.
     */
    public void setCurrentItem(int position) {
        viewPager.setCurrentItem(position);
    }

    /**
     * 翻页动画时长的倍数
     */
    public void setScrollDuration(int scrollDuration) {
        this.scrollDuration = scrollDuration;
    }

    /**
     * 自动翻页的间隔（毫秒）
     */
    public void setAutoScrollDelay(long autoScrollDelay) {
        this.autoScrollDelay = autoScrollDelay;
    }

    /**
     * 开始轮播前额外等待的时间（毫秒）
     */
    public void setEffectDelay(long effectDelay) {
        this.effectDelay = effectDelay;
    }

    /**
     * 指示点的图片，选中状态表示当前页
     */
    public void setIndicatorDrawable(int indicatorDrawable) {
        this.indicatorDrawable = indicatorDrawable;
    }

    /**
     * 没有页面时显示的图片
     */
    public void setDefaultImage(int defaultImage) {
        this.defaultImage = defaultImage;
    }

    /**
     * Serves views straight from bannerViews; instantiateItem returns the view itself, which is
     * why isViewFromObject compares by identity.
     */
    private class BannerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return bannerViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(bannerViews.get(position));
            return bannerViews.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
