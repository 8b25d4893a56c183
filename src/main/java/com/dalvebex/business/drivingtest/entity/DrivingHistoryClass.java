package com.dalvebex.business.drivingtest.entity;

/**
 * One past mock exam: subject type ("1" or "4"), start date, score and time used in seconds.
 */
public class DrivingHistoryClass {
	
	private String type;
	private String start_date;
	private String score;
	private String haoshi;
	
	public String getType() {
		return type;
	}
	public String getStart_date() {
		return start_date;
	}
	public String getScore() {
		return score;
	}
	public String getHaoshi() {
		return haoshi;
	}
}
