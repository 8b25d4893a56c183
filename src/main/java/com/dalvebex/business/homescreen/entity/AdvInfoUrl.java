package com.dalvebex.business.homescreen.entity;

/**
 * One carousel slide: caption, picture URL and the id of the item it opens.
 */
public class AdvInfoUrl {
	
	private String advInfo;
	private String advUrl;
	private String id;
	
	public String getAdvInfo() {
		return advInfo;
	}
	public void setAdvInfo(String advInfo) {
		this.advInfo = advInfo;
	}
	public String getAdvUrl() {
		return advUrl;
	}
	public void setAdvUrl(String advUrl) {
		this.advUrl = advUrl;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
}
