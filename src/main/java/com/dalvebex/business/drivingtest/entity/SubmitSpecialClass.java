/*
 * Holds one entry of a special-practice submission as string fields with getters and setters and
 * no logic. ExamCardAdapter copies most of these values into the text views of its card rows and
 * puts indexInfo into two of them.
 */
package com.dalvebex.business.drivingtest.entity;

//专项提交类
public class SubmitSpecialClass {
	
	/**
	 * The card views named group_number and question_number are not filled from these two fields;
	 * the adapter uses indexInfo and groupId for them.
	 */
	private String group_number;
	private String question_number;
	private String id;
	private String iswork;
	/**
	 * is_finish, iswork and isfinish are three separate fields; setting one does not change the
	 * others.
	 */
	private String is_finish;
	private String question_type;
	/**GroupID*/
	private String groupId;
	/**编号*/
	private String indexNo;
	/**编号信息*/
	private String indexInfo;
	
	
	private String sequm;   //**题号**//
	private String ismark;   //** 是否是标记题**//
	private String isfinish; //**是否完成----- true||false||empthy**//
	
	public String getIsfinish() {
		return isfinish;
	}
	public void setIsfinish(String isfinish) {
		this.isfinish = isfinish;
	}
	/**
	 * The card's is_finish view shows this value.
	 */
	public String getIswork() {
		return iswork;
	}
	public void setIswork(String iswork) {
		this.iswork = iswork;
	}
	public String getQuestion_type() {
		return question_type;
	}
	public void setQuestion_type(String question_type) {
		this.question_type = question_type;
	}
	public String getIsmark() {
		return ismark;
	}
	public void setIsmark(String ismark) {
		this.ismark = ismark;
	}
	public String getSequm() {
		return sequm;
	}
	public void setSequm(String sequm) {
		this.sequm = sequm;
	}
	public String getGroupId() {
		return groupId;
	}
	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}
	public String getIndexNo() {
		return indexNo;
	}
	public void setIndexNo(String indexNo) {
		this.indexNo = indexNo;
	}
	public String getIndexInfo() {
		return indexInfo;
	}
	public void setIndexInfo(String indexInfo) {
		this.indexInfo = indexInfo;
	}
	public String getGroup_number() {
		return group_number;
	}
	public void setGroup_number(String group_number) {
		this.group_number = group_number;
	}
	public String getQuestion_number() {
		return question_number;
	}
	public void setQuestion_number(String question_number) {
		this.question_number = question_number;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getIs_finish() {
		return is_finish;
	}
	public void setIs_finish(String is_finish) {
		this.is_finish = is_finish;
	}
	
	
	
}
