package com.synonia.cwzx.ui.main.accounts.fragment;

import com.frame.core.base.components.menu.MenuItem2;

/**
 * Payload of the search event. AccountsFragment passes each field unchanged to applyFilter.
 */
public class SearchQuery {
    private String keyword;
    private MenuItem2 kindItem;
    private MenuItem2 enterpriseTypeItem;
    private int year;
    private int month;

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public MenuItem2 getKindItem() {
        return kindItem;
    }

    public void setKindItem(MenuItem2 kindItem) {
        this.kindItem = kindItem;
    }

    public MenuItem2 getEnterpriseTypeItem() {
        return enterpriseTypeItem;
    }

    public void setEnterpriseTypeItem(MenuItem2 enterpriseTypeItem) {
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
     * No checks are made: a null keyword or item and a year or month of 0 are stored as given.
     */
    public SearchQuery(String keyword, MenuItem2 kindItem, MenuItem2 enterpriseTypeItem, int year, int month) {
        this.keyword = keyword;
        this.kindItem = kindItem;
        this.enterpriseTypeItem = enterpriseTypeItem;
        this.year = year;
        this.month = month;
    }
}
