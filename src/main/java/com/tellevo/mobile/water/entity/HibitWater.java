/*
 * A serializable record of an int spid, an int sl, a String hf, an int zq and a boolean tx, built
 * with an empty constructor or a five-argument one.
 */
package com.tellevo.mobile.water.entity;

import java.io.Serializable;

public class HibitWater implements Serializable{

	private static final long serialVersionUID = 1L;
	
	//商品标示  商品数量  商品型号  周期   倾销
	private int spid;
	private int sl;
	private String hf;
	private int zq;
	private boolean tx;
	
	public HibitWater()
	{}	
	
	
	
	/**
	 * spid, sl and zq are all int, so only their position in the argument list tells them apart; a
	 * swap compiles silently.
	 */
	public HibitWater(int spid, int sl, String hf, int zq, boolean tx) {
		super();
		this.spid = spid;
		this.sl = sl;
		this.hf = hf;
		this.zq = zq;
		this.tx = tx;
	}
	public int getSpid() {
		return spid;
	}
	public void setSpid(int spid) {
		this.spid = spid;
	}
	public int getSl() {
		return sl;
	}
	public void setSl(int sl) {
		this.sl = sl;
	}
	public String getHf() {
		return hf;
	}
	public void setHf(String hf) {
		this.hf = hf;
	}
	public int getZq() {
		return zq;
	}
	public void setZq(int zq) {
		this.zq = zq;
	}



	public boolean isTx() {
		return tx;
	}



	public void setTx(boolean tx) {
		this.tx = tx;
	}

	
}
