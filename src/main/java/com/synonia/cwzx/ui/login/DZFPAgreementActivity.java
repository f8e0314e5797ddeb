/*
 * Shows the privacy policy page in a WebView under a fixed title; LoginActivity opens it from its
 * agreement link.
 */
package com.synonia.cwzx.ui.login;

import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.frame.core.base.views.AbsBaseActivity;
import com.synonia.cwzx.R;

public class DZFPAgreementActivity extends AbsBaseActivity {


    @BindView(R.id.titleTextView)
    TextView titleTextView;
    @BindView(R.id.pro_wb)
    WebView proWb;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_protocol;
    }

    @Override
    protected void initView() {
        // Binding must run before the two fields are used, since ButterKnife fills them from the
        // inflated layout.
        ButterKnife.bind(this);
        titleTextView.setText("用户隐私政策");
        proWb.loadUrl("https://protocol.example/sample-mprotocol.html");
    }
}
