/*
 * A mutable value holder: every field is private and has a plain get/set pair, and no method reads
 * or changes any field but its own. The class declares no constructor, so Java supplies a public
 * no-argument one, and every field starts at its default: 0 for the int fields and null for the
 * String fields. Callers fill an instance through the setters and read it back through the
 * getters. Nothing here validates, converts or cross-checks values, so any mix of set and unset
 * fields is possible. Implementing java.io.Serializable lets instances go through standard Java
 * object serialization; every field here is an int or a String.
 */
package com.synonia.cwzx.ui.login.model;

import java.io.Serializable;

/**
 * No field has an initializer. A freshly built instance therefore reports 0 from every int getter
 * and null from every String getter until the matching setter runs.
 */
public class _CorpBean implements Serializable {

    /**
     * These are int fields, so an unset status, page or rows reads as 0, and a caller can't tell
     * that from an explicit 0. The two String fields here read as null when unset.
     */
    private int status;
    private int page;
    private int rows;
    private String order;
    private String updatets;

    /**
     * These hold Strings exactly as given. pk_gs also appears in _LoginBean and its nested
     * LoginCorpBean, but nothing in this class links the copies, so setting one leaves the others
     * unchanged.
     */
    private String entityName;
    private String pk_gs;
    private String fcorp;
    private String ucode;
    private String uname;
    private String ts;

    private String postadd;
    /**
     * ovince, city and area are int, while the neighbouring ccounty is a String. Code that handles
     * these fields together must treat them differently; for example, an unset ccounty reads as
     * null, but an unset area reads as 0.
     */
    private int ovince;
    private int city;
    private int area;
    private String ccounty;

    /**
     * invtype is an int, so it reads as 0 when never set.
     */
    private int invtype;

    private String hasaccount;

    private String bdate;
    private String bb_date;
    private String buildic;
    private String bodycode;

    private String hflag;
    private String seal;
    private String accountcorp;
    private String isncust;

    /**
     * These flag-like fields are Strings, but isweixin below is an int. Code that checks them
     * together can't use one comparison for all of them.
     */
    private String isyzf;
    private String isfactory;
    private String datacorp;

    /**
     * ownerrate is an int with no range check, so any int, including a negative one, is stored as
     * given.
     */
    private int ownerrate;

    /**
     * These ten String fields each have a plain get/set pair and read as null until set.
     */
    private String e1;
    private String e2;
    private String d10;
    private String d11;
    private String d12;
    private String d14;
    private String d20;
    private String p1;
    private String p2;
    private String l2;



    private String useretail;
    private String tax_code;
    /**
     * isweixin is an int, unlike the String-typed is-prefixed fields above, so it reads as 0
     * rather than null when unset.
     */
    private int isweixin;

    private String nkname;
    private String nkcode;

    private String formal;
    private String incode;

    public int getStatus() {
        return status;
    }

    /**
     * The setters store the argument directly, without any check. Passing null to a String setter
     * makes the matching getter return null again.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getRows() {
        return rows;
    }

    public void setRows(int rows) {
        this.rows = rows;
    }

    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public String getUpdatets() {
        return updatets;
    }

    public void setUpdatets(String updatets) {
        this.updatets = updatets;
    }

    public int getInvtype() {
        return invtype;
    }

    public void setInvtype(int invtype) {
        this.invtype = invtype;
    }

    public int getIsweixin() {
        return isweixin;
    }

    public void setIsweixin(int isweixin) {
        this.isweixin = isweixin;
    }

    public String getEntityName() {
        return entityName;
    }

    public void setEntityName(String entityName) {
        this.entityName = entityName;
    }

    public String getPk_gs() {
        return pk_gs;
    }

    public void setPk_gs(String pk_gs) {
        this.pk_gs = pk_gs;
    }

    public String getFcorp() {
        return fcorp;
    }

    public void setFcorp(String fcorp) {
        this.fcorp = fcorp;
    }

    public String getIncode() {
        return incode;
    }

    public void setIncode(String incode) {
        this.incode = incode;
    }

    public String getUcode() {
        return ucode;
    }

    public void setUcode(String ucode) {
        this.ucode = ucode;
    }

    public String getUname() {
        return uname;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    /**
     * Reads ushortname, whose declaration comes later in the class. In Java, where a field is
     * declared doesn't limit which methods can use it.
     */
    public String getUshortname() {
        return ushortname;
    }

    public void setUshortname(String ushortname) {
        this.ushortname = ushortname;
    }

    public String getFormal() {
        return formal;
    }

    public void setFormal(String formal) {
        this.formal = formal;
    }

    public String getL2() {
        return l2;
    }

    public void setL2(String l2) {
        this.l2 = l2;
    }

    public String getP1() {
        return p1;
    }

    public void setP1(String p1) {
        this.p1 = p1;
    }

    public String getP2() {
        return p2;
    }

    public void setP2(String p2) {
        this.p2 = p2;
    }

    /**
     * Declared among the accessors rather than with the other fields. This placement has no effect
     * at runtime because the field has no initializer.
     */
    private String ushortname;

    public String getPostadd() {
        return postadd;
    }

    public void setPostadd(String postadd) {
        this.postadd = postadd;
    }

    public int getOvince() {
        return ovince;
    }

    public void setOvince(int ovince) {
        this.ovince = ovince;
    }

    public int getCity() {
        return city;
    }

    public void setCity(int city) {
        this.city = city;
    }

    public int getArea() {
        return area;
    }

    public void setArea(int area) {
        this.area = area;
    }

    public String getCcounty() {
        return ccounty;
    }

    public void setCcounty(String ccounty) {
        this.ccounty = ccounty;
    }

    public String getE1() {
        return e1;
    }

    public void setE1(String e1) {
        this.e1 = e1;
    }

    public String getNkname() {
        return nkname;
    }

    public void setNkname(String nkname) {
        this.nkname = nkname;
    }

    public String getNkcode() {
        return nkcode;
    }

    public void setNkcode(String nkcode) {
        this.nkcode = nkcode;
    }

    public String getD10() {
        return d10;
    }

    public void setD10(String d10) {
        this.d10 = d10;
    }

    public String getD11() {
        return d11;
    }

    public void setD11(String d11) {
        this.d11 = d11;
    }

    public String getHasaccount() {
        return hasaccount;
    }

    public void setHasaccount(String hasaccount) {
        this.hasaccount = hasaccount;
    }

    public String getBdate() {
        return bdate;
    }

    public void setBdate(String bdate) {
        this.bdate = bdate;
    }

    public String getBb_date() {
        return bb_date;
    }

    public void setBb_date(String bb_date) {
        this.bb_date = bb_date;
    }

    public String getBuildic() {
        return buildic;
    }

    public void setBuildic(String buildic) {
        this.buildic = buildic;
    }

    public String getBodycode() {
        return bodycode;
    }

    public void setBodycode(String bodycode) {
        this.bodycode = bodycode;
    }

    public String getHflag() {
        return hflag;
    }

    public void setHflag(String hflag) {
        this.hflag = hflag;
    }

    public String getSeal() {
        return seal;
    }

    public void setSeal(String seal) {
        this.seal = seal;
    }

    public String getAccountcorp() {
        return accountcorp;
    }

    public void setAccountcorp(String accountcorp) {
        this.accountcorp = accountcorp;
    }

    public String getIsncust() {
        return isncust;
    }

    public void setIsncust(String isncust) {
        this.isncust = isncust;
    }

    public String getIsyzf() {
        return isyzf;
    }

    public void setIsyzf(String isyzf) {
        this.isyzf = isyzf;
    }

    public String getTs() {
        return ts;
    }

    public void setTs(String ts) {
        this.ts = ts;
    }

    public String getIsfactory() {
        return isfactory;
    }

    public void setIsfactory(String isfactory) {
        this.isfactory = isfactory;
    }

    public String getDatacorp() {
        return datacorp;
    }

    public void setDatacorp(String datacorp) {
        this.datacorp = datacorp;
    }

    public int getOwnerrate() {
        return ownerrate;
    }

    public void setOwnerrate(int ownerrate) {
        this.ownerrate = ownerrate;
    }

    public String getD14() {
        return d14;
    }

    public void setD14(String d14) {
        this.d14 = d14;
    }

    public String getD12() {
        return d12;
    }

    public void setD12(String d12) {
        this.d12 = d12;
    }

    public String getE2() {
        return e2;
    }

    public void setE2(String e2) {
        this.e2 = e2;
    }

    public String getD20() {
        return d20;
    }

    public void setD20(String d20) {
        this.d20 = d20;
    }

    public String getUseretail() {
        return useretail;
    }

    public void setUseretail(String useretail) {
        this.useretail = useretail;
    }

    public String getTax_code() {
        return tax_code;
    }

    /**
     * tax_code is stored as given, without any format check, so its getter returns exactly what
     * was last passed in, or null if nothing was.
     */
    public void setTax_code(String tax_code) {
        this.tax_code = tax_code;
    }
}
