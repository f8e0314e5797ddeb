/*
 * ViewPager adapter that shows one zoomable page for each ImageData and lets the user toggle an
 * image's mark between "Y" and "N". Each toggle updates the state on the shared list item and
 * records or drops the image's key in imageKeys, then calls notifyDataSetChanged. Because
 * getItemPosition returns POSITION_NONE, every page is rebuilt and shows the new overlay and
 * button text. Callers read the results through getImageList and getImageKeys.
 */
package com.synonia.cwzx.ui.financial.picture;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.frame.core.base.log.Logger;
import com.frame.core.base.utils.GlideUtils;
import com.frame.core.base.utils.ToastUtils;
import com.synonia.cwzx.R;
import com.synonia.cwzx.preprocess.request.UserSession;
import com.synonia.cwzx.socketchat.view.photoview.PhotoView;
import com.synonia.cwzx.ui.financial.detail.model.ImageData;

import java.util.ArrayList;
import java.util.List;

/**
 *   财务消息列表图片浏览适配器
 */

public class FinancialPicturesAdapter extends PagerAdapter {



    /**
     * Groups one page's views while that page is built; the holder is not kept after
     * instantiateItem returns.
     */
    public class ViewHolder{
        View view;
        PhotoView photoView;
        TextView errorView;
        TextView signView;
    }

    private Activity activity;

    /**
     * The list passed to the constructor replaces this empty default unless it is null, so a null
     * input gives zero pages.
     */
    private List<ImageData> imageList = new ArrayList<>();

    /**
     * Holds only keys the user marked while this adapter was alive: images that arrive already set
     * to "Y" are not added here.
     */
    private List<String>imageKeys=new ArrayList<>();

    public FinancialPicturesAdapter(Activity activity, List<ImageData> imageList) {
        super();
        this.activity = activity;
        if (imageList!=null){
            this.imageList = imageList;
        }
    }

    @Override
    public int getCount() {
        return imageList.size();
    }
    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the ViewPager destroy and re-create every page on
        // notifyDataSetChanged, which is how a toggle updates the visible overlay and button text.
        return POSITION_NONE;
    }
    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
       ViewHolder holder = new ViewHolder();
        holder.view = activity.getLayoutInflater().inflate(R.layout.pictures_viewpager_item, null);
        holder.photoView = holder.view.findViewById(R.id.financial_detail_pictures_pv);
        holder.errorView = holder.view.findViewById(R.id.financial_detail_pictures_error_iv);
        holder.signView= holder.view.findViewById(R.id.financial_detail_pictures_sign_tv);
        String picturefile ;
        // Type 4 marks a local file, which PicturesActivity sets for bare paths, so it is loaded
        // directly. Any other type is a server path resolved through UserSession.getImageUrl.
        if (imageList.get(position).getImageType()!=4){
            picturefile= UserSession.getImageUrl(imageList.get(position).getImagePath());
        }else {
            picturefile=imageList.get(position).getLocalPath();
        }
        GlideUtils.loadUrlWithStyle(picturefile,holder.photoView, R.drawable. default_error, R.drawable.default_error, 1);
        // "Y" shows the error overlay and labels the button with the remove text. Any other state,
        // null included, hides the overlay and offers the add text.
        if ("Y".equals(imageList.get(position).getImageState())){
            holder.errorView.setVisibility(View.VISIBLE);
            holder.signView.setText( activity.getResources().getString(R.string.financial_pictures_sing_remove));
        }else {
            holder.errorView.setVisibility(View.GONE);
            holder.signView.setText( activity.getResources().getString(R.string.financial_pictures_sing_add));
        }
        Logger.log("instantiateItem=="+position+"==imageData=="+imageList.get(position).toString());
        // Captured as final so the click listener toggles this exact item and position.
        final ImageData imageData = imageList.get(position);
        holder.signView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleSignState(imageData, position);
            }
        });

        container.addView(holder.view);
        container.setTag(picturefile);
        return holder.view;


    }

    /**
     * Flips the state: "Y" becomes "N" and the key is dropped, while anything else becomes "Y" and
     * the key is added. For example, an item with state null becomes "Y" and its key is appended.
     */
    private void toggleSignState(ImageData imageData, int position) {
        if ("Y".equals(imageData.getImageState())){
            imageList.get(position).setImageState("N");
            removeImageKey(imageData);
            ToastUtils.getInstance().showToast(activity.getResources().getString(R.string.financial_pictures_sing_remove_success));
        }else {
            imageList.get(position).setImageState("Y");
            addImageKey(imageData);
            ToastUtils.getInstance().showToast(activity.getResources().getString(R.string.financial_pictures_sing_success));
        }
        notifyDataSetChanged();
    }

    public List<String> getImageKeys(){
        return imageKeys;
    }
    public List<ImageData> getImageList(){
        return imageList;
    }

    /**
     * Skips keys already present; TextUtils.equals treats two nulls as equal, so at most one null
     * key is stored.
     */
    private void addImageKey(ImageData imageData) {
        for (String image  : imageKeys){
            if (TextUtils.equals(imageData.getImageKey(), image)){
                return;
            }
        }
        imageKeys.add(imageData.getImageKey());
    }
    /**
     * Removes only the first match. The break is required because removing inside a for-each loop
     * would throw ConcurrentModificationException on the next iteration.
     */
    private void removeImageKey(ImageData imageData) {
        for (String image  : imageKeys){
            if (TextUtils.equals(imageData.getImageKey(), image)){
                imageKeys.remove(image);
                break;
            }
        }
    }
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }


    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself, so the key and the view are compared by
        // identity.
        return view == object;
    }



}
