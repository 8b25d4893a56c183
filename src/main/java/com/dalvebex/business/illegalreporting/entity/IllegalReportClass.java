package com.dalvebex.business.illegalreporting.entity;

/**
 * One traffic-violation report of the user's history, with the police reply when is_reply is "1".
 */
public class IllegalReportClass {
	
	private String user_name;
	private String phone;
	private String content;
	private String illegal_date;
	private String is_reply;
	private String reply_content;
	
	public String getUser_name() {
		return user_name;
	}
	public String getPhone() {
		return phone;
	}
	public String getContent() {
		return content;
	}
	public String getIllegal_date() {
		return illegal_date;
	}
	public String getIs_reply() {
		return is_reply;
	}
	public String getReply_content() {
		return reply_content;
	}
}
