/*
 * A serializable triple of strings, canshuName, canshuParam and canshuValue, with no validation,
 * so any of them may be null or empty.
 */
package com.tellevo.mobile.water.entity;

import java.io.Serializable;

public class FW_TSCanShuConfig implements Serializable{
	/**
	 * Java serialization compares this value with the one stored in a stream, so changing it makes
	 * instances serialized earlier unreadable.
	 */
	private static final long serialVersionUID = 1L;

	private String canshuName;

	private String canshuParam;

	private String canshuValue;
	
	
	public FW_TSCanShuConfig() {
		super();
	}

    
	/**
	 * All three parameters are Strings in name, param and value order, so the compiler cannot
	 * catch swapped arguments.
	 */
	public FW_TSCanShuConfig(String canshuName, String canshuParam,
			String canshuValue) {
		super();
		this.canshuName = canshuName;
		this.canshuParam = canshuParam;
		this.canshuValue = canshuValue;
	}

	public String getCanshuName() {
		return canshuName;
	}

	public void setCanshuName(String canshuName) {
		this.canshuName = canshuName;
	}

	public String getCanshuParam() {
		return canshuParam;
	}

	public void setCanshuParam(String canshuParam) {
		this.canshuParam = canshuParam;
	}

	public String getCanshuValue() {
		return canshuValue;
	}

	public void setCanshuValue(String canshuValue) {
		this.canshuValue = canshuValue;
	}
	
	
}
