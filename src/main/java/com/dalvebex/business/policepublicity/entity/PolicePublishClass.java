package com.dalvebex.business.policepublicity.entity;

/**
 * One police publicity item in a list page.
 */
public class PolicePublishClass {
	
	private String id;
	private String title;
	private String exec_date;
	
	public String getId() {
		return id;
	}
	public String getTitle() {
		return title;
	}
	public String getExec_date() {
		return exec_date;
	}
}
