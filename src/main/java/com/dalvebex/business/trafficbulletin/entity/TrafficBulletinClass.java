package com.dalvebex.business.trafficbulletin.entity;

/**
 * One traffic bulletin (also one broadcast) in a list page.
 */
public class TrafficBulletinClass {
	
	private String id;
	private String title;
	private String release_date;
	
	public String getId() {
		return id;
	}
	public String getTitle() {
		return title;
	}
	public String getRelease_date() {
		return release_date;
	}
}
