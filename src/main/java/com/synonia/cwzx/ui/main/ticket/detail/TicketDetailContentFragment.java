/*
 * Lazily loaded pager page that shows and edits one period's ticket detail: header fields, one
 * inflated row per ticket, and totals. loadData reads the period model and the pager position from
 * the arguments. It then shows an empty state when prop is 0, or reuses a cached detail, or
 * requests the detail with TicketDetailRequest, whose success calls showDetail. Row edits write
 * back into the shared detail model and recompute the totals through updateTotals. When an event
 * with code 30008 carries this page's position, tryLoadData copies the form into the header and
 * sends TicketSubmitRequest, and a successful submit posts event 30009.
 */
package com.synonia.cwzx.ui.main.ticket.detail;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.frame.core.base.event.EventMessage;
import com.frame.core.base.log.Logger;
import com.google.gson.Gson;
import com.synonia.cwzx.R;
import com.synonia.cwzx.preprocess.base.BaseLazyViewPagerFragment;
import com.synonia.cwzx.preprocess.request.RequestSender;
import com.synonia.cwzx.ui.main.ticket.model.EditFlagModel;
import com.synonia.cwzx.ui.main.ticket.model.TicketDetailModel;
import com.synonia.cwzx.ui.main.ticket.model.TopDateModel;
import com.synonia.cwzx.ui.main.ticket.request.TicketDetailRequest;
import com.synonia.cwzx.ui.main.ticket.request.TicketSubmitRequest;
import com.synonia.cwzx.ui.main.ticket.widget.MyBinderEditText;
import com.synonia.cwzx.ui.main.ticket.widget.MyScrollView;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 开票详情内容展示
 */
public class TicketDetailContentFragment extends BaseLazyViewPagerFragment
{
    /**
     * Values stored in the header's qpfs: the sm radio button maps to 0 and any other choice to 1,
     * matching the check in bindHead.
     */
    private static final int MODE_NORMAL  = 0;
    private static final int MODE_SPECIAL = 1;

    /**
     * 0/1 flags stored in the header's yqc and ycs fields for the two check boxes.
     */
    private static final int STATE_NONE     = 0;
    private static final int STATE_SELECTED = 1;

    @BindView(R.id.tv_kh_contract)   TextView         tvKhContract;
    @BindView(R.id.rb_detail_sm)     RadioButton      rbDetailSm;
    @BindView(R.id.rb_detail_kd)     RadioButton      rbDetailKd;
    @BindView(R.id.ll_fix)           LinearLayout     llFix;
    @BindView(R.id.tv_company_name)  TextView         tvCompanyName;
    @BindView(R.id.tv_detail_chname) TextView         tvDetailChname;
    @BindView(R.id.tv_detail_phone)  TextView         tvDetailPhone;
    @BindView(R.id.tv_detail_address) TextView        tvDetailAddress;
    /**
     * Each total has a fixed-header copy and a moving copy; loadData pairs every field with its
     * counterpart.
     */
    @BindView(R.id.et_ticket_count_fix) MyBinderEditText etTicketCountFix;
    @BindView(R.id.et_ticket_count_move) MyBinderEditText etTicketCountMove;
    @BindView(R.id.et_money_fix)     MyBinderEditText etMoneyFix;
    @BindView(R.id.et_money_move)    MyBinderEditText etMoneyMove;
    @BindView(R.id.ll_pj_container) LinearLayout     llPjContainer;
    @BindView(R.id.ll_top_info)      LinearLayout    llTopInfo;
    @BindView(R.id.ll_move)          LinearLayout    llMove;
    @BindView(R.id.rg_qpfs)          RadioGroup      rgQpfs;
    @BindView(R.id.cb_detail_qk)     CheckBox        cbDetailQk;
    @BindView(R.id.cb_detail_cs)     CheckBox        cbDetailCs;
    @BindView(R.id.scroll_view)      MyScrollView    scrollView;

    /**
     * Height of the top info block, measured once on the first pre-draw. It stays 0 until then, so
     * the scroll listener leaves the fixed header alone.
     */
    private int            headerHeight;
    /**
     * This page's index from the arguments, compared with the event data so only the matching page
     * submits.
     */
    private int            pagerPosition;
    private TopDateModel topDate;
    /**
     * The model being shown and edited. It is kept when the view is rebuilt, so loadData shows it
     * again instead of requesting it.
     */
    private TicketDetailModel   detail;

    @Override
    protected int getLayoutId()
    {
        return R.layout.fragment_ticket_detail_content;
    }

    @Override
    protected void onEmptyViewClick(View rootView)
    {
        // Retry: sets page state 1, then requests again with the same company id and period.
        // topDate must already have been set by loadData.
        super.onEmptyViewClick(rootView);
        setPageState(1);
        RequestSender.send(new TicketDetailRequest(this, topDate.getCorpk_id(), topDate.getPriod()));
    }

    @Override
    protected void loadData()
    {
        setUp();

        // Each fix/move pair is bound in both directions and shares one flag object created with
        // true.
        final EditFlagModel ticketCountFlag = new EditFlagModel(true);
        final EditFlagModel moneyFlag = new EditFlagModel(true);

        etMoneyFix.bind(etMoneyMove, moneyFlag);
        etMoneyMove.bind(etMoneyFix, moneyFlag);

        etTicketCountFix.bind(etTicketCountMove, ticketCountFlag);
        etTicketCountMove.bind(etTicketCountFix, ticketCountFlag);

        // The arguments must carry this model, because topDate is dereferenced right after.
        topDate = (TopDateModel)getArguments().getSerializable("extra_top_model");
        pagerPosition = getArguments().getInt("extra_pager_position");

        // A prop of 0 shows the month-not-set-up empty state. No request is sent and no scroll
        // listener is installed.
        if (topDate.getProp() == 0)
        {
            showStateView(2, R.drawable.fragment_default_empty_xwwy, "当前月份未建账");
        }
        else
        {
            // 监听滚动，以实时改变固定头部的显示和隐藏
            scrollView.setMyScrollListener(new MyScrollView.ScrollListener()
            {
                @Override
                public void onScroll(int scrollY)
                {
                    // With headerHeight 300, a scrollY of 299 hides the fixed header and 300 shows
                    // it. While the height is still 0, visibility is left as it is.
                    if (headerHeight > 0)
                        llFix.setVisibility(scrollY >= headerHeight ? View.VISIBLE : View.GONE);
                }
            });

            // A cached detail is shown directly, with no network call.
            if (detail != null)
                showDetail(detail);
            else
                RequestSender.send(new TicketDetailRequest(this, topDate.getCorpk_id(), topDate.getPriod()));
        }
    }

    /**
     * Called by TicketDetailRequest on success. detail must be assigned before bindHead, because
     * bindHead ends in updateTotals, which reads detail's bodies.
     */
    public void showDetail(TicketDetailModel model) {
        setPageState(3);

        detail = model;

        bindHead(model.getHead());
        bindBodys(model.getBodys());
    }

    private void bindBodys(List<TicketDetailModel.BodysBean> bodys)
    {
        LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        for (int i = 0; i < bodys.size(); i++)
        {
            // Final copy of the index so each row's watchers write to the matching body entry.
            final int position = i;
            // 添加单个票据的布局
            View singleTicket = inflater.inflate(R.layout.item_ticket_detail, null);
            // 初始化上面单个票据里的组件
            TextView tvTicketName = singleTicket.findViewById(R.id.item_tv_ticket_name);
            EditText etCount = singleTicket.findViewById(R.id.item_et_ticket_count);
            EditText etMoney = singleTicket.findViewById(R.id.item_et_ticket_money);
            EditText etBz = singleTicket.findViewById(R.id.item_et_ticket_bz);
            // 分别设置初值
            tvTicketName.setText(bodys.get(i).getPjname());
            int total = bodys.get(i).getBypjzs();
            // A count of 0 is shown as an empty field rather than "0".
            etCount.setText(total == 0 ? null : total + "");
            etMoney.setText(bodys.get(i).getBypjje());
            etBz.setText(bodys.get(i).getBeizhu());
            // 添加监听
            etCount.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Empty text is stored as 0 and any other text is parsed as an int. The totals
                    // are then recomputed from all bodies.
                    detail.getBodys().get(position).setBypjzs(TextUtils.isEmpty(editable.toString()) ? 0 : Integer.parseInt(editable.toString()));
                    updateTotals(false);
                }
            });
            etMoney.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // A lone "." is stored as null so the totals skip it. Typing ".5" passes
                    // through "." (null) and then stores ".5".
                    detail.getBodys().get(position).setBypjje(".".equals(editable.toString()) ? null : editable.toString());
                    updateTotals(false);
                }
            });
            etBz.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Remarks are written back without affecting the totals.
                    detail.getBodys().get(position).setBeizhu(editable.toString());
                }
            });
            // 逐一添加
            llPjContainer.addView(singleTicket);
        }

        // 监听滑动布局的onPreDrow事件，使能够得到初始化控件时的高度
        llTopInfo.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener()
        {
            @Override
            public boolean onPreDraw()
            {
                Logger.e("onPreDraw");
                // 这里只能拿到实际高度一次，因为这时这个listener已经被注销
                llTopInfo.getViewTreeObserver().removeOnPreDrawListener(this);
                // The listener has already removed itself, so this measures the height only once,
                // after the rows were added. The scroll listener compares scrollY with this value.
                headerHeight = llTopInfo.getHeight();
                // Returning true lets the current frame draw.
                return true;
            }
        });
    }

    private void bindHead(TicketDetailModel.HeadBean head) {

        // Fills the text views and the moving total fields from the header. The check boxes are
        // ticked only for a value of 1, then the fixed fields show the header totals.
        tvCompanyName.setText(head.getUname());
        tvDetailChname.setText(head.getChname());
        tvDetailAddress.setText(head.getPostadd());
        tvKhContract.setText(head.getL2());
        tvDetailPhone.setText(head.getP1());

        etMoneyMove.setText(head.getPkzje());
        int total = head.getPjzzs();
        // A zero header count is shown as an empty field.
        etTicketCountMove.setText(total == 0 ? null : total + "");

        // qpfs 0 selects sm and any other value selects kd, the reverse of the mapping in
        // tryLoadData.
        if (head.getQpfs() == 0)
            rbDetailSm.setChecked(true);
        else
            rbDetailKd.setChecked(true);

        cbDetailCs.setChecked(head.getYcs() == STATE_SELECTED);
        cbDetailQk.setChecked(head.getYqc() == STATE_SELECTED);
         // 进行下合计
        updateTotals(true);
    }

    /**
     * Sums the money and counts of all bodies. When headUpdate is true and the header money
     * parses, the fixed fields show the header totals; otherwise they show the body sums. For
     * example, bodies with money "12.5" and "" and counts 2 and 0 give 12.5 and 2, which lock the
     * total fields.
     */
    private void updateTotals(boolean headUpdate)
    {
        double sumMoney = 0;
        int sumCount = 0;
        for (TicketDetailModel.BodysBean bodysBean : detail.getBodys())
        {
            // 金额处理
            if (!TextUtils.isEmpty(bodysBean.getBypjje()) && !".".equals(bodysBean.getBypjje()))
                sumMoney += Double.parseDouble(bodysBean.getBypjje());
            // 张数处理
            sumCount += bodysBean.getBypjzs();
        }

        // Amounts containing a comma are not parsed; in that case the fixed fields fall back to
        // the body sums.
        if (headUpdate && !TextUtils.isEmpty(detail.getHead().getPkzje()) && !detail.getHead().getPkzje().contains(","))
        {
            int total = detail.getHead().getPjzzs();
            double money = Double.parseDouble(detail.getHead().getPkzje());

            // "0.##" keeps at most two decimals and drops trailing zeros: 3.10 becomes "3.1", 5.0
            // becomes "5", and 0 becomes an empty field.
            etMoneyFix.setText(money == 0 ? null : new DecimalFormat("0.##").format(money));
            etTicketCountFix.setText(total == 0 ? null : total + "");
        }
        else
        {
            // 固定头部存表体的合计
            etMoneyFix.setText(sumMoney == 0 ? null : new DecimalFormat("0.##").format(sumMoney));
            etTicketCountFix.setText(sumCount == 0 ? null : sumCount + "");
        }

        // The lock depends only on the body sums, even when the fixed fields show header totals.
        // The totals can be typed by hand only while every row is zero or empty.
        if (sumMoney == 0 && sumCount == 0)
        {
            etMoneyFix.setFocusableInTouchMode(true);
            etMoneyFix.setFocusable(true);
            etMoneyMove.setFocusableInTouchMode(true);
            etMoneyMove.setFocusable(true);
            etTicketCountFix.setFocusableInTouchMode(true);
            etTicketCountFix.setFocusable(true);
            etTicketCountMove.setFocusableInTouchMode(true);
            etTicketCountMove.setFocusable(true);
        }
        else
        {
            etMoneyFix.setFocusable(false);
            etMoneyFix.setFocusableInTouchMode(false);
            etMoneyMove.setFocusable(false);
            etMoneyMove.setFocusableInTouchMode(false);
            etTicketCountFix.setFocusable(false);
            etTicketCountFix.setFocusableInTouchMode(false);
            etTicketCountMove.setFocusable(false);
            etTicketCountMove.setFocusableInTouchMode(false);
        }
    }

    /**
     * Copies the form into the header and submits it. The radio group and the check boxes set
     * qpfs, yqc and ycs, the moving fields set the totals, and the header and bodies are each
     * serialised to JSON with Gson. The bodies already hold the row edits from the watchers.
     */
    public void tryLoadData()
    {
        final int check = rgQpfs.getCheckedRadioButtonId();
        int qpfs;
        // Any checked id other than sm, including none checked, maps to MODE_SPECIAL.
        if (check == R.id.rb_detail_sm)
        {
            qpfs = MODE_NORMAL;
        }
        else
        {
            qpfs = MODE_SPECIAL;
        }

        int yqc = cbDetailQk.isChecked() ? STATE_SELECTED : STATE_NONE;
        int ycs = cbDetailCs.isChecked() ? STATE_SELECTED : STATE_NONE;

        detail.getHead().setQpfs(qpfs);
        detail.getHead().setYqc(yqc);
        detail.getHead().setYcs(ycs);

        // The moving fields are the source of the submitted totals. An empty count is sent as 0
        // and an empty amount as an empty string.
        final String totalHead = etTicketCountMove.getText().toString().trim();
        final String totalMoney = etMoneyMove.getText().toString().trim();

        detail.getHead().setPjzzs(!TextUtils.isEmpty(totalHead) ? Integer.parseInt(totalHead) : 0);
        detail.getHead().setPkzje(TextUtils.isEmpty(totalMoney) ? "" : totalMoney);
        String head = new Gson().toJson(detail.getHead());
        String bodys = new Gson().toJson(detail.getBodys());

        RequestSender.send(new TicketSubmitRequest(this, head, bodys, topDate.getCorpk_id()));
    }

    @Override
    public void onEvent(EventMessage event)
    {
        // Event 30008 carries a pager index, and only the page whose pagerPosition equals it
        // submits. The data must be an Integer for the cast.
        super.onEvent(event);
        // 只有当前页面才提交
        if (30008 == event.getCode() && (int)event.getData() == pagerPosition)
        {
            tryLoadData();
        }
    }

    /**
     * Called by TicketSubmitRequest on success, before it finishes the activity.
     */
    public void postSubmitSuccess()
    {
        postEvent(new EventMessage(30009));
    }

    @Override
    protected void onErrorViewClick(View rootView)
    {
        // Same retry as the empty-view click.
        super.onErrorViewClick(rootView);
        setPageState(1);
        RequestSender.send(new TicketDetailRequest(this, topDate.getCorpk_id(), topDate.getPriod()));
    }
}
