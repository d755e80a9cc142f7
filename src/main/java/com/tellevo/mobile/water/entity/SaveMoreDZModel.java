/*
 * Holds one delivery address with its customer, city, district and address ids for the saveMoreDZ
 * call; callers fill it through the setters and Gson turns it into the DzJson form value.
 */
package com.tellevo.mobile.water.entity;

import java.io.Serializable;

/**
 * 提交送货地址（新增、删除、设为默认）的数据，Gson转换后作为DzJson上传
 */
public class SaveMoreDZModel implements Serializable{
	private static final long serialVersionUID = 1L;
	/**
	 * Gson names the JSON keys after these fields, so renaming one changes the uploaded key;
	 * fields never set go out as 0 or false.
	 */
	private String address;//地址
	private int cityID;//城市ID
	private int did;//地址ID
	private int kid;//客户ID
	private String tel;//电话
	private String ip;//IP
	private boolean isdefault;//是否为默认
	private String linkMan;//联系人
	private int qid;//区域ID

	public void setAddress(String address) {
		this.address = address;
	}

	public void setCityID(int cityID) {
		this.cityID = cityID;
	}

	public void setDid(int did) {
		this.did = did;
	}

	public void setKid(int kid) {
		this.kid = kid;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public void setIsdefault(boolean isdefault) {
		this.isdefault = isdefault;
	}

	public void setLinkMan(String linkMan) {
		this.linkMan = linkMan;
	}

	public void setQid(int qid) {
		this.qid = qid;
	}

}
