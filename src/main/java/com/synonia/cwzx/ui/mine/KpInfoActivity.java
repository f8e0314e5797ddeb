/*
 * Shows the signed-in customer's invoicing details and offers them as a shareable screenshot and
 * as a QR code. initView reads the corporate name from UserSession and five further values from
 * PreferenceUtils, writes each into a bound text view, and then passes the same six values to
 * generateQrCode. The share button captures the scroll view into a bitmap and hands it to a
 * SharePopup. onActivityResult passes every result on to the Umeng share API so that a share
 * started from that popup can complete.
 */
package com.synonia.cwzx.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.frame.core.base.utils.DensityUtil;
import com.umeng.socialize.UMShareAPI;
import com.synonia.cwzx.R;
import com.synonia.cwzx.preprocess.base.BaseActivity;
import com.synonia.cwzx.preprocess.request.UserSession;
import com.synonia.cwzx.ui.scan.libs.QrEncoder;
import com.synonia.cwzx.utils.PreferenceUtils;
import com.synonia.cwzx.utils.ViewCapture;

/**
 * 我的-开票信息
 *
 */
public class KpInfoActivity extends BaseActivity {

    @BindView(R.id.titleTextView)
    TextView titleTextView;

    @BindView(R.id.tv_corp_name)
    TextView tvCorpName;
    @BindView(R.id.tv_shuihao)
    TextView tvShuihao;
    @BindView(R.id.tv_corp_addr)
    TextView tvCorpAddr;
    @BindView(R.id.tv_kp_phone)
    TextView tvKpPhone;
    @BindView(R.id.tv_khh)
    TextView tvKhh;
    @BindView(R.id.tv_kh_account)
    TextView tvKhAccount;
    @BindView(R.id.scroll_view)
    ScrollView scrollView;
    @BindView(R.id.rightBtn)
    TextView rightBtn;

    @BindView(R.id.iv_chinese)
    ImageView mChineseIv;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_kp_info;
    }

    @Override
    protected void initView() {
        initTitleBar();
        titleTextView.setText(R.string.kp_info_title);
        rightBtn.setText(R.string.share);

        // Each value is read once here, and the same local strings feed both the text views and
        // the QR text, so the two always show the same data; the preference reads default to ""
        // when a key is absent.
        String customName = UserSession.getCorpName();//客户名称
        tvCorpName.setText(customName);
        String custTaxCode = PreferenceUtils.getString("tax_code", "");//税号
        tvShuihao.setText(custTaxCode);
        String custAddress = PreferenceUtils.getString("postadd", "");//地址
        tvCorpAddr.setText(custAddress);
        String custPhone = PreferenceUtils.getString("p1", "");//开票电话
        tvKpPhone.setText(custPhone);
        String custBank = PreferenceUtils.getString("nkname", "");//开户行
        tvKhh.setText(custBank);
        String custBankAccount = PreferenceUtils.getString("nkcode", "");//账号
        tvKhAccount.setText(custBankAccount);

        //分享
        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bitmap is captured on each click rather than once at startup, so it reflects
                // whatever the fields show at the moment of sharing.
                SharePopup sharePopup = SharePopup.create(KpInfoActivity.this, 101);
                Bitmap bitmap = ViewCapture.captureScrollView(scrollView);
                sharePopup.setImage(bitmap);
                sharePopup.show();

            }
        });

        //============生成开票信息二维码================================================
        generateQrCode(customName, custTaxCode, custAddress,
                custPhone, custBank, custBankAccount);

    }

    /**
     * No extras are passed, because the screen reads all of its data itself in initView.
     */
    public static void start(Context context) {
        Intent in = new Intent(context, KpInfoActivity.class);
        context.startActivity(in);
    }

    /**
     * 生成开票信息二维码
     */
    private void generateQrCode(String customName, String custTaxCode, String custAddress,
                                String custPhone, String custBank, String custBankAccount) {
        // Builds one "label:value" segment per field, each ending in ";\n" except the last; with
        // name "A" and tax code "B" the text begins "企业名称:A;\n税号:B;\n" and ends with "开户账号:"
        // followed by the account.
        StringBuilder sb = new StringBuilder();
        sb.append("企业名称:").append(customName).append(";\n");
        sb.append("税号:").append(custTaxCode).append(";\n");
        sb.append("公司地址:").append(custAddress).append(";\n");
        sb.append("开票电话:").append(custPhone).append(";\n");
        sb.append("开户行:").append(custBank).append(";\n");
        sb.append("开户账号:").append(custBankAccount);
        String content = sb.toString();
        // The QR bitmap is requested at a width of 150 dp converted to pixels for the current
        // screen, so it keeps the same physical size across densities.
        int widthPx = DensityUtil.dp2px(150.0F);
        QrEncoder.createQrCode(content, widthPx, new QrEncoder.Callback() {
            @Override
            public void onSuccess(final Bitmap qrBitmap) {
                // On success the bitmap replaces the image view's content; on failure only a short
                // toast appears and the image view is left as it was.
                mChineseIv.setImageBitmap(qrBitmap);
            }

            @Override
            public void onFailure() {
                Toast.makeText(KpInfoActivity.this, "生成中文二维码失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without this forwarding, the share SDK would not receive the result of the external app
        // it opened for sharing.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
