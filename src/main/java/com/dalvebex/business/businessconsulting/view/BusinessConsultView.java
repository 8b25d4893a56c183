/*
 * Holds the eight TextViews of one consultation list row, so the adapter can fill them on each
 * bind without looking them up again. It has one getter and one setter per view and no logic of
 * its own.
 */
package com.dalvebex.business.businessconsulting.view;

import android.widget.TextView;

public class BusinessConsultView {
	/**
	 * Each field stays null until its setter runs; the adapter calls all eight setters before
	 * storing the holder as the row tag, so every read after that finds a view.
	 */
	private TextView id;
	private TextView consult_date;
	private TextView user_name;
	private TextView phone;
	private TextView content;
	private TextView is_reply;
	private TextView reply_content;
	private TextView type;

	/**咨询编号*/
	public TextView getId() {
		return id;
	}

	public void setId(TextView id) {
		this.id = id;
	}

	/**咨询时间*/
	public TextView getConsult_date() {
		return consult_date;
	}

	public void setConsult_date(TextView consult_date) {
		this.consult_date = consult_date;
	}
	/**咨询者*/
	public TextView getUser_name() {
		return user_name;
	}

	public void setUser_name(TextView user_name) {
		this.user_name = user_name;
	}
	/**咨询人电话*/
	public TextView getPhone() {
		return phone;
	}

	public void setPhone(TextView phone) {
		this.phone = phone;
	}
	/**咨询内容*/
	public TextView getContent() {
		return content;
	}

	public void setContent(TextView content) {
		this.content = content;
	}
	/**是否回复*/
	public TextView getIs_reply() {
		return is_reply;
	}

	public void setIs_reply(TextView is_reply) {
		this.is_reply = is_reply;
	}
	/**回复内容*/
	public TextView getReply_content() {
		return reply_content;
	}

	public void setReply_content(TextView reply_content) {
		this.reply_content = reply_content;
	}
	/**咨询类型*/
	public TextView getType() {
		return type;
	}

	public void setType(TextView type) {
		this.type = type;
	}

}
