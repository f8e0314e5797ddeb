/*
 * Shows a centred popup where the user picks the server base URL: one of two preset channels, or
 * an address built from a typed IP and port, a scheme and a path suffix. The constructor inflates
 * the layout, wires the views through initViews and dims the host activity's window to half alpha.
 * A dismiss listener restores full alpha, so closing by the close icon or by commit undoes the
 * dimming. On commit, the chosen string is stored in address, passed to the CommitListener
 * registered with setOnCommitListener, and the popup closes.
 */
package com.synonia.cwzx.ui.mine;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.frame.core.base.utils.ToastUtils;
import com.frame.core.base.views.custom.StateButton;
import com.synonia.cwzx.AppConfig;
import com.synonia.cwzx.R;

public class ServerHostPopup extends PopupWindow{
    /**
     * Host activity whose window alpha is changed while the popup exists.
     */
    private Activity activity;

    /**
     * Keeps its value between commits, so a commit whose branch assigns nothing passes the
     * previous value to the listener (null on the first commit).
     */
    private String address;

    private CommitListener listener;

    public ServerHostPopup(Activity context){
        this.activity = context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        assert inflater != null;
        View root = inflater.inflate(R.layout.popup_serverhost_change, null);
        initViews(root);
        setContentView(root);
        setWidth(LayoutParams.MATCH_PARENT);
        setHeight(LayoutParams.WRAP_CONTENT);
        // With neither focus nor outside touch, outside taps and the back key do not close the
        // popup; it closes through the close icon or commit.
        setFocusable(false);
        setOutsideTouchable(false);
        // Dimming starts here at construction, not in show, so it stays in effect until dismiss
        // runs.
        this.update();
        //设置背景半透明
        setWindowAlpha(0.5f);
        //设置背景色
        setBackgroundDrawable(new ColorDrawable(Color.argb(0, 0, 0, 0)));

        // Paired with the dimming above: every dismissal resets the window alpha to 1.
        setOnDismissListener(this::restoreAlpha);
    }

    private void restoreAlpha() {
        setWindowAlpha(1f);
    }

    /**
     * Changes the alpha of the whole activity window, from 0 transparent to 1 opaque, and adds
     * FLAG_DIM_BEHIND. Passing the params back through setAttributes makes the window apply them,
     * so 0.5f leaves the activity half visible behind the popup.
     */
    public void setWindowAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
    }

    private void initViews(View root) {
        ImageView ivClose = root.findViewById(R.id.iv_close);
        RadioGroup rgChannel = root.findViewById(R.id.rg_channel);
        RadioGroup rgBefore = root.findViewById(R.id.rg_before);
        RadioGroup rgSuffix = root.findViewById(R.id.rg_suffix);
        EditText etAddress = root.findViewById(R.id.et_address);
        EditText etPort = root.findViewById(R.id.et_port);
        StateButton btnBCommit = root.findViewById(R.id.btn_bottom_commit);
        TextView tvCurrentAddress = root.findViewById(R.id.tv_current_address);
        RadioButton rbCheckInput = root.findViewById(R.id.rb_check_input);
        LinearLayout llAddrSetting = root.findViewById(R.id.ll_addr_setting);

        // Shows the currently configured base URL, so the user can see what a commit would
        // replace.
        tvCurrentAddress.setText(AppConfig.BASE_URL);
        // The manual-entry fields stay hidden until the input radio button is checked.
        llAddrSetting.setVisibility(View.GONE);

        ivClose.setOnClickListener(this::onCloseClick);
        rbCheckInput.setOnCheckedChangeListener((buttonView, isChecked) -> setLayoutVisible(llAddrSetting, buttonView, isChecked));
        // Created once per popup and captured by the commit lambda, so the same builder lives
        // across every press of the commit button.
        StringBuilder urlSb = new StringBuilder();
        btnBCommit.setOnClickListener(v -> commitAddress(rgChannel, etAddress, etPort, rgBefore, urlSb, rgSuffix, v));

    }

    /**
     * The two preset ids map to fixed URLs and the input id builds one from the fields. Any other
     * id, including -1 when nothing is checked, leaves address unchanged.
     */
    private void commitAddress(RadioGroup rgChannel, EditText etAddress, EditText etPort, RadioGroup rgBefore, StringBuilder urlSb, RadioGroup rgSuffix, View v) {
        switch (rgChannel.getCheckedRadioButtonId()) {
            case R.id.rb_check_dzf:
                address = "https://gs.company.example/xwwy_app/";
                break;
            case R.id.rb_check_beta:
                address = "http://172.16.6.91:8080/xwwy_app/";
                break;
            case R.id.rb_check_input:
                String ip = etAddress.getText().toString().trim();
                String port = etPort.getText().toString().trim();
                // IP and port must both be non-empty after trimming; otherwise a toast asks for
                // both.
                if (!TextUtils.isEmpty(ip) && !TextUtils.isEmpty(port)) {
                    // 组装字符串
                    if(rgBefore.getCheckedRadioButtonId() == R.id.rb_before_0) {
                        urlSb.append("http://");
                    }else if (rgBefore.getCheckedRadioButtonId() == R.id.rb_before_1) {
                        urlSb.append("https://");
                    }
                    address = etAddress.getText().toString().trim();
                    // The result is the scheme, then ip:port, then the suffix path. If no scheme
                    // or suffix button is checked, that part is simply left out.
                    urlSb.append(ip).append(":").append(port);
                    if(rgSuffix.getCheckedRadioButtonId() == R.id.rb_suffix_0) {
                        urlSb.append("/dzf_admin2/xwwy_app/");
                    }else if (rgSuffix.getCheckedRadioButtonId() == R.id.rb_suffix_1) {
                        urlSb.append("/xwwy_app/");
                    }

                    address = urlSb.toString();
                }else {
                    ToastUtils.getInstance().showToast("IP与端口号均不能为空");
                }
                break;
            default:
        }

        // The listener is optional; the popup is dismissed either way.
        if (this.listener != null) {
            this.listener.commit(address);
        }
        this.dismiss();
    }

    private static void setLayoutVisible (LinearLayout llAddrSetting, CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            llAddrSetting.setVisibility(View.VISIBLE);
        }else {
            llAddrSetting.setVisibility(View.GONE);
        }
    }

    private void onCloseClick(View v) {
        this.dismiss();
    }

    /**
     * Root only supplies the window token; the popup is centred with zero offsets.
     */
    public void show(View root) {
        showAtLocation(root, Gravity.CENTER, 0, 0);
    }


    public interface CommitListener {
        void commit(String address);
    }

    /**
     * Returns this, so creation, listener registration and show can be chained.
     */
    public ServerHostPopup setOnCommitListener(CommitListener listener) {
        this.listener = listener;
        return this;
    }
}
