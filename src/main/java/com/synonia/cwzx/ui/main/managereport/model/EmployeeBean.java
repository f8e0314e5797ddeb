/*
 * Holds the queried month in sysdate and a list of DataBean rows, one per employee. Neither class
 * has setters, so the values can only be read through the public methods. The three counts are
 * ints that default to 0, while the strings and the list default to null.
 */
package com.synonia.cwzx.ui.main.managereport.model;

import java.util.List;

/**
 * 员工工作量：查询的月份和每个员工当月的记账客户数、凭证数、分录数
 */
public class EmployeeBean {
    private String sysdate;
    private List<DataBean> data;

    public String getSysdate() {
        return sysdate;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Each row carries its own year and month as Strings next to its three int counts.
     */
    public static class DataBean {
        private String uid;
        private String uname;
        private String impath;
        private int khnum;
        private int pznum;
        private int flnum;
        private String qyear;
        private String qmonth;

        public String getUid() {
            return uid;
        }

        public String getUname() {
            return uname;
        }

        public String getImpath() {
            return impath;
        }

        public int getKhnum() {
            return khnum;
        }

        public int getPznum() {
            return pznum;
        }

        public int getFlnum() {
            return flnum;
        }

        public String getQyear() {
            return qyear;
        }

        public String getQmonth() {
            return qmonth;
        }
    }
}
