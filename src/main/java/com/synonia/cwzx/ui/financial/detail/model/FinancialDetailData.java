/*
 * Serializable detail record for one receipt. Only paymethod and children can be replaced after
 * creation. All other fields have getters only, so nothing in the class assigns them.
 */
package com.synonia.cwzx.ui.financial.detail.model;

import java.io.Serializable;
import java.util.List;

/**
 * 票据详情（operate 1203）：上传的公司、日期、结算方式、金额、摘要、备注、退回原因和图片
 */
public class FinancialDetailData implements Serializable {
    private String up_cname;
    /**
     * Display form of the date. The millisecond value is kept separately in l_uploadtime.
     */
    private String uploadtime;
    /** 票据日期（毫秒） */
    private long l_uploadtime;
    private String paymethod;
    private String mny;
    private String memo;
    private String memo1;
    private String backReason;
    /**
     * Image list. It stays null until setChildren assigns one, and the setter stores the given
     * reference as is.
     */
    private List<ImageData> children;

    public String getUp_cname() {
        return up_cname;
    }

    public String getUploadtime() {
        return uploadtime;
    }

    public long getL_uploadtime() {
        return l_uploadtime;
    }

    public String getPaymethod() {
        return paymethod;
    }

    public void setPaymethod(String paymethod) {
        this.paymethod = paymethod;
    }

    public String getMny() {
        return mny;
    }

    public String getMemo() {
        return memo;
    }

    public String getMemo1() {
        return memo1;
    }

    public String getBackReason() {
        return backReason;
    }

    public List<ImageData> getChildren() {
        return children;
    }

    public void setChildren(List<ImageData> children) {
        this.children = children;
    }

    @Override
    public String toString() {
        // Omits l_uploadtime and backReason. Children print through ImageData.toString.
        return "FinancialDetailData{up_cname=" + up_cname + ", uploadtime=" + uploadtime + ", paymethod=" + paymethod
                + ", mny=" + mny + ", memo=" + memo + ", memo1=" + memo1 + ", children=" + children + "}";
    }
}
