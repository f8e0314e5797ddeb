/*
 * Shows a full-screen, swipeable sequence of images taken from a resource array, with one
 * indicator dot per image. initView reads the array and, for each entry, adds an ImageView to
 * pageViews and a dot to llGuidePoint, so index i means the same page in imageResIds, pageViews
 * and the dot row. It then hands pageViews to ImagePagerAdapter. Each page change highlights the
 * matching dot, and on the last page swaps the dot row for the next button. That button opens
 * login and clears the first-run flag, so SplashActivity skips this guide on later launches.
 */
package com.synonia.cwzx.ui.login.guide;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.frame.core.base.utils.DensityUtil;
import com.frame.core.base.views.AbsBaseActivity;
import com.synonia.cwzx.R;
import com.synonia.cwzx.ui.login.LoginActivity;
import com.synonia.cwzx.utils.PersistentPreferences;

import java.util.ArrayList;

/**
 * 新页面引导页面
 */
public class GuideActivity extends AbsBaseActivity {
    // 图片的数组ID
    private int[] imageResIds;
    // 引导点的大小
    private int pointSize;

    @BindView(R.id.newinfoViewPager)
    ViewPager newinfoViewPager;

    @BindView(R.id.ll_guide_point)
    LinearLayout llGuidePoint;

    @BindView(R.id.tonextBtn)
    TextView tonextBtn;

    // 所有图片的ArrayLis
    private ArrayList<ImageView> pageViews = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        // Removes the status bar so the guide images fill the whole screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.activity_guide_new_info;
    }

    @Override
    protected void initView() {
        // 初始化Butterknife
        ButterKnife.bind(GuideActivity.this);

        // 引导点大小
        pointSize = DensityUtil.dp2px(7.0F);

        // 获取资源图片
        TypedArray ta = getResources().obtainTypedArray(R.array.guide_images);
        // The array length fixes both the page count and the dot count; an empty array gives no
        // pages and no dots.
        int imageNum = ta.length();
        imageResIds = new int[imageNum];

        // 加载该图片数组
        for (int i = 0; i < imageNum; i++) {
            // An entry that is not a resource reference yields 0 here.
            imageResIds[i] = ta.getResourceId(i, 0);

            // imageResIds[i] must be filled before this call, because addPageView reads it by
            // index.
            addPageView(i);

            // Dots are added in page order, so dot child i belongs to page i.
            addPointView(i);
        }

        // Releases the TypedArray only after every id has been copied out of it.
        ta.recycle();

        // 添加数据
        ImagePagerAdapter adapter = new ImagePagerAdapter(pageViews);
        newinfoViewPager.setAdapter(adapter);

        // 设置页面切换监听事件
        newinfoViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int i) {
                // With 3 images, selecting index 2 hides the dots and shows the button; swiping
                // back to 1 restores the dots.
                if (i == pageViews.size() - 1) {
                    llGuidePoint.setVisibility(View.GONE);
                    tonextBtn.setVisibility(View.VISIBLE);
                } else {
                    llGuidePoint.setVisibility(View.VISIBLE);
                    tonextBtn.setVisibility(View.GONE);
                }
                // i is already below pageViews.size(), so the modulo returns i itself, e.g. 1 % 3
                // = 1.
                selectPoint(i % pageViews.size());
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }


    /**
     * Serves prebuilt views rather than creating new ones: the ImageView itself is the page key,
     * so isViewFromObject is an identity check.
     */
    public class ImagePagerAdapter extends PagerAdapter {
        ArrayList<ImageView> pages;

        public ImagePagerAdapter(ArrayList<ImageView> pages) {
            this.pages = pages;
        }

        @Override
        public int getCount() {
            // The list is the activity's own pageViews, so the count follows whatever that list
            // holds.
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = pages.get(position);
            // A view can have only one parent, so the same ImageView can be added again only
            // because destroyItem removed it when its page left the kept range.
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }


    @OnClick(R.id.tonextBtn)
    public void onClick(View view) {
        // Login is started before finish() so the new screen is already queued when this one
        // closes.
        LoginActivity.startLoginActivity(this);
        finish();
        // SplashActivity reads this key with a default of true for both the privacy dialog and the
        // guide, so writing false skips both on later launches.
        PersistentPreferences.putBoolean("isFirst2.6.1", false);
    }


    /**
     * 添加引导点控件，并且添加该控件到llGuidePoint线性布局中
     */
    private void addPointView(int position) {
        // 引导点的样式
        ImageView pointImage = new ImageView(GuideActivity.this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(pointSize,
                pointSize);

        // Adds a gap equal to the dot size before every dot except the first: at 7 dp and density
        // 2, each dot is 14 px with 14 px between dots.
        if (position > 0) {
            params.leftMargin = pointSize;
        }

        pointImage.setLayoutParams(params);

        // Page 0 is shown first, so its dot starts highlighted and the rest start gray.
        if (position == 0) {
            pointImage.setBackgroundResource(R.drawable.guide_point_lightgray);
        } else {
            pointImage.setBackgroundResource(R.drawable.guide_point_gray);
        }

        llGuidePoint.addView(pointImage);
    }

    /**
     * 根据图片的ID的数组添加图片控件
     */
    private void addPageView(int index) {
        // 创建显示的ImageView
        ImageView pageImage = new ImageView(GuideActivity.this);
        // 设置显示图片资源
        pageImage.setScaleType(ImageView.ScaleType.FIT_XY);
        pageImage.setImageResource(imageResIds[index]);

        // 添加图片控件
        pageViews.add(pageImage);
    }

    /**
     * 根据选中的页面更新引导点状态
     */
    private void selectPoint(int position) {
        // imageResIds.length equals the number of dots, so every child index in the loop exists.
        for (int i = 0; i < imageResIds.length; i++) {
            if (i == position) {
                llGuidePoint.getChildAt(i).setBackgroundResource(R.drawable.guide_point_lightgray);
            } else {
                llGuidePoint.getChildAt(i).setBackgroundResource(R.drawable.guide_point_gray);
            }
        }
    }

    /**
     * 启动引导页面
     */
    public static void start(Context context) {
        // Uses the caller's context and adds no intent flags.
        Intent intent = new Intent(context, GuideActivity.class);
        context.startActivity(intent);
    }
}
