/*
 * Mutable holder for the five search inputs that AccountsFragment.applyFilter takes. In search
 * mode a 2019 event carries one as its data, and the fragment unpacks it getter by getter into
 * applyFilter.
 */
package com.synonia.cwzx.ui.main.accounts.fragment;

import com.frame.core.base.components.menu.SelectMenuItem;

public class SearchQuery {
    private String keyword;
    private SelectMenuItem kindItem;
    private SelectMenuItem enterpriseTypeItem;
    /**
     * Year and month are passed on as given; SearchFilter uses 0 for both when no date was picked.
     */
    private int year;
    private int month;

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public SelectMenuItem getKindItem() {
        return kindItem;
    }

    public void setKindItem(SelectMenuItem kindItem) {
        this.kindItem = kindItem;
    }

    public SelectMenuItem getEnterpriseTypeItem() {
        return enterpriseTypeItem;
    }

    public void setEnterpriseTypeItem(SelectMenuItem enterpriseTypeItem) {
        this.enterpriseTypeItem = enterpriseTypeItem;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    /**
     * Nothing is checked, so null items or an empty keyword reach applyFilter unchanged.
     */
    public SearchQuery(String keyword, SelectMenuItem kindItem, SelectMenuItem enterpriseTypeItem, int year, int month) {
        this.keyword = keyword;
        this.kindItem = kindItem;
        this.enterpriseTypeItem = enterpriseTypeItem;
        this.year = year;
        this.month = month;
    }
}
