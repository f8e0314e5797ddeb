/*
 * Displays one image entry in a grid cell and picks how from the entry's type. Type 0 shows a
 * picture loaded from a local path or a server URL, with the delete control visible. Type 1 hides
 * the delete control and loads a resource image when its id is non-zero. A click on the delete
 * control, wired by ButterKnife in initView, hands the last bound entry to
 * FinancialImagesFragment.removeImage.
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
import com.synonia.cwzx.preprocess.request.UserSession;
import com.synonia.cwzx.ui.financial.detail.model.ImageData;

public class FinancialImageItem extends ItemHolder<ImageData> {

    @BindView(R.id.financial_detail_image)
    ImageView             financialDetailImage;
    @BindView(R.id.financial_detail_image_delete)
    ImageView             financialDetailImageDelete;
    private   ImageData   imageData;
    private   FinancialImagesFragment fragment;

    public FinancialImageItem(FinancialImagesFragment fragment) {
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

            // Types other than 0 and 1 only replace the stored entry. The views keep whatever an
            // earlier bind left in this cell, including the delete control's visibility.
            switch (this.imageData.getImageType()) {
                case 0:

                    financialDetailImageDelete.setVisibility(View.VISIBLE);
                    // The local path wins over the server path: an entry with both loads the local
                    // one. An entry with neither loads nothing but still shows the delete control.
                    if (!TextUtils.isEmpty(this.imageData.getLocalPath())) {
                        GlideUtils.loadUrlWithStyle(this.imageData.getLocalPath(),
                                financialDetailImage,
                                R.drawable.financial_item_financial,
                                R.drawable.financial_item_financial,
                                0);
                    } else if (!TextUtils.isEmpty(this.imageData.getImagePath())) {
                        GlideUtils.loadUrlWithStyle(UserSession.getImageUrl(this.imageData.getImagePath()),
                                financialDetailImage,
                                R.drawable.financial_item_financial,
                                R.drawable.financial_item_financial,
                                0);
                    }

                    break;

                case 1:
                    // A resource id of 0 means there is no resource, so the load is skipped, but
                    // the delete control is still hidden.
                    if (imageDatas.getResourceId() != 0) {
                        GlideUtils.loadResource(this.imageData.getResourceId(), financialDetailImage);
                    }
                    financialDetailImageDelete.setVisibility(View.GONE);
                    break;
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_grid;
    }

    /**
     * Removes the entry last passed to bindData. If bindData has only been given null so far,
     * removeImage receives null.
     */
    @OnClick(R.id.financial_detail_image_delete)
    public void onClickEvent(View v) {
        Logger.debug("onClickEvent==" + v.getId());
        fragment.removeImage(imageData);
    }
}
