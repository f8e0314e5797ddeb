/*
 * Getter and setter holder for one batch-add row, changed in place by AppendMulAdapter as the user
 * types or picks months.
 */
package com.synonia.cwzx.ui.main.datum.append.model;

/**
 * 批量新增的一行资料，整批转成json作为bodys提交（operate 1412）
 */
public class AddDatumBean {
    private String vfname;
    private String pk_file;
    /**
     * Decides whether the period fields apply: AppendMulAdapter shows the period views only when
     * this is 1.
     */
    private int proper;
    /**
     * Starts as "1", so a row whose count is never edited still carries one item. It is a String
     * because the adapter copies the EditText text into it unchanged.
     */
    private String nums = "1";
    private String vbperiod;
    private String veperiod;
    private String memo;

    public String getVfname() {
        return vfname;
    }

    public void setVfname(String vfname) {
        this.vfname = vfname;
    }

    public String getPk_file() {
        return pk_file;
    }

    public void setPk_file(String pk_file) {
        this.pk_file = pk_file;
    }

    public int getProper() {
        return proper;
    }

    public void setProper(int proper) {
        this.proper = proper;
    }

    public String getNums() {
        return nums;
    }

    public void setNums(String nums) {
        this.nums = nums;
    }

    public String getVbperiod() {
        return vbperiod;
    }

    public void setVbperiod(String vbperiod) {
        this.vbperiod = vbperiod;
    }

    public String getVeperiod() {
        return veperiod;
    }

    public void setVeperiod(String veperiod) {
        this.veperiod = veperiod;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }
}
