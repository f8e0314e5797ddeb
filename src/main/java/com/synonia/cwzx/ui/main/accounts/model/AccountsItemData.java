/*
 * Holds one accounts record as plain fields with getters and setters, and builds a one-line text
 * dump of every field in toString. No method checks, converts or derives anything: each setter
 * stores its argument as given and each getter returns it. Nothing is initialised, so unset int
 * fields read 0 and unset String fields read null.
 */
package com.synonia.cwzx.ui.main.accounts.model;

public class AccountsItemData {
    /**
     * Public, unlike the other fields, so callers can read or write it directly as well as through
     * getState and setState; both paths touch the same value.
     */
    public int state;
    private String chname;//        名称
    private int cstate;
    private int dstate;
    private int gsxz;//        公司性质
    private String khbm;//        客户编码
    private String khmc;//        客户名称
    private int page;//        页码
    /**
     * The fields from parent_id through id are kept as String rather than numbers, so any
     * arithmetic or comparison by value is left to the caller.
     */
    private String  parent_id;
    private String  pcount;
    private String  khid;
    private String  id;
    private int rows;
    private int status;
    private int version;
    private String pcountid;
    private String csname;
    private String dsname;
    /**
     * qyear and qmonth are separate ints with no range check, so a month of 0 or 13 is stored as
     * given.
     */
    private int qyear;
    private int qmonth;

    /**
     * Date and time are kept as two separate raw strings, with no parsing or format check.
     */
    private String ddate;
    private String dtime;

    public String getDdate() {
        return ddate;
    }

    public void setDdate(String ddate) {
        this.ddate = ddate;
    }

    public String getDtime() {
        return dtime;
    }

    public void setDtime(String dtime) {
        this.dtime = dtime;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getChname() {
        return chname;
    }

    public void setChname(String chname) {
        this.chname = chname;
    }

    public int getCstate() {
        return cstate;
    }

    public void setCstate(int cstate) {
        this.cstate = cstate;
    }

    public int getDstate() {
        return dstate;
    }

    public void setDstate(int dstate) {
        this.dstate = dstate;
    }

    public int getGsxz() {
        return gsxz;
    }

    public void setGsxz(int gsxz) {
        this.gsxz = gsxz;
    }

    public String getKhbm() {
        return khbm;
    }

    public void setKhbm(String khbm) {
        this.khbm = khbm;
    }

    public String getKhmc() {
        return khmc;
    }

    public void setKhmc(String khmc) {
        this.khmc = khmc;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public String getParent_id() {
        return parent_id;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    public String getPcount() {
        return pcount;
    }

    public void setPcount(String pcount) {
        this.pcount = pcount;
    }

    public String getKhid() {
        return khid;
    }

    public void setKhid(String khid) {
        this.khid = khid;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getRows() {
        return rows;
    }

    public void setRows(int rows) {
        this.rows = rows;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getPcountid() {
        return pcountid;
    }

    public void setPcountid(String pcountid) {
        this.pcountid = pcountid;
    }

    public String getCsname() {
        return csname;
    }

    public void setCsname(String csname) {
        this.csname = csname;
    }

    public String getDsname() {
        return dsname;
    }

    public void setDsname(String dsname) {
        this.dsname = dsname;
    }

    public int getQyear() {
        return qyear;
    }

    public void setQyear(int qyear) {
        this.qyear = qyear;
    }

    public int getQmonth() {
        return qmonth;
    }

    public void setQmonth(int qmonth) {
        this.qmonth = qmonth;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and int fields are not. A null String prints
        // as 'null' inside quotes, so it looks the same as the literal text "null". A new field
        // needs a matching line here or it is left out of this dump.
        return "AccountsItemData{" +
                "state=" + state +
                ", chname='" + chname + '\'' +
                ", cstate=" + cstate +
                ", dstate=" + dstate +
                ", gsxz=" + gsxz +
                ", khbm='" + khbm + '\'' +
                ", khmc='" + khmc + '\'' +
                ", page=" + page +
                ", parent_id='" + parent_id + '\'' +
                ", pcount='" + pcount + '\'' +
                ", khid='" + khid + '\'' +
                ", id='" + id + '\'' +
                ", rows=" + rows +
                ", status=" + status +
                ", version=" + version +
                ", pcountid='" + pcountid + '\'' +
                ", csname='" + csname + '\'' +
                ", dsname='" + dsname + '\'' +
                ", qyear=" + qyear +
                ", qmonth=" + qmonth +
                ", ddate='" + ddate + '\'' +
                ", dtime='" + dtime + '\'' +
                '}';
    }
}
