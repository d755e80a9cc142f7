/*
 * A serializable record holding spName and hffs strings, an int dgsl, two boxed Double amounts
 * price and money, an int id, an ifDown flag and an imgURL string, filled by an eight-argument
 * constructor or by the setters.
 */
package com.tellevo.mobile.water.entity;

import java.io.Serializable;

public class OrderStateDetail implements Serializable{

	private static final long serialVersionUID = 1L;
	
	private String spName;//商品名称
	private String hffs;
	private int dgsl;//大概数量
	/**
	 * price and money are both Double and sit next to each other in the constructor, so swapping
	 * them compiles; either may be null after the no-arg constructor.
	 */
	private Double price;//价格还是积分
	private Double money;//价格
	private int id;//商品标示
	/**
	 * ifDown reads false when only the no-arg constructor has run.
	 */
	private boolean ifDown;//是否下架
	private String imgURL;
	
	public OrderStateDetail() {
		super();
	}
    
	public OrderStateDetail(String spName, String hffs, int dgsl, Double price,
			Double money, int id, boolean ifDown, String imgURL) {
		super();
		this.spName = spName;
		this.hffs = hffs;
		this.dgsl = dgsl;
		this.price = price;
		this.money = money;
		this.id = id;
		this.ifDown = ifDown;
		this.imgURL = imgURL;
	}

	public String getSpName() {
		return spName;
	}
	public void setSpName(String spName) {
		this.spName = spName;
	}
	public String getHffs() {
		return hffs;
	}
	public void setHffs(String hffs) {
		this.hffs = hffs;
	}
	public int getDgsl() {
		return dgsl;
	}
	public void setDgsl(int dgsl) {
		this.dgsl = dgsl;
	}
	public Double getPrice() {
		return price;
	}
	public void setPrice(Double price) {
		this.price = price;
	}
	public Double getMoney() {
		return money;
	}
	public void setMoney(Double money) {
		this.money = money;
	}
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public boolean isIfDown() {
		return ifDown;
	}
	public void setIfDown(boolean ifDown) {
		this.ifDown = ifDown;
	}
	public String getImgURL() {
		return imgURL;
	}
	public void setImgURL(String imgURL) {
		this.imgURL = imgURL;
	}

	
}
