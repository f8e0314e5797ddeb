/*
 * Carries one charge contract record as a plain mutable bean, where each field has a getter and
 * setter pair with no validation, defaults or logic between them. Amounts, dates and identifiers
 * are held as strings, so parsing and formatting fall to whoever fills or reads the object. The
 * page, rows and status fields are primitive ints that read 0 until set.
 */
package com.synonia.cwzx.ui.main.charge.model;

public class ChargeContractModel {

  private String vremth;//	剩余期数
  private String contstp;//	合同类型
  private String ddate;//	到期日期
  private String istypename;//	合同类别名称
  /**
   * Stored as text, so no numeric check or rounding is applied; a value set as "1200.50" comes
   * back exactly as "1200.50".
   */
  private String nmny;//	合同金额
  private int page;
  private String parent_id;
  private String contractid;//	合同ID
  private String pkconb;//合同表体ID
  private String feetypeid;
  private int rows;
  private int status;
  private String vccode;

  public String getVremth() {
    return vremth;
  }

  public void setVremth(String vremth) {
    this.vremth = vremth;
  }

  public String getContstp() {
    return contstp;
  }

  public void setContstp(String contstp) {
    this.contstp = contstp;
  }

  public String getDdate() {
    return ddate;
  }

  public void setDdate(String ddate) {
    this.ddate = ddate;
  }

  public String getIstypename() {
    return istypename;
  }

  public void setIstypename(String istypename) {
    this.istypename = istypename;
  }

  public String getNmny() {
    return nmny;
  }

  public void setNmny(String nmny) {
    this.nmny = nmny;
  }

  public int getPage() {
    return page;
  }

  public void setPage(int page) {
    this.page = page;
  }

  /**
   * The accessor names keep the underscore, so JavaBeans-style property mapping sees a property
   * called parent_id.
   */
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

  public String getPkconb() {
    return pkconb;
  }

  public void setPkconb(String pkconb) {
    this.pkconb = pkconb;
  }

  public String getFeetypeid() {
    return feetypeid;
  }

  public void setFeetypeid(String feetypeid) {
    this.feetypeid = feetypeid;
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

  public String getVccode() {
    return vccode;
  }

  public void setVccode(String vccode) {
    this.vccode = vccode;
  }
}
