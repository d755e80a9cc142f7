/*
 * A serializable order record with nineteen fields: ints such as cityID, kid, spid, number and
 * did, a boxed Double price, and strings such as groupGuid, address, tel, sellProject and lxr.
 * Values enter through the nineteen-argument constructor or the setters and leave through the
 * getters, and nothing is validated or derived.
 */
package com.tellevo.mobile.water.entity;

import java.io.Serializable;

public class  MobileOrder implements Serializable{
	/**
	 * Because this stays at 1L as fields are added or removed, Java serialization still matches
	 * older streams and fills any absent fields with their defaults.
	 */
	private static final long serialVersionUID = 1L;
	private String groupGuid;//订单号
	private int cityID;  //所在城市
	private int kid;     //门店ID
	/**
	 * faithDate is a plain String, so its format is whatever the caller supplies, and nothing here
	 * parses or checks it.
	 */
	private String faithDate;  //信誉日期
	private String psyq;       //配送要求
	private String remark;     //订单备注
	private String address;    //配送地址
	private String tel;        //用于邮寄时用的
	private String sellProject;//订单内容
	/**
	 * integral and number are primitive ints, so an unset value reads 0 and cannot be told apart
	 * from an explicit zero.
	 */
	private int integral;   //  积分
	private int spid;           //商品标示，邮寄时用
	private int number;      //商品数量
	/**
	 * This is a boxed Double, so it is null after the no-arg constructor, and unboxing it into a
	 * double then throws NullPointerException.
	 */
	private Double price;   //商品价格
	private String hffs;   //商品恢复方式
	private String priceStyle; //价格形式
	private String orderLY;  // 预售1零售2
	private String zffs;      //融资方式
	private int did;
	private String lxr;		//联系人

	
	
	public MobileOrder() {
		super();
	}
	/**
	 * Parameter order matches field order. Runs of neighbours share a type: psyq through
	 * sellProject are Strings, integral through number are ints, and hffs through zffs are
	 * Strings. A misplaced argument in any of these runs compiles silently.
	 */
	public MobileOrder(String groupGuid, int cityID, int kid, String faithDate,
			String psyq, String remark, String address, String tel,
			String sellProject, int integral, int spid, int number,
			Double price, String hffs, String priceStyle, String orderLY,
			String zffs, int did, String lxr) {
		super();
		this.groupGuid = groupGuid;
		this.cityID = cityID;
		this.kid = kid;
		this.faithDate = faithDate;
		this.psyq = psyq;
		this.remark = remark;
		this.address = address;
		this.tel = tel;
		this.sellProject = sellProject;
		this.integral = integral;
		this.spid = spid;
		this.number = number;
		this.price = price;
		this.hffs = hffs;
		this.priceStyle = priceStyle;
		this.orderLY = orderLY;
		this.zffs = zffs;
		this.did = did;
		this.lxr = lxr;
	}
	public String getGroupGuid() {
		return groupGuid;
	}
	public void setGroupGuid(String groupGuid) {
		this.groupGuid = groupGuid;
	}
	public int getCityID() {
		return cityID;
	}
	public void setCityID(int cityID) {
		this.cityID = cityID;
	}
	public int getKid() {
		return kid;
	}
	public void setKid(int kid) {
		this.kid = kid;
	}
	public String getFaithDate() {
		return faithDate;
	}
	public void setFaithDate(String faithDate) {
		this.faithDate = faithDate;
	}
	public String getPsyq() {
		return psyq;
	}
	public void setPsyq(String psyq) {
		this.psyq = psyq;
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getTel() {
		return tel;
	}
	public void setTel(String tel) {
		this.tel = tel;
	}
	public String getSellProject() {
		return sellProject;
	}
	public void setSellProject(String sellProject) {
		this.sellProject = sellProject;
	}
	public int getIntegral() {
		return integral;
	}
	public void setIntegral(int integral) {
		this.integral = integral;
	}
	public int getSpid() {
		return spid;
	}
	public void setSpid(int spid) {
		this.spid = spid;
	}
	public int getNumber() {
		return number;
	}
	public void setNumber(int number) {
		this.number = number;
	}
	public Double getPrice() {
		return price;
	}
	public void setPrice(Double price) {
		this.price = price;
	}
	public String getHffs() {
		return hffs;
	}
	public void setHffs(String hffs) {
		this.hffs = hffs;
	}
	public String getPriceStyle() {
		return priceStyle;
	}
	public void setPriceStyle(String priceStyle) {
		this.priceStyle = priceStyle;
	}
	public String getOrderLY() {
		return orderLY;
	}
	public void setOrderLY(String orderLY) {
		this.orderLY = orderLY;
	}
	public String getZffs() {
		return zffs;
	}
	public void setZffs(String zffs) {
		this.zffs = zffs;
	}
	public int getDid() {
		return did;
	}
	public void setDid(int did) {
		this.did = did;
	}
	public String getLxr() {
		return lxr;
	}
	public void setLxr(String lxr) {
		this.lxr = lxr;
	}

	

	
	
	
}
