/*
 * Holds one question from a study record as fields with getters and setters. It covers the
 * question's identity and paper links, its text, options, answer and analysis, audit data, the
 * user's answer and flags, and right/total counts. Every field is a String and starts as null, so
 * callers compare or parse codes and counts; nothing here checks or converts them. Accessors
 * appear in a different order from the fields, but each touches only its own field.
 */
package com.dalvebex.business.drivingtest.entity;

public class TrainStudy {

	/**
	 * Stored as text like the other flags; its values are not fixed here.
	 */
	private String isCollect;
	/** ID **/
	private String id;
	/** 学习轨迹错题ID **/
	private String errorQuestId;
	/** 学习轨迹统计表ID **/
	private String trainStaticsId;
	/** 1单选 2复选题 3判断题 4其他 **/
	private String questionType;
	/** 章节名称(扩展字段) **/
	private String knowPointName;
	/** 题干 **/
	private String questionTitle;
	/** 题目 题型 **/
	private String preType;
	/** 题目 二级题型 **/
	private String nestType;
	/** 题目解析 **/
	private String questionAnalysis;
	/** 题目选项 **/
	private String questionSelection;
	/** 题目答案 **/
	private String questionAnswer;
	/** 更新日期 **/
	private String updateDate;
	/** 更新人员ID **/
	private String updaterId;
	/** 更新人员名称 **/
	private String updaterName;
	/** 删除标志 **/
	private String delSign;
	/** 每个试卷题目的所属类型1历年,2专项,3神考呢,4模拟题 **/
	private String questionClass;
	/** 创建时间 **/
	private String createDate;
	/** 创建人 **/
	private String createrId;
	/** 用户答案 **/
	private String userAnswer;
	/** paperId **/
	private String paperId;
	/** 试卷题目个数 **/
	private String questCount;
	/** 题目序号 **/
	private String rowNum;
	/** 题目分值 **/
	private String questionScore;
	/** 创建人名字 **/
	private String createrName;
	
	/**是否有照片 1--有 2--没有**/
	private String haveImg;
	
	/**
	 * Has no description of its own. It pairs by name with ownTotal below, as allRight pairs with
	 * allTotal, but nothing here ties the values together.
	 */
	private String ownRight;
	/**所考题数 **/
	private String ownTotal;
	/**总答对题数 **/
	private String allRight;
	/**总做过**/
	private String allTotal;
	
	

	/**
	 * The field comment gives codes "1" and "2", but any string is accepted. A check must use
	 * string equality, not a numeric compare.
	 */
	public String getHaveImg() {
		return haveImg;
	}

	public void setHaveImg(String haveImg) {
		this.haveImg = haveImg;
	}

	public String getOwnRight() {
		return ownRight;
	}

	public void setOwnRight(String ownRight) {
		this.ownRight = ownRight;
	}

	public String getOwnTotal() {
		return ownTotal;
	}

	public void setOwnTotal(String ownTotal) {
		this.ownTotal = ownTotal;
	}

	/**
	 * Counts are separate strings. A rate such as allRight over allTotal must be parsed first and
	 * guarded against a null or zero total.
	 */
	public String getAllRight() {
		return allRight;
	}

	public void setAllRight(String allRight) {
		this.allRight = allRight;
	}

	public String getAllTotal() {
		return allTotal;
	}

	public void setAllTotal(String allTotal) {
		this.allTotal = allTotal;
	}

	public String getIsCollect() {
		return isCollect;
	}

	public void setIsCollect(String isCollect) {
		this.isCollect = isCollect;
	}

	public String getErrorQuestId() {
		return errorQuestId;
	}

	public void setErrorQuestId(String errorQuestId) {
		this.errorQuestId = errorQuestId;
	}

	public String getTrainStaticsId() {
		return trainStaticsId;
	}

	public void setTrainStaticsId(String trainStaticsId) {
		this.trainStaticsId = trainStaticsId;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	/**
	 * questionType is not validated against its listed codes; any string, including null, is
	 * stored.
	 */
	public String getQuestionType() {
		return questionType;
	}

	public void setQuestionType(String questionType) {
		this.questionType = questionType;
	}

	public String getQuestionTitle() {
		return questionTitle;
	}

	public void setQuestionTitle(String questionTitle) {
		this.questionTitle = questionTitle;
	}

	public String getQuestionAnalysis() {
		return questionAnalysis;
	}

	public void setQuestionAnalysis(String questionAnalysis) {
		this.questionAnalysis = questionAnalysis;
	}

	/**
	 * Options arrive as a single string; how they are split is left to the reader.
	 */
	public String getQuestionSelection() {
		return questionSelection;
	}

	public void setQuestionSelection(String questionSelection) {
		this.questionSelection = questionSelection;
	}

	/**
	 * questionAnswer and userAnswer are independent; no comparison between them happens here.
	 */
	public String getQuestionAnswer() {
		return questionAnswer;
	}

	public void setQuestionAnswer(String questionAnswer) {
		this.questionAnswer = questionAnswer;
	}

	public String getCreateDate() {
		return createDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public String getCreaterId() {
		return createrId;
	}

	public void setCreaterId(String createrId) {
		this.createrId = createrId;
	}

	public String getCreaterName() {
		return createrName;
	}

	public void setCreaterName(String createrName) {
		this.createrName = createrName;
	}

	public String getUpdateDate() {
		return updateDate;
	}

	public void setUpdateDate(String updateDate) {
		this.updateDate = updateDate;
	}

	public String getUpdaterId() {
		return updaterId;
	}

	public void setUpdaterId(String updaterId) {
		this.updaterId = updaterId;
	}

	public String getUpdaterName() {
		return updaterName;
	}

	public void setUpdaterName(String updaterName) {
		this.updaterName = updaterName;
	}

	/**
	 * Like questionType, questionClass codes are stored without checks.
	 */
	public String getQuestionClass() {
		return questionClass;
	}

	public void setQuestionClass(String questionClass) {
		this.questionClass = questionClass;
	}

	public String getPaperId() {
		return paperId;
	}

	public void setPaperId(String paperId) {
		this.paperId = paperId;
	}

	public String getQuestCount() {
		return questCount;
	}

	public void setQuestCount(String questCount) {
		this.questCount = questCount;
	}

	/**
	 * rowNum and questCount are text, so they sort and compare as strings unless parsed: "10"
	 * orders before "9".
	 */
	public String getRowNum() {
		return rowNum;
	}

	public void setRowNum(String rowNum) {
		this.rowNum = rowNum;
	}

	public String getQuestionScore() {
		return questionScore;
	}

	public void setQuestionScore(String questionScore) {
		this.questionScore = questionScore;
	}

	public String getUserAnswer() {
		return userAnswer;
	}

	public void setUserAnswer(String userAnswer) {
		this.userAnswer = userAnswer;
	}

	public String getPreType() {
		return preType;
	}

	public void setPreType(String preType) {
		this.preType = preType;
	}

	public String getNestType() {
		return nestType;
	}

	public void setNestType(String nestType) {
		this.nestType = nestType;
	}

	public String getKnowPointName() {
		return knowPointName;
	}

	public void setKnowPointName(String knowPointName) {
		this.knowPointName = knowPointName;
	}

	/**
	 * delSign is a plain string with no encoding given here; filtering out deleted rows is up to
	 * the caller.
	 */
	public String getDelSign() {
		return delSign;
	}

	public void setDelSign(String delSign) {
		this.delSign = delSign;
	}

}
