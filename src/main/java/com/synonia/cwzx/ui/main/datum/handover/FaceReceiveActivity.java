/*
 * Scans a handover QR code with the camera, queries the server about it and lets the user confirm
 * receipt. initView asks for camera permission, and once it is granted initFromIntent checks
 * whether startWithResult supplied a result bean and a qrid. If both are there, the result panel
 * is shown at once and onResume releases the camera. Otherwise onDecodeResult turns a scanned code
 * into qrId and sends a query request, and the confirm button sends a confirm request for the same
 * qrId.
 */
package com.synonia.cwzx.ui.main.datum.handover;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.frame.core.base.log.Logger;
import com.frame.core.base.utils.PermissionUtils;
import com.frame.core.base.utils.ToastUtils;
import com.google.zxing.Result;
import com.synonia.cwzx.R;
import com.synonia.cwzx.preprocess.request.RequestSender;
import com.synonia.cwzx.ui.main.datum.handover.request.FaceReceiveConfirmRequest;
import com.synonia.cwzx.ui.main.datum.handover.request.FaceReceiveQueryRequest;
import com.synonia.cwzx.ui.main.datum.handover.util.DatumPrefixUtil;
import com.synonia.cwzx.ui.main.datum.handover.fragment.DatumResultListFragment;
import com.synonia.cwzx.ui.main.datum.handover.model.FaceReceiveQueryBean;
import com.synonia.cwzx.ui.scan.libs.ScanBaseActivity;
import com.synonia.cwzx.view.DzfScanView;

import java.io.Serializable;

public class FaceReceiveActivity extends ScanBaseActivity {

    @BindView(R.id.titleTextView)
    TextView mTitleView;
    @BindView(R.id.fl_datum_result_container)
    FrameLayout flDatumResultContainer;
    @BindView(R.id.ll_datum_receive_result)
    LinearLayout llDatumReceiveResult;
    @BindView(R.id.dzfScanView)
    DzfScanView dzfScanView;
    @BindView(R.id.tv_receiver)
    TextView tvReceiver;
    @BindView(R.id.tv_transfer)
    TextView tvTransfer;

    private FaceReceiveQueryBean queryBean;
    private String qrId;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_face_receive_scan;
    }

    @Override
    protected void initView() {
        mTitleView.setText(R.string.receive_str);
        // Request code 100 identifies this permission request; the intent is read only inside the
        // grant callback.
        PermissionUtils.requestPermissions(this, 100,
                getString(R.string.you_need_open_camera_str), requestCode -> initFromIntent(requestCode),
                "android.permission.CAMERA");
    }

    private void initFromIntent(int requestCode){
        Intent intent = getIntent();
        queryBean = (FaceReceiveQueryBean) intent.getSerializableExtra("face_receive_result");
        qrId = intent.getStringExtra("qrid");
        // Both extras are needed; if either is missing, the screen stays in scanning mode.
        if (queryBean != null && !TextUtils.isEmpty(qrId)) {
            showReceiveResult(queryBean);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A result from the intent means no scanning is needed, so the camera is released on every
        // resume, not just the first.
        if (queryBean != null) {
            releaseCamera();
        }
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, FaceReceiveActivity.class));
    }

    /**
     * The bean and the qrid go into one Bundle under the same keys that initFromIntent reads back.
     */
    public static void startWithResult(Context context, FaceReceiveQueryBean queryBean, String qrId) {
        Intent intent = new Intent(context, FaceReceiveActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("face_receive_result", queryBean);
        bundle.putString("qrid", qrId);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public void showReceiveResult(FaceReceiveQueryBean queryBean) {
        llDatumReceiveResult.setVisibility(View.VISIBLE);
        // The receiver and transfer names come from the bean's trans part, which must be non-null
        // here.
        FaceReceiveQueryBean.TransBean bean = queryBean.getTrans();
        tvReceiver.setText(bean.getVcaernm());
        tvTransfer.setText(bean.getVsuernm());
        Bundle resultBundle = new Bundle();
        // The files list is cast to Serializable so it fits in the fragment's arguments; the cast
        // fails at run time if the list's type is not Serializable.
        resultBundle.putSerializable("extra_result_list_key", (Serializable) queryBean.getFiles());
        // commitAllowingStateLoss avoids the exception a plain commit throws after the activity
        // state was saved, at the cost of losing this fragment change if that state is restored.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fl_datum_result_container,
                        Fragment.instantiate(this, DatumResultListFragment.class.getName(), resultBundle))
                .commitAllowingStateLoss();
    }

    @Override
    public DzfScanView getScanView() {
        return dzfScanView;
    }

    @Override
    public void onDecodeResult(Result result, Bitmap bitmap) {
        String tempResult = result.getText();
        Logger.e("tempResult:" + tempResult);
        // Null text and text without a known prefix show an error toast and scanning goes on. Otherwise the
        // prefixes are stripped and the rest becomes qrId for the query.
        if (tempResult != null && DatumPrefixUtil.hasKnownPrefix(tempResult)) {
            qrId = DatumPrefixUtil.stripPrefixes(tempResult);
            RequestSender.put(new FaceReceiveQueryRequest(this, qrId));
        } else {
            ToastUtils.getInstance().showToast(getString(R.string.qrcode_error));
            restartPreviewAfterDelay(1000L);
        }
    }

    @OnClick(R.id.btn_confirm_receive)
    public void OnClick(View view) {
        if (view.getId() == R.id.btn_confirm_receive) {
            // qrId is the value set by the last decode or by the intent.
            RequestSender.put(new FaceReceiveConfirmRequest(this, qrId));
        }
    }
}
