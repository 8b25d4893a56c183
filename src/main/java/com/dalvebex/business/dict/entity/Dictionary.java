package com.dalvebex.business.dict.entity;

/**
 * One dictionary entry: id, name, value and the parent's name.
 */
public class Dictionary {
	
	private String id;
	private String name;
	private String value;
	private String pName;
	
	public String getId() {
		return id;
	}
	public String getName() {
		return name;
	}
	public String getValue() {
		return value;
	}
	public String getpName() {
		return pName;
	}
}
