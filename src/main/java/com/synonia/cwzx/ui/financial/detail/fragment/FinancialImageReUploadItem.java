/*
 * Displays a type 3 image entry with a delete control and an error label. bindData loads the
 * picture, preferring a local file path over the server path, which UserSession.getImageUrl turns
 * into a URL. It shows the label when the entry's state is "Y". A click on the delete control
 * passes the stored entry to FinancialImagesFragment.removeImage.
 */
package com.synonia.cwzx.ui.financial.detail.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.frame.core.base.log.Logger;
import com.frame.core.base.utils.GlideUtils;
import com.frame.core.base.views.listview.ItemHolder;
import com.synonia.cwzx.R;
import com.synonia.cwzx.preprocess.request.UserSession;
import com.synonia.cwzx.ui.financial.detail.model.ImageData;

public class FinancialImageReUploadItem extends ItemHolder<ImageData> {

    @BindView(R.id.financial_detail_image)
    ImageView             financialDetailImage;
    @BindView(R.id.financial_detail_image_error_iv)
    TextView              financialDetailImageErrorIv;
    @BindView(R.id.financial_detail_image_delete)
    ImageView             financialDetailImageDelete;
    private ImageData   imageData;
    private FinancialImagesFragment fragment;

    public FinancialImageReUploadItem(FinancialImagesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void initView(View convertView) {
        ButterKnife.bind(this, convertView);
    }

    @Override
    public void bindData(ImageData imageDatas) {
        if (imageDatas != null) {
            // The entry is stored before the type check, so a non-type-3 entry still becomes the
            // one a delete click removes. A null entry leaves the previous one in place, and
            // removeImage receives null if no entry has been bound yet.
            this.imageData = imageDatas;

            if (this.imageData.getImageType() == 3) {//服务器数据

                financialDetailImageDelete.setVisibility(View.VISIBLE);

                //显示图片错误标签
                if ("Y".equals(imageDatas.getImageState())) {
                    financialDetailImageErrorIv.setVisibility(View.VISIBLE);
                } else {
                    // Any other state hides the label, null included, because equals is called on
                    // the constant.
                    financialDetailImageErrorIv.setVisibility(View.GONE);
                }

                // If both paths are empty, nothing is loaded and the cell keeps whatever picture
                // it showed before.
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
            }

        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_financial_detail_iamge_reupload;
    }

    @OnClick(R.id.financial_detail_image_delete)
    public void onClickEvent(View v) {
        // v is the delete view, so the log records its id, not anything about the entry.
        Logger.debug("onClickEvent==" + v.getId());
        fragment.removeImage(imageData);
    }
}
