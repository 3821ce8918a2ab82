/*
 * Holds one plan entry as plain text fields plus a boolean selection state. Each getter returns
 * the stored reference and each setter stores its argument unchanged, with no parsing, validation
 * or copying. Dates, times and day counts are all Strings, so callers must parse them before doing
 * any comparison or arithmetic.
 */
package com.fenvorio.neurology.bean;

public class Plan  extends BaseBean{
	private static final long serialVersionUID = 2018903390880045779L;
	
	/**
	 * Primitive boolean, so it reads false until setCheck(true) is called; unlike the String
	 * fields it can never be null.
	 */
	private boolean check;
	private String planName;
	/**
	 * Day counts such as this one, cycleDateNum and continueDateNum are kept as text, and an unset
	 * one reads null; a caller must turn "7" into 7 before adding it to a date.
	 */
	private String startDateNum;
	private String executeTime;
	private String cycleDateNum;
	private String joinGroupDate;
	private String executeDate;
	private String projectPlanCreateTime;
	private String projectMainId;
	private String projectName;
	private String continueDateNum;
	private String cycleMark;
	public boolean isCheck() {
		return check;
	}
	public void setCheck(boolean check) {
		this.check = check;
	}
	public String getPlanName() {
		return planName;
	}
	public void setPlanName(String planName) {
		this.planName = planName;
	}
	/**
	 * Paired with setCycleMark further down; both act on the same cycleMark field.
	 */
	public String getCycleMark() {
		return cycleMark;
	}
	public String getContinueDateNum() {
		return continueDateNum;
	}
	public void setContinueDateNum(String continueDateNum) {
		this.continueDateNum = continueDateNum;
	}
	public String getStartDateNum() {
		return startDateNum;
	}
	public void setStartDateNum(String startDateNum) {
		this.startDateNum = startDateNum;
	}
	public String getExecuteTime() {
		return executeTime;
	}
	public void setExecuteTime(String executeTime) {
		this.executeTime = executeTime;
	}
	public String getCycleDateNum() {
		return cycleDateNum;
	}
	public void setCycleDateNum(String cycleDateNum) {
		this.cycleDateNum = cycleDateNum;
	}
	public void setCycleMark(String cycleMark) {
		this.cycleMark = cycleMark;
	}
	public String getJoinGroupDate() {
		return joinGroupDate;
	}
	public void setJoinGroupDate(String joinGroupDate) {
		this.joinGroupDate = joinGroupDate;
	}
	public String getExecuteDate() {
		return executeDate;
	}
	public void setExecuteDate(String executeDate) {
		this.executeDate = executeDate;
	}
	public String getProjectPlanCreateTime() {
		return projectPlanCreateTime;
	}
	public void setProjectPlanCreateTime(String projectPlanCreateTime) {
		this.projectPlanCreateTime = projectPlanCreateTime;
	}
	public String getProjectMainId() {
		return projectMainId;
	}
	public void setProjectMainId(String projectMainId) {
		this.projectMainId = projectMainId;
	}
	public String getProjectName() {
		return projectName;
	}
	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}
	
}
