/*
 * Holds one project a patient has joined: the project and project-patient ids, names, join and
 * modify dates, and a plan flag, all kept as strings, along with the list of plans under that
 * project. PatientPlanListBean carries a page of these.
 */
package com.fenvorio.neurology.bean;

import java.util.List;

/**
 * 患者参加的课题及其计划
 */
public class PatientPlan extends BaseBean {

	private static final long serialVersionUID = 3916039171927987664L;

	private String projectId;
	private String projectPatientId;
	private String projectName;
	private String planMainName;
	/**
	 * Dates are kept as the server's strings; nothing here parses or checks their format.
	 */
	private String joinProjectDate;
	private String modifyDate;
	private String havePlanFlag;
	/**
	 * This stays null until setPlans is called. The list reference is kept as given, so later
	 * changes to that list show through getPlans.
	 */
	private List<Plan> plans;

	public String getProjectId() {
		return projectId;
	}

	public void setProjectId(String projectId) {
		this.projectId = projectId;
	}

	public String getProjectPatientId() {
		return projectPatientId;
	}

	public void setProjectPatientId(String projectPatientId) {
		this.projectPatientId = projectPatientId;
	}

	public String getProjectName() {
		return projectName;
	}

	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}

	public String getPlanMainName() {
		return planMainName;
	}

	public void setPlanMainName(String planMainName) {
		this.planMainName = planMainName;
	}

	public String getJoinProjectDate() {
		return joinProjectDate;
	}

	public void setJoinProjectDate(String joinProjectDate) {
		this.joinProjectDate = joinProjectDate;
	}

	public String getModifyDate() {
		return modifyDate;
	}

	public void setModifyDate(String modifyDate) {
		this.modifyDate = modifyDate;
	}

	public String getHavePlanFlag() {
		return havePlanFlag;
	}

	public void setHavePlanFlag(String havePlanFlag) {
		this.havePlanFlag = havePlanFlag;
	}

	public List<Plan> getPlans() {
		return plans;
	}

	public void setPlans(List<Plan> plans) {
		this.plans = plans;
	}

}
