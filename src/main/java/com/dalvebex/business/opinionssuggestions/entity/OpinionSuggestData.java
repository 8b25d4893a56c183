/*
 * Holds four category strings for one opinion or suggestion entry as a plain mutable bean. Each
 * field has a getter and setter with no checks, so any value, null included, is stored and
 * returned as given.
 */
package com.dalvebex.business.opinionssuggestions.entity;

public class OpinionSuggestData {
	private String opinionSuggestType;
	private String opinionSuggestType1;
	private String opinionSuggestType2;
	/**
	 * Kept apart from the three opinionSuggestType fields but handled the same way, and null until
	 * its setter runs.
	 */
	private String illegalReportType;
	public String getIllegalReportType() {
		return illegalReportType;
	}
	public void setIllegalReportType(String illegalReportType) {
		this.illegalReportType = illegalReportType;
	}
	public String getOpinionSuggestType() {
		return opinionSuggestType;
	}
	public void setOpinionSuggestType(String opinionSuggestType) {
		this.opinionSuggestType = opinionSuggestType;
	}
	public String getOpinionSuggestType1() {
		return opinionSuggestType1;
	}
	public void setOpinionSuggestType1(String opinionSuggestType1) {
		this.opinionSuggestType1 = opinionSuggestType1;
	}
	public String getOpinionSuggestType2() {
		return opinionSuggestType2;
	}
	public void setOpinionSuggestType2(String opinionSuggestType2) {
		this.opinionSuggestType2 = opinionSuggestType2;
	}
}
