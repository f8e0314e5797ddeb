/*
 * Holds one visit's detail for transfer between screens: the check-in record, the customer and
 * company, planned and actual times, status, visit method and three lists of related records. It
 * implements Serializable, so Java serialization of an instance also writes every element of
 * custype, historyinfo and signinfo, and their types must be Serializable too. Only two setters
 * (setVisitnm, setVaddr) return this and can be chained; the others return void. getVismodenm
 * works out its text from ivistmode rather than returning a stored value.
 */
package com.synonia.cwzx.ui.main.visit.model;

import java.io.Serializable;
import java.util.ArrayList;

public class VisitDetailModel implements Serializable {

    private String signid; //签到id
    private String uname;
    private String id;   //拜访id
    private int vistatus;   //拜访状态
    private String postadd; //签到地址位置
    /**
     * A list of category objects. It is separate from the int cptype below, which also carries a
     * customer type, and nothing here keeps the two in step.
     */
    private ArrayList<CustomerCategoryModel> custype;//客户类型
    private String corpkid; //单位ID
    private String p1;  //单位名称
    private String l2;  //联系人名称
    private String vistatusname;  //拜访状态说明
    private String vmatter;  //拜访标题
    private String vaddr;  //拜访地点
    private String visitnm;  //拜访人员
    private String ptime;   //签到表签到开始时间
    private String vtime;   //签到表签到结束时间
    private String dptime;  //计划拜访开始时间
    private String dvtime;  //计划拜访结束时间
    private String vfback; //回访要求
    private String address; //地址
    private int cptype; //客户类型
    private int followcount; //跟踪次数
    /**
     * Kept by reference. getHistoryinfo hands back this same list, so a caller that changes it
     * changes the model.
     */
    private ArrayList<VisitRecordModel> historyinfo; //访问记录
    private int ivistmode;// 访问方式
    private String vismodenm;// 访问方式名称
    /**
     * The visit's sign-in entries, held and returned by reference like the other lists.
     */
    private ArrayList<VisitSignModel> signinfo;

    public String getVisitnm() {
        return visitnm;
    }

    /**
     * Returns this so calls can be chained, for example new
     * VisitDetailModel().setVisitnm(a).setVaddr(b).
     */
    public VisitDetailModel setVisitnm(String visitnm) {
        this.visitnm = visitnm;
        return this;
    }

    public String getVaddr() {
        return vaddr;
    }

    public VisitDetailModel setVaddr(String vaddr) {
        this.vaddr = vaddr;
        return this;
    }

    /**
     * ivistmode is the code that getVismodenm turns into display text.
     */
    public int getIvistmode() {
        return ivistmode;
    }

    public void setIvistmode(int ivistmode) {
        this.ivistmode = ivistmode;
    }

    public String getPostadd() {
        return postadd;
    }

    public void setPostadd(String postadd) {
        this.postadd = postadd;
    }

    /**
     * Returns the stored list itself, not a copy, and may be null if it was never set.
     */
    public ArrayList<CustomerCategoryModel> getCustype() {
        return custype;
    }

    public void setCustype(ArrayList<CustomerCategoryModel> custype) {
        this.custype = custype;
    }

    public ArrayList<VisitSignModel> getSigninfo() {
        return signinfo;
    }

    public void setSigninfo(ArrayList<VisitSignModel> signinfo) {
        this.signinfo = signinfo;
    }

    /**
     * The result depends only on ivistmode: 1 phone, 2 face to face, 3 QQ, 4 WeChat. Any other
     * value, including the default 0 of an unset field, falls back to phone. For example,
     * ivistmode = 3 returns "QQ".
     */
    public String getVismodenm() {
        switch (ivistmode) {
            case 1:
                return "电话";
            case 2:
                return "面谈";
            case 3:
                return "QQ";
            case 4:
                return "微信";
            default:
                return "电话";
        }
    }

    public void setVismodenm(String vismodenm) {
        this.vismodenm = vismodenm;
    }

    public String getPtime() {
        return ptime;
    }

    public void setPtime(String ptime) {
        this.ptime = ptime;
    }

    public String getVtime() {
        return vtime;
    }

    public void setVtime(String vtime) {
        this.vtime = vtime;
    }

    public int getFollowcount() {
        return followcount;
    }

    public void setFollowcount(int followcount) {
        this.followcount = followcount;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDptime() {
        return dptime;
    }

    public void setDptime(String dptime) {
        this.dptime = dptime;
    }

    public String getDvtime() {
        return dvtime;
    }

    public void setDvtime(String dvtime) {
        this.dvtime = dvtime;
    }

    public int getCptype() {
        return cptype;
    }

    public void setCptype(int cptype) {
        this.cptype = cptype;
    }

    public int getVistatus() {
        return vistatus;
    }

    public void setVistatus(int vistatus) {
        this.vistatus = vistatus;
    }

    public String getL2() {
        return l2;
    }

    public void setL2(String l2) {
        this.l2 = l2;
    }

    public String getVfback() {
        return vfback;
    }

    public void setVfback(String vfback) {
        this.vfback = vfback;
    }

    public String getVmatter() {
        return vmatter;
    }

    public void setVmatter(String vmatter) {
        this.vmatter = vmatter;
    }

    public String getVcustypename() {
        return vcustypename;
    }

    public void setVcustypename(String vcustypename) {
        this.vcustypename = vcustypename;
    }

    /**
     * Declared after its accessors, which Java allows. It defaults to null until setVcustypename
     * is called.
     */
    private String vcustypename;

    public String getP1() {
        return p1;
    }

    public void setP1(String p1) {
        this.p1 = p1;
    }

    public String getSignid() {
        return signid;
    }

    public void setSignid(String signid) {
        this.signid = signid;
    }

    public String getCorpkid() {
        return corpkid;
    }

    public void setCorpkid(String corpkid) {
        this.corpkid = corpkid;
    }


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUname() {
        return uname;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public String getVistatusname() {
        return vistatusname;
    }

    public void setVistatusname(String vistatusname) {
        this.vistatusname = vistatusname;
    }

    /**
     * Returns the live list, so adding or removing records through it changes this model.
     */
    public ArrayList<VisitRecordModel> getHistoryinfo() {
        return historyinfo;
    }

    public void setHistoryinfo(ArrayList<VisitRecordModel> historyinfo) {
        this.historyinfo = historyinfo;
    }

}
