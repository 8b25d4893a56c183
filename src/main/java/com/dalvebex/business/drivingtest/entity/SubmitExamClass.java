/*
 * Plain holder for the results of a submitted exam as four string fields, each null until set.
 * Nothing here parses or checks them.
 */
package com.dalvebex.business.drivingtest.entity;

public class SubmitExamClass {

	private String total_score;
	/**
	 * Stored as text; any conversion to a time or a number is left to the reader.
	 */
	private String haoshi;
	private String zongfen;
	private String errorCount;
	
	public String getTotal_score() {
		return total_score;
	}
	public void setTotal_score(String total_score) {
		this.total_score = total_score;
	}
	public String getHaoshi() {
		return haoshi;
	}
	public void setHaoshi(String haoshi) {
		this.haoshi = haoshi;
	}
	public String getZongfen() {
		return zongfen;
	}
	public void setZongfen(String zongfen) {
		this.zongfen = zongfen;
	}
	public String getErrorCount() {
		return errorCount;
	}
	public void setErrorCount(String errorCount) {
		this.errorCount = errorCount;
	}

}
