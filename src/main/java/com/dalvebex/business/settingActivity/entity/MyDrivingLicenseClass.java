/*
 * Holds a driving licence's details as plain strings, each read and written only through its own
 * getter and setter, with no parsing, checks or derived values.
 */
package com.dalvebex.business.settingActivity.entity;

public class MyDrivingLicenseClass {
	/**
	 * Every field starts null and stays so until its setter runs; dates such as firstLicensing,
	 * validTime and validStartDate are kept as raw text, so any format check falls to whoever
	 * fills or reads this object.
	 */
	private String drivingCon,drivingNo,userName,sex,firstLicensing,carType,validTime,validStartDate;
	/**
	 * drivingFace is stored the same way as the other fields, and nothing here ties it to an image
	 * or file.
	 */
	private String addressInfo,quasiCarType,drivingFace;
	private String birthDate;//出生日期
	
	
	public String getDrivingFace() {
		return drivingFace;
	}

	public void setDrivingFace(String drivingFace) {
		this.drivingFace = drivingFace;
	}
	public String getDrivingCon() {
		return drivingCon;
	}

	public void setDrivingCon(String drivingCon) {
		this.drivingCon = drivingCon;
	}
	public String getBirthDate() {
		return birthDate;
	}

	public void setBirthDate(String birthDate) {
		this.birthDate = birthDate;
	}
	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getAddressInfo() {
		return addressInfo;
	}

	public void setAddressInfo(String addressInfo) {
		this.addressInfo = addressInfo;
	}

	public String getDrivingNo() {
		return drivingNo;
	}

	public void setDrivingNo(String drivingNo) {
		this.drivingNo = drivingNo;
	}

	public String getFirstLicensing() {
		return firstLicensing;
	}

	public void setFirstLicensing(String firstLicensing) {
		this.firstLicensing = firstLicensing;
	}

	public String getCarType() {
		return carType;
	}

	public void setCarType(String carType) {
		this.carType = carType;
	}

	public String getValidTime() {
		return validTime;
	}

	public void setValidTime(String validTime) {
		this.validTime = validTime;
	}

	public String getValidStartDate() {
		return validStartDate;
	}

	public void setValidStartDate(String validStartDate) {
		this.validStartDate = validStartDate;
	}

	public String getQuasiCarType() {
		return quasiCarType;
	}

	public void setQuasiCarType(String quasiCarType) {
		this.quasiCarType = quasiCarType;
	}

}
