/*
 * Serializable bean for one order: identifiers, state code, addresses, courier, dates as strings,
 * payment method, paid flag and the list of product lines. Every field has a plain getter and
 * setter with no checks or conversion, so it holds whatever the caller or deserializer puts in.
 */
package com.tellevo.mobile.water.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 订单主表: one order as the order list and the order detail show it; spmx holds its OrderStateDetail lines.
 */
public class OrderStateMain implements Serializable{
	private static final long serialVersionUID = 1L;

	private int dhIndex;//订货编号
	private String danhao;//单号
	/**
	 * Stored as a bare int; a value outside the listed codes is kept unchanged.
	 */
	private int state;//订单状态 -1作废 0未审核 1审核 2配送中 3完成
	private String bz;//备注
	private String dhAddress;//下单地址
	/**
	 * All dates are kept as the strings received; nothing here parses or validates them.
	 */
	private String lrDate;//录入时间
	private String pdDate;//配送时间
	private String psy;//配送员
	private String psyq;//配送员区域
	private String tel;//电话
	private String ydDate;//预订时间
	private String wcDate;//完成时间
	private String payType;//结算方式
	/**
	 * Read through isIfzf, the bean naming used for booleans.
	 */
	private boolean ifzf;//是否已支付
	/**
	 * Null until setSpmx is called. The setter stores the caller's list reference, so later
	 * changes to that list show here.
	 */
	private List<OrderStateDetail> spmx;//水商品明细

	public int getDhIndex() {
		return dhIndex;
	}
	public void setDhIndex(int dhIndex) {
		this.dhIndex = dhIndex;
	}
	public String getDanhao() {
		return danhao;
	}
	public void setDanhao(String danhao) {
		this.danhao = danhao;
	}
	public int getState() {
		return state;
	}
	public void setState(int state) {
		this.state = state;
	}
	public String getBz() {
		return bz;
	}
	public void setBz(String bz) {
		this.bz = bz;
	}
	public String getDhAddress() {
		return dhAddress;
	}
	public void setDhAddress(String dhAddress) {
		this.dhAddress = dhAddress;
	}
	public String getLrDate() {
		return lrDate;
	}
	public void setLrDate(String lrDate) {
		this.lrDate = lrDate;
	}
	public String getPdDate() {
		return pdDate;
	}
	public void setPdDate(String pdDate) {
		this.pdDate = pdDate;
	}
	public String getPsy() {
		return psy;
	}
	public void setPsy(String psy) {
		this.psy = psy;
	}
	public String getPsyq() {
		return psyq;
	}
	public void setPsyq(String psyq) {
		this.psyq = psyq;
	}
	public String getTel() {
		return tel;
	}
	public void setTel(String tel) {
		this.tel = tel;
	}
	public String getYdDate() {
		return ydDate;
	}
	public void setYdDate(String ydDate) {
		this.ydDate = ydDate;
	}
	public String getWcDate() {
		return wcDate;
	}
	public void setWcDate(String wcDate) {
		this.wcDate = wcDate;
	}
	public String getPayType() {
		return payType;
	}
	public void setPayType(String payType) {
		this.payType = payType;
	}
	public boolean isIfzf() {
		return ifzf;
	}
	public void setIfzf(boolean ifzf) {
		this.ifzf = ifzf;
	}
	/**
	 * Returns the stored list itself, not a copy.
	 */
	public List<OrderStateDetail> getSpmx() {
		return spmx;
	}
	public void setSpmx(List<OrderStateDetail> spmx) {
		this.spmx = spmx;
	}
}
