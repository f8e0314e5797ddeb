/*
 * Carries one task row for the task lists as a Serializable bean of String, int and boolean fields
 * with plain get and set pairs and no other logic. TaskDaoParser fills thirteen of the String
 * fields from a JSON object. The list fragments read ts as their paging cursor, and read pk_busi,
 * btypemax, btypemin, proce and workflowid as the arguments for opening a task's details. Fields
 * the parser does not set keep the Java defaults: null for String, 0 for int and false for
 * boolean. Every field type is serializable, so the whole object can go through Java
 * serialization.
 */
package com.synonia.cwzx.ui.main.taskmanage.dao;

import java.io.Serializable;

/**
 * Instances built by TaskDaoParser are added to a fragment's objects list and handed to setData,
 * and a tapped row is read back through getItemAtPosition.
 */
public class TaskDao implements Serializable{
    private String pk_busi;         //表单主键
    private String dedate;          //记录修改日期
    /**
     * Filled with optString, so an absent key gives an empty string; the fragments copy the last
     * row's ts into lastTs and send it as the "time" parameter of the next page request.
     */
    private String ts;              //时间戳
    /**
     * Held as text; nothing here parses or checks it as a number.
     */
    private String ntmny;           //金额
    private String operatorid;      //操作人
    /**
     * Kept as a String, separate from the int dealStatus below; nothing here links the two.
     */
    private String isdeal;          //流程状态
    private String opname;          //操作名
    /**
     * The parser fills this from the "busisname" key of each row.
     */
    private String busisname;       //客户名
    private String contentname;
    private String mngtent;
    private String vcode;
    private String dealdate;
    /**
     * Filled from the "dealtime" key; dealdate above is a separate field the parser leaves null.
     */
    private String dealtime;
    private String dsdate;
    private String vmnh;
    /**
     * Passed as the last argument of TaskManageInfoActivity.start when a list row is tapped.
     */
    private String workflowid;
    private String corpid;
    private String corpname;

    private String contractid;
    private String btmx_id;
    private String dealman;
    /**
     * Not set by the parser, so parsed rows hold null here, as they do in operatorid.
     */
    private String process_userid;  //流程操作人
    private String vcontinfo;
    private String corpkid;
    private String corpkname;
    private String corpkcode;
    /**
     * Sent with btypemin to TaskManageInfoActivity.start; both come from the keys of the same name
     * in the parser.
     */
    private String btypemax;//大类主键
    private String btypemin;
    private String btypemaxname;//大类名称
    private String btypeminname;
    private String btmx_task;//任务主键
    private String dealname;
    /**
     * Read on row click and passed to TaskManageInfoActivity.start right after btypemin.
     */
    private String proce;
    /**
     * The int fields are not set by the parser, so parsed rows hold 0 in each.
     */
    private int dr;

    private int itype;
    private int iprocess;
    private int istatus;
    private int dealStatus; //操作状态
    /**
     * Not set by the parser, so parsed rows read false.
     */
    private boolean dealUserBool;//是否是该用户操作

    public String getWorkflowid() {
        return workflowid;
    }

    public void setWorkflowid(String workflowid) {
        this.workflowid = workflowid;
    }

    public String getDealtime() {
        return dealtime;
    }

    public void setDealtime(String dealtime) {
        this.dealtime = dealtime;
    }

    public String getBtmx_id() {
        return btmx_id;
    }

    public void setBtmx_id(String btmx_id) {
        this.btmx_id = btmx_id;
    }

    public String getDealman() {
        return dealman;
    }

    public void setDealman(String dealman) {
        this.dealman = dealman;
    }

    /**
     * Uses the get prefix rather than is, so callers use getDealUserBool().
     */
    public boolean getDealUserBool() {
        return dealUserBool;
    }

    public void setDealUserBool(boolean dealUserBool) {
        this.dealUserBool = dealUserBool;
    }

    public String getBusisname() {
        return busisname;
    }

    public void setBusisname(String busisname) {
        this.busisname = busisname;
    }

    public int getDealStatus() {
        return dealStatus;
    }

    public void setDealStatus(int dealStatus) {
        this.dealStatus = dealStatus;
    }

    public String getBtmx_task() {
        return btmx_task;
    }

    public void setBtmx_task(String btmx_task) {
        this.btmx_task = btmx_task;
    }

    public String getDealname() {
        return dealname;
    }

    public void setDealname(String dealname) {
        this.dealname = dealname;
    }

    public String getDealdate() {
        return dealdate;
    }

    public void setDealdate(String dealdate) {
        this.dealdate = dealdate;
    }

    public String getIsdeal() {
        return isdeal;
    }

    public void setIsdeal(String isdeal) {
        this.isdeal = isdeal;
    }

    public String getVmnh() {
        return vmnh;
    }

    public void setVmnh(String vmnh) {
        this.vmnh = vmnh;
    }

    public String getBtypemaxname() {
        return btypemaxname;
    }

    public void setBtypemaxname(String btypemaxname) {
        this.btypemaxname = btypemaxname;
    }

    public String getBtypeminname() {
        return btypeminname;
    }

    public void setBtypeminname(String btypeminname) {
        this.btypeminname = btypeminname;
    }

    public String getBtypemax() {
        return btypemax;
    }

    public void setBtypemax(String btypemax) {
        this.btypemax = btypemax;
    }

    public String getBtypemin() {
        return btypemin;
    }

    public void setBtypemin(String btypemin) {
        this.btypemin = btypemin;
    }

    public String getOperatorid() {
        return operatorid;
    }

    public void setOperatorid(String operatorid) {
        this.operatorid = operatorid;
    }

    public String getCorpkcode() {
        return corpkcode;
    }

    public void setCorpkcode(String corpkcode) {
        this.corpkcode = corpkcode;
    }

    public String getCorpkname() {
        return corpkname;
    }

    public void setCorpkname(String corpkname) {
        this.corpkname = corpkname;
    }

    public String getCorpname() {
        return corpname;
    }

    public void setCorpname(String corpname) {
        this.corpname = corpname;
    }

    public String getDedate() {
        return dedate;
    }

    public void setDedate(String dedate) {
        this.dedate = dedate;
    }

    /**
     * Returns the ddate field declared further down, not dedate or dsdate.
     */
    public String getDdate() {
        return ddate;
    }

    public void setDdate(String ddate) {
        this.ddate = ddate;
    }

    public String getDsdate() {
        return dsdate;
    }

    public void setDsdate(String dsdate) {
        this.dsdate = dsdate;
    }

    /**
     * Declared below its accessors; Java allows a field anywhere in the class body, and the parser
     * fills it from the "ddate" key.
     */
    private String ddate;

    public int getDr() {
        return dr;
    }

    public void setDr(int dr) {
        this.dr = dr;
    }

    public int getItype() {
        return itype;
    }

    public void setItype(int itype) {
        this.itype = itype;
    }

    public int getIprocess() {
        return iprocess;
    }

    public void setIprocess(int iprocess) {
        this.iprocess = iprocess;
    }

    public int getIstatus() {
        return istatus;
    }

    public void setIstatus(int istatus) {
        this.istatus = istatus;
    }

    public String getNtmny() {
        return ntmny;
    }

    public void setNtmny(String ntmny) {
        this.ntmny = ntmny;
    }

    public String getOpname() {
        return opname;
    }

    public void setOpname(String opname) {
        this.opname = opname;
    }

    /**
     * The first argument given to TaskManageInfoActivity.start on row click.
     */
    public String getPk_busi() {
        return pk_busi;
    }

    public void setPk_busi(String pk_busi) {
        this.pk_busi = pk_busi;
    }

    public String getContractid() {
        return contractid;
    }

    public void setContractid(String contractid) {
        this.contractid = contractid;
    }

    public String getCorpid() {
        return corpid;
    }

    public void setCorpid(String corpid) {
        this.corpid = corpid;
    }

    public String getCorpkid() {
        return corpkid;
    }

    public void setCorpkid(String corpkid) {
        this.corpkid = corpkid;
    }

    public String getProce() {
        return proce;
    }

    public void setProce(String proce) {
        this.proce = proce;
    }

    /**
     * Separate from pk_busi; the parser sets pk_busi and leaves this one null.
     */
    private String primaryKey;  // 主键
    public String getPrimaryKey() {
        return primaryKey;
    }

    public void setPrimaryKey(String primaryKey) {
        this.primaryKey = primaryKey;
    }

    public String getTs() {
        return ts;
    }

    public void setTs(String ts) {
        this.ts = ts;
    }

    public String getVcontinfo() {
        return vcontinfo;
    }

    public void setVcontinfo(String vcontinfo) {
        this.vcontinfo = vcontinfo;
    }

    public String getVcode() {
        return vcode;
    }

    public void setVcode(String vcode) {
        this.vcode = vcode;
    }

    public String getContentname() {
        return contentname;
    }

    public void setContentname(String contentname) {
        this.contentname = contentname;
    }

    public String getMngtent() {
        return mngtent;
    }

    public void setMngtent(String mngtent) {
        this.mngtent = mngtent;
    }

    public String getProcess_userid() {
        return process_userid;
    }

    public void setProcess_userid(String process_userid) {
        this.process_userid = process_userid;
    }
}
