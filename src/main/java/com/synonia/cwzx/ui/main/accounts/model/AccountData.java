/*
 * Read-only response wrapper: per-customer progress rows plus the queried period. Both are null if
 * absent.
 */
package com.synonia.cwzx.ui.main.accounts.model;

import java.util.List;

/**
 * 做账进度列表（operate 1101）的返回：zzjd为各客户当期的进度，sysdate为所查的年月
 */
public class AccountData {
    private List<AccountsItemData> zzjd;
    private String sysdate;

    public List<AccountsItemData> getZzjd() {
        return zzjd;
    }

    public String getSysdate() {
        return sysdate;
    }
}
