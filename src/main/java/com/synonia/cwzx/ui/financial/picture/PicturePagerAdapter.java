/*
 * ViewPager adapter that shows one zoomable page for each image path string. Glide loads each
 * image fit-to-center without animation and uses default_error as both the placeholder and the
 * error image. Each page's inflated view is its own key, which is added in instantiateItem and
 * removed in destroyItem.
 */
package com.synonia.cwzx.ui.financial.picture;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.synonia.cwzx.R;
import com.synonia.cwzx.socketchat.view.photoview.PhotoView;

import java.util.ArrayList;

/**
 *   财务消息列表图片浏览适配器
 */

public class PicturePagerAdapter extends PagerAdapter {

    private Activity activity;

    /**
     * Stored as given and must not be null, since getCount calls size on it.
     */
    private ArrayList<String> picPaths;


    public PicturePagerAdapter(Activity activity, ArrayList<String> picPathList) {
        super();
        this.activity = activity;
        this.picPaths = picPathList;
    }

    @Override
    public int getCount() {
        return picPaths.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = activity.getLayoutInflater().inflate(R.layout.pictures_viewpager_item, null);
        PhotoView picView = view.findViewById(R.id.financial_detail_pictures_pv);
        TextView errorView = view.findViewById(R.id.financial_detail_pictures_error_iv);
        // Glide is tied to the activity, so the load is cancelled with the activity's lifecycle.
        Glide.with(activity).load(picPaths.get(position))
                .fitCenter()
                .placeholder(R.drawable.default_error)
                .error(R.drawable.default_error)
                .dontAnimate()
                .into(picView);
        container.addView(view);

        // Returning the view itself lets isViewFromObject match pages by identity.
        return view;

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
