/*
 * Shows one already-stored image in the grid as item type 0. bindData loads the picture through
 * UserSession.getImageUrl into the image view, and shows the error label only when the image's
 * state flags it.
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

public class FinancialImageReadItem extends ItemHolder<ImageData> {

    @BindView(R.id.financial_detail_image)
    ImageView financialDetailImage;

    @BindView(R.id.financial_detail_image_error_iv)
    TextView financialDetailImageErrorIv;


    private ImageData imageData;
    private FinancialImagesFragment fragment;

    public FinancialImageReadItem(FinancialImagesFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void initView(View rootView) {
        ButterKnife.bind(this, rootView);
    }

    @Override
    public void bindData(ImageData imageData) {
        // A null item leaves the row showing whatever it last bound, and so does an item whose
        // type is not 0.
        if(imageData == null)
            return;
        this.imageData = imageData;
        if(this.imageData.getImageType() == 0){
            String localPath = "";
            if(!TextUtils.isEmpty(this.imageData.getLocalPath())){
                localPath = this.imageData.getLocalPath();
            }
            String imagePath = "";
            if(!TextUtils.isEmpty(this.imageData.getImagePath())){
                imagePath = this.imageData.getImagePath();
            }
            // The server path wins over the local one: with imagePath empty and localPath "a.jpg",
            // "a.jpg" is what reaches getImageUrl.
            GlideUtils.loadUrlWithStyle(UserSession.getImageUrl(TextUtils.isEmpty(imagePath) ? localPath: imagePath), financialDetailImage, R.drawable.financial_item_financial,R.drawable.financial_item_financial,0);
            // Comparing from the literal side makes a null state hide the label instead of
            // throwing; only an exact "Y" shows it.
            if("Y".equals(imageData.getImageState())){
                financialDetailImageErrorIv.setVisibility(View.VISIBLE);
            }else{
                financialDetailImageErrorIv.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_financial_detail_iamge_read;
    }
}
