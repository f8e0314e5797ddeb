/*
 * Displays a type 4 image entry, loaded only from its local path, with a visible delete control.
 * initView binds the views, and bindData stores each non-null entry and loads its picture. A click
 * on the delete control sends the stored entry to FinancialImagesFragment.removeImage.
 */
package com.synonia.cwzx.ui.financial.detail.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.frame.core.base.log.Logger;
import com.frame.core.base.utils.GlideUtils;
import com.frame.core.base.views.listview.ItemHolder;
import com.synonia.cwzx.R;
import com.synonia.cwzx.ui.financial.detail.model.ImageData;

public class FinancialImageReUploadLocalItem extends ItemHolder<ImageData> {

    @BindView(R.id.financial_detail_image)
    ImageView             financialDetailImage;
    @BindView(R.id.financial_detail_image_delete)
    ImageView             financialDetailImageDelete;
    private ImageData   imageData;
    private FinancialImagesFragment fragment;

    public FinancialImageReUploadLocalItem(FinancialImagesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void initView(View convertView) {
        ButterKnife.bind(this, convertView);
    }

    @Override
    public void bindData(ImageData imageDatas) {
        if (imageDatas != null) {
            this.imageData = imageDatas;

            // Unlike the type 0 and type 3 holders, this one has no server-path fallback: an empty
            // local path loads nothing. Other types leave the views untouched but still replace
            // the stored entry.
            if (this.imageData.getImageType() == 4) {//本地拍照

                financialDetailImageDelete.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(this.imageData.getLocalPath())) {
                    GlideUtils.loadUrlWithStyle(this.imageData.getLocalPath(),
                            financialDetailImage,
                            R.drawable.financial_item_financial,
                            R.drawable.financial_item_financial,
                            0);
                }
            }

        }
    }

    @Override
    public int getLayoutId() {
        // This layout must contain financial_detail_image and financial_detail_image_delete,
        // because the binding looks up both and throws if either is missing.
        return R.layout.item_financial_detail_iamge_reupload_local;
    }

    /**
     * Removes the entry last given to bindData, or passes null if none non-null has been given.
     */
    @OnClick(R.id.financial_detail_image_delete)
    public void onClickEvent(View v) {
        Logger.debug("onClickEvent==" + v.getId());
        fragment.removeImage(imageData);
    }
}
