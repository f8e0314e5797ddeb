/*
 * Plain data holder for one banner entry with sixteen private fields, each read and written only
 * through its own getter and setter, plus a toString that prints every field. No method checks or
 * converts a value, so whatever a parser or caller stores is returned unchanged. The String fields
 * start as null and the int fields start as 0 until a setter runs.
 */
package com.synonia.cwzx.ui.main.banner.model;

public class BannerItem{

    private String doc_name;
    private String doc_owner;
    private String doc_temp;
    private String doc_time;
    /**
     * Kept as a String rather than a boolean, so callers must compare its text instead of testing
     * it directly.
     */
    private String isads;
    /**
     * An int, so an entry that never had it set reads back as 0 rather than null; the same holds
     * for rows, status and version.
     */
    private int page;
    private String parent_id;
    private String corp_id;
    private String doc_id;
    private String primarykey;
    private int rows;
    private int status;
    private String ts;
    private int version;
    /**
     * May be null if the entry carries no image path; nothing here supplies a default.
     */
    private String fpath; // 图片路径
    /**
     * May be null when the entry has no video link, since the setter stores any value as given.
     */
    private String vurllink; // 视频链接

    public String getDoc_name() {
        return doc_name;
    }

    /**
     * Like every setter in this class, it accepts null and never validates, so a later read can
     * return null for any String field.
     */
    public void setDoc_name(String doc_name) {
        this.doc_name = doc_name;
    }

    public String getDoc_owner() {
        return doc_owner;
    }

    public void setDoc_owner(String doc_owner) {
        this.doc_owner = doc_owner;
    }

    public String getDoc_temp() {
        return doc_temp;
    }

    public void setDoc_temp(String doc_temp) {
        this.doc_temp = doc_temp;
    }

    public String getDoc_time() {
        return doc_time;
    }

    public void setDoc_time(String doc_time) {
        this.doc_time = doc_time;
    }

    public String getIsads() {
        return isads;
    }

    public void setIsads(String isads) {
        this.isads = isads;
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

    public String getCorp_id() {
        return corp_id;
    }

    public void setCorp_id(String corp_id) {
        this.corp_id = corp_id;
    }

    public String getDoc_id() {
        return doc_id;
    }

    public void setDoc_id(String doc_id) {
        this.doc_id = doc_id;
    }

    public String getPrimarykey() {
        return primarykey;
    }

    public void setPrimarykey(String primarykey) {
        this.primarykey = primarykey;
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

    public String getTs() {
        return ts;
    }

    public void setTs(String ts) {
        this.ts = ts;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getFpath() {
        return fpath;
    }

    public void setFpath(String fpath) {
        this.fpath = fpath;
    }

    public String getVurllink() {
        return vurllink;
    }

    public void setVurllink(String vurllink) {
        this.vurllink = vurllink;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and int fields are not; a null String prints
        // as the text null inside the quotes, for example doc_name='null', so an unset field can
        // be told apart from an empty one, which prints as doc_name=''.
        return "BannerItem{" +
                "doc_name='" + doc_name + '\'' +
                ", doc_owner='" + doc_owner + '\'' +
                ", doc_temp='" + doc_temp + '\'' +
                ", doc_time='" + doc_time + '\'' +
                ", isads='" + isads + '\'' +
                ", page=" + page +
                ", parent_id='" + parent_id + '\'' +
                ", corp_id='" + corp_id + '\'' +
                ", doc_id='" + doc_id + '\'' +
                ", primarykey='" + primarykey + '\'' +
                ", rows=" + rows +
                ", status=" + status +
                ", ts='" + ts + '\'' +
                ", version=" + version +
                ", fpath='" + fpath + '\'' +
                ", vurllink='" + vurllink + '\'' +
                '}';
    }
}
