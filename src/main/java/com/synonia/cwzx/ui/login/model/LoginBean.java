/*
 * Serializable account snapshot kept after login. It holds one corporation record, one user
 * record, a token and a few ids. Both nested classes also implement Serializable, which Java
 * serialization needs for every non-transient field reached from this object. Many fields have
 * setters but no getters, so once set they travel with the serialized object but are never read
 * back through these classes.
 */
package com.synonia.cwzx.ui.login.model;

import java.io.Serializable;

/**
 * 登录后保存的账号信息：所属公司和用户
 */
public class LoginBean implements Serializable {
    /**
     * Null until setCorp is called. Readers of corporation details need to handle that.
     */
    private CorpBean corp;
    private UserBean user;
    /**
     * Setter only. It is unrelated to the CorpBean field of the same name, and each is set
     * separately.
     */
    private String parent_id;
    private String token;
    /**
     * Setter only. It stays 0 until set and is separate from UserBean.version.
     */
    private int version;
    /**
     * Setter only. It is kept for serialization.
     */
    private String unifiedid;

    public CorpBean getCorp() { return corp; }
    public void setCorp(CorpBean corp) { this.corp = corp; }
    public UserBean getUser() { return user; }
    public void setUser(UserBean user) { this.user = user; }
    public void setParent_id(String parent_id) { this.parent_id = parent_id; }
    public String getToken() { return token; }
    public void setToken(String token) { this.token = token; }
    public void setVersion(int version) { this.version = version; }
    public void setUnifiedid(String unifiedid) { this.unifiedid = unifiedid; }

    /**
     * Corporation record. Only nkname, nkcode, tax_code, p1, pk_gs, postadd and uname can be read
     * back. The remaining fields are setter only.
     */
    public static class CorpBean implements Serializable {
        private String nkname;
        private String nkcode;
        private String tax_code;
        private String bdate;
        private String ccounty;
        private String d14;
        private String entityName;
        private String fcorp;
        private String incode;
        private String accountcorp;
        private String datacorp;
        private String hasaccount;
        private String seal;
        private String useretail;
        private String bodycode;
        private String ownerrate;
        /**
         * page, rows and status are ints that read as 0 until set.
         */
        private int page;
        private String parent_id;
        private String p1;
        private String p2;
        private String pk_gs;
        private String postadd;
        private String primaryKey;
        private int rows;
        private int status;
        private String ts;
        private String ucode;
        private String uname;
        private String ushortname;

        public String getNkname() { return nkname; }
        public void setNkname(String nkname) { this.nkname = nkname; }
        public String getNkcode() { return nkcode; }
        public void setNkcode(String nkcode) { this.nkcode = nkcode; }
        public String getTax_code() { return tax_code; }
        public void setTax_code(String tax_code) { this.tax_code = tax_code; }
        public void setBdate(String bdate) { this.bdate = bdate; }
        public void setCcounty(String ccounty) { this.ccounty = ccounty; }
        public void setD14(String d14) { this.d14 = d14; }
        public void setEntityName(String entityName) { this.entityName = entityName; }
        public void setFcorp(String fcorp) { this.fcorp = fcorp; }
        public void setIncode(String incode) { this.incode = incode; }
        public void setAccountcorp(String accountcorp) { this.accountcorp = accountcorp; }
        public void setDatacorp(String datacorp) { this.datacorp = datacorp; }
        public void setHasaccount(String hasaccount) { this.hasaccount = hasaccount; }
        public void setSeal(String seal) { this.seal = seal; }
        public void setUseretail(String useretail) { this.useretail = useretail; }
        public void setBodycode(String bodycode) { this.bodycode = bodycode; }
        public void setOwnerrate(String ownerrate) { this.ownerrate = ownerrate; }
        public void setPage(int page) { this.page = page; }
        public void setParent_id(String parent_id) { this.parent_id = parent_id; }
        public String getP1() { return p1; }
        public void setP1(String p1) { this.p1 = p1; }
        public void setP2(String p2) { this.p2 = p2; }
        public String getPk_gs() { return pk_gs; }
        public void setPk_gs(String pk_gs) { this.pk_gs = pk_gs; }
        public String getPostadd() { return postadd; }
        public void setPostadd(String postadd) { this.postadd = postadd; }
        public void setPrimaryKey(String primaryKey) { this.primaryKey = primaryKey; }
        public void setRows(int rows) { this.rows = rows; }
        public void setStatus(int status) { this.status = status; }
        public void setTs(String ts) { this.ts = ts; }
        public void setUcode(String ucode) { this.ucode = ucode; }
        public String getUname() { return uname; }
        public void setUname(String uname) { this.uname = uname; }
        public void setUshortname(String ushortname) { this.ushortname = ushortname; }
    }

    /**
     * User record. phonenum, uid, user_url and uname can be read back, while corp_id, crtcorp_id,
     * ucode, u_pwd and version are setter only.
     */
    public static class UserBean implements Serializable {
        private String phonenum;
        private String uid;
        private String corp_id;
        private String crtcorp_id;
        private String ucode;
        private String user_url;
        private String uname;
        /**
         * No getter, but as a non-transient field it is written out whenever the object is
         * serialized.
         */
        private String u_pwd;
        private int version;

        public String getPhonenum() { return phonenum; }
        public void setPhonenum(String phonenum) { this.phonenum = phonenum; }
        public String getUid() { return uid; }
        public void setUid(String uid) { this.uid = uid; }
        public void setCorp_id(String corp_id) { this.corp_id = corp_id; }
        public void setCrtcorp_id(String crtcorp_id) { this.crtcorp_id = crtcorp_id; }
        public void setUcode(String ucode) { this.ucode = ucode; }
        public String getUser_url() { return user_url; }
        public void setUser_url(String user_url) { this.user_url = user_url; }
        public String getUname() { return uname; }
        public void setUname(String uname) { this.uname = uname; }
        public void setU_pwd(String u_pwd) { this.u_pwd = u_pwd; }
        public void setVersion(int version) { this.version = version; }
    }
}
