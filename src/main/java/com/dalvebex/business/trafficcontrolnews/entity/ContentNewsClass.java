package com.dalvebex.business.trafficcontrolnews.entity;

/**
 * One news item: list rows and the headline of the traffic news page; oss_file_url is its picture.
 */
public class ContentNewsClass {
	
	private String id;
	private String title;
	private String release_date;
	private String oss_file_url;
	
	public String getId() {
		return id;
	}
	public String getTitle() {
		return title;
	}
	public String getRelease_date() {
		return release_date;
	}
	public String getOss_file_url() {
		return oss_file_url;
	}
}
