/*
 * Carries one charge record as a mutable, serializable bean, holding customer, approver and
 * identifier fields that are read and written through getter and setter pairs. No method derives
 * one field from another, and toString is the only logic. Some string fields start as empty
 * strings and others as null, so callers reading an unset field must handle both. Fields and
 * accessors are interleaved through the class body, and that placement has no effect on behaviour.
 */
package com.synonia.cwzx.ui.main.charge.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class structure; adding,
 * removing or retyping a field makes instances serialized before the change fail to deserialize.
 */
public class ChargeData implements Serializable{

  /**
   * istype, type and ist1 are three independent ints, so setting one never changes the others, and
   * each reads 0 until set.
   */
  private int istype;
  public int getIstype() {
    return istype;
  }
  private String chargeid1;

  private String vn1;
  private String ntd1;
  private String ncm1;
  private String nym1;
  private String vbc1;
  private String istname1;
  private int ist1;
  private String coid1;//客户
  private String corpname;//客户名称
  private String corpcode;//客户编码
  private int type;

  public void setIstype(int istype) {
    this.istype = istype;
  }

  public String getVn1() {
    return vn1;
  }

  public void setVn1(String vn1) {
    this.vn1 = vn1;
  }

  public String getNtd1() {
    return ntd1;
  }

  public void setNtd1(String ntd1) {
    this.ntd1 = ntd1;
  }

  public String getNcm1() {
    return ncm1;
  }

  public void setNcm1(String ncm1) {
    this.ncm1 = ncm1;
  }

  public String getNym1() {
    return nym1;
  }

  public void setNym1(String nym1) {
    this.nym1 = nym1;
  }

  public int getType() {
    return type;
  }

  public void setType(int type) {
    this.type = type;
  }

  public String getCoid1() {
    return coid1;
  }

  public void setCoid1(String coid1) {
    this.coid1 = coid1;
  }

  public String getCorpcode() {
    return corpcode;
  }

  public void setCorpcode(String corpcode) {
    this.corpcode = corpcode;
  }

  public String getCorpname() {
    return corpname;
  }

  public void setCorpname(String corpname) {
    this.corpname = corpname;
  }

  public String getApprodate() {
    return approdate;
  }

  public void setApprodate(String approdate) {
    this.approdate = approdate;
  }

  public String getDodate1() {
    return dodate1;
  }

  public void setDodate1(String dodate1) {
    this.dodate1 = dodate1;
  }

  public String getSfdate1() {
    return sfdate1;
  }

  public void setSfdate1(String sfdate1) {
    this.sfdate1 = sfdate1;
  }


  /**
   * These fields are declared after their accessors near the top of the class, and that ordering
   * does not change how they are read or written.
   */
  private String approdate;
  private String dodate1;
  private String sfdate1;

  private int dr;
  private String fname;
  /**
   * nbm1, ncmny, nm1 and nhtmny start as "", while ndsmny, nysmny and nyumny start as null, so on
   * a fresh object getNbm1() returns "" but getNysmny() returns null.
   */
  private String nbm1 ="";
  private String ncmny ="";

  public int getDr() {
    return dr;
  }

  public void setDr(int dr) {
    this.dr = dr;
  }

  public String getFname() {
    return fname;
  }

  public void setFname(String fname) {
    this.fname = fname;
  }

  public int getIst1() {
    return ist1;
  }

  public void setIst1(int ist1) {
    this.ist1 = ist1;
  }

  public String getIstname1() {
    return istname1;
  }

  public void setIstname1(String istname1) {
    this.istname1 = istname1;
  }

  public void setNbm1(String nbm1) {
    this.nbm1 = nbm1;
  }

  public String getNcmny() {
    return ncmny;
  }

  public void setNcmny(String ncmny) {
    this.ncmny = ncmny;
  }

  public String getNdsmny() {
    return ndsmny;
  }

  public void setNdsmny(String ndsmny) {
    this.ndsmny = ndsmny;
  }

  public void setNhtmny(String nhtmny) {
    this.nhtmny = nhtmny;
  }

  public void setNm1(String nm1) {
    this.nm1 = nm1;
  }

  public void setNysmny(String nysmny) {
    this.nysmny = nysmny;
  }

  public void setNyumny(String nyumny) {
    this.nyumny = nyumny;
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


  private String nm1 ="";
  private String nhtmny ="";
  /**
   * Unlike the two fields just above, these three have no initializer and stay null until their
   * setters run.
   */
  private String ndsmny;
  private String nysmny;
  private String nyumny;

  private int page;
  private String parent_id;

  /**
   * primaryKey and chargeid1 are separate fields, and nothing here keeps them in step.
   */
  private String primaryKey;
  private String ts;
  private String uname;//制单人名称
  private String approid;//批准人

  private String inputer;

  /**
   * This is a primitive int, so a record built without calling setVersion carries version 0.
   */
  private int version;//乐观锁的版本号
  private String yfk;




  public String getVbc1() {
    return vbc1;
  }

  public void setVbc1(String vbc1) {
    this.vbc1 = vbc1;
  }

  public String getPkcorp1() {
    return pkcorp1;
  }

  public void setPkcorp1(String pkcorp1) {
    this.pkcorp1 = pkcorp1;
  }

  public String getPkcorpk1() {
    return pkcorpk1;
  }

  public void setPkcorpk1(String pkcorpk1) {
    this.pkcorpk1 = pkcorpk1;
  }


  private String pkcorp1;
  private String pkcorpk1;


  public String getNbm1() {
    return nbm1;
  }


  public String getNm1() {
    return nm1;
  }

  public String getNysmny() {
    return nysmny;
  }

  public String getNyumny() {
    return nyumny;
  }

  public String getChargeid1() {
    return chargeid1;
  }

  /**
   * The parameter is named chargeid, but the value is stored in chargeid1, the field that
   * getChargeid1 returns.
   */
  public void setChargeid1(String chargeid) {
    this.chargeid1 = chargeid;
  }

  public String getNhtmny() {
    return nhtmny;
  }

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

  public String getUname() {
    return uname;
  }

  public void setUname(String uname) {
    this.uname = uname;
  }

  public String getApproid() {
    return approid;
  }

  public void setApproid(String approid) {
    this.approid = approid;
  }

  public int getVersion() {
    return version;
  }

  public void setVersion(int version) {
    this.version = version;
  }

  public String getInputer() {
    return inputer;
  }

  public void setInputer(String inputer) {
    this.inputer = inputer;
  }

  public String getYfk() {
    return yfk;
  }

  public void setYfk(String yfk) {
    this.yfk = yfk;
  }



  /**
   * Leaves out istype, vn1, ntd1, ncm1 and nym1, so those never appear in this output, and null
   * fields print as the text null.
   */
  @Override
  public String toString() {
    return "ChargeData{" +
        ", type=" + type +
        ", coid1='" + coid1 + '\'' +
        ", corpcode='" + corpcode + '\'' +
        ", corpname='" + corpname + '\'' +
        ", approdate='" + approdate + '\'' +
        ", dodate1='" + dodate1 + '\'' +
        ", sfdate1='" + sfdate1 + '\'' +
        ", dr=" + dr +
        ", fname='" + fname + '\'' +
        ", ist1=" + ist1 +
        ", istname1='" + istname1 + '\'' +
        ", nbm1='" + nbm1 + '\'' +
        ", ncmny='" + ncmny + '\'' +
        ", ndsmny='" + ndsmny + '\'' +
        ", nhtmny='" + nhtmny + '\'' +
        ", nm1='" + nm1 + '\'' +
        ", nysmny='" + nysmny + '\'' +
        ", nyumny='" + nyumny + '\'' +
        ", page=" + page +
        ", parent_id='" + parent_id + '\'' +
        ", chargeid1='" + chargeid1 + '\'' +
        ", pkcorp1='" + pkcorp1 + '\'' +
        ", pkcorpk1='" + pkcorpk1 + '\'' +
        ", primaryKey='" + primaryKey + '\'' +
        ", ts='" + ts + '\'' +
        ", uname='" + uname + '\'' +
        ", approid='" + approid + '\'' +
        ", vbc1='" + vbc1 + '\'' +
        ", version=" + version +
        ", inputer='" + inputer + '\'' +
        ", yfk='" + yfk + '\'' +
        '}';
  }
}
