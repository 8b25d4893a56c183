/*
 * Row holder for one feedback-history item. It keeps the TextViews of a list row so an adapter can
 * store it in the row's tag and reach them again without searching the layout. SituationHisAdapter
 * sets and reads content, reflect_date and reply_content through the plain getters and setters.
 */
package com.dalvebex.business.situationfeedback.view;

import android.widget.TextView;

public class SituationHisView {
	private TextView content;//内容
	private TextView reply_content;//回复内容
	private TextView user_name;// 姓名
	private TextView phone;//电话
	private TextView reflect_date;//反映时间
	private TextView is_reply;//是否已回复
	public TextView getReflect_date() {
		return reflect_date;
	}
	public void setReflect_date(TextView reflect_date) {
		this.reflect_date = reflect_date;
	}
	public TextView getUser_name() {
		return user_name;
	}
	public void setUser_name(TextView user_name) {
		this.user_name = user_name;
	}
	public TextView getPhone() {
		return phone;
	}
	public void setPhone(TextView phone) {
		this.phone = phone;
	}
	public TextView getContent() {
		return content;
	}
	public void setContent(TextView content) {
		this.content = content;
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

}
