/*
 * Serializable holder for one delivery time window of a city, with start and end kept as strings.
 * The no-argument constructor leaves both null for the setters to fill.
 */
package com.tellevo.mobile.water.entity;

import java.io.Serializable;

/**
 * 城市的送水时间段
 */
public class CityPsDate implements Serializable {
	private static final long serialVersionUID = 1L;
	private String begTime;//开始时间
	private String endTime;//结束时间

	public CityPsDate() {

	}

	public CityPsDate(String begTime, String endTime) {
		super();
		this.begTime = begTime;
		this.endTime = endTime;
	}

	public String getBegTime() {
		return begTime;
	}

	public void setBegTime(String begTime) {
		this.begTime = begTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}
}
