/*
 * A serializable record of an int fwID, a fwName, a double fwPrice, a fwShuoMing and a shuxing,
 * filled by the five-argument constructor or by the setters.
 */
package com.tellevo.mobile.water.entity;

import java.io.Serializable;

public class FWProject implements Serializable{
	private static final long serialVersionUID = 1L;
	     private int fwID;
		 private String fwName;
		 /**
		  * This is a primitive double, so an empty instance reports 0.0 rather than null, unlike
		  * the boxed Double prices in GoodsList.
		  */
		 private double fwPrice;
		 private String fwShuoMing;
		 private String shuxing;
		 
	public FWProject() {
		super();
	}

       
	/**
	 * Arguments are assigned in field order, and the three String parameters are told apart only
	 * by position, so swapping fwName, fwShuoMing or shuxing still compiles.
	 */
	public FWProject(int fwID, String fwName, double fwPrice,
			String fwShuoMing, String shuxing) {
		super();
		this.fwID = fwID;
		this.fwName = fwName;
		this.fwPrice = fwPrice;
		this.fwShuoMing = fwShuoMing;
		this.shuxing = shuxing;
	}

	public int getFwID() {
		return fwID;
	}

	public void setFwID(int fwID) {
		this.fwID = fwID;
	}

	public String getFwName() {
		return fwName;
	}

	public void setFwName(String fwName) {
		this.fwName = fwName;
	}

	public double getFwPrice() {
		return fwPrice;
	}

	public void setFwPrice(double fwPrice) {
		this.fwPrice = fwPrice;
	}

	public String getFwShuoMing() {
		return fwShuoMing;
	}

	public void setFwShuoMing(String fwShuoMing) {
		this.fwShuoMing = fwShuoMing;
	}

	public String getShuxing() {
		return shuxing;
	}

	public void setShuxing(String shuxing) {
		this.shuxing = shuxing;
	}

		 
		 
}
