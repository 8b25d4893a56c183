package com.dalvebex.business.vehicle.entity;

/**
 * One of the user's vehicles as listed by the vehicle list reply.
 */
public class VehicleListClass {
	
	private String id;
	private String car_info;
	private String car_type;
	private String engine_no;
	
	public String getId() {
		return id;
	}
	public String getCar_info() {
		return car_info;
	}
	public String getCar_type() {
		return car_type;
	}
	public String getEngine_no() {
		return engine_no;
	}
}
