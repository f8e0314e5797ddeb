package com.synonia.cwzx.ui.main.datum.notice.details;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.frame.core.base.log.Logger;
import com.synonia.cwzx.R;
import com.synonia.cwzx.preprocess.base.BaseActivity;
import com.synonia.cwzx.preprocess.request.RequestSender;
import com.synonia.cwzx.ui.main.datum.notice.details.fragment.DatumsFragment;
import com.synonia.cwzx.ui.main.datum.notice.details.request.DetailsRequest;
import com.synonia.cwzx.ui.main.datum.notice.model.DetailsData;
import com.synonia.cwzx.ui.main.datum.notice.request.NoticeConfirmRequest;

/**
 * 通知资料详细信息界面
 */

public class DetailsActivity extends BaseActivity {

    /**
     * Intent extra keys written by start and read back in initView; both must stay in step.
     */
    public static final String EXTRA_DETAIL_ID = "NOTICE_DETAIL_ID";
    public static final String EXTRA_DETAIL_MSGID = "NOTICE_DETAIL_MSGID";
    @BindView(R.id.detail_header_receiver_ll)
    LinearLayout detailHeaderReceiverLl;
    @BindView(R.id.detail_header_lender_ll)
    LinearLayout detailHeaderLenderLl;
    @BindView(R.id.detail_header_time_ll)
    LinearLayout detailHeaderTimeLl;
    @BindView(R.id.detail_header_state)
    TextView detailHeaderState;
    @BindView(R.id.detail_header_receiver)
    TextView detailHeaderReceiver;
    @BindView(R.id.detail_header_lender)
    TextView detailHeaderLender;
    @BindView(R.id.detail_header_time)
    TextView detailHeaderTime;
    @BindView(R.id.detail_header_time_description)
    TextView detailHeaderTimeDescription;
    @BindView(R.id.details_confirm)
    TextView detailsConfirm;


    private DatumsFragment datumsFragment;

    /**
     * Public and also exposed through getDetailId, so the request and fragment code can read which
     * notice is shown.
     */
    public String detailId; //资料信息的id
    private String msgId;
    /**
     * Cached by initDetail so that confirmNotice can send the server-side id; it stays null until
     * the details response arrives.
     */
    private DetailsData detailsData; //当前的数据

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        TextView titleTextView = findViewById(R.id.titleTextView);
        titleTextView.setText(getResources().getString(R.string.details_title));

        // getStringExtra returns null for a missing key, so a missing extra gives null, not "",
        // and the isEmpty check below catches both.
        detailId = getIntent() == null ? "" : getIntent().getStringExtra(EXTRA_DETAIL_ID);
        msgId = getIntent() == null ? "" : getIntent().getStringExtra(EXTRA_DETAIL_MSGID);
        // Both ids are required; if either is missing the screen closes before the fragment exists
        // or any request is sent, so datumsFragment stays null on that path.
        if (TextUtils.isEmpty(detailId) || TextUtils.isEmpty(msgId)) {
            //不能为空
            finish();
            return;
        }
        datumsFragment = new DatumsFragment();


        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.details_main_contents, datumsFragment)
                .commit();
        // The request goes out only after the fragment transaction is committed, because
        // initDetail later calls datumsFragment.showList on the response.
        loadDetails();
    }

    /**
     * Public so that callers such as the fragment can reload the details with the same two ids,
     * using a request created with false for its second argument.
     */
    public void loadDetails() {
        RequestSender.put(new DetailsRequest(this, false, detailId, msgId));
    }


    /**
     * 启动当前activity
     *
     * @param context  context
     * @param detailId 资料信息的id
     * @param msgId    消息id
     */
    public static void start(Context context, String detailId, String msgId) {
        Log.i(TAG, "startDetailsActivity===id==" + detailId);
        Intent starter = new Intent(context, DetailsActivity.class);
        starter.putExtra(EXTRA_DETAIL_ID, detailId);
        starter.putExtra(EXTRA_DETAIL_MSGID, msgId);
        context.startActivity(starter);
        Log.i(TAG, "startDetailsActivity===end");
    }

    /**
     * 初始化数据
     *
     * @param datas 详情数据
     */
    public void initDetail(DetailsData datas) {
        // Called with the details response; a null response is ignored, which leaves the header
        // and the cached detailsData as they were.
        Logger.info("initDetail==" + datas);
        if (datas == null) return;
        this.detailsData = datas;
        int ista = datas.getIsta();

        // Each empty or null text becomes "", so a missing field shows blank instead of the text
        // "null".
        detailHeaderState.setText(TextUtils.isEmpty(datas.getIstnm()) ? "" : datas.getIstnm());
        detailHeaderReceiver.setText(TextUtils.isEmpty(datas.getVcaernm()) ? "" : datas.getVcaernm());
        detailHeaderLender.setText(TextUtils.isEmpty(datas.getVsuernm()) ? "" : datas.getVsuernm());
        detailHeaderTime.setText(TextUtils.isEmpty(datas.getSdate()) ? "" : datas.getSdate());
        datumsFragment.showList(datas.getFiles());

        // The value of ista decides what is shown. 1 shows the lender row, the confirm button and
        // the "交出时间" label. 2 shows the receiver row with "接收时间" and hides the confirm button. 3
        // shows the lender row with "交出时间" and no button. Any other value leaves visibility and
        // icons as the layout set them.
        switch (ista) {
            case 1:
                detailHeaderReceiverLl.setVisibility(View.GONE);
                detailHeaderLenderLl.setVisibility(View.VISIBLE);
                detailsConfirm.setVisibility(View.VISIBLE);
                detailHeaderTimeDescription.setText("交出时间");
                detailHeaderState.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.datum_notice_processing),null,null,null);
                break;
            case 2:
                detailHeaderReceiverLl.setVisibility(View.VISIBLE);
                detailHeaderLenderLl.setVisibility(View.GONE);
                detailsConfirm.setVisibility(View.GONE);
                detailHeaderTimeDescription.setText("接收时间");
                detailHeaderState.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.datum_notice_done),null,null,null);
                break;
            case 3:
                detailHeaderReceiverLl.setVisibility(View.GONE);
                detailHeaderLenderLl.setVisibility(View.VISIBLE);
                detailsConfirm.setVisibility(View.GONE);
                detailHeaderTimeDescription.setText("交出时间");
                detailHeaderState.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.datum_notice_done),null,null,null);
                break;
        }


    }

    public String getDetailId() {
        return detailId;
    }

    public String getMsgId() {
        return msgId;
    }

    @OnClick(R.id.details_confirm)
    public void confirmNotice(View view) {
        // The fragment is passed as the result object, so on success NoticeConfirmRequest calls
        // its notifyAndFinish. If the details have not arrived yet, an empty id is sent.
        RequestSender.send(new NoticeConfirmRequest(datumsFragment,
                detailsData != null ? detailsData.getId() : ""));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.details_main_ll;
    }
}
