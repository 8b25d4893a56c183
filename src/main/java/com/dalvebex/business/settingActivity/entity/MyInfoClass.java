/*
 * Holds the user's own profile from a reply: name, phone, driving licence number, sex and identity
 * card number. The values are exposed only through getters.
 */
package com.dalvebex.business.settingActivity.entity;

/**
 * The user's own information shown by MyInfo.
 */
public class MyInfoClass {
	
	private String userName;
	private String phone;
	private String drivingNo;
	private String sex;
	private String idCard;
	
	public String getUserName() {
		return userName;
	}
	public String getPhone() {
		return phone;
	}
	public String getDrivingNo() {
		return drivingNo;
	}
	public String getSex() {
		return sex;
	}
	public String getIdCard() {
		return idCard;
	}
}
