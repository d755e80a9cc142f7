/*
 * Write-only bean for a service order. Only setters exist, so the fields are read back solely
 * through serialization, with unset numbers left at 0 and unset strings left null.
 */
package com.tellevo.mobile.water.entity;

import java.io.Serializable;

/**
 * 服务单提交的数据，以 Gson 转成 FwJson 发送；字段名即 JSON 的键。
 */
public class SaveFWModel implements Serializable{
	private static final long serialVersionUID = 1L;

	private int cityID;      //城市
	/**
	 * Kept as text; nothing here checks that it matches the stated pattern.
	 */
	private String date;     //预约时间 yyyy-MM-dd HH:mm
	private int did;         //地址
	private String dz;       //地址文字
	private int fwid;        //服务项目
	private int kid;         //客户
	private String laiyuan;  //来源
	/**
	 * Stored separately from num and price. Nothing here computes it or checks it against them;
	 * for example, num 2 at price 15.0 does not set money to 30.0.
	 */
	private double money;    //金额
	private int num;         //数量
	private double price;    //单价
	private String psyq;     //预约时段
	private int shid;        //服务单，新单为0
	private String sm;       //说明
	private String tel;      //电话

	public void setCityID(int cityID) {
		this.cityID = cityID;
	}
	public void setDate(String date) {
		this.date = date;
	}
	public void setDid(int did) {
		this.did = did;
	}
	public void setDz(String dz) {
		this.dz = dz;
	}
	public void setFwid(int fwid) {
		this.fwid = fwid;
	}
	public void setKid(int kid) {
		this.kid = kid;
	}
	public void setLaiyuan(String laiyuan) {
		this.laiyuan = laiyuan;
	}
	public void setMoney(double money) {
		this.money = money;
	}
	public void setNum(int num) {
		this.num = num;
	}
	public void setPrice(double price) {
		this.price = price;
	}
	public void setPsyq(String psyq) {
		this.psyq = psyq;
	}
	public void setShid(int shid) {
		this.shid = shid;
	}
	public void setSm(String sm) {
		this.sm = sm;
	}
	public void setTel(String tel) {
		this.tel = tel;
	}
}
