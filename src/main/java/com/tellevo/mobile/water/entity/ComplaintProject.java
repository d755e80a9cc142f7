/*
 * A serializable pair of strings, type and mingcheng, built either empty or from both values and
 * changed only through setters.
 */
package com.tellevo.mobile.water.entity;

import java.io.Serializable;

public class ComplaintProject implements Serializable{
	/**
	 * Kept at 1L, so Java serialization still accepts older streams of this class when fields
	 * change.
	 */
	private static final long serialVersionUID = 1L;
	private String type;
	private String mingcheng;
	
	public ComplaintProject() {
		super();
	}
    //投诉类型  投诉项目名称
	public ComplaintProject(String type, String mingcheng) {
		super();
		this.type = type;
		this.mingcheng = mingcheng;
	}
	
	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getMingcheng() {
		return mingcheng;
	}

	public void setMingcheng(String mingcheng) {
		this.mingcheng = mingcheng;
	}

	
	
	
}
