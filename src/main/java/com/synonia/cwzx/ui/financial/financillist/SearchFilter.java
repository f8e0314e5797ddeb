/*
 * Search bar for the financial list. A check box opens a status popup, and a text field holds the
 * search text. Picking a status or pressing the search button posts EventMessage 2017 with the
 * chosen status code and the text, and a FinancialListFragment in search mode turns that into a
 * filtered reload. The popup is built in initViews before the check box listener is attached, so
 * it exists by the time the box is first checked.
 */
package com.synonia.cwzx.ui.financial.financillist;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.frame.core.base.log.Logger;
import com.frame.core.base.event.EventMessage;
import com.frame.core.base.components.menu.SelectMenuItem;
import com.frame.core.base.components.menu.SelectPopupMenu;
import com.frame.core.base.utils.KeyboardUtils;
import com.frame.core.base.views.fragment.AbsBaseFragment;
import com.synonia.cwzx.R;
import com.synonia.cwzx.ui.financial.financillist.model.EventFinancialSearchData;

/**
 * @Title: SearchFilter
 * @Description: 财务管理搜索条件
 */
public class SearchFilter extends AbsBaseFragment {
    /**
     * Status codes sent as the type filter. The returned code "80" is also the state that
     * FinancialItem colours differently.
     */
    public static final String STATUS_ALL = "";
    public static final String STATUS_UNPROCESSED = "0";
    public static final String STATUS_TEMP_SAVED = "101";
    public static final String STATUS_RETURNED = "80";
    public static final String STATUS_CERTIFIED = "100";

    @BindView(R.id.financial_filter_key)
    public CheckBox searhFilterKeyCb;
    @BindView(R.id.search_filter_content)
    EditText searchFilterContent;

    private SelectPopupMenu statusPopup;
    /**
     * Starts as the 全部 item built with STATUS_ALL, so a search before any pick uses that status.
     */
    private SelectMenuItem selectedItem;
    private FinancialListFragment listFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.financial_search_filter;
    }

    @Override
    protected void initViews(Bundle savedInstanceState, View contentView) {
        ButterKnife.bind(this, contentView);
        // Set only when the parent is a FinancialFragment; otherwise it stays null.
        if(getParentFragment() instanceof FinancialFragment){
            listFragment = ((FinancialFragment) getParentFragment()).getListFragment();
        }
        setPageState(3);
        setupStatusMenu();
        bindKeyCheckBox();
    }

    private void bindKeyCheckBox() {
        searhFilterKeyCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Logger.debug("searhFilterKeyCb==isChecked==" + isChecked);
                // Only checking the box opens the popup. Unchecking it happens in
                // onVisibilityChanged when the popup closes, so the box mirrors the popup.
                if (isChecked) {
                    statusPopup.show(buttonView);
                }
            }
        });
    }

    private void setupStatusMenu() {
        statusPopup = new SelectPopupMenu(getActivity(), 5);
        statusPopup.addItem("全部", STATUS_ALL);
        statusPopup.addItem("未处理", STATUS_UNPROCESSED);
        statusPopup.addItem("暂存中", STATUS_TEMP_SAVED);
        statusPopup.addItem("已退回", STATUS_RETURNED);
        statusPopup.addItem("已制证", STATUS_CERTIFIED);
        statusPopup.setListener(new SelectPopupMenu.SelectListener() {
            @Override
            public void onItemSelected(View view, long id, SelectMenuItem item) {
                Logger.debug("当前选择==" + id + "==item==" + item);
                // A null item is ignored. A valid pick relabels the box with its text and searches
                // at once, with no button press needed.
                if (item != null && searhFilterKeyCb != null) {
                    selectedItem = item;
                    searhFilterKeyCb.setText(selectedItem.getText());
                    submitSearch();
                }
            }

            @Override
            public void onVisibilityChanged(boolean isShowing) {
                // Runs after a pick or a dismissal. The resulting unchecked state does not reopen
                // the popup, because the listener acts only on true.
                if (!isShowing) {
                    searhFilterKeyCb.setChecked(false);
                }
            }
        });
        selectedItem = new SelectMenuItem("全部", STATUS_ALL);
    }

    @OnClick(R.id.search_filter_search)
    public void searchAccounts(View v) {
        if(v.getId()==R.id.search_filter_search){
            Logger.debug("onClick==search");
            submitSearch();
        }
    }

    private void submitSearch() {
        postEvent(new EventMessage(2017,
                new EventFinancialSearchData(selectedItem.getTypeDes(),
                        searchFilterContent.getText() == null ? "" : searchFilterContent.getText().toString())));
        // The keyboard is hidden after the event is posted.
        KeyboardUtils.hideSoftInput(searchFilterContent);
    }
}
