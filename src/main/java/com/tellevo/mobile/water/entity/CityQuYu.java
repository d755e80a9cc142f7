/*
 * Serializable region of a city with ID, name and parent name, set only through the constructor
 * since no setters exist. The empty constructor leaves them as 0 and null.
 */
package com.tellevo.mobile.water.entity;

import java.io.Serializable;

/**
 * 城市区域：qid区域ID，name区域名称，fname所属上级名称（分组用）
 */
public class CityQuYu implements Serializable{
	private static final long serialVersionUID = 1L;
	private int qid;//区域ID
	private String name;//区域名称
	private String fname;//上级名称

	public CityQuYu() {

	}

	public CityQuYu(int qid, String name, String fname) {
		super();
		this.qid = qid;
		this.name = name;
		this.fname = fname;
	}

	public int getQid() {
		return qid;
	}

	public String getName() {
		return name;
	}

	public String getFname() {
		return fname;
	}

}
