package com.dalvebex.business.congestionalarm.entity;

/**
 * One congestion report of the user's history; fileStr lists its pictures.
 * isOpen is kept on the client only, marking a row shown expanded.
 */
public class AlarmHistoryClass {
	
	private String address;
	private String block_date;
	private String content;
	private String duration;
	private String fileStr;
	private String reason;
	private String road_dir;
	private String is_reply;
	private String reply_content;
	private String isOpen;
	
	public String getAddress() {
		return address;
	}
	public String getBlock_date() {
		return block_date;
	}
	public String getContent() {
		return content;
	}
	public String getDuration() {
		return duration;
	}
	public String getFileStr() {
		return fileStr;
	}
	public String getReason() {
		return reason;
	}
	public String getRoad_dir() {
		return road_dir;
	}
	public String getIs_reply() {
		return is_reply;
	}
	public String getReply_content() {
		return reply_content;
	}
	public String getIsOpen() {
		return isOpen;
	}
	public void setIsOpen(String isOpen) {
		this.isOpen = isOpen;
	}
}
