/*
 * Holds references to nine TextViews that together show one alarm history entry, with a plain
 * getter and setter for each and no other logic. Nothing here finds or fills the views, so each
 * setter has to run before its getter is relied on.
 */
package com.dalvebex.business.congestionalarm.view;

import android.widget.TextView;

public class AlarmHistoryView {

	/**
	 * Every field starts out null, and a setter only stores the reference it is given; no getter
	 * creates or checks a view.
	 */
	private TextView content;
	private TextView block_date;
	private TextView reason;
	private TextView address;
	private TextView duration;
	private TextView is_reply;
	private TextView reply_content;
	private TextView road_dir;
	private TextView fileStr;




	public TextView getContent() {
		return content;
	}

	public void setContent(TextView content) {
		this.content = content;
	}

	public TextView getReply_content() {
		return reply_content;
	}

	public void setReply_content(TextView reply_content) {
		this.reply_content = reply_content;
	}

	public TextView getIs_reply() {
		return is_reply;
	}

	public void setIs_reply(TextView is_reply) {
		this.is_reply = is_reply;
	}

	public TextView getBlock_date() {
		return block_date;
	}

	public void setBlock_date(TextView block_date) {
		this.block_date = block_date;
	}

	public TextView getReason() {
		return reason;
	}

	public void setReason(TextView reason) {
		this.reason = reason;
	}

	public TextView getRoad_dir() {
		return road_dir;
	}

	public void setRoad_dir(TextView road_dir) {
		this.road_dir = road_dir;
	}

	public TextView getAddress() {
		return address;
	}

	public void setAddress(TextView address) {
		this.address = address;
	}

	public TextView getDuration() {
		return duration;
	}

	public void setDuration(TextView duration) {
		this.duration = duration;
	}

	public TextView getFileStr() {
		return fileStr;
	}

	public void setFileStr(TextView fileStr) {
		this.fileStr = fileStr;
	}
	
	
}
