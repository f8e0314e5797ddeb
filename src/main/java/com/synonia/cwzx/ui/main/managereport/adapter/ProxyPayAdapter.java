/*
 * Fills each item_proxy_pay row with the first character of the fee name, the company name and the
 * total amount. It also loads a circular avatar from a path that UserSession turns into a URL.
 */
package com.synonia.cwzx.ui.main.managereport.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.frame.core.base.components.recycler.adapter.BaseViewHolder;
import com.frame.core.base.components.recycler.adapter.SuperBaseAdapter;
import com.frame.core.base.utils.GlideUtils;
import com.synonia.cwzx.R;
import com.synonia.cwzx.preprocess.request.UserSession;
import com.synonia.cwzx.ui.main.managereport.model.ProxyPayBean;

import java.util.List;

public class ProxyPayAdapter extends SuperBaseAdapter<ProxyPayBean> {
    public ProxyPayAdapter(Context context, List<ProxyPayBean> data) {
        super(context, data);
    }

    @Override
    protected int getItemViewLayoutId(int viewType, ProxyPayBean item) {
        return R.layout.item_proxy_pay;
    }

    @Override
    protected void convert(BaseViewHolder helper, ProxyPayBean item, int position) {
        // Only the first character of the fee name is shown, so getFeename() must return a
        // non-empty string: substring(0,1) throws on an empty name and a null name raises
        // NullPointerException.
        helper
                .setText(R.id.tv_item_proxy_feename, item.getFeename().substring(0,1))
                .setText(R.id.tv_item_proxy_name, item.getCorpbname()).setText(R.id.tv_item_proxy_money, item.getTamount());
        // The avatar path goes through UserSession.getImageUrl and is loaded as a circle, with the
        // same small drawable passed for both fallback arguments.
        GlideUtils.loadUrlCircle(UserSession.getImageUrl(item.getImpath()),
                (ImageView) helper.findView(R.id.civ_item_proxy_avatar),
                R.drawable.dsdj_icon_small,
                R.drawable.dsdj_icon_small);

    }
}
