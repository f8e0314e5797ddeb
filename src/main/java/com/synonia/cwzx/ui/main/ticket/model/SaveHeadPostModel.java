/*
 * Plain mutable holder for nine values, seven strings and two ints, each read and written through
 * its own getter and setter pair; nothing is validated, converted or computed, and the fields do
 * not depend on one another.
 */
package com.synonia.cwzx.ui.main.ticket.model;

public class SaveHeadPostModel {
    private String corpk_id;

    private String id;

    private String period;

    private String pkzje;

    private String ycs;

    private String yqc;

    private String modifytime;

    /**
     * Unlike the string fields, which start as null, pjzzs and qpfs are primitive ints, so an
     * instance never given a value reports 0 and a caller cannot tell unset from zero.
     */
    private int pjzzs;

    private int qpfs;

    public int getQpfs() {
        return qpfs;
    }

    public void setQpfs(int qpfs) {
        this.qpfs = qpfs;
    }

    public String getYqc() {
        return yqc;
    }

    public void setYqc(String yqc) {
        this.yqc = yqc;
    }

    public String getYcs() {
        return ycs;
    }

    public void setYcs(String ycs) {
        this.ycs = ycs;
    }

    public String getCorpk_id() {
        return this.corpk_id;
    }

    public void setCorpk_id(String corpk_id) {
        this.corpk_id = corpk_id;
    }

    public String getPeriod() {
        return this.period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPkzje() {
        return this.pkzje;
    }

    public void setPkzje(String pkzje) {
        this.pkzje = pkzje;
    }

    public int getPjzzs() {
        return this.pjzzs;
    }

    public void setPjzzs(int pjzzs) {
        this.pjzzs = pjzzs;
    }

    public String getModifytime() {
        return this.modifytime;
    }

    public void setModifytime(String modifytime) {
        this.modifytime = modifytime;
    }
}
