package com.dalvebex.business.vehicle.entity;

/**
 * One option of a choice list (id and display name), e.g. a road direction, a reason or a licence class.
 * isSelect is kept on the client only, marking the chosen option.
 */
public class VehicleData {
	
	private String id;
	private String name;
	private String isSelect;
	
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getIsSelect() {
		return isSelect;
	}
	public void setIsSelect(String isSelect) {
		this.isSelect = isSelect;
	}
}
