/*
 * Shows the fixed image of a type 1 entry in a grid cell. initView binds the cell's image view,
 * and each bindData call stores the entry; for type 1 with a non-zero resource id, it also loads
 * that resource through GlideUtils.
 */
package com.synonia.cwzx.ui.financial.detail.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.frame.core.base.utils.GlideUtils;
import com.frame.core.base.views.listview.ItemHolder;
import com.synonia.cwzx.R;
import com.synonia.cwzx.ui.financial.detail.model.ImageData;

public class FinancialImageAddImageItem extends ItemHolder<ImageData> {

    @BindView(R.id.financial_detail_image)
    ImageView         financialDetailImage;
    private ImageData             imageData;
    private FinancialImagesFragment fragment;

    public FinancialImageAddImageItem(FinancialImagesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void initView(View convertView) {
        ButterKnife.bind(this, convertView);
    }

    @Override
    public void bindData(ImageData imageDatas) {
        // A null entry, a type other than 1, or a resource id of 0 leaves the image view as it
        // was, which in a reused cell may be an earlier entry's picture.
        if (imageDatas != null) {
            this.imageData = imageDatas;

            if (this.imageData.getImageType() == 1) {//添加按钮
                if (imageDatas.getResourceId() != 0) {
                    GlideUtils.loadResource(this.imageData.getResourceId(), financialDetailImage);
                }
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_financial_detail_iamge_addiamge;
    }


}
