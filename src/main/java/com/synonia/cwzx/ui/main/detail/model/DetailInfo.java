/*
 * Holds one detail record as plain mutable fields, each with a getter and a setter that do no
 * checking. DetailInfoRequest hands a parsed instance to DetailFragment.bindDetailInfo, and
 * DetailOperateRequest reads id, khid and p1 from an instance to build its request. Object fields
 * start as null and int fields as 0, except p1, which starts as an empty string. Both request
 * classes put the object into their log messages, so toString decides what the logs show.
 */
package com.synonia.cwzx.ui.main.detail.model;

import java.util.List;

public class DetailInfo {

    /**
     * These three values are stored as strings, not numbers, and they do not appear in toString.
     */
    private String consta;
    private String overmny;
    private String balmny;

    public String getConsta() {
        return consta;
    }

    public void setConsta(String consta) {
        this.consta = consta;
    }

    public String getOvermny() {
        return overmny;
    }

    public void setOvermny(String overmny) {
        this.overmny = overmny;
    }

    public String getBalmny() {
        return balmny;
    }

    public void setBalmny(String balmny) {
        this.balmny = balmny;
    }

    private String bstt;

    public String getBstt() {
        return bstt;
    }

    public void setBstt(String bstt) {
        this.bstt = bstt;
    }

    private String khbm;

    public String getKhbm() {
        return khbm;
    }

    public void setKhbm(String khbm) {
        this.khbm = khbm;
    }

    private String khmc;

    public String getKhmc() {
        return khmc;
    }

    public void setKhmc(String khmc) {
        this.khmc = khmc;
    }

    /**
     * An int field that was never set reads as 0, so 0 cannot be told apart from a missing value.
     */
    private int page;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    private String parent_id;

    public String getParent_id() {
        return parent_id;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    /**
     * DetailOperateRequest sends this value as its phone parameter, so an unset p1 goes out as an
     * empty string rather than as null.
     */
    private String p1 = "";

    public String getP1() {
        return p1;
    }

    public void setP1(String p1) {
        this.p1 = p1;
    }

    /**
     * DetailOperateRequest sends khid as corpk_id and id as id, so both must be set before an
     * instance is used for that request.
     */
    private String khid;

    public String getKhid() {
        return khid;
    }

    public void setKhid(String khid) {
        this.khid = khid;
    }

    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    private int rows;

    public int getRows() {
        return rows;
    }

    public void setRows(int rows) {
        this.rows = rows;
    }

    private String sftt;

    public String getSftt() {
        return sftt;
    }

    public void setSftt(String sftt) {
        this.sftt = sftt;
    }

    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    private int version;

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    /**
     * Stays null until it is set, so callers that walk this list must check for null first.
     */
    private List<Remind> zzjd;

    public List<Remind> getZzjd() {
        return zzjd;
    }

    public void setZzjd(List<Remind> zzjd) {
        this.zzjd = zzjd;
    }

    private String zztt;

    public String getZztt() {
        return zztt;
    }

    public void setZztt(String zztt) {
        this.zztt = zztt;
    }

    private String pcount;

    public String getPcount() {
        return pcount;
    }

    public void setPcount(String pcount) {
        this.pcount = pcount;
    }

    private String l2;

    public String getL2() {
        return l2;
    }

    public void setL2(String l2) {
        this.l2 = l2;
    }

    private String postadd;

    public String getPostadd() {
        return postadd;
    }

    public void setPostadd(String postadd) {
        this.postadd = postadd;
    }

    private int cstate;

    public int getCstate() {
        return cstate;
    }

    public void setCstate(int cstate) {
        this.cstate = cstate;
    }

    private String csname;

    public String getCsname() {
        return csname;
    }

    public void setCsname(String csname) {
        this.csname = csname;
    }

    private String dsname;

    public String getDsname() {
        return dsname;
    }

    public void setDsname(String dsname) {
        this.dsname = dsname;
    }

    private String qyear;

    public String getQyear() {
        return qyear;
    }

    public void setQyear(String qyear) {
        this.qyear = qyear;
    }

    private String qmonth;

    public String getQmonth() {
        return qmonth;
    }

    public void setQmonth(String qmonth) {
        this.qmonth = qmonth;
    }

    @Override
    public String toString() {
        return "DetailInfo{" +
                "bstt='" + bstt + '\'' +
                ", khbm='" + khbm + '\'' +
                ", khmc='" + khmc + '\'' +
                ", page=" + page +
                ", parent_id='" + parent_id + '\'' +
                ", p1='" + p1 + '\'' +
                ", khid='" + khid + '\'' +
                ", id='" + id + '\'' +
                ", rows=" + rows +
                ", sftt='" + sftt + '\'' +
                ", status=" + status +
                ", version=" + version +
                ", zzjd=" + zzjd +
                ", zztt='" + zztt + '\'' +
                ", pcount='" + pcount + '\'' +
                ", l2='" + l2 + '\'' +
                ", postadd='" + postadd + '\'' +
                ", cstate=" + cstate +
                ", csname='" + csname + '\'' +
                ", dsname='" + dsname + '\'' +
                ", qyear='" + qyear + '\'' +
                ", qmonth='" + qmonth + '\'' +
                '}';
    }
}
