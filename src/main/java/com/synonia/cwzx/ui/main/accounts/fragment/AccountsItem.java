/*
 * Row holder for the accounts list. initView binds the views through ButterKnife
 * (AccountsItem_ViewBinding), and bindData fills them from an AccountsItemData and keeps that
 * item. A tap on the remind view then sends an AccountDetailApi GET request built from the kept
 * item and the owning AccountsFragment.
 */
package com.synonia.cwzx.ui.main.accounts.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.frame.core.base.log.Logger;
import com.frame.core.base.utils.ReportUtils;
import com.frame.core.base.views.listview.ItemHolder;
import com.synonia.cwzx.R;
import com.synonia.cwzx.preprocess.request.RequestSender;
import com.synonia.cwzx.ui.main.accounts.api.AccountDetailApi;
import com.synonia.cwzx.ui.main.accounts.model.AccountsItemData;

public class AccountsItem extends ItemHolder<AccountsItemData> {

    /**
     * The owning fragment, passed to each AccountDetailApi request sent from this row.
     */
    AccountsFragment accountsFragment;
    @BindView(R.id.accounts_list_item_company)
    TextView company;
    @BindView(R.id.accounts_list_enterprise_type)
    CheckBox enterpriseType;
    @BindView(R.id.accounts_list_item_date)
    TextView date;
    @BindView(R.id.accounts_list_item_ctime)
    TextView ctime;
    @BindView(R.id.accounts_list_item_state)
    TextView state;
    @BindView(R.id.accounts_list_item_remind)
    TextView remind;
    /**
     * Last data bound to this row, and the item remind sends; it stays null until bindData
     * receives non-null data.
     */
    private AccountsItemData itemData;

    public AccountsItem(AccountsFragment accountsFragment) {
        this.accountsFragment = accountsFragment;
    }

    @Override
    public void initView(View v) {
        ButterKnife.bind(this, v);
    }

    @Override
    public void bindData(AccountsItemData data) {
        // Null data leaves the views and itemData as they were last bound.
        if (data == null) {
            return;
        }
        this.itemData = data;
        // Checked when gsxz is 11, the value SearchFilter names TYPE_GENERAL_TAXPAYER.
        enterpriseType.setChecked(data.getGsxz() == 11);
        company.setText(data.getKhmc());
        date.setText(data.getDdate());
        ctime.setText(data.getDtime());
        state.setText(data.getCsname());
        remind.setText(data.getDsname());

    }

    @Override
    public int getLayoutId() {
        return R.layout.item_accounts;
    }

    @OnClick(R.id.accounts_list_item_remind)
    public void remind(View v) {
        // Only a click on the remind view sends the request, together with this row's kept data.
        if (v.getId() == R.id.accounts_list_item_remind) {
            Logger.debug("remind==" + v.getId());
            ReportUtils.reportEvent("ONCLICK_ACCOUNTS_LIST_REMIND");
            RequestSender.get(new AccountDetailApi(accountsFragment, true, itemData));
        }
    }

}
