/*
 * Groups the TextView references that show one opinion or suggestion entry: sender, contact
 * details, its two type levels, content, attached file text, dates and reply state. Each reference
 * is stored and handed back through a plain getter and setter, so one object can carry all the
 * views of a row.
 */
package com.dalvebex.business.opinionssuggestions.view;

import android.widget.TextView;

public class OpinionSuggestListView {
	/**
	 * Every field starts null, and its getter returns null until the matching setter has been
	 * called.
	 */
	private TextView user_name;
	private TextView id;
	private TextView email;
	private TextView address_info;
	private TextView suggest_type;
	private TextView first_type;
	private TextView second_type;
	private TextView reply_content;
	private TextView content;
	private TextView fileStr;

	public TextView getFileStr() {
		return fileStr;
	}
	public void setFileStr(TextView fileStr) {
		this.fileStr = fileStr;
	}
	public TextView getId() {
		return id;
	}
	public void setId(TextView id) {
		this.id = id;
	}
	public TextView getUser_name() {
		return user_name;
	}
	public void setUser_name(TextView user_name) {
		this.user_name = user_name;
	}
	public TextView getSuggest_type() {
		return suggest_type;
	}
	public void setSuggest_type(TextView suggest_type) {
		this.suggest_type = suggest_type;
	}
	public TextView getEmail() {
		return email;
	}
	public void setEmail(TextView email) {
		this.email = email;
	}
	public TextView getAddress_info() {
		return address_info;
	}
	public void setAddress_info(TextView address_info) {
		this.address_info = address_info;
	}
	public TextView getFirst_type() {
		return first_type;
	}
	public void setFirst_type(TextView first_type) {
		this.first_type = first_type;
	}
	public TextView getSecond_type() {
		return second_type;
	}
	public void setSecond_type(TextView second_type) {
		this.second_type = second_type;
	}
	public TextView getContent() {
		return content;
	}
	public void setContent(TextView content) {
		this.content = content;
	}
	/**
	 * The date and reply accessors here use fields declared at the end of the class; Java resolves
	 * fields class-wide, so their position has no effect.
	 */
	public TextView getSuggest_date() {
		return suggest_date;
	}
	public void setSuggest_date(TextView suggest_date) {
		this.suggest_date = suggest_date;
	}
	public TextView getIs_reply() {
		return is_reply;
	}
	public void setIs_reply(TextView is_reply) {
		this.is_reply = is_reply;
	}
	public TextView getReply_content() {
		return reply_content;
	}
	public void setReply_content(TextView reply_content) {
		this.reply_content = reply_content;
	}
	public TextView getReply_date() {
		return reply_date;
	}
	public void setReply_date(TextView reply_date) {
		this.reply_date = reply_date;
	}
	/**
	 * These three behave like the fields above: no defaults, and their setters store whatever view
	 * is passed, null included.
	 */
	private TextView suggest_date;
	private TextView is_reply;
	private TextView reply_date;

}
