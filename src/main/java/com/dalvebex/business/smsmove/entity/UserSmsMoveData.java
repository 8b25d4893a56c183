/*
 * Plain bean for the three string choices of the SMS car-move page (plate province abbreviation,
 * misconduct type and the phone number that sends the SMS), whose setters store each value as
 * given and whose getters return it unchanged.
 */
package com.dalvebex.business.smsmove.entity;

/**
 * 短信挪车页的选项：车牌省份、不文明行为类型和发送短信的号码
 * 
 */
public class UserSmsMoveData {

	/** 车牌省份简称 */
	private String carProvince;
	/** 不文明行为的类型 */
	private String misconductType;
	/** 发送短信号码 */
	private String phone;

	public String getCarProvince() {
		return carProvince;
	}

	public void setCarProvince(String carProvince) {
		this.carProvince = carProvince;
	}

	public String getMisconductType() {
		return misconductType;
	}

	public void setMisconductType(String misconductType) {
		this.misconductType = misconductType;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

}
