/*
 * Holds four String values, pk_busi, vfname, fpath and pk_custc, with plain accessors and no
 * checks; unlike TaskDao it does not implement Serializable.
 */
package com.synonia.cwzx.ui.main.taskmanage.dao;

public class TaskInfoDao {
    private String pk_busi;
    private String vfname;
    private String fpath; //文件路径
    private String pk_custc;
    /**
     * Each field stays null until its setter is called.
     */
    public String getFpath() {
        return fpath;
    }

    public void setFpath(String fpath) {
        this.fpath = fpath;
    }

    public String getPk_custc() {
        return pk_custc;
    }

    public void setPk_custc(String pk_custc) {
        this.pk_custc = pk_custc;
    }

    public String getPk_busi() {
        return pk_busi;
    }

    public void setPk_busi(String pk_busi) {
        this.pk_busi = pk_busi;
    }

    public String getVfname() {
        return vfname;
    }

    public void setVfname(String vfname) {
        this.vfname = vfname;
    }
}
