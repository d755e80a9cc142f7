/*
 * A serializable holder for tel, address and linkMan strings, an int did, and two flags, ifdefault
 * and isAudit, built with an empty constructor or a six-argument one.
 */
package com.tellevo.mobile.water.entity;

import java.io.Serializable;

public class MoreTelAddress implements Serializable{
	private static final long serialVersionUID = 1L;
	private String tel;//电话
	private String address;//地址
	private boolean ifdefault;//是否为默认
	private int did;//地址ID
	/**
	 * The accessors for this field are isAudit and setAudit, so under JavaBeans naming the
	 * property is audit, not isAudit.
	 */
	private boolean isAudit;//是否通过审核
	
	private String linkMan;//联系人
	
	public MoreTelAddress() {

	}
	

	/**
	 * tel and address are both Strings and come first, so swapping them compiles; the two boolean
	 * flags are separated by did.
	 */
	public MoreTelAddress(String tel, String address, boolean ifdefault,
			int did, boolean isAudit, String linkMan) {
		super();
		this.tel = tel;
		this.address = address;
		this.ifdefault = ifdefault;
		this.did = did;
		this.isAudit = isAudit;
		this.linkMan = linkMan;
	}


	public String getTel() {
		return tel;
	}
	public void setTel(String tel) {
		this.tel = tel;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public boolean isIfdefault() {
		return ifdefault;
	}
	public void setIfdefault(boolean ifdefault) {
		this.ifdefault = ifdefault;
	}
	public int getDid() {
		return did;
	}
	public void setDid(int did) {
		this.did = did;
	}
	public boolean isAudit() {
		return isAudit;
	}
	public void setAudit(boolean isAudit) {
		this.isAudit = isAudit;
	}


	public String getLinkMan() {
		return linkMan;
	}


	public void setLinkMan(String linkMan) {
		this.linkMan = linkMan;
	}

	
}
