/*
 * Holds one consultation as plain string fields that can only be read: there are no setters and no
 * constructor, so values come only from code that writes the private fields directly.
 */
package com.dalvebex.business.businessconsulting.entity;

/**
 * One business consultation with its reply when is_reply is "1".
 */
public class BusinessConsultClass {
	
	private String id;
	private String type;
	private String title;
	private String content;
	/**
	 * The date stays as the raw text received; nothing here parses or checks its format.
	 */
	private String consult_date;
	private String user_name;
	private String phone;
	/**
	 * Kept as text, so a reply is detected by comparing strings, not by reading a boolean.
	 */
	private String is_reply;
	private String reply_content;
	
	public String getId() {
		return id;
	}
	public String getType() {
		return type;
	}
	public String getTitle() {
		return title;
	}
	public String getContent() {
		return content;
	}
	public String getConsult_date() {
		return consult_date;
	}
	public String getUser_name() {
		return user_name;
	}
	public String getPhone() {
		return phone;
	}
	public String getIs_reply() {
		return is_reply;
	}
	public String getReply_content() {
		return reply_content;
	}
}
