/*
 * Mutable holder for two search criteria, time and filter. Both start null and are read and
 * written only through plain getters and setters.
 */
package com.synonia.cwzx.ui.main.managereport.model;

/**
 * 合同搜索条件：年份和客户名称
 */
public class ContractEvent {
    private String time;
    private String filter;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getFilter() {
        return filter;
    }

    public void setFilter(String filter) {
        this.filter = filter;
    }
}
