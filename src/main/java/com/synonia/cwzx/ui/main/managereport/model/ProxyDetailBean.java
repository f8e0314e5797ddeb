/*
 * Read-only holder with getters only. The outer fields give the client and a total, and data lists
 * one row per fee type. tamount is a String at both levels, not a number.
 */
package com.synonia.cwzx.ui.main.managereport.model;

import java.util.List;

/**
 * 代收代缴详情：客户、合计金额和按费用类型分列的金额
 */
public class ProxyDetailBean {
    private String impath;
    private String corpbname;
    private String feename;
    private String tamount;
    private List<DataBean> data;

    public String getImpath() {
        return impath;
    }

    public String getCorpbname() {
        return corpbname;
    }

    public String getFeename() {
        return feename;
    }

    public String getTamount() {
        return tamount;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Each row has its own feename and tamount, the same two fields the outer class also carries.
     */
    public static class DataBean {
        private String feename;
        private String tamount;

        public String getFeename() {
            return feename;
        }

        public String getTamount() {
            return tamount;
        }
    }
}
