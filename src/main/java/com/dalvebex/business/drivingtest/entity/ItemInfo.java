package com.dalvebex.business.drivingtest.entity;

/**
 * One answer option of a question: its text and an optional picture URL.
 */
public class ItemInfo {
	
	private String title;
	private String download_url;
	
	public String getTitle() {
		return title;
	}
	public String getDownload_url() {
		return download_url;
	}
}
