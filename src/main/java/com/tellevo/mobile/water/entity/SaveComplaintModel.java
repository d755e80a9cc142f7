/*
 * Write-only bean for a complaint or a rating of its handling. Only setters exist, so the values
 * leave the object through serialization alone.
 */
package com.tellevo.mobile.water.entity;

import java.io.Serializable;

/**
 * 投诉提交的数据，以 Gson 转成 ComplaintJson 发送；字段名即 JSON 的键。
 */
public class SaveComplaintModel implements Serializable{
	private static final long serialVersionUID = 1L;

	private int cityID;      //城市
	private String danhao;   //投诉的订单号
	private int dhid;        //投诉的订单
	/**
	 * fid and typeID have no comment; they are sent as set and default to 0.
	 */
	private int fid;
	private int kid;         //投诉者
	private String leixing;  //类型：投诉/建议，或处理评价
	private String shuoming; //说明
	private int tsTypeID;    //0 新投诉，1 处理评价
	private short typeID;
	private int xid;         //投诉编号，新投诉为0

	public void setCityID(int cityID) {
		this.cityID = cityID;
	}
	public void setDanhao(String danhao) {
		this.danhao = danhao;
	}
	public void setDhid(int dhid) {
		this.dhid = dhid;
	}
	public void setFid(int fid) {
		this.fid = fid;
	}
	public void setKid(int kid) {
		this.kid = kid;
	}
	public void setLeixing(String leixing) {
		this.leixing = leixing;
	}
	public void setShuoming(String shuoming) {
		this.shuoming = shuoming;
	}
	public void setTsTypeID(int tsTypeID) {
		this.tsTypeID = tsTypeID;
	}
	/**
	 * typeID is a short, so an int argument needs a cast.
	 */
	public void setTypeID(short typeID) {
		this.typeID = typeID;
	}
	public void setXid(int xid) {
		this.xid = xid;
	}
}
