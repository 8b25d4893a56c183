/*
 * Holds the five TextViews of one vehicle list row, so a reused row can be filled again without
 * looking up its child views. The getters and setters only store and return the references;
 * nothing here sets or reads any text.
 */
package com.dalvebex.business.vehicle.view;

import android.widget.TextView;

/**
 * Row view holder of a vehicle list row, stored as the row's tag.
 */
public class VehicleListView {
	
	private TextView name;
	private TextView id;
	private TextView car_info;
	private TextView car_type;
	private TextView engine_no;
	
	public TextView getName() {
		return name;
	}
	public void setName(TextView name) {
		this.name = name;
	}
	public TextView getId() {
		return id;
	}
	public void setId(TextView id) {
		this.id = id;
	}
	public TextView getCar_info() {
		return car_info;
	}
	public void setCar_info(TextView car_info) {
		this.car_info = car_info;
	}
	public TextView getCar_type() {
		return car_type;
	}
	public void setCar_type(TextView car_type) {
		this.car_type = car_type;
	}
	public TextView getEngine_no() {
		return engine_no;
	}
	public void setEngine_no(TextView engine_no) {
		this.engine_no = engine_no;
	}
}
