/*
 * Holds one contract-list response: a top-level sysdate plus a list of DataBean records, one per
 * contract. Every member is a plain field with a getter and setter; nothing is computed or
 * checked. Only the nested DataBean implements Serializable, so single records can go through Java
 * serialization while the outer wrapper does not.
 */
package com.synonia.cwzx.ui.main.managereport.model;

import java.io.Serializable;
import java.util.List;

/**
 * 我的合同 - 模型
 */

public class ContractBean {
    /**
     * A response-level value, separate from the sysdate field that each DataBean carries.
     */
    private String sysdate;
    /**
     * Stays null until setData is called, so callers must check it before iterating.
     */
    private List<DataBean> data;
    
    public String getSysdate() {
        return sysdate;
    }
    
    public void setSysdate(String sysdate) {
        this.sysdate = sysdate;
    }
    
    /**
     * Returns the stored list itself, so changes made through it show up in this bean.
     */
    public List<DataBean> getData() {
        return data;
    }
    
    /**
     * Stores the reference as given, with no copy and no null check.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }
    
    /**
     * One contract record. Implementing Serializable lets a record be written out on its own
     * without its ContractBean wrapper.
     */
    public static class DataBean implements Serializable{
        
        /**
         * Amounts such as this one are kept as String, so no number parsing or rounding happens
         * here; callers must convert them before any arithmetic.
         */
        private String qktotalmny;
        private String corpkid;
        /**
         * Date values in this class are also plain strings in whatever format they arrive, with no
         * parsing.
         */
        private String zddate;
        private String bdate;
        private String signdate;
        /**
         * istype, status, busicode, version, rows and page are int fields, so they read 0 until
         * set and never null.
         */
        private int istype;
        private String qsrq;
        private String nmny;
        private String nmsmny;
        private String corpkna;
        private String vccode;
        private String hyhtlm2;
        private String typemax;
        private String btlmny;
        /**
         * ts is separate from time and sysdate; the class treats each as an opaque string.
         */
        private String ts;
        private String corpid;
        private String time;
        private String unduerece;
        private String parent_id;
        private String proname;
        private String stypename;
        private String statusname;
        private int version;
        private String dsigndate;
        private String sysdate;
        /**
         * Only the numeric code is held here; statusname keeps its text separately, and nothing
         * keeps the two in step.
         */
        private int status;
        private String busisname;
        private int busicode;
        /**
         * rows and page appear on each record as well as on ProxyPayBean; this class only stores
         * them.
         */
        private int rows;
        private String corpkco;
        private String sfyhmny;
        /**
         * A string identifier, so leading zeros or non-digit characters survive unchanged.
         */
        private String contractid;
        private String edate;
        private int page;
        private String chgcycle;
        private String ystlmny;
        
        /**
         * The accessors follow no field order; every field has one getter and one setter with no
         * logic.
         */
        public String getUnduerece() {
            return unduerece;
        }
        
        public void setUnduerece(String unduerece) {
            this.unduerece = unduerece;
        }
        
        public String getDsigndate() {
            return dsigndate;
        }
        
        public void setDsigndate(String dsigndate) {
            this.dsigndate = dsigndate;
        }
        
        public String getBusisname() {
            return busisname;
        }
        
        public void setBusisname(String busisname) {
            this.busisname = busisname;
        }
    
        public String getBtlmny() {
            return btlmny;
        }
    
        public void setBtlmny(String btlmny) {
            this.btlmny = btlmny;
        }
        
        /**
         * Returns 0 when busicode was never set, so 0 cannot be told apart from a missing value.
         */
        public int getBusicode() {
            return busicode;
        }
    
        public void setBusicode(int busicode) {
            this.busicode = busicode;
        }
    
        public String getTypemax() {
            return typemax;
        }
    
        public void setTypemax(String typemax) {
            this.typemax = typemax;
        }
    
        public String getCorpkco() {
            return corpkco;
        }
    
        public void setCorpkco(String corpkco) {
            this.corpkco = corpkco;
        }
    
        public String getCorpkna() {
            return corpkna;
        }
    
        public void setCorpkna(String corpkna) {
            this.corpkna = corpkna;
        }
    
        public String getBdate() {
            return bdate;
        }
    
        public void setBdate(String bdate) {
            this.bdate = bdate;
        }
    
        public String getEdate() {
            return edate;
        }
    
        public void setEdate(String edate) {
            this.edate = edate;
        }
    
        public String getZddate() {
            return zddate;
        }
    
        public void setZddate(String zddate) {
            this.zddate = zddate;
        }
    
        public String getSigndate() {
            return signdate;
        }
    
        public void setSigndate(String signdate) {
            this.signdate = signdate;
        }
    
        public String getHyhtlm2() {
            return hyhtlm2;
        }
    
        public void setHyhtlm2(String hyhtlm2) {
            this.hyhtlm2 = hyhtlm2;
        }
    
        public int getIstype() {
            return istype;
        }
    
        public void setIstype(int istype) {
            this.istype = istype;
        }
        
        public String getNmny() {
            return nmny;
        }
        
        public void setNmny(String nmny) {
            this.nmny = nmny;
        }
        
        public String getNmsmny() {
            return nmsmny;
        }
        
        public void setNmsmny(String nmsmny) {
            this.nmsmny = nmsmny;
        }
        
        public String getSfyhmny() {
            return sfyhmny;
        }
        
        public void setSfyhmny(String sfyhmny) {
            this.sfyhmny = sfyhmny;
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
    
    
        public String getProname() {
            return proname;
        }
    
        public void setProname(String proname) {
            this.proname = proname;
        }
    
        public String getQktotalmny() {
            return qktotalmny;
        }
    
        public void setQktotalmny(String qktotalmny) {
            this.qktotalmny = qktotalmny;
        }
    
        public String getQsrq() {
            return qsrq;
        }
    
        public void setQsrq(String qsrq) {
            this.qsrq = qsrq;
        }
    
        public int getRows() {
            return rows;
        }
    
        public void setRows(int rows) {
            this.rows = rows;
        }
        
        /**
         * Returns 0 when status was never set.
         */
        public int getStatus() {
            return status;
        }
        
        public void setStatus(int status) {
            this.status = status;
        }
        
        public String getSysdate() {
            return sysdate;
        }
        
        public void setSysdate(String sysdate) {
            this.sysdate = sysdate;
        }
        
        /**
         * The getter and setter for ts are split around time's accessors; they still read and
         * write only ts.
         */
        public String getTs() {
            return ts;
        }
    
        public String getTime() {
            return time;
        }
    
        public void setTime(String time) {
            this.time = time;
        }
    
        public void setTs(String ts) {
            this.ts = ts;
        }
    
        public String getChgcycle() {
            return chgcycle;
        }
        
        public void setChgcycle(String chgcycle) {
            this.chgcycle = chgcycle;
        }
        
        public String getVccode() {
            return vccode;
        }
        
        public void setVccode(String vccode) {
            this.vccode = vccode;
        }
        
        public String getStypename() {
            return stypename;
        }
        
        public void setStypename(String stypename) {
            this.stypename = stypename;
        }
        
        public int getVersion() {
            return version;
        }
        
        public void setVersion(int version) {
            this.version = version;
        }
        
        public String getStatusname() {
            return statusname;
        }
        
        public void setStatusname(String statusname) {
            this.statusname = statusname;
        }
        
        public String getYstlmny() {
            return ystlmny;
        }
        
        public void setYstlmny(String ystlmny) {
            this.ystlmny = ystlmny;
        }
    }
}
