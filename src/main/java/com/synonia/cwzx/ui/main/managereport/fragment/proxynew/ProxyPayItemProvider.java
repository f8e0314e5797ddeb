/*
 * Binds one ProxyPayBean into the item_proxy_pay row: the first character of the fee name, the
 * name, the amount text, and a round avatar loaded through GlideUtils.
 */
package com.synonia.cwzx.ui.main.managereport.fragment.proxynew;

import android.view.View;
import android.widget.ImageView;

import com.frame.core.base.components.recycler.adapter.BaseViewHolder;
import com.frame.core.base.components.recycler.fragment.AbsAdapterRecyclerItem;
import com.frame.core.base.utils.GlideUtils;
import com.synonia.cwzx.R;
import com.synonia.cwzx.preprocess.request.UserSession;
import com.synonia.cwzx.ui.main.managereport.model.ProxyPayBean;

public class ProxyPayItemProvider extends AbsAdapterRecyclerItem<ProxyPayBean> {
    @Override
    protected int getItemLayoutId() {
        return R.layout.item_proxy_pay;
    }
    
    @Override
    public void init(View targetView) {
    
    }
    
    @Override
    public void bindData(BaseViewHolder viewHolder, ProxyPayBean data, int position) {
        // substring(0, 1) needs a feename with at least one character; for example "Water" shows
        // "W".
        viewHolder.setText(R.id.tv_item_proxy_feename, data.getFeename().substring(0, 1))
                .setText(R.id.tv_item_proxy_name, data.getCorpbname())
                .setText(R.id.tv_item_proxy_money, data.getTamount());
        // impath is turned into a full URL by UserSession.getImageUrl, and the same small icon is
        // passed in both drawable slots.
        GlideUtils.loadUrlCircle(
                UserSession.getImageUrl(data.getImpath()), (ImageView) viewHolder.findView(R.id.civ_item_proxy_avatar),
                R.drawable.dsdj_icon_small, R.drawable.dsdj_icon_small);
    }
}
