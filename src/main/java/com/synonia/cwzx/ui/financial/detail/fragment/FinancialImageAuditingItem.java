/*
 * Shows a type 2 image entry in a grid cell. It loads the entry's server image from a URL built by
 * UserSession.getImageUrl and shows or hides an error label based on the entry's state. initView
 * must run before bindData, because bindData writes to views that stay null until ButterKnife
 * binds them. The delete view is bound, but this holder changes neither its visibility nor its
 * clicks.
 */
package com.synonia.cwzx.ui.financial.detail.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.frame.core.base.utils.GlideUtils;
import com.frame.core.base.views.listview.ItemHolder;
import com.synonia.cwzx.R;
import com.synonia.cwzx.preprocess.request.UserSession;
import com.synonia.cwzx.ui.financial.detail.model.ImageData;

public class FinancialImageAuditingItem extends ItemHolder<ImageData> {

    @BindView(R.id.financial_detail_image)
    ImageView financialDetailImage;
    @BindView(R.id.financial_detail_image_error_iv)
    TextView  financialDetailImageErrorIv;
    @BindView(R.id.financial_detail_image_delete)
    ImageView financialDetailImageDelete;
    private ImageData             imageData;
    private FinancialImagesFragment fragment;

    public FinancialImageAuditingItem(FinancialImagesFragment fragment) {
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

            if (this.imageData.getImageType() == 2) {
                // A null or empty path becomes an empty string, so getImageUrl is never handed
                // null. financial_item_financial is passed for both drawable arguments.
                String imagePath = "";
                if (!TextUtils.isEmpty(this.imageData.getImagePath())) {
                    imagePath = this.imageData.getImagePath();
                }
                GlideUtils.loadUrlWithStyle(UserSession.getImageUrl(imagePath), financialDetailImage, R.drawable
                        .financial_item_financial, R.drawable.financial_item_financial, 0);

                //显示图片错误标签
                if ("Y".equals(imageDatas.getImageState())) {
                    financialDetailImageErrorIv.setVisibility(View.VISIBLE);
                } else {
                    // Any state other than the exact "Y" hides the label, null included, because
                    // equals is called on the constant.
                    financialDetailImageErrorIv.setVisibility(View.GONE);
                }

            }

        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_financial_detail_iamge_auditing;
    }


}
