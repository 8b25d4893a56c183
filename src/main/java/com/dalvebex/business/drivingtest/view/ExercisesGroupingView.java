/*
 * Groups seven TextView references for one entry of a grouped-exercise display, so the widgets can
 * be found once and then read through the getters. Each setter simply replaces the stored
 * reference and nothing is validated, so a field read before its setter runs returns null and
 * callers must set every widget they later use.
 */
package com.dalvebex.business.drivingtest.view;

import android.widget.TextView;

public class ExercisesGroupingView {

	private TextView id;
	private TextView group_number;
	private TextView question_number;
	private TextView indexNo;
	private TextView sequm;
	private TextView is_finish;
	private TextView ismark;
	public TextView getIsmark() {
		return ismark;
	}

	public void setIsmark(TextView ismark) {
		this.ismark = ismark;
	}

	public TextView getIndexNo() {
		return indexNo;
	}

	public void setIndexNo(TextView indexNo) {
		this.indexNo = indexNo;
	}

	public TextView getSequm() {
		return sequm;
	}

	public void setSequm(TextView sequm) {
		this.sequm = sequm;
	}

	public TextView getGroup_number() {
		return group_number;
	}

	public void setGroup_number(TextView group_number) {
		this.group_number = group_number;
	}

	public TextView getQuestion_number() {
		return question_number;
	}

	public void setQuestion_number(TextView question_number) {
		this.question_number = question_number;
	}

	public TextView getId() {
		return id;
	}

	public void setId(TextView id) {
		this.id = id;
	}

	public TextView getIs_finish() {
		return is_finish;
	}

	public void setIs_finish(TextView is_finish) {
		this.is_finish = is_finish;
	}

}
