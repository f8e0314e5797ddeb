/*
 * Binds one DatumMainBean into a row of item_datum_main_list for MainListFragment. It uses the
 * same field, memo, period, status and icon logic as the confirm list row, plus a check box. The
 * box shows whether the bean is in the fragment's shared checkedBeans list. Toggling it calls
 * MainListFragment.setSelected, which updates that list and redraws. The receive button sends a
 * ConfirmReceiveRequest whose success reloads this fragment.
 */
package com.synonia.cwzx.ui.main.datum.main.fragment;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.frame.core.base.views.custom.StateButton;
import com.frame.core.base.views.listview.ItemHolder;
import com.synonia.cwzx.R;
import com.synonia.cwzx.preprocess.request.RequestSender;
import com.synonia.cwzx.ui.main.datum.main.model.DatumMainBean;
import com.synonia.cwzx.ui.main.datum.main.request.ConfirmReceiveRequest;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class MainListItem extends ItemHolder<DatumMainBean> {
    @BindView(R.id.zl_name)
    TextView zlName;
    @BindView(R.id.count)
    TextView count;
    @BindView(R.id.btn_to_receive)
    StateButton btnToReceive;
    @BindView(R.id.tv_wait_confirm)
    TextView tvWaitConfirm;
    @BindView(R.id.gs_name)
    TextView gsName;
    @BindView(R.id.tv_datum_time)
    TextView tvDatumTime;
    @BindView(R.id.cb_check)
    CheckBox cbCheck;
    @BindView(R.id.tv_qj)
    TextView tvQj;
    @BindView(R.id.iv_datum_type)
    ImageView ivDatumType;
    @BindView(R.id.tv_bz)
    TextView tvBz;


    private MainListFragment fragment;

    /**
     * The fragment's selection list, held by reference. A holder built before the fragment created
     * its list keeps null, which bindData allows for.
     */
    private List<DatumMainBean> checkedBeans;

    MainListItem(MainListFragment fragment,List<DatumMainBean> checkedBeans) {
        this.fragment = fragment;
        this.checkedBeans = checkedBeans;
    }

    @Override
    public void initView(View convertView) {
        ButterKnife.bind(this,convertView);
        AutoUtils.auto(convertView);
    }

    @Override
    public void bindData(final DatumMainBean bean) {
        zlName.setText(bean.getVfname());
        gsName.setText(bean.getCorpkna());
        count.setText("×"+bean.getNums());
        tvDatumTime.setText(bean.getSdate());
        // A null or empty showmemo hides the memo line; other values show it again on a recycled
        // row.
        if(TextUtils.isEmpty(bean.getShowmemo())){
            tvBz.setVisibility(View.GONE);
        }else{
            tvBz.setVisibility(View.VISIBLE);
            tvBz.setText(bean.getShowmemo());
        }
        // With neither period, the period text is cleared and the count is aligned left.
        // Otherwise the period shows as "A至B" and the count moves right.
        if(TextUtils.isEmpty(bean.getVbperiod())&&TextUtils.isEmpty(bean.getVeperiod())){
            tvQj.setText("");
            count.setGravity(Gravity.LEFT);
        }else{
            tvQj.setText(bean.getVbperiod()+"至"+bean.getVeperiod());
            count.setGravity(Gravity.RIGHT);
        }
        // Only status 3 leaves the check box enabled, matching setSelected, which ignores other
        // statuses. Status 1 shows the receive button, and status 2 shows the waiting text from
        // memo.
        switch (bean.getVbsta()){
            case 1:
                cbCheck.setEnabled(false);
                btnToReceive.setVisibility(View.VISIBLE);
                tvWaitConfirm.setVisibility(View.GONE);
                break;
            case 2:
                cbCheck.setEnabled(false);
                btnToReceive.setVisibility(View.GONE);
                tvWaitConfirm.setVisibility(View.VISIBLE);
                tvWaitConfirm.setText(bean.getMemo());
                break;
            case 3:
                cbCheck.setEnabled(true);
                btnToReceive.setVisibility(View.GONE);
                tvWaitConfirm.setVisibility(View.GONE);
                break;
        }
        // The listener is replaced before setChecked runs, so the programmatic check below reaches
        // setSelected with this bean rather than the row's earlier one. The state it sets equals
        // the bean's membership, so that call changes nothing.
        cbCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                fragment.setSelected(b,bean);
            }
        });
        // The box mirrors list membership, e.g. after selectAll(true) every status 3 row redraws
        // checked.
        cbCheck.setChecked(checkedBeans!=null&&checkedBeans.contains(bean));
        // Set on every bind, so a recycled row sends the pk_bid of the bean it now shows.
        btnToReceive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RequestSender.get(new ConfirmReceiveRequest(fragment,bean.getPk_bid()));
            }
        });

        // Types 0 to 3 each have their own drawable; any other value uses the type 0 image.
        switch (bean.getItype()){
            case 0:
                ivDatumType.setImageResource(R.drawable.datum_type_0);
                break;
            case 1:
                ivDatumType.setImageResource(R.drawable.datum_type_1);
                break;
            case 2:
                ivDatumType.setImageResource(R.drawable.datum_type_2);
                break;
            case 3:
                ivDatumType.setImageResource(R.drawable.datum_type_3);
                break;
            default:
                ivDatumType.setImageResource(R.drawable.datum_type_0);
                break;
        }

    }

    @Override
    public int getLayoutId() {
        // Row layout; it must contain cb_check as well as the ids the confirm list row uses.
        return R.layout.item_datum_main_list;
    }
}
