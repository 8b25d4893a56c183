package com.dalvebex.business.homescreen.entity;

/**
 * The home page header: today's date, week day and weather.
 */
public class FirstPage {
	
	private String todayDate;
	private String week;
	private String weather;
	
	public String getTodayDate() {
		return todayDate;
	}
	public String getWeek() {
		return week;
	}
	public String getWeather() {
		return weather;
	}
}
