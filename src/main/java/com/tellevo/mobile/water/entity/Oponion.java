/*
 * A serializable bean of eight fields, danhao, dhid, spid, kid, jbint, biaoqian, pingjia and ywLy,
 * that is filled only through setters because no constructor is declared.
 */
package com.tellevo.mobile.water.entity;

import java.io.Serializable;

public class Oponion implements Serializable{
	private static final long serialVersionUID = 1L;
    
	private String danhao; //评论订单的商品
	private int dhid;     //评论订单
	
	private int spid ;     //评论的商品
	private int kid;      //评论者
	/**
	 * Nothing here limits jbint to a range, so any int is stored, and an unset value reads 0.
	 */
	private int jbint;         //评分多少星
	/**
	 * This is stored as a single String, so any combining of several selections is left to whoever
	 * sets it.
	 */
	private String biaoqian;   //标签多选
	private String pingjia;    //评论内容 
	private String ywLy;
	
	
 
	public String getYwLy() {
		return ywLy;
	}
	public void setYwLy(String ywLy) {
		this.ywLy = ywLy;
	}
	public String getDanhao() {
		return danhao;
	}
	public void setDanhao(String danhao) {
		this.danhao = danhao;
	}
	public int getDhid() {
		return dhid;
	}
	public void setDhid(int dhid) {
		this.dhid = dhid;
	}
	public int getSpid() {
		return spid;
	}
	public void setSpid(int spid) {
		this.spid = spid;
	}
	public int getKid() {
		return kid;
	}
	public void setKid(int kid) {
		this.kid = kid;
	}
	public int getJbint() {
		return jbint;
	}
	public void setJbint(int jbint) {
		this.jbint = jbint;
	}
	public String getBiaoqian() {
		return biaoqian;
	}
	public void setBiaoqian(String biaoqian) {
		this.biaoqian = biaoqian;
	}
	public String getPingjia() {
		return pingjia;
	}
	public void setPingjia(String pingjia) {
		this.pingjia = pingjia;
	}
	
	
}
