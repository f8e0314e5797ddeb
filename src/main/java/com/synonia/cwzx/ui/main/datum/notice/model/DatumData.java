/*
 * Holds seven string values, used as the element type of the files list in DetailsData. It has
 * plain getters and setters with no checks, so any field can be null. toString prints only vfname,
 * corpkna, corpkid and nums.
 */
package com.synonia.cwzx.ui.main.datum.notice.model;

/**
 * 通知Entity
 */
public class DatumData {

    private String vfname; //附件名称
    private String corpkna; //客户名称
    private String corpkid; //客户编码
    private String nums; //数量
    private String showmemo; //权益描述
    private String vbperiod; //服务期限
    /**
     * vbperiod and veperiod carry the same existing label but are stored and set separately, so a
     * caller must fill each one.
     */
    private String veperiod; //服务期限

    public String getVfname() {
        return vfname;
    }

    public void setVfname(String vfname) {
        this.vfname = vfname;
    }

    public String getCorpkna() {
        return corpkna;
    }

    public void setCorpkna(String corpkna) {
        this.corpkna = corpkna;
    }

    public String getCorpkid() {
        return corpkid;
    }

    public void setCorpkid(String corpkid) {
        this.corpkid = corpkid;
    }

    public String getNums() {
        return nums;
    }

    public void setNums(String nums) {
        this.nums = nums;
    }

    public String getShowmemo() {
        return showmemo;
    }

    public void setShowmemo(String showmemo) {
        this.showmemo = showmemo;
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

    @Override
    public String toString() {
        // showmemo, vbperiod and veperiod are not printed, so logs built from this text will not
        // show them.
        return "DatumData{" +
                "vfname='" + vfname + '\'' +
                ", corpkna='" + corpkna + '\'' +
                ", corpkid='" + corpkid + '\'' +
                ", nums='" + nums + '\'' +
                '}';
    }
}
