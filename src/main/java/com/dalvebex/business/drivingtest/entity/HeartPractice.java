/*
 * Holds one practice question and the user's record on it as fields with getters and setters, with
 * no logic or validation. Every field is a String and stays null until its setter is called.
 * Numeric-looking values such as counts or scores must be parsed by whoever reads them.
 */
package com.dalvebex.business.drivingtest.entity;

public class HeartPractice {
	
	private String analyze;
	/**
	 * myanswer and myAnswer below are two separate fields with their own accessors. Setting one
	 * leaves the other unchanged, so readers and writers must agree on which one is used.
	 */
	private String myanswer;
	private String answer;
	private String kid;
	/**
	 * Kept as text; a caller that needs a number parses it and must handle null or non-numeric
	 * values.
	 */
	private String allcount;
	private String question_score;
	private String questionUrl;
	private String id;
	/**
	 * Likewise, isCollect and iscollect are distinct fields with separate accessors.
	 */
	private String isCollect;
	private String myAnswer;
	private String qitaerror;
	private String myerror;
	private String mydone;
	/**
	 * mydone and mydonecorrect are stored independently; nothing here keeps one within range of
	 * the other.
	 */
	private String mydonecorrect;
	
	private String commentInfoFirst;
	private String title;
	private String question_type;
	private String itemInfo;
	private String iscollect;
	private String examId;
	

	/**
	 * Accessors follow no field order; each one only reads or writes its own field.
	 */
	public String getExamId() {
		return examId;
	}
	public void setExamId(String examId) {
		this.examId = examId;
	}
	public String getIscollect() {
		return iscollect;
	}
	public void setIscollect(String iscollect) {
		this.iscollect = iscollect;
	}
	public String getMyanswer() {
		return myanswer;
	}
	public void setMyanswer(String myanswer) {
		this.myanswer = myanswer;
	}
	public String getKid() {
		return kid;
	}
	public void setKid(String kid) {
		this.kid = kid;
	}
	public String getAllcount() {
		return allcount;
	}
	public void setAllcount(String allcount) {
		this.allcount = allcount;
	}
	public String getQuestion_score() {
		return question_score;
	}
	public void setQuestion_score(String question_score) {
		this.question_score = question_score;
	}
	public String getQuestionUrl() {
		return questionUrl;
	}
	public void setQuestionUrl(String questionUrl) {
		this.questionUrl = questionUrl;
	}
	public String getIsCollect() {
		return isCollect;
	}
	public void setIsCollect(String isCollect) {
		this.isCollect = isCollect;
	}
	public String getMyAnswer() {
		return myAnswer;
	}
	public void setMyAnswer(String myAnswer) {
		this.myAnswer = myAnswer;
	}
	public String getQitaerror() {
		return qitaerror;
	}
	public void setQitaerror(String qitaerror) {
		this.qitaerror = qitaerror;
	}
	public String getMyerror() {
		return myerror;
	}
	public void setMyerror(String myerror) {
		this.myerror = myerror;
	}
	public String getMydone() {
		return mydone;
	}
	public void setMydone(String mydone) {
		this.mydone = mydone;
	}
	public String getMydonecorrect() {
		return mydonecorrect;
	}
	public void setMydonecorrect(String mydonecorrect) {
		this.mydonecorrect = mydonecorrect;
	}
	public String getCommentInfoFirst() {
		return commentInfoFirst;
	}
	public void setCommentInfoFirst(String commentInfoFirst) {
		this.commentInfoFirst = commentInfoFirst;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getQuestion_type() {
		return question_type;
	}
	public void setQuestion_type(String question_type) {
		this.question_type = question_type;
	}
	public String getItemInfo() {
		return itemInfo;
	}
	public void setItemInfo(String itemInfo) {
		this.itemInfo = itemInfo;
	}
	public String getAnswer() {
		return answer;
	}
	public void setAnswer(String answer) {
		this.answer = answer;
	}
	public String getAnalyze() {
		return analyze;
	}
	public void setAnalyze(String analyze) {
		this.analyze = analyze;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	
	
	
}
