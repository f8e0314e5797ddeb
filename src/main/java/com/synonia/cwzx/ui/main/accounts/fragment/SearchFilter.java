/*
 * Filter bar for the account search page: a keyword field plus three checkbox buttons that open a
 * kind popup, a year-month picker and an enterprise-type popup. Each checkbox opens its picker
 * when it becomes checked, and is unchecked again when the picker closes or a choice is made. The
 * chosen kind, enterprise type and date are kept in fields, and applySearch passes them with the
 * typed keyword to AccountsFragment.applyFilter. A search runs on the search button, on a date
 * choice and on an enterprise-type choice, while choosing a kind only updates its label.
 */
package com.synonia.cwzx.ui.main.accounts.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.frame.core.base.log.Logger;
import com.frame.core.base.components.Dialog.YearMonthPickerDialog;
import com.frame.core.base.components.Dialog.YearMonthPickerDialog.DateInfo;
import com.frame.core.base.components.menu.SelectMenuItem;
import com.frame.core.base.components.menu.SelectPopupMenu;
import com.frame.core.base.utils.KeyboardUtils;
import com.frame.core.base.views.fragment.AbsBaseFragment;
import com.synonia.cwzx.R;

public class SearchFilter extends AbsBaseFragment {
    /**
     * These values are the ids of the enterprise-type popup items; 11 is also the gsxz value that
     * AccountsItem shows as checked.
     */
    public static final int TYPE_ALL = -1;
    public static final int TYPE_GENERAL_TAXPAYER = 11;
    public static final int TYPE_SMALL_SCALE_TAXPAYER = 12;
    /**
     * Ids of the two items in the kind popup.
     */
    public static final int KIND_COMPANY = 0;
    public static final int KIND_ACCOUNTING = 1;
    @BindView(R.id.search_filter_key)
    public CheckBox searhFilterKeyCb;
    @BindView(R.id.search_filter_time)
    public CheckBox filterTimeCb;
    @BindView(R.id.search_filter_enterprise_type)
    public CheckBox enterpriseTypeCb;
    @BindView(R.id.search_filter_content)
    EditText searchFilterContent;
    @BindView(R.id.ll_enterprise_type_container)
    LinearLayout llEnterpriseTypeContainer;
    private SelectPopupMenu kindPicker;
    private SelectPopupMenu enterpriseTypePicker;
    private SelectMenuItem kindItem; //过滤条件-筛选关键字类型
    private SelectMenuItem enterpriseTypeItem; //过滤条件-企业性质
    /**
     * Last picked year and month; while it is null, applySearch sends year and month 0.
     */
    private DateInfo dateInfo;

    @Override
    protected void initViews(Bundle savedInstanceState, View v) {
        ButterKnife.bind(this, v);
        // Views are bound first because the pickers and listeners below use them. setupKindPicker
        // also sets a default kindItem, so a first search sends the company kind, while
        // enterpriseTypeItem stays null until a type is picked.
        setPageState(3);
        setupKindPicker();
        setupEnterpriseTypePicker();
        bindListeners();
    }

    private void bindListeners() {
        searhFilterKeyCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Logger.debug("searhFilterKeyCb==isChecked==" + isChecked);
                // Only a change to checked opens the popup, so the unchecking done when the popup
                // closes does not reopen it.
                if (isChecked) {
                    kindPicker.show(buttonView);
                }
            }
        });
        filterTimeCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Logger.debug("filterTime==isChecked==" + isChecked);
                if (isChecked) {
                    // A new dialog and listener are created each time the checkbox becomes
                    // checked.
                    YearMonthPickerDialog d = new YearMonthPickerDialog(getActivity());
                    d.setListener(new YearMonthPickerDialog.YearMonthListener() {
                        @Override
                        public void onDateInfoSelected(String dateFormat, String dateNumber, DateInfo df) {
                            Logger.debug("filterTimeCb==time==" + dateFormat + "==duration==" + dateNumber + "==dateInfo==" + df.toString());
                            filterTimeCb.setText(dateFormat);
                            dateInfo = df;
                            // Unchecking after a pick resets the toggle so the next tap checks it
                            // again; because the listener ignores false, this does not open a
                            // second dialog.
                            filterTimeCb.setChecked(false);
                            applySearch();
                        }

                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            filterTimeCb.setChecked(false);
                        }
                    });

                }
            }
        });
        enterpriseTypeCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Logger.debug("enterpriseType==isChecked==" + isChecked);
                if (isChecked) {
                    enterpriseTypePicker.show(llEnterpriseTypeContainer);
                }
            }
        });
    }

    private void setupKindPicker() {
        kindPicker = new SelectPopupMenu(getActivity(), 2);
        kindPicker.addItem("公司", KIND_COMPANY);
        kindPicker.addItem("会计", KIND_ACCOUNTING);
        kindPicker.setListener(new SelectPopupMenu.SelectListener() {
            @Override
            public void onItemSelected(View v, long id, SelectMenuItem selectedItem) {
                Logger.debug("当前选择==" + id + "==item==" + selectedItem);
                // The choice is kept only while the checkbox is bound, and no search runs; the new
                // kind is used by the next search.
                if (selectedItem != null && searhFilterKeyCb != null) {
                    kindItem = selectedItem;
                    searhFilterKeyCb.setText(kindItem.getText());
                }
            }

            @Override
            public void onVisibilityChanged(boolean showing) {
                // When the popup hides, whether by a choice or by dismissal, the checkbox is
                // unchecked so the next tap opens it again.
                if (!showing) {
                    searhFilterKeyCb.setChecked(false);
                }
            }
        });
        // Default kind before any pick, with the same text and id as the first popup item.
        kindItem = new SelectMenuItem("公司", KIND_COMPANY);
    }

    private void setupEnterpriseTypePicker() {
        enterpriseTypePicker = new SelectPopupMenu(getActivity(), 3);
        // Picking "全部" stores an item with id TYPE_ALL (-1), which is different from leaving
        // enterpriseTypeItem null.
        enterpriseTypePicker.addItem("全部", TYPE_ALL);
        enterpriseTypePicker.addItem("一般纳税人", TYPE_GENERAL_TAXPAYER);
        enterpriseTypePicker.addItem("小规模纳税人", TYPE_SMALL_SCALE_TAXPAYER);

        enterpriseTypePicker.setListener(new SelectPopupMenu.SelectListener() {
            @Override
            public void onItemSelected(View v, long id, SelectMenuItem selectedItem) {
                Logger.debug("当前选择==" + id + "==item==" + selectedItem);
                if (selectedItem != null && enterpriseTypeCb != null) {
                    enterpriseTypeItem = selectedItem;
                    enterpriseTypeCb.setText(enterpriseTypeItem.getText());
                    // The checkbox is unchecked before the search so the toggle is reset even
                    // while the request is in flight.
                    enterpriseTypeCb.setChecked(false);
                    applySearch();
                }
            }

            @Override
            public void onVisibilityChanged(boolean showing) {
                Logger.debug("onChangeListener==showing==" + showing);
                if (!showing) {
                    enterpriseTypeCb.setChecked(false);
                }
            }
        });
    }

    @OnClick(R.id.search_filter_search)
    public void searchAccounts(View v) {
        // Only the search button reaches applySearch through this handler.
        if (v.getId() == R.id.search_filter_search) {
            Logger.debug("onClick==search");
            applySearch();
        }
    }

    private void applySearch() {
        // The list fragment is found by the tag of its simple class name; its applyFilter both
        // stores the filter and posts the request.
        AccountsFragment accountsFragment = (AccountsFragment) getActivity().getSupportFragmentManager().findFragmentByTag(AccountsFragment.class.getSimpleName());
        // A null text is sent as an empty keyword.
        String keyWord = searchFilterContent.getText() == null ? "" : searchFilterContent.getText().toString();

        // Year and month go as 0 when no date has been picked, matching the defaults
        // AccountsFragment starts with.
        accountsFragment.applyFilter(keyWord, kindItem, enterpriseTypeItem, dateInfo == null ? 0 : dateInfo.year, dateInfo == null ? 0 : dateInfo.month);
        // The keyboard is hidden after the request is posted.
        KeyboardUtils.hideSoftInput(searchFilterContent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.accounts_search_filter;
    }


    /**
     * 更新时间。
     */
    public void setFilterTimeText(String yearMonth) {
        // Changes only the label: dateInfo stays the same, so the next search still uses the last
        // picked date, or none.
        filterTimeCb.setText(yearMonth);
    }

}
