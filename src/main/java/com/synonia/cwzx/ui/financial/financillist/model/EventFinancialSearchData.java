/*
 * Immutable pair set once in the constructor. Receivers read the status description and the
 * keyword through getters, and neither is checked for null.
 */
package com.synonia.cwzx.ui.financial.financillist.model;

/**
 * 财务搜索条件（事件2017）：状态和关键字
 */
public class EventFinancialSearchData {
    private String typeDesc;
    private String searchContent;

    public EventFinancialSearchData(String typeDesc, String searchContent) {
        this.typeDesc = typeDesc;
        this.searchContent = searchContent;
    }

    public String getTypeDesc() {
        return typeDesc;
    }

    public String getSearchContent() {
        return searchContent;
    }
}
