/*
 * Shows one proxy payment's detail. initData logs a click event and, when arguments exist, sends a
 * ProxyDetailRequest that is given this fragment and the id stored under
 * ReportCommonDetailActivity.EXTRA_PROXY_ID. showDetail and showEmpty are the fragment's public
 * display methods. showDetail fills the header views from the bean, then inflates one row per
 * entry of the bean's data list into llDetailLayout.
 */
package com.synonia.cwzx.ui.main.managereport.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.frame.core.base.utils.GlideUtils;
import com.frame.core.base.utils.ReportUtils;
import com.synonia.cwzx.R;
import com.synonia.cwzx.preprocess.base.BaseFragment;
import com.synonia.cwzx.preprocess.request.RequestSender;
import com.synonia.cwzx.preprocess.request.UserSession;
import com.synonia.cwzx.ui.main.managereport.request.ProxyDetailRequest;
import com.synonia.cwzx.ui.main.managereport.model.ProxyDetailBean;

import java.util.List;

public class ProxyDetailFragment extends BaseFragment {
    @BindView(R.id.iv_proxy_detail_icon)
    ImageView ivProxyDetailIcon;
    @BindView(R.id.tv_proxy_detail_corpname)
    TextView tvProxyDetailCorpname;
    @BindView(R.id.tv_proxy_detail_type)
    TextView tvProxyDetailType;
    @BindView(R.id.tv_proxy_detail_allmoney)
    TextView tvProxyDetailAllmoney;
    @BindView(R.id.ll_detail_layout)
    LinearLayout llDetailLayout;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_proxy_pay_detail;
    }

    @Override
    protected void initData() {
        ReportUtils.reportEvent("ONCLICK_PROXY_DETAIL");
        if (getArguments() != null) {
            // A missing id falls back to the empty string, and the request is still sent with it.
            String proxyId = getArguments().getString(ReportCommonDetailActivity.EXTRA_PROXY_ID, "");
            RequestSender.get(new ProxyDetailRequest(this, proxyId));
        }
    }


    public void showDetail(ProxyDetailBean bean) {
        setPageState(3);
        showHeader(bean);
        // The bean's data list must not be null, since its size is read directly in the loop.
        List<ProxyDetailBean.DataBean> data = bean.getData();
        // Rows are only appended to llDetailLayout, and nothing here clears earlier rows before
        // adding.
        for (int i = 0; i < data.size(); i++) {
            addItemView(data.get(i));
        }
    }

    private void showHeader(ProxyDetailBean bean) {
        // The image path first goes through UserSession.getImageUrl and is then loaded as a
        // circle. The same drawable serves as both placeholder and error image.
        GlideUtils.loadUrlCircle(UserSession.getImageUrl(bean.getImpath()), ivProxyDetailIcon,
                R.drawable.dsdj_icon_big, R.drawable.dsdj_icon_big);
        tvProxyDetailCorpname.setText(bean.getCorpbname());
        tvProxyDetailType.setText(bean.getFeename());
        tvProxyDetailAllmoney.setText(bean.getTamount());
    }

    private void addItemView(ProxyDetailBean.DataBean bean) {
        // With a null parent, the row root's layout params from the XML are not applied. addView
        // then gives the row the container's default params.
        View view = View.inflate(getContext(), R.layout.item_dsdj_detail, null);
        TextView tvItemName = view.findViewById(R.id.tv_item_dsdj_name);
        TextView tvItemMoney = view.findViewById(R.id.tv_item_dsdj_money);

        tvItemName.setText(bean.getFeename());
        tvItemMoney.setText(bean.getTamount());

        llDetailLayout.addView(view);
    }

    public void showEmpty() {
        setPageState(5);
    }


}
