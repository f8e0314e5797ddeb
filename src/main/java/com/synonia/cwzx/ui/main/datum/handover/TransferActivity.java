/*
 * Lets the user hand the checked items passed in by start() to a chosen receiver. initView shows
 * the items in a DatumResultListFragment. The receiver row opens LinkmanActivity, and the chosen
 * contact comes back through onEvent code 20004, which fills receiverId and receiverCorpId. The
 * confirm button sends a TransferRequest with the joined item ids and that receiver, and only
 * shows a toast while no receiver has been chosen.
 */
package com.synonia.cwzx.ui.main.datum.handover;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.frame.core.base.event.EventMessage;
import com.frame.core.base.utils.ToastUtils;
import com.synonia.cwzx.R;
import com.synonia.cwzx.preprocess.base.BaseActivity;
import com.synonia.cwzx.preprocess.request.RequestSender;
import com.synonia.cwzx.ui.main.datum.handover.request.TransferRequest;
import com.synonia.cwzx.ui.main.datum.handover.fragment.DatumResultListFragment;
import com.synonia.cwzx.ui.main.datum.linkman.LinkmanActivity;
import com.synonia.cwzx.ui.main.datum.linkman.model.Linkman;
import com.synonia.cwzx.ui.main.datum.main.model.DatumMainBean;

import java.io.Serializable;
import java.util.List;

public class TransferActivity extends BaseActivity {

    @BindView(R.id.titleTextView)
    TextView titleTextView;
    @BindView(R.id.tv_receiver)
    TextView tvReceiver;

    public static final String EXTRA_CHECKED_DATA_KEY = "extra_key_checked_data";

    private String receiverId;
    private String receiverCorpId;
    private List<DatumMainBean> checkedDatums;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_datum_transfer;
    }

    @Override
    protected void initView() {
        initTitleBar();
        titleTextView.setText(R.string.transfer_str);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The extra is read as a List of DatumMainBean without a type check; without extras,
            // checkedDatums stays null and no list is shown.
            checkedDatums = (List<DatumMainBean>) bundle.getSerializable(EXTRA_CHECKED_DATA_KEY);
        }
        if (checkedDatums != null) {
            Bundle resultBundle = new Bundle();
            resultBundle.putSerializable("extra_result_list_key", (Serializable) checkedDatums);
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.fl_datum_transfer_list,
                            Fragment.instantiate(this, DatumResultListFragment.class.getName(), resultBundle))
                    .commit();
        }
    }

    public static void start(Context context, List<DatumMainBean> checkedDatums) {
        Intent intent = new Intent(context, TransferActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(EXTRA_CHECKED_DATA_KEY, (Serializable) checkedDatums);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @OnClick({R.id.btn_confirm_transfer, R.id.ll_receiver_select})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm_transfer:
                // receiverId is set only by onEvent, so confirm is refused until a contact has
                // been picked.
                if (receiverId == null) {
                    ToastUtils.getInstance().showToast(getString(R.string.transfer_receiver_empty_tips));
                } else {
                    RequestSender.put(new TransferRequest(this, joinPkBids(), receiverId, receiverCorpId));
                }
                break;
            case R.id.ll_receiver_select:
                // When the items belong to different corps, the null corp id is passed on as is.
                LinkmanActivity.start(this, getCommonCorpId());
                break;
        }
    }

    /**
     * Joins every item's pk_bid with commas and no trailing comma: ids a, b and c give "a,b,c",
     * one id gives just that id, and an empty list gives an empty string. checkedDatums must not
     * be null.
     */
    public String joinPkBids() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < checkedDatums.size(); i++) {
            if (i == checkedDatums.size() - 1) {
                String pkid = checkedDatums.get(i).getPk_bid();
                sb.append(pkid);
                break;
            }
            String pkid = checkedDatums.get(i).getPk_bid();
            sb.append(pkid).append(",");
        }
        return sb.toString();
    }

    // Returns the corp id shared by all checked items, or null if they differ
    public String getCommonCorpId() {
        // Needs at least one checked item, since get(0) throws on an empty list; the loop first
        // compares item 0 with itself, which always matches.
        String firstCorpId = checkedDatums.get(0).getCorpkid();
        for (int i = 0; i < checkedDatums.size(); i++) {
            if (!checkedDatums.get(i).getCorpkid().equals(firstCorpId)) {
                return null;
            }
        }
        return firstCorpId;
    }

    @Override
    public void onEvent(EventMessage message) {
        super.onEvent(message);
        if (20004 == message.getCode()) {
            // The event data is cast to Linkman, and the shown name, id and corp all come from
            // that one contact, so choosing again replaces the previous receiver.
            Linkman linkman = (Linkman) message.getData();
            String name = linkman.getUsername();
            receiverId = linkman.getId();
            receiverCorpId = linkman.getPk_corp();
            tvReceiver.setText(name);
        }
    }
}
