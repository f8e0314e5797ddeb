/*
 * Holds one notice row: strings plus an int state code, with plain accessors and no checks.
 * getIstaname/setIstaname and getIstnm/setIstnm are two pairs of names for the same istnm field,
 * so a value set through one pair is read back through the other.
 */
package com.synonia.cwzx.ui.main.datum.notice.model;

/**
 * 通知Entity
 */
public class NoticeData {

    private String msgtypename; //报表名称
    private String vsenddate; //发送时间(延迟时间)
    private String vcontent; //公告标题
    /**
     * Primitive int, so it is 0 when never set, unlike the string fields, which stay null.
     */
    private int ista; //状态编码
    private String istnm; //状态名称
    private String bill; //单据编号
    private String pk_message; //表(公告)主键(主键)
    private String btnm; //按钮名称

    public String getMsgtypename() {
        return msgtypename;
    }

    public void setMsgtypename(String msgtypename) {
        this.msgtypename = msgtypename;
    }

    public String getVsenddate() {
        return vsenddate;
    }

    public void setVsenddate(String vsenddate) {
        this.vsenddate = vsenddate;
    }

    public String getVcontent() {
        return vcontent;
    }

    public void setVcontent(String vcontent) {
        this.vcontent = vcontent;
    }

    public int getIsta() {
        return ista;
    }

    public void setIsta(int ista) {
        this.ista = ista;
    }

    /**
     * Reads the same istnm field as getIstnm; there is no separate istaname field.
     */
    public String getIstaname() {
        return istnm;
    }

    /**
     * Writes istnm, overwriting any value stored through setIstnm.
     */
    public void setIstaname(String istnm) {
        this.istnm = istnm;
    }

    public String getBill() {
        return bill;
    }

    public void setBill(String bill) {
        this.bill = bill;
    }

    public String getPk_message() {
        return pk_message;
    }

    public void setPk_message(String pk_message) {
        this.pk_message = pk_message;
    }

    public String getIstnm() {
        return istnm;
    }

    public void setIstnm(String istnm) {
        this.istnm = istnm;
    }

    public String getBtnm() {
        return btnm;
    }

    public void setBtnm(String btnm) {
        this.btnm = btnm;
    }

    @Override
    public String toString() {
        // btnm is not printed, so this text does not show the button name.
        return "NoticeData{" +
                "msgtypename='" + msgtypename + '\'' +
                ", vsenddate='" + vsenddate + '\'' +
                ", vcontent='" + vcontent + '\'' +
                ", ista=" + ista +
                ", istnm='" + istnm + '\'' +
                ", bill='" + bill + '\'' +
                ", pk_message='" + pk_message + '\'' +
                '}';
    }
}
