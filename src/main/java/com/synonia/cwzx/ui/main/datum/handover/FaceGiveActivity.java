/*
 * Shows a QR code that encodes the qrid passed in by start(), then reports who received the items.
 * initView reads the qrid and waits for the image view's first layout, so createQrCode can size
 * the code from the measured height. It then puts the bitmap in that same view, or shows a toast
 * on failure. onEvent watches for event code 30002 and, when that event's qrid matches this
 * screen's, shows the receiver's name.
 */
package com.synonia.cwzx.ui.main.datum.handover;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.frame.core.base.event.EventMessage;
import com.synonia.cwzx.R;
import com.synonia.cwzx.preprocess.base.BaseActivity;
import com.synonia.cwzx.ui.main.datum.handover.model.CustomMessageDatumModel;
import com.synonia.cwzx.ui.scan.libs.QrEncoder;

public class FaceGiveActivity extends BaseActivity {

    @BindView(R.id.iv_chinese)
    ImageView mChineseIv;
    @BindView(R.id.titleTextView)
    TextView titleTextView;
    @BindView(R.id.ll_qrcode_container)
    LinearLayout llQrcodeContainer;
    @BindView(R.id.rl_code_container)
    RelativeLayout rlCodeContainer;
    @BindView(R.id.ll_receive_finish_container)
    LinearLayout llReceiveFinishContainer;
    @BindView(R.id.tv_receiver)
    TextView tvReceiver;
    @BindView(R.id.tv_tips_content)
    TextView tvTipsContent;

    private int imageHeight;
    private String qrId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_face_give;
    }

    @Override
    protected void initView() {
        initTitleBar();
        titleTextView.setText(R.string.face_give_title_str);
        qrId = getIntent().getStringExtra("qrid");
        // The QR code size depends on the image view's measured height
        mChineseIv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener is removed at once, so the code is built only on the first layout
                // pass; left in place, every later layout would encode it again.
                mChineseIv.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                imageHeight = mChineseIv.getHeight();
                createQrCode();
            }
        });
    }

    public static void start(Context context, String qrId) {
        Intent intent = new Intent(context, FaceGiveActivity.class);
        intent.putExtra("qrid", qrId);
        context.startActivity(intent);
    }

    private void createQrCode() {
        // The encoded text is a fixed prefix followed directly by the qrid.
        String content = "XWWYDatum=" + qrId;
        // The size is the view height divided by 1.2 and truncated, so a 600 px view gives a 500
        // px code that leaves a margin inside the view.
        QrEncoder.createQrCode(content, (int) (imageHeight / 1.2), new QrEncoder.Callback() {
            @Override
            public void onSuccess(Bitmap bitmap) {
                mChineseIv.setImageBitmap(bitmap);
            }

            @Override
            public void onFailure() {
                Toast.makeText(FaceGiveActivity.this, R.string.qrcode_create_failed, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onEvent(EventMessage message) {
        super.onEvent(message);
        if (message.getCode() == 30002) {
            final CustomMessageDatumModel datum = (CustomMessageDatumModel) message.getData();
            // Events for other qrids are ignored, so only the handover shown on this screen
            // updates it.
            if (qrId.equals(datum.getMsg_qrid())) {
                llReceiveFinishContainer.setVisibility(View.VISIBLE);
                tvReceiver.setText(datum.getMsg_datum_receiver() + getString(R.string.already_received_str));
                // INVISIBLE rather than GONE keeps the tips' space, so the layout does not shift.
                tvTipsContent.setVisibility(View.INVISIBLE);
            }
        }
    }
}
