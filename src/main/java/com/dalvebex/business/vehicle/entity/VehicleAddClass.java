package com.dalvebex.business.vehicle.entity;

/**
 * Choice lists of the vehicle forms. Each field holds a JSON array of {id, name} as text,
 * parsed again by the screens into VehicleData.
 */
public class VehicleAddClass {
	
	private String carType;
	private String carProvince;
	private String twoGuestDept;
	
	public String getCarType() {
		return carType;
	}
	public String getCarProvince() {
		return carProvince;
	}
	public String getTwoGuestDept() {
		return twoGuestDept;
	}
}
