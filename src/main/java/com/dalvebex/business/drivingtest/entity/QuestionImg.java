package com.dalvebex.business.drivingtest.entity;

/**
 * A picture of a question: type "T" for the question, "A".."F" for an option; resName names the cached file.
 */
public class QuestionImg {
	
	private String type;
	private String resUrl;
	private String resName;
	
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getResUrl() {
		return resUrl;
	}
	public void setResUrl(String resUrl) {
		this.resUrl = resUrl;
	}
	public String getResName() {
		return resName;
	}
}
