/*
 * Holds one detail record: strings, an int state code and a list of DatumData entries, with plain
 * accessors and no validation. getFiles returns the same list object that setFiles stored, so
 * changes made through either side are shared, and it is null until set.
 */
package com.synonia.cwzx.ui.main.datum.notice.model;

import java.util.List;

/**
 * 公告详情Entity
 */
public class DetailsData {

    private String id; //页主键
    /**
     * Primitive int, so it reads as 0 until setIsta is called, while the string fields read as
     * null.
     */
    private int ista; //状态编码
    private String istnm; //状态名称
    private String vsuernm; //申请人
    private String vcaernm; //申请单位
    private String dttime; //申请时间
    private String sdate; //事由
    /**
     * Element type is DatumData, so each entry can be printed or read through that class's
     * accessors.
     */
    private List<DatumData> files;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getIsta() {
        return ista;
    }

    public void setIsta(int ista) {
        this.ista = ista;
    }

    public String getIstnm() {
        return istnm;
    }

    public void setIstnm(String istnm) {
        this.istnm = istnm;
    }

    public String getVsuernm() {
        return vsuernm;
    }

    public void setVsuernm(String vsuernm) {
        this.vsuernm = vsuernm;
    }

    public String getVcaernm() {
        return vcaernm;
    }

    public void setVcaernm(String vcaernm) {
        this.vcaernm = vcaernm;
    }

    public String getDttime() {
        return dttime;
    }

    public void setDttime(String dttime) {
        this.dttime = dttime;
    }

    public List<DatumData> getFiles() {
        return files;
    }

    public void setFiles(List<DatumData> files) {
        this.files = files;
    }

    public String getSdate() {
        return sdate;
    }

    public void setSdate(String sdate) {
        this.sdate = sdate;
    }

    @Override
    public String toString() {
        // sdate is not printed, and files is printed through each DatumData's own toString.
        return "DetailsData{" +
                "ista=" + ista +
                ", istnm='" + istnm + '\'' +
                ", vsuernm='" + vsuernm + '\'' +
                ", vcaernm='" + vcaernm + '\'' +
                ", dttime='" + dttime + '\'' +
                ", id='" + id + '\'' +
                ", files=" + files +
                '}';
    }
}
