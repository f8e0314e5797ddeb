/*
 * Read-only row model with getters only, since nothing in the class assigns its fields. Missing
 * numeric fields read as 0.
 */
package com.synonia.cwzx.ui.financial.financillist.model;

/**
 * 财务处理列表的一行（operate 1201）：一组上传的票据图片
 */
public class FinancialData {
    /**
     * Identifier of the image group this row stands for.
     */
    private String imagegroupid;
    private String up_corpid;
    private String up_cname;
    private String uploadtime;
    /** 服务器收到上传的时间（毫秒），翻页时作为下一页的l_date */
    private long l_uploadtime_ser;
    private String reviewpath;
    /** 0未处理 101暂存中 80已退回 100已制证 */
    private int imgState;
    private String approvemsg;
    /** 0只读 1审核 2退回后重新上传 */
    private int ope_power;
    private String up_ope;
    private String paymethod;
    private String mny;
    private String memo;

    public String getImagegroupid() {
        return imagegroupid;
    }

    public String getUp_corpid() {
        return up_corpid;
    }

    public String getUp_cname() {
        return up_cname;
    }

    public String getUploadtime() {
        return uploadtime;
    }

    /**
     * Returns 0 when the value never arrived, because that is the long default.
     */
    public long getL_uploadtime_ser() {
        return l_uploadtime_ser;
    }

    public String getReviewpath() {
        return reviewpath;
    }

    /**
     * An absent state also reads as 0, the same as unprocessed, because 0 is the int default.
     */
    public int getImgState() {
        return imgState;
    }

    public String getApprovemsg() {
        return approvemsg;
    }

    /**
     * An absent power reads as 0, which means read-only.
     */
    public int getOpe_power() {
        return ope_power;
    }

    public String getUp_ope() {
        return up_ope;
    }

    public String getPaymethod() {
        return paymethod;
    }

    public String getMny() {
        return mny;
    }

    public String getMemo() {
        return memo;
    }
}
