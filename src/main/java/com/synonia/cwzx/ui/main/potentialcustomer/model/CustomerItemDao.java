/*
 * Holds one customer record as plain String and int properties behind getter and setter pairs,
 * with no validation, parsing or logic between them; each setter overwrites its field and each
 * getter returns it as stored.
 */
package com.synonia.cwzx.ui.main.potentialcustomer.model;

import java.io.Serializable;

/**
 * Every field is a String or an int, so the whole object can go through Java serialization without
 * extra handling.
 */
public class CustomerItemDao implements Serializable {

	/**
	 * String properties stay null until their setter is called, and the getters then return null
	 * rather than an empty string.
	 */
	private String frebackstr;

	public String getFrebackstr() {
		return frebackstr;
	}

	public void setFrebackstr(String frebackstr) {
		this.frebackstr = frebackstr;
	}

	private String fmodfername;

	public String getFmodfername() {
		return fmodfername;
	}

	public void setFmodfername(String fmodfername) {
		this.fmodfername = fmodfername;
	}

	private String flusername;

	private String cusemail;
	private String followStatusName; // 跟进状态名称

	public String getFlusername() {
		return flusername;
	}

	public void setFlusername(String flusername) {
		this.flusername = flusername;
	}

	public String getCusemail() {
		return cusemail;
	}

	public void setCusemail(String cusemail) {
		this.cusemail = cusemail;
	}

	public String getFollowStatusName() {
		return followStatusName;
	}

	public void setFollowStatusName(String followStatusName) {
		this.followStatusName = followStatusName;
	}

	/**
	 * Dates such as this one, cdate and followdate are kept as raw text; no format is checked or
	 * converted here, so callers get back exactly what was set.
	 */
	private String rfdate;

	public String getRfdate() {
		return rfdate;
	}

	public void setRfdate(String rfdate) {
		this.rfdate = rfdate;
	}

	private String username;

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	/**
	 * The accessor pair keeps this doubled spelling, so bean-style property lookup sees the
	 * property as coperatoridcoperatorid.
	 */
	private String coperatoridcoperatorid;

	public String getCoperatoridcoperatorid() {
		return coperatoridcoperatorid;
	}

	public void setCoperatoridcoperatorid(String coperatoridcoperatorid) {
		this.coperatoridcoperatorid = coperatoridcoperatorid;
	}

	private String corpname;

	public String getCorpname() {
		return corpname;
	}

	public void setCorpname(String corpname) {
		this.corpname = corpname;
	}

	private String cusmobile;

	public String getCusmobile() {
		return cusmobile;
	}

	public void setCusmobile(String cusmobile) {
		this.cusmobile = cusmobile;
	}

	private String cusname;

	public String getCusname() {
		return cusname;
	}

	public void setCusname(String cusname) {
		this.cusname = cusname;
	}

	private String cusrequire;

	public String getCusrequire() {
		return cusrequire;
	}

	public void setCusrequire(String cusrequire) {
		this.cusrequire = cusrequire;
	}

	private String cdate;

	public String getCdate() {
		return cdate;
	}

	public void setCdate(String cdate) {
		this.cdate = cdate;
	}

	private String dr;

	public String getDr() {
		return dr;
	}

	public void setDr(String dr) {
		this.dr = dr;
	}

	/**
	 * A primitive int defaults to 0, so an object whose status was never set reads 0 and cannot be
	 * told apart from an explicit 0.
	 */
	private int flwstatus;

	public int getFlwstatus() {
		return flwstatus;
	}

	public void setFlwstatus(int flwstatus) {
		this.flwstatus = flwstatus;
	}

	/**
	 * Same default as flwstatus: it reads 0 both before any setter call and when the count really
	 * is zero.
	 */
	private int followcount;

	public int getFollowcount() {
		return followcount;
	}

	public void setFollowcount(int followcount) {
		this.followcount = followcount;
	}

	private String followdate;

	public String getFollowdate() {
		return followdate;
	}

	public void setFollowdate(String followdate) {
		this.followdate = followdate;
	}

	private String fluser;

	public String getFluser() {
		return fluser;
	}

	public void setFluser(String fluser) {
		this.fluser = fluser;
	}

	private String pk_corp;

	public String getPk_corp() {
		return pk_corp;
	}

	public void setPk_corp(String pk_corp) {
		this.pk_corp = pk_corp;
	}

	private String pk_corpk;

	public String getPk_corpk() {
		return pk_corpk;
	}

	public void setPk_corpk(String pk_corpk) {
		this.pk_corpk = pk_corpk;
	}

	private String pkcustno;

	public String getPkcustno() {
		return pkcustno;
	}

	public void setPkcustno(String pkcustno) {
		this.pkcustno = pkcustno;
	}

	/**
	 * The key and timestamp are opaque strings here; equals and hashCode are not overridden, so
	 * two objects with the same primaryKey are still different objects.
	 */
	private String primaryKey;

	public String getPrimaryKey() {
		return primaryKey;
	}

	public void setPrimaryKey(String primaryKey) {
		this.primaryKey = primaryKey;
	}

	private String timestamp;

	public String getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}

}
