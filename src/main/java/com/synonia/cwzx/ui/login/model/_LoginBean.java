/*
 * A mutable holder with a nested holder: the outer bean stores Strings, an int, several
 * Object-typed values and one LoginCorpBean reference, and each has a get/set pair. Callers build
 * the outer bean, attach a LoginCorpBean through setLoginCorp, and read both back through the
 * getters. The outer bean's pk_gs and the nested bean's pk_gs are separate fields, and nothing in
 * this class keeps them equal. The setter for user_url returns the bean, so a call chain can start
 * with it; every other setter returns void. No method validates, copies or converts any value.
 */
package com.synonia.cwzx.ui.login.model;

import java.io.Serializable;

/**
 * No constructor is declared, so the implicit no-argument one leaves the Object, String and
 * LoginCorpBean fields null, and verify at 0.
 */
public class _LoginBean implements Serializable{

    /**
     * The Object-typed fields accept any value. Their getters return Object, so a reader has to
     * cast the result or check it with instanceof before using it as a specific type.
     */
    private Object canJumpPlatforms;
    private Object canSelectCorps;
    private String token;
    private Object remoteToken;
    private String user_code;
    private String user_url;

    public String getUser_url() {
        return user_url;
    }

    /**
     * Returns this so calls can chain. For example, new _LoginBean().setUser_url(u).setToken(t)
     * compiles, but the chain has to end at setToken, because that setter and every other one
     * return void.
     */
    public _LoginBean setUser_url(String user_url) {
        this.user_url = user_url;
        return this;
    }

    public String getUnifiedid() {
        return unifiedid;
    }

    public void setUnifiedid(String unifiedid) {
        this.unifiedid = unifiedid;
    }

    private String userid;
    private String phone;
    private  String unifiedid;
    /**
     * verify is the only primitive field in the outer bean, so an unset value reads as 0, not
     * null.
     */
    private  int verify;
    private String key;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public Object getRemoteToken() {
        return remoteToken;
    }

    public void setRemoteToken(Object remoteToken) {
        this.remoteToken = remoteToken;
    }

    public Object getCanJumpPlatforms() {
        return canJumpPlatforms;
    }

    public void setCanJumpPlatforms(Object canJumpPlatforms) {
        this.canJumpPlatforms = canJumpPlatforms;
    }

    public Object getCanSelectCorps() {
        return canSelectCorps;
    }

    public void setCanSelectCorps(Object canSelectCorps) {
        this.canSelectCorps = canSelectCorps;
    }

    /**
     * user_password and user_name are Strings stored exactly as passed to their setters.
     */
    private String user_password;
    private String user_name;

    public String getIsman() {
        return isman;
    }

    public void setIsman(String isman) {
        this.isman = isman;
    }

    private String isman;
    private String crtcorp_id;
    private Object systype;
    /**
     * loginCorp stays null until setLoginCorp is called. A chained read such as
     * getLoginCorp().getPk_gs() throws NullPointerException before that call.
     */
    private LoginCorpBean loginCorp;
    private Object canVisitNodes;
    private Object systemDate;
    /**
     * This pk_gs is independent of the pk_gs inside loginCorp, so updating either one leaves the
     * other unchanged.
     */
    private String pk_gs;
    private Object f;

    public int getVerify() {
        return verify;
    }

    public void setVerify(int verify) {
        this.verify = verify;
    }

    public Object getSystype() {
        return systype;
    }

    public void setSystype(Object systype) {
        this.systype = systype;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }


    /**
     * Returns the stored reference itself, so changes made through the returned LoginCorpBean also
     * show up through later calls to getLoginCorp.
     */
    public LoginCorpBean getLoginCorp() {
        return loginCorp;
    }

    public void setLoginCorp(LoginCorpBean loginCorp) {
        this.loginCorp = loginCorp;
    }

    public Object getCanVisitNodes() {
        return canVisitNodes;
    }

    public void setCanVisitNodes(Object canVisitNodes) {
        this.canVisitNodes = canVisitNodes;
    }

    public Object getSystemDate() {
        return systemDate;
    }

    public void setSystemDate(Object systemDate) {
        this.systemDate = systemDate;
    }

    public String getUser_code() {
        return user_code;
    }

    public void setUser_code(String user_code) {
        this.user_code = user_code;
    }

    public String getUser_password() {
        return user_password;
    }

    public void setUser_password(String user_password) {
        this.user_password = user_password;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }



    public String getCrtcorp_id() {
        return crtcorp_id;
    }

    public void setCrtcorp_id(String crtcorp_id) {
        this.crtcorp_id = crtcorp_id;
    }

    public String getPk_gs() {
        return pk_gs;
    }

    public void setPk_gs(String pk_gs) {
        this.pk_gs = pk_gs;
    }

    public Object getF() {
        return f;
    }

    public void setF(Object f) {
        this.f = f;
    }

    /**
     * As a static nested class, LoginCorpBean can be created without an enclosing _LoginBean, with
     * new _LoginBean.LoginCorpBean(). It has the same plain get/set pattern and no validation.
     */
    public static class LoginCorpBean {

        /**
         * This class mixes Object, String and int fields. Object-typed values, such as
         * accountProgress, come back uncast from their getters.
         */
        private Object accountProgress;
        private String fathercorp;

        private Object chname;
        /**
         * bdate is an Object here but a String in _CorpBean, and ushortname differs in the same
         * way. Moving a value between the two classes needs a conversion for these fields.
         */
        private Object bdate;
        private String d20;
        private String pk_gs;


        private Object dr;
        private String email2;
        private String incode;
        private String uname;
        private String isyzf;
        private Object rcuname;
        private Object ischannel;
        private Object ushortname;
        private String isfactory;
        private Object sealeddate;
        /**
         * vprovince and isweixin are the only int fields in this nested class, so they read as 0
         * when unset, while every other field reads as null.
         */
        private int vprovince;


        private Object isaccountcorp;
        private int isweixin;

        private Object pyfc;

        /**
         * The Object getters, such as this one, return the stored value unchanged, including null
         * when the field was never set.
         */
        public Object getSealeddate() {
            return sealeddate;
        }

        public void setSealeddate(Object sealeddate) {
            this.sealeddate = sealeddate;
        }

        public String getIsfactory() {
            return isfactory;
        }

        public void setIsfactory(String isfactory) {
            this.isfactory = isfactory;
        }

        public Object getIschannel() {
            return ischannel;
        }

        public void setIschannel(Object ischannel) {
            this.ischannel = ischannel;
        }

        public String getIsyzf() {
            return isyzf;
        }

        public void setIsyzf(String isyzf) {
            this.isyzf = isyzf;
        }

        public Object getIsaccountcorp() {
            return isaccountcorp;
        }

        public void setIsaccountcorp(Object isaccountcorp) {
            this.isaccountcorp = isaccountcorp;
        }

        public int getIsweixin() {
            return isweixin;
        }

        public void setIsweixin(int isweixin) {
            this.isweixin = isweixin;
        }

        public int getVprovince() {
            return vprovince;
        }

        public void setVprovince(int vprovince) {
            this.vprovince = vprovince;
        }

        public Object getAccountProgress() {
            return accountProgress;
        }

        public void setAccountProgress(Object accountProgress) {
            this.accountProgress = accountProgress;
        }

        public String getFathercorp() {
            return fathercorp;
        }

        public void setFathercorp(String fathercorp) {
            this.fathercorp = fathercorp;
        }

        public String getEmail2() {
            return email2;
        }

        public void setEmail2(String email2) {
            this.email2 = email2;
        }

        public Object getDr() {
            return dr;
        }

        public void setDr(Object dr) {
            this.dr = dr;
        }

        public String getPk_gs() {
            return pk_gs;
        }

        public void setPk_gs(String pk_gs) {
            this.pk_gs = pk_gs;
        }

        public String getIncode() {
            return incode;
        }

        public void setIncode(String incode) {
            this.incode = incode;
        }

        public String getUname() {
            return uname;
        }

        public void setUname(String uname) {
            this.uname = uname;
        }

        public Object getRcuname() {
            return rcuname;
        }

        public void setRcuname(Object rcuname) {
            this.rcuname = rcuname;
        }

        public Object getUshortname() {
            return ushortname;
        }

        public void setUshortname(Object ushortname) {
            this.ushortname = ushortname;
        }

        public Object getChname() {
            return chname;
        }

        public void setChname(Object chname) {
            this.chname = chname;
        }

        public Object getBdate() {
            return bdate;
        }

        public void setBdate(Object bdate) {
            this.bdate = bdate;
        }

        public String getD20() {
            return d20;
        }

        public void setD20(String d20) {
            this.d20 = d20;
        }

        public Object getPyfc() {
            return pyfc;
        }

        /**
         * pyfc is stored as any Object without checks, and its getter returns exactly what was
         * last set.
         */
        public void setPyfc(Object pyfc) {
            this.pyfc = pyfc;
        }

    }
}
