/*
 * Describes one plan entry for a patient: patient and project ids and names, plan titles, type,
 * due time and plan sequence number, plus scheduling fields for a cycle mark, a start offset,
 * day-based and month-based repeat spans, and an execution date or time.
 */
package com.fenvorio.neurology.bean;

public class ClinicServiceBean extends BaseBean {
	/**
	 * All fields are Strings, so ids, counts and dates reach callers as text and need parsing
	 * before any arithmetic; each is null until set.
	 */
	private String patientId;// 随访人id
	private String projectId;// 随访项目id
	private String planMainName;// 随访计划
	private String type;// 随访类型
	private String planName;// 随访主题
	private String realTime;// 到期时间
	private String projectName;// 随访项目
	/**
	 * Kept as text, for example "3" for the third plan; an unset value is null, not zero.
	 */
	private String projectPlanNum;// 第几次计划
	private String patientName;// 患者姓名

	private static final long serialVersionUID = 2699132974076347726L;
	private String projectMainId;
	private String cycleMark;// 周期标记
	private String executeDate;// 执行日期
	/**
	 * The day-based and month-based spans are separate fields with no conversion between them, and
	 * either can be null.
	 */
	private String continueDateNum;// 循环天数（天为单位）
	private String startDateNum;// 起始天数(天为单位)
	private String executeTime;// 执行时间（自定义时）
	private String cycleDateNum;// 循环天数（月为单位）

	public String getProjectMainId() {
		return projectMainId;
	}

	public void setProjectMainId(String projectMainId) {
		this.projectMainId = projectMainId;
	}

	public String getCycleMark() {
		return cycleMark;
	}

	public void setCycleMark(String cycleMark) {
		this.cycleMark = cycleMark;
	}

	public String getExecuteDate() {
		return executeDate;
	}

	public void setExecuteDate(String executeDate) {
		this.executeDate = executeDate;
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

	/**
	 * Accessors pass values through unchanged, with no trimming, parsing or validation, so empty
	 * strings and null reach callers exactly as stored.
	 */
	public String getPatientId() {
		return patientId;
	}

	public void setPatientId(String patientId) {
		this.patientId = patientId;
	}

	public String getProjectId() {
		return projectId;
	}

	public void setProjectId(String projectId) {
		this.projectId = projectId;
	}

	public String getPlanMainName() {
		return planMainName;
	}

	public void setPlanMainName(String planMainName) {
		this.planMainName = planMainName;
	}

	public String getPlanName() {
		return planName;
	}

	public void setPlanName(String planName) {
		this.planName = planName;
	}

	public String getProjectName() {
		return projectName;
	}

	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}

	public String getProjectPlanNum() {
		return projectPlanNum;
	}

	public void setProjectPlanNum(String projectPlanNum) {
		this.projectPlanNum = projectPlanNum;
	}

	public String getRealTime() {
		return realTime;
	}

	public void setRealTime(String realTime) {
		this.realTime = realTime;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getPatientName() {
		return patientName;
	}

	public void setPatientName(String patientName) {
		this.patientName = patientName;
	}

}
