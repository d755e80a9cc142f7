/*
 * A serializable holder for an int flid and a pic string; after the no-arg constructor, flid reads
 * 0 and pic is null.
 */
package com.tellevo.mobile.water.entity;

import java.io.Serializable;

public class Advertisement implements Serializable{
	private static final long serialVersionUID = 1L;
	
	private int flid;//广告标示
	private String pic;//广告图片
	
	public int getFlid() {
		return flid;
	}
	public void setFlid(int flid) {
		this.flid = flid;
	}
	public String getPic() {
		return pic;
	}
	public void setPic(String pic) {
		this.pic = pic;
	}
	
}
