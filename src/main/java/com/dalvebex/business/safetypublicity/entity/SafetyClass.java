package com.dalvebex.business.safetypublicity.entity;

/**
 * One safety publicity item (title, picture, video, description); also a home page slide.
 * The video page reply carries three lists of items as JSON array text in infoList, infoList1 and infoList2.
 */
public class SafetyClass {
	
	private String id;
	private String title;
	private String oss_file_url;
	private String oss_video_url;
	private String description;
	private String infoList;
	private String infoList1;
	private String infoList2;
	
	public String getId() {
		return id;
	}
	public String getTitle() {
		return title;
	}
	public String getOss_file_url() {
		return oss_file_url;
	}
	public String getOss_video_url() {
		return oss_video_url;
	}
	public String getDescription() {
		return description;
	}
	public String getInfoList() {
		return infoList;
	}
	public String getInfoList1() {
		return infoList1;
	}
	public String getInfoList2() {
		return infoList2;
	}
}
