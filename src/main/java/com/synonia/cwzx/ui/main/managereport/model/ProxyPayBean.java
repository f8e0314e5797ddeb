/*
 * Holds one row of the proxy-pay list as parsed from the server. Only a few fields are read in the
 * code shown. ProxyPayItemProvider displays feename, corpbname, tamount and impath, and
 * NewProxyPayFragment passes corpb to the detail screen. The other fields are stored and returned
 * without any logic.
 */
package com.synonia.cwzx.ui.main.managereport.model;

import java.util.List;

/**
 * 代收列表的 数据模型
 */

public class ProxyPayBean {
    
    /**
     * The value NewProxyPayFragment hands to ReportCommonDetailActivity.startProxyDetail when this
     * row is tapped.
     */
    private String corpb;
    private String corpbco;
    private String corpbname;
    private String corpname;
    /**
     * The list cell shows only its first character, so it must be non-empty when bound.
     */
    private String feename;
    /**
     * A path that UserSession.getImageUrl turns into a full image URL for the avatar.
     */
    private String impath;
    /**
     * page and rows are int fields, so they read 0 until set.
     */
    private int page;
    private String parent_id;
    private String gsid;
    private int rows;
    private int status;
    /**
     * Shown in the cell exactly as stored, with no number formatting.
     */
    private String tamount;
    private int version;
    /**
     * With a wildcard element type, callers can read elements only as Object and can add nothing
     * but null.
     */
    private List<?> allChildrenVO;
    /**
     * Stored as given, with no copy.
     */
    private List<String>     tableCodes;
    
    public String getCorpb() {
        return corpb;
    }
    
    public void setCorpb(String corpb) {
        this.corpb = corpb;
    }
    
    public String getCorpbco() {
        return corpbco;
    }
    
    public void setCorpbco(String corpbco) {
        this.corpbco = corpbco;
    }
    
    public String getCorpbname() {
        return corpbname;
    }
    
    public void setCorpbname(String corpbname) {
        this.corpbname = corpbname;
    }
    
    public String getCorpname() {
        return corpname;
    }
    
    public void setCorpname(String corpname) {
        this.corpname = corpname;
    }
    
    public String getFeename() {
        return feename;
    }
    
    public void setFeename(String feename) {
        this.feename = feename;
    }
    
    public String getImpath() {
        return impath;
    }
    
    public void setImpath(String impath) {
        this.impath = impath;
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
    
    public String getGsid() {
        return gsid;
    }
    
    public void setGsid(String gsid) {
        this.gsid = gsid;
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
    
    public String getTamount() {
        return tamount;
    }
    
    public void setTamount(String tamount) {
        this.tamount = tamount;
    }
    
    public int getVersion() {
        return version;
    }
    
    public void setVersion(int version) {
        this.version = version;
    }
    
    public List<?> getAllChildrenVO() {
        return allChildrenVO;
    }
    
    public void setAllChildrenVO(List<?> allChildrenVO) {
        this.allChildrenVO = allChildrenVO;
    }
    
    public List<String> getTableCodes() {
        return tableCodes;
    }
    
    public void setTableCodes(List<String> tableCodes) {
        this.tableCodes = tableCodes;
    }
}
