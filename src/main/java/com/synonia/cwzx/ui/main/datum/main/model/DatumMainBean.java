/*
 * A plain serializable holder for one row of list data, made of string and int fields, each with
 * one getter and one setter and no other logic. Because it implements Serializable, a whole row
 * can be passed by value through a Bundle or Intent extra instead of field by field. There is no
 * constructor and no validation, so callers fill it through the setters, and any field never set
 * keeps the Java default.
 */
package com.synonia.cwzx.ui.main.datum.main.model;

import java.io.Serializable;

/**
 *  列表的数据 对象
 */
public class DatumMainBean implements Serializable {

   /**
    * Every String field starts as null and is never defaulted here, so readers such as list
    * adapters must check for null themselves before display.
    */
   private String corpkid;
   private String corpkna;
   private String vfname;
   private String ftypenm;
   /**
    * The int fields (itype, vbsta, nums) have no unset marker: a row whose value was never set
    * reads as 0, the same as a real 0.
    */
   private int itype;
   private String memo;
   private String showmemo;
   private int vbsta;
   private int nums;
   private String pk_bid;
   private String ts;
   private String sdate;
   private String vbperiod;
   private String veperiod;

    public int getItype() {
        return itype;
    }

    public void setItype(int itype) {
        this.itype = itype;
    }

    public String getFtypenm() {
        return ftypenm;
    }

    public void setFtypenm(String ftypenm) {
        this.ftypenm = ftypenm;
    }

    public String getVfname() {
        return vfname;
    }

    public void setVfname(String vfname) {
        this.vfname = vfname;
    }

    public String getCorpkna() {
        return corpkna;
    }

    public void setCorpkna(String corpkna) {
        this.corpkna = corpkna;
    }

   public String getCorpkid() {
       return corpkid;
   }

   public void setCorpkid(String corpkid) {
       this.corpkid = corpkid;
   }

    public int getNums() {
        return nums;
    }

    public void setNums(int nums) {
        this.nums = nums;
    }

    public int getVbsta() {
        return vbsta;
    }

    public void setVbsta(int vbsta) {
        this.vbsta = vbsta;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getPk_bid() {
        return pk_bid;
    }

    public void setPk_bid(String pk_bid) {
        this.pk_bid = pk_bid;
    }

    public String getTs() {
        return ts;
    }

    public void setTs(String ts) {
        this.ts = ts;
    }

    public String getSdate() {
        return sdate;
    }

    public void setSdate(String sdate) {
        this.sdate = sdate;
    }

    public String getShowmemo() {
        return showmemo;
    }

    public void setShowmemo(String showmemo) {
        this.showmemo = showmemo;
    }

    public String getVbperiod() {
        return vbperiod;
    }

    public void setVbperiod(String vbperiod) {
        this.vbperiod = vbperiod;
    }

    public String getVeperiod() {
        return veperiod;
    }

    public void setVeperiod(String veperiod) {
        this.veperiod = veperiod;
    }
}
