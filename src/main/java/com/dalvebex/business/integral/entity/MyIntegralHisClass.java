/*
 * Carries one points-history record as four strings, which MyIntegralHisAdapter writes into a
 * row's text views exactly as held, with no parsing or formatting.
 */
package com.dalvebex.business.integral.entity;

public class MyIntegralHisClass {
	
	/**
	 * A field that is never set stays null.
	 */
	private String gain_date;
	private String id;
	private String integral_num;
	private String integral_type;
	
	public String getIntegral_type() {
		return integral_type;
	}
	public void setIntegral_type(String integral_type) {
		this.integral_type = integral_type;
	}
	public String getIntegral_num() {
		return integral_num;
	}
	public void setIntegral_num(String integral_num) {
		this.integral_num = integral_num;
	}
	public String getGain_date() {
		return gain_date;
	}
	public void setGain_date(String gain_date) {
		this.gain_date = gain_date;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
}
