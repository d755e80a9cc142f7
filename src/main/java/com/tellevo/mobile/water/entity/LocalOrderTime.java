/*
 * Serializable pair of an address ID and the time, as a long, of the last order placed for it on
 * this device. Both values have plain getters and setters.
 */
package com.tellevo.mobile.water.entity;

import java.io.Serializable;

/**
 * 本机记录的各地址最后下单时间，key为地址did，time为下单时刻（毫秒）
 */
public class LocalOrderTime implements Serializable{
	private static final long serialVersionUID = 1L;
	private int key;//地址ID
	private long time;//下单时间

	public LocalOrderTime() {

	}

	public LocalOrderTime(int key, long time) {
		super();
		this.key = key;
		this.time = time;
	}

	public int getKey() {
		return key;
	}

	public void setKey(int key) {
		this.key = key;
	}

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}

}
