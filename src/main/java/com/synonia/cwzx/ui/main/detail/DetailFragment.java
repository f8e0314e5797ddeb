/*
 * Shows one customer's account detail and a four-tab reminder panel. initViews reads the customer
 * code, year, month and id from the arguments that fromIntent copies out of the launching Intent,
 * then sends a DetailInfoRequest with them. bindDetailInfo fills the fixed fields from a
 * DetailInfo and chooses a tab from its cstate. updateTab is reached from bindDetailInfo or the
 * RadioGroup listener; it sets the tab background and texts and takes that tab's pair of Remind
 * entries from the zzjd list. The do and remind buttons send an AccountDetailApi with whichever
 * pair is current, and DetailActivity's right button opens the activation-code popup here.
 */
package com.synonia.cwzx.ui.main.detail;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.frame.core.base.log.Logger;
import com.frame.core.base.utils.ReportUtils;
import com.frame.core.base.views.AbsBaseActivity;
import com.frame.core.base.views.fragment.AbsBaseFragment;
import com.synonia.cwzx.R;
import com.synonia.cwzx.preprocess.request.RequestSender;
import com.synonia.cwzx.ui.main.accounts.api.AccountDetailApi;
import com.synonia.cwzx.ui.main.accounts.popup.MultiChoicePopup;
import com.synonia.cwzx.ui.main.detail.model.ActivationCodeTypeData;
import com.synonia.cwzx.ui.main.detail.model.DetailInfo;
import com.synonia.cwzx.ui.main.detail.model.Remind;
import com.synonia.cwzx.ui.main.detail.request.DetailInfoRequest;
import com.synonia.cwzx.ui.main.detail.request.DetailOperateRequest;

import java.util.List;

public class DetailFragment extends AbsBaseFragment{

    @BindView(R.id.detail_customer_code_tv)
    TextView detailCustomerCodeTv;                                 //客户编码
    @BindView(R.id.detail_customer_name_tv)
    TextView detailCustomerNameTv;                                 //企业名称
    @BindView(R.id.detail_customer_accounting_tv)
    TextView detailCustomerAccountingTv;                           //代理会计
    @BindView(R.id.detail_customer_linkman_tv)
    TextView detailCustomerLinkmanTv;                              //联系人
    @BindView(R.id.detail_customer_phone_tv)
    TextView detailCustomerPhoneTv;                                //电话
    @BindView(R.id.detail_customer_address_tv)
    TextView detailCustomerAddressTv;                              //注册地址

    @BindView(R.id.detail_customer_state_tv)
    TextView detailCustomerStateTv;                                //存续状态
    @BindView(R.id.detail_customer_tax_state_tv)
    TextView detailCustomerTaxStateTv;                             //报税状态
    @BindView(R.id.detail_customer_charge_state_tv)
    TextView detailCustomerChargeStateTv;                          //收费状态
    @BindView(R.id.detail_customer_contract_state_tv)
    TextView detailCustomerContractStateTv;                        //是否签约
    @BindView(R.id.detail_customer_proxy_mny_tv)
    TextView detailCustomerProxyMnyTv;                             //垫款金额
    @BindView(R.id.detail_customer_overdue_mny_tv)
    TextView detailCustomerOverdueMnyTv;                           //逾期金额


    @BindView(R.id.detail_operate_change_tab_rg)
    RadioGroup operateChangeTab;                            //账户发票编号RadioGroup，显示发票的状态
    @BindView(R.id.detail_operate_area_rl)
    RelativeLayout sendedInvoiceArea;                       //账户发票编号tab
    @BindView(R.id.detail_tab_content_area_rl)
    RelativeLayout detailTabContentAreaRl;
    @BindView(R.id.detail_tab_content_remind_area_rl)
    RelativeLayout detailTabContentRemindAreaRl;

    @BindView(R.id.detail_send_invoice)
    RadioButton detailSendInvoice;
    @BindView(R.id.detail_copy_invoice)
    RadioButton detailCopyInvoice;
    @BindView(R.id.detail_voucher)
    RadioButton detailVoucher;
    @BindView(R.id.detail_clean)
    RadioButton detailClean;

    @BindView(R.id.detail_tab_content_time_tv)
    TextView tabContentTime;
    @BindView(R.id.detail_tab_content_tip_tv)
    TextView tabContentTip;
    @BindView(R.id.detail_tab_content_do_tv)
    TextView tabContentDo;
    @BindView(R.id.detail_tab_content_remind_time_tv)
    TextView tabContentRemindTime;
    @BindView(R.id.detail_tab_content_remind_tip_tv)
    TextView tabContentRemindTip;
    @BindView(R.id.detail_tab_content_remind_tv)
    TextView tabContentRemind;
    @BindView(R.id.detail_tab_content_next)
    ImageView detailTabContentNext;

    private String customerCode;                                    //客户代码
    private int year;                                               //情经营数据的年份
    private int month;                                              //情经营数据的期数
    /**
     * Starts from the arguments and is replaced by any non-empty id from bound data. It is sent
     * with every detail request.
     */
    private String detailId;

    /**
     * Holds the last non-null DetailInfo given to bindDetailInfo and stays null until then. The
     * click handlers and showActivationDialog all read it.
     */
    private DetailInfo detailInfo;

    private MultiChoicePopup activationCodeDialog;                                  //发送激活码类型选择框
    /**
     * Rebuilt on every showActivationDialog call. Its type field receives the popup's checked
     * states when the user confirms.
     */
    private ActivationCodeTypeData activationCodeType;

    /**
     * Keeps its constructor value until updateTab sees a zzjd list of at least eight entries.
     * After that it holds the even-index entry for the selected tab (0, 2, 4 or 6), and the do
     * button sends it.
     */
    private Remind doRemind = new Remind(42);                              //按钮动作提醒
    /**
     * Same rule as doRemind but with the odd-index entry (1, 3, 5 or 7). The remind button sends
     * it.
     */
    private Remind remindNotice = new Remind(38);                          //时间点提醒

    //region 点击发票业务的内部TAG

    /**
     * 1.到票
     * 2.抄税
     * 3.清卡
     * 4.凭证
     */
    private static final int TAB_SEND_INVOICE = R.id.detail_send_invoice;
    /**
     * The tab keys are the RadioButton ids themselves, so the id that the RadioGroup reports can
     * be used directly in the switch in updateTab.
     */
    private static final int TAB_COPY_INVOICE = R.id.detail_copy_invoice;
    private static final int TAB_CLEAN = R.id.detail_clean;
    private static final int TAB_VOUCHER = R.id.detail_voucher;

    //endregion

    private View rootView;

    @Override
    protected int getLayoutId() {
        return R.layout.accounts_detail_fragment;
    }

    @Override
    protected void initViews(Bundle savedInstanceState, View rootView) {
        this.rootView = rootView;
        ButterKnife.bind(this, rootView);

        // Arguments must be read before the request below, because that request is built from
        // customerCode, year, month and detailId.
        readArguments();
        setPageState(3);
        setupListeners();

        // Sent through RequestSender.delete. reloadDetail repeats this same call, so the two must
        // change together.
        RequestSender.delete(new DetailInfoRequest(this, customerCode, year, month, detailId));
    }

    /**
     * Copies the khid and id strings only when they are non-empty, so readArguments treats empty
     * ones as absent. Year and month are always stored, as 0 when the Intent lacks them, as after
     * the one-argument startDetailActivity. A null Intent yields an empty Bundle.
     */
    public static DetailFragment fromIntent(Intent intent) {
        DetailFragment detailFragment = new DetailFragment();
        Bundle args = new Bundle();
        if (null != intent) {
            if (!TextUtils.isEmpty(intent.getStringExtra(DetailActivity.INTENT_DETAIL_KHID))) {
                args.putString(DetailActivity.INTENT_DETAIL_KHID, intent.getStringExtra(DetailActivity.INTENT_DETAIL_KHID));
            }
            if (!TextUtils.isEmpty(intent.getStringExtra(DetailActivity.INTENT_DETAIL_ID))) {
                args.putString(DetailActivity.INTENT_DETAIL_ID, intent.getStringExtra(DetailActivity.INTENT_DETAIL_ID));
            }
            args.putInt(DetailActivity.INTENT_DETAIL_YEAR, intent.getIntExtra(DetailActivity.INTENT_DETAIL_YEAR, 0));
            args.putInt(DetailActivity.INTENT_DETAIL_MONTH, intent.getIntExtra(DetailActivity.INTENT_DETAIL_MONTH, 0));
        }
        detailFragment.setArguments(args);

        return detailFragment;
    }

    /**
     * 读取Arguments
     */
    private void readArguments() {
        // Bundle.getInt gives 0 for a missing key. An empty or missing string leaves customerCode
        // or detailId at its current value, which is null on the first run.
        Bundle argus = getArguments();
        if (null != argus) {
            if (!TextUtils.isEmpty(argus.getString(DetailActivity.INTENT_DETAIL_KHID))) {
                customerCode = argus.getString(DetailActivity.INTENT_DETAIL_KHID);
            }
            year = argus.getInt(DetailActivity.INTENT_DETAIL_YEAR);
            month = argus.getInt(DetailActivity.INTENT_DETAIL_MONTH);
            if (!TextUtils.isEmpty(argus.getString(DetailActivity.INTENT_DETAIL_ID))) {
                detailId = argus.getString(DetailActivity.INTENT_DETAIL_ID);
            }
        }
    }

    private void setupListeners() {

        // The RadioGroup passes the id of the newly checked button, and checkTab uses it as the
        // tab key.
        operateChangeTab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                checkTab(i);
            }
        });
        // At this point the field is still null, so bindDetailInfo only reaches updateTab's early
        // return and the panel keeps its layout texts until data arrives.
        bindDetailInfo(detailInfo);
    }

    /**
     * Selects tab i: it sets the header background, the fixed texts and the checked button, and,
     * when zzjd is large enough, the current Remind pair. It returns at once with nothing changed
     * when detailInfo is null.
     */
    private void updateTab(int i, DetailInfo detailInfo, boolean isForRefresh) {
        if (null == detailInfo) return;
        List<Remind> zzjd = detailInfo.getZzjd();
        // zzjd is read as four pairs, action entry first: 0/1 send invoice, 2/3 copy, 4/5 clean,
        // 6/7 voucher. Fewer than eight entries leave both Remind fields unchanged.
        boolean hasZzjd = null != zzjd && zzjd.size() >= 8;

        Logger.debug("onCheckedChanged==i==" + i);
        int color = 0;
        RadioButton radioButton = null;
        switch (i) {
            case TAB_SEND_INVOICE:
                color = R.drawable.detail_send_invoice_bg;
                // Fixed texts are written first. setRemindTexts below overwrites them with Remind
                // data when the list qualifies.
                setTabContent("-", "已到票", "到票", "-", "提醒到票", "提醒");
                radioButton = detailSendInvoice;
                if (hasZzjd) {
                    remindNotice = zzjd.get(1);
                    doRemind = zzjd.get(0);
                }
                break;
            case TAB_COPY_INVOICE:
                color = R.drawable.detail_copy_invoice_bg;
                setTabContent("-", "已抄税", "抄税", "-", "提醒抄税", "提醒");
                radioButton = detailCopyInvoice;
                if (hasZzjd) {
                    remindNotice = zzjd.get(3);
                    doRemind = zzjd.get(2);
                }
                break;
            case TAB_VOUCHER:
                color = R.drawable.detail_voucher_bg;
                setTabContent("-", "凭证收到", "收到", "-", "凭证送出", "送出");
                radioButton = detailVoucher;
                if (hasZzjd) {
                    remindNotice = zzjd.get(7);
                    doRemind = zzjd.get(6);
                }
                break;
            case TAB_CLEAN:
                color = R.drawable.detail_clean_bg;
                setTabContent("-", "已清卡", "清卡", "-", "提醒清卡", "提醒");
                radioButton = detailClean;
                if (hasZzjd) {
                    remindNotice = zzjd.get(5);
                    doRemind = zzjd.get(4);
                }
                break;
        }

        // color stays 0 only when i matches no case, and then the background and the checked
        // button are left as they were.
        if (color != 0) {
            sendedInvoiceArea.setBackgroundResource(color);
        }

        // Checking a button that was not yet checked makes the RadioGroup call its listener.
        // checkTab then runs this method once more for the same tab before the lines below. When
        // the call came from that listener the button is already checked, so nothing fires.
        if (null != radioButton) {
            radioButton.setChecked(true);
        }

        // The Remind texts replace the fixed ones only when isForRefresh is false and zzjd has
        // exactly eight entries. With more than eight, the pair above is still updated but the
        // fixed texts stay.
        if (!isForRefresh && null != detailInfo) {
            if ((null != detailInfo.getZzjd()) && (detailInfo.getZzjd().size() == 8)) {
                setRemindTexts(doRemind, remindNotice);
            }
        }
    }

    /**
     * tab点击
     * 1.tab颜色设置
     * 2.根据不同的tab显示发送记录区域内容
     */
    private void checkTab(int i) {
        // Tab changes from the user always take the full path, including the Remind texts.
        updateTab(i, detailInfo, false);

    }

    public void setTabContent(String time, String tip,
                                String todo, String remindTime,
                                String remindTip, String remind) {

        // The first three arguments fill the action row (time, tip, button text). The last three
        // fill the reminder row in the same order.
        tabContentTime.setText(time);
        tabContentTip.setText(tip);
        tabContentDo.setText(todo);

        tabContentRemindTime.setText(remindTime);
        tabContentRemindTip.setText(remindTip);
        tabContentRemind.setText(remind);
    }

    private void setRemindTexts(Remind doRemind, Remind remindNotice) {

        // Each Remind supplies its date, csname and dsname for one row, so both arguments must be
        // non-null.
        setTabContent(
                doRemind.getDate(),
                doRemind.getCsname(),
                doRemind.getDsname(),
                remindNotice.getDate(),
                remindNotice.getCsname(),
                remindNotice.getDsname());
    }

    /**
     * A null argument keeps the earlier data and redraws the send-invoice tab from it. A non-null
     * one replaces the stored DetailInfo and takes its id as detailId when that id is non-empty,
     * so reloadDetail asks for the same record. It then fills the fields and chooses the tab from
     * cstate.
     */
    public void bindDetailInfo(DetailInfo detailInfo) {

        if(null != detailInfo){
            this.detailInfo = detailInfo;
            if (!TextUtils.isEmpty(this.detailInfo.getId())) {
                detailId = detailInfo.getId();
            }
            detailCustomerCodeTv.setText(detailInfo.getKhbm());                 //客户编码
            detailCustomerNameTv.setText(detailInfo.getKhmc());                 //企业名称
            detailCustomerAccountingTv.setText(detailInfo.getPcount());         //代理会计
            detailCustomerLinkmanTv.setText(detailInfo.getL2());                //联系人
            detailCustomerPhoneTv.setText(detailInfo.getP1());                  //电话
            detailCustomerAddressTv.setText(detailInfo.getPostadd());           //注册地址

            detailCustomerStateTv.setText(detailInfo.getZztt());                //存续状态
            detailCustomerTaxStateTv.setText(detailInfo.getBstt());             //报税状态
            detailCustomerChargeStateTv.setText(detailInfo.getSftt());          //收费状态
            detailCustomerContractStateTv.setText(detailInfo.getConsta());      //是否签约
            detailCustomerOverdueMnyTv.setText(detailInfo.getOvermny());        //逾期金额
            detailCustomerProxyMnyTv.setText(detailInfo.getBalmny());           //垫款金额

        }
        int cstate = TAB_SEND_INVOICE;
        if (detailInfo == null) {
            // 没有新数据时按已有数据显示到票tab
            updateTab(TAB_SEND_INVOICE, this.detailInfo, false);
            return;
        }
        // cstate 39 or 43 selects the copy tab, 40 or 44 the clean tab, and 41 or 45 the voucher
        // tab. Any other value keeps the send-invoice default. For example, 44 makes updateTab
        // take zzjd entries 4 and 5.
        switch (detailInfo.getCstate()) {
            case 39:
            case 43:
                cstate = R.id.detail_copy_invoice;
                break;
            case 40:
            case 44:
                cstate = R.id.detail_clean;
                break;
            case 41:
            case 45:
                cstate = R.id.detail_voucher;
                break;
        }
        updateTab(cstate, this.detailInfo, false);
    }

    private void sendActivationCode() {
        RequestSender.get(new DetailOperateRequest(this, detailInfo, 10));
    }

    /**
     * 查看激活码提醒
     */
    public void showActivationDialog() {

        // Precondition: detailInfo must already be bound, because its p1 value is read here. A new
        // choice object and a new popup are built on each call.
        activationCodeType = new ActivationCodeTypeData(detailInfo.getP1());

        // The popup is anchored to the host activity's content view, so the host must be an
        // AbsBaseActivity or this cast throws.
        rootView = ((AbsBaseActivity) getActivity()).getContentView();
        activationCodeDialog = new MultiChoicePopup(getContext(), rootView,
                activationCodeType.typeTip, activationCodeType.type);
        activationCodeDialog.setTitle("发送激活码");
        activationCodeDialog.setOnConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The popup's checked states are copied back before the request, so
                // getActivationCodeType reflects what the user chose.
                activationCodeType.type = activationCodeDialog.getCheckedStates();
                RequestSender.get(new DetailOperateRequest(DetailFragment.this, detailInfo,
                        activationCodeType.getActivationCodeType()));

            }
        });

        activationCodeDialog.setShowing(true);

    }

    //region 提醒按钮点击事件

    @OnClick({R.id.detail_tab_content_do_tv, R.id.detail_tab_content_remind_tv})
    public void onViewClick(View view) {
        Logger.debug("onViewClick==" + view.getId());
        //统计Log
        ReportUtils.reportEvent("ONCLICK_ACCOUNTS_DETAI_REMIND");
        // Each button sends the member of the Remind pair that updateTab last chose for the
        // selected tab, or the constructor default if no zzjd list of eight or more entries has
        // been seen.
        switch (view.getId()) {
            case R.id.detail_tab_content_do_tv:
                RequestSender.get(new AccountDetailApi(this, detailInfo, doRemind));
                break;
            case R.id.detail_tab_content_remind_tv:
                RequestSender.get(new AccountDetailApi(this, detailInfo, remindNotice));
                break;
        }
    }

    public void reloadDetail() {
        // Repeats the first request. By now detailId may be the id taken from the bound data
        // instead of the one from the arguments.
        RequestSender.delete(new DetailInfoRequest(this, customerCode, year, month, detailId));
    }

    //endregion

    public void release() {

    }

}
