/*
 * Holds five TextView references for one row of a history display, so a caller can look each
 * widget up once and reuse it; the getters and setters apply no checks, and every field stays null
 * until its setter is called.
 */
package com.dalvebex.business.drivingtest.view;

import android.widget.TextView;

public class DrivingHistoryView {
	private TextView id;// 编号
	private TextView type;// 型号
	private TextView start_date;// 考试时间
	private TextView score;// 分数
	private TextView haoshi;// 用时

	public TextView getId() {
		return id;
	}

	public void setId(TextView id) {
		this.id = id;
	}

	public TextView getType() {
		return type;
	}

	public void setType(TextView type) {
		this.type = type;
	}

	public TextView getStart_date() {
		return start_date;
	}

	public void setStart_date(TextView start_date) {
		this.start_date = start_date;
	}

	public TextView getScore() {
		return score;
	}

	public void setScore(TextView score) {
		this.score = score;
	}

	public TextView getHaoshi() {
		return haoshi;
	}

	public void setHaoshi(TextView haoshi) {
		this.haoshi = haoshi;
	}

}
