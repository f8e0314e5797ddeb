/*
 * Shows the accounts list and fills it by posting a SearchAccountsApi request built from the
 * filter fields the fragment stores. On the main page it loads at once and reloads on pull-down.
 * In search mode, set by the "isSearch" argument, it waits for filters instead: they arrive
 * through applyFilter, called from SearchFilter or from a 2019 event carrying a SearchQuery.
 * Tapping a row opens DetailActivity for that row's data, and showFilterTime forwards a year-month
 * label to the SearchFilter found by its class-name tag.
 */
package com.synonia.cwzx.ui.main.accounts.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import com.frame.core.base.log.Logger;
import com.frame.core.base.event.EventMessage;
import com.frame.core.base.components.menu.SelectMenuItem;
import com.frame.core.base.utils.ReportUtils;
import com.frame.core.base.views.listview.AbsBaseDragListFragment;
import com.frame.core.base.views.listview.ItemHolder;
import com.synonia.cwzx.preprocess.request.RequestSender;
import com.synonia.cwzx.ui.main.accounts.api.SearchAccountsApi;
import com.synonia.cwzx.ui.main.accounts.model.AccountsItemData;
import com.synonia.cwzx.ui.main.detail.DetailActivity;

public class AccountsFragment extends AbsBaseDragListFragment {

    /**
     * Read from the "isSearch" argument in initView and false when there are no arguments; it
     * decides whether pull-down reloads and whether 2019 events are acted on.
     */
    private boolean searchMode;
    /**
     * The filter that reload reuses. The defaults (empty keyword, null items, year and month 0)
     * are what the main page sends before any filter is applied, and applyFilter overwrites all
     * five together.
     */
    private String keyword = "";
    private SelectMenuItem kindItem = null;
    private SelectMenuItem enterpriseTypeItem = null;
    private int year = 0;
    private int month = 0;

    @Override
    protected void onPullDownRefresh() {
        // In search mode pull-down does not reload, so a list shown there comes from applyFilter
        // or a 2020 event.
        if (!searchMode) {
            reload();
        }
    }

    @Override
    protected ItemHolder createItemHolder() {
        return new AccountsItem(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this, getContentView());
        initListView();
        // searchMode has to be set here, before the branch below decides between waiting for a
        // search and loading at once.
        if (getArguments() != null) {
            searchMode = getArguments().getBoolean("isSearch", false);
        }
        if (searchMode) {
            //搜索页
            setPageState(3);
        } else {
            //主页
            reload();
        }
    }

    @Override
    protected void onPullUpRefresh() {
    }

    @Override
    protected int getRefreshMode() {
        return 4;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Logger.debug("onItemClick==" + position + "==id==" + id);
        super.onItemClick(parent, view, position, id);
        ReportUtils.reportEvent("ONCLICK_ACCOUNTS_LIST_ITEM");
        // The position is checked against the list size so that a tap beyond the loaded rows is
        // ignored rather than throwing.
        if (getDataList() != null && getDataList().size() > position) {
            AccountsItemData d = (AccountsItemData) getDataList().get(position);
            DetailActivity.startDetailActivity(getActivity(), d.getKhid(), d.getQyear(), d.getQmonth(), d.getId());
        }
    }

    /**
     * The values are stored before posting so that a later reload or pull-down repeats the same
     * query; unlike reload, this also switches the page state first.
     */
    public void applyFilter(String keyword, SelectMenuItem kindItem, SelectMenuItem enterpriseTypeItem, int year, int month) {
        this.keyword = keyword;
        this.kindItem = kindItem;
        this.enterpriseTypeItem = enterpriseTypeItem;
        this.year = year;
        this.month = month;
        setPageState(1);
        RequestSender.post(new SearchAccountsApi(this, keyword, kindItem, enterpriseTypeItem, year, month));
    }

    public void showFilterTime(String yearMonth) {
        // getActivity is null while the fragment is detached, so nothing is updated then.
        if (getActivity() != null && getActivity().getSupportFragmentManager() != null) {
            SearchFilter searchFilter = (SearchFilter) getActivity().getSupportFragmentManager().findFragmentByTag(SearchFilter.class.getSimpleName());
            // The label is set only if a SearchFilter was added under its simple class name as
            // tag.
            if (searchFilter != null) {
                searchFilter.setFilterTimeText(yearMonth);
            }
        }
    }

    /**
     * Posts with whatever filter is stored, e.g. the defaults on the main page, without changing
     * the page state.
     */
    public void reload() {
        RequestSender.post(new SearchAccountsApi(this, keyword, kindItem, enterpriseTypeItem, year, month));
    }

    @Override
    public void onEvent(EventMessage message) {
        // super runs first, so base-class handling happens before any filter or reload below.
        super.onEvent(message);
        // 2019: search query event, 2020: reload event
        if (message.getCode() == 2019 && searchMode) {
            // Outside search mode a 2019 event is ignored; in search mode its SearchQuery is
            // unpacked into applyFilter, so the stored fields match the request sent.
            SearchQuery query = ((SearchQuery) message.getData());
            applyFilter(query.getKeyword(), query.getKindItem(), query.getEnterpriseTypeItem(), query.getYear(), query.getMonth());
        } else if (message.getCode() == 2020) {
            reload();
        }
    }
}
