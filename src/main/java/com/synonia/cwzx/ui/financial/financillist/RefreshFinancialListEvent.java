/*
 * Event with no payload. When it is posted, FinancialListFragment reloads its first page. getValue
 * always returns null, and setValue ignores its argument.
 */
package com.synonia.cwzx.ui.financial.financillist;

import com.frame.core.base.event.DataHolder;

/**
 * @Title: RefreshFinancialListEvent
 * @Description: 财务中心-刷新列表
 */

public class RefreshFinancialListEvent implements DataHolder<String> {

    @Override
    public String getValue() {
        return null;
    }

    @Override
    public void setValue(String value) {
    }
}
