/*
 * Read-only holder for one client name and two int counts, with getters and no setters.
 */
package com.synonia.cwzx.ui.main.managereport.model;

/**
 * 员工记账明细：一个客户的凭证数和分录数
 */
public class EmployeeDetailBean {
    private String khcorpname;
    private int pznum;
    private int flnum;

    public String getKhcorpname() {
        return khcorpname;
    }

    public int getPznum() {
        return pznum;
    }

    public int getFlnum() {
        return flnum;
    }
}
