/*
 * Immutable pair of a city's ID and display name, both set once in the constructor.
 */
package com.tellevo.mobile.water.entity;

/**
 * A city of the config's cityList.
 */
public class CityListing {
	private int cityID;
	private String cityName;

	public CityListing(int cityID, String cityName) {
		this.cityID = cityID;
		this.cityName = cityName;
	}

	public int getCityID() {
		return cityID;
	}

	public String getCityName() {
		return cityName;
	}
}
