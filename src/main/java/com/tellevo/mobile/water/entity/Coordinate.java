package com.tellevo.mobile.water.entity;

import java.io.Serializable;

/**
 * One marker for the map screen; TellevoBaiDuMap writes it with Gson and reads the keys mc, tel, dz and myLo back.
 */
public class Coordinate implements Serializable{
	private static final long serialVersionUID = 1L;

	/**
	 * Field names are the JSON keys. Renaming mc, tel, dz or myLo changes what TellevoBaiDuMap
	 * reads back.
	 */
	private String mc;//名称
	private String tel;//电话
	private String dz;//地址
	/**
	 * lat and lng stay 0.0 unless set.
	 */
	private double lat;//纬度
	private double lng;//经度
	private boolean myLo;//是否为我的位置

	public String getMc() {
		return mc;
	}
	public void setMc(String mc) {
		this.mc = mc;
	}
	public String getTel() {
		return tel;
	}
	public void setTel(String tel) {
		this.tel = tel;
	}
	public String getDz() {
		return dz;
	}
	public void setDz(String dz) {
		this.dz = dz;
	}
	public double getLat() {
		return lat;
	}
	public void setLat(double lat) {
		this.lat = lat;
	}
	public double getLng() {
		return lng;
	}
	public void setLng(double lng) {
		this.lng = lng;
	}
	public boolean isMyLo() {
		return myLo;
	}
	public void setMyLo(boolean myLo) {
		this.myLo = myLo;
	}
}
