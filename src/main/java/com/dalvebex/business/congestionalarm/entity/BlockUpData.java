package com.dalvebex.business.congestionalarm.entity;

/**
 * Choice lists as JSON array text of {id, name}: road direction, reason and duration of a
 * congestion report, and the police publicity types.
 */
public class BlockUpData {
	
	private String roadDir;
	private String reason;
	private String duration;
	private String policePublishType;
	
	public String getRoadDir() {
		return roadDir;
	}
	public String getReason() {
		return reason;
	}
	public String getDuration() {
		return duration;
	}
	public String getPolicePublishType() {
		return policePublishType;
	}
}
