/*
 * Data record for one suggestion entry: every field is a string read through a getter, and isOpen
 * is the only field with a setter.
 */
package com.dalvebex.business.opinionssuggestions.entity;

/**
 * One opinion or suggestion of the user's history; fileStr lists its pictures.
 * isOpen is kept on the client only, marking a row shown expanded.
 */
public class OpinionSuggestListClass {
	
	private String user_name;
	private String suggest_type;
	private String content;
	private String suggest_date;
	private String address_info;
	private String first_type;
	private String second_type;
	/**
	 * Kept as one unsplit string; nothing here separates it into picture entries.
	 */
	private String fileStr;
	private String email;
	/**
	 * Text, so a reply is detected by comparing strings rather than reading a boolean.
	 */
	private String is_reply;
	private String reply_content;
	private String reply_date;
	/**
	 * Null until setIsOpen is called, so a row that was never toggled reads as null rather than as
	 * a closed value.
	 */
	private String isOpen;
	
	public String getUser_name() {
		return user_name;
	}
	public String getSuggest_type() {
		return suggest_type;
	}
	public String getContent() {
		return content;
	}
	public String getSuggest_date() {
		return suggest_date;
	}
	public String getAddress_info() {
		return address_info;
	}
	public String getFirst_type() {
		return first_type;
	}
	public String getSecond_type() {
		return second_type;
	}
	public String getFileStr() {
		return fileStr;
	}
	public String getEmail() {
		return email;
	}
	public String getIs_reply() {
		return is_reply;
	}
	public String getReply_content() {
		return reply_content;
	}
	public String getReply_date() {
		return reply_date;
	}
	public String getIsOpen() {
		return isOpen;
	}
	public void setIsOpen(String isOpen) {
		this.isOpen = isOpen;
	}
}
