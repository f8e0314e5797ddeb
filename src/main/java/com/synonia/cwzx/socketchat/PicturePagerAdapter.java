/*
 * Shows a swipeable set of full-screen pictures, one page per URL in the list given to the
 * constructor. For each page, instantiateItem inflates a layout holding a zoomable PhotoView and a
 * ProgressWheel, and has Glide load that page's URL into the PhotoView. The wheel stays visible
 * from the start of the load until the image or the error drawable is shown. Tapping a photo
 * finishes the host screen when the adapter's context is an Activity.
 */
package com.synonia.cwzx.socketchat;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.frame.core.base.basehttp.view.ProgressWheel;
import com.synonia.cwzx.R;
import com.synonia.cwzx.socketchat.view.photoview.PhotoView;

import java.util.ArrayList;

public class PicturePagerAdapter extends PagerAdapter {
    private Context context;
    private ArrayList<String> pictureUrls;

    public PicturePagerAdapter(Context context, ArrayList<String> pictureUrls) {
        this.context = context;
        this.pictureUrls = pictureUrls;
    }

    @Override
    public int getCount() {
        // The page count is read live from the list, which is held by reference rather than
        // copied, so a list change must be followed by notifyDataSetChanged before the pager sees
        // it.
        return this.pictureUrls.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = View.inflate(container.getContext(), R.layout.item_look_picture, null);
        PhotoView photoView = view.findViewById(R.id.item_look_photo_view);
        final ProgressWheel progressWheel = view.findViewById(R.id.item_look_progress_wheel);

        // The same drawable serves as both placeholder and error image, so a failed load looks
        // like one still in progress except that the wheel is hidden.
        Glide.with(this.context).load(this.pictureUrls.get(position)).fitCenter().placeholder(R.drawable.default_error).error(R.drawable.default_error).dontAnimate().into(new GlideDrawableImageViewTarget(photoView) {
            @Override
            public void onLoadStarted(Drawable placeholder) {
                super.onLoadStarted(placeholder);
                progressWheel.setVisibility(View.VISIBLE);
            }

            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                super.onResourceReady(resource, glideAnimation);
                progressWheel.setVisibility(View.GONE);
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                super.onLoadFailed(e, errorDrawable);
                progressWheel.setVisibility(View.GONE);
            }
        });

        // A single tap anywhere on the photo closes the viewer.
        photoView.setOnPhotoTapListener((view1, x, y) -> PicturePagerAdapter.this.onPhotoTap(view1, x, y));

        container.addView(view);
        return view;
    }

    private void onPhotoTap(View view, float x, float y) {
        // With a non-Activity context such as the application context, a tap does nothing.
        if (this.context instanceof Activity) {
            ((Activity) this.context).finish();
        }

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The inflated root view is itself the page key returned by instantiateItem, so it can be
        // removed directly.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because instantiateItem returns the very view it added to the
        // container.
        return view == object;
    }
}
