/*
 * Groups a patient's serial and group numbers, a project code, four boolean switches and a list of
 * ProjectPlanBean entries; the accessors only read or replace fields.
 */
package com.fenvorio.neurology.bean;

import java.util.List;

/**
 * 课题患者编号信息
 */
public class PatientNumber extends BaseBean {

	private static final long serialVersionUID = 2778097497237765369L;

	/**
	 * The numbering fields are text, so leading zeros or letters in them are kept unchanged.
	 */
	private String patientSerialNum;
	private String groupNumber;
	private String projectCode;
	/**
	 * The four flags default to false, so an instance built without setting them reports all four
	 * as false.
	 */
	private boolean projectFlag;
	private boolean projectEncodingFlag;
	private boolean projectPlanMainFlag;
	private boolean projectAuthorizeFlag;
	/**
	 * Not initialized, so getProjectPlanMainList returns null on a new instance, and callers must
	 * check for null before iterating.
	 */
	private List<ProjectPlanBean> projectPlanMainList;

	public String getPatientSerialNum() {
		return patientSerialNum;
	}

	public void setPatientSerialNum(String patientSerialNum) {
		this.patientSerialNum = patientSerialNum;
	}

	public String getGroupNumber() {
		return groupNumber;
	}

	public void setGroupNumber(String groupNumber) {
		this.groupNumber = groupNumber;
	}

	public String getProjectCode() {
		return projectCode;
	}

	public void setProjectCode(String projectCode) {
		this.projectCode = projectCode;
	}

	public boolean isProjectFlag() {
		return projectFlag;
	}

	public void setProjectFlag(boolean projectFlag) {
		this.projectFlag = projectFlag;
	}

	public boolean isProjectEncodingFlag() {
		return projectEncodingFlag;
	}

	public void setProjectEncodingFlag(boolean projectEncodingFlag) {
		this.projectEncodingFlag = projectEncodingFlag;
	}

	public boolean isProjectPlanMainFlag() {
		return projectPlanMainFlag;
	}

	public void setProjectPlanMainFlag(boolean projectPlanMainFlag) {
		this.projectPlanMainFlag = projectPlanMainFlag;
	}

	public boolean isProjectAuthorizeFlag() {
		return projectAuthorizeFlag;
	}

	public void setProjectAuthorizeFlag(boolean projectAuthorizeFlag) {
		this.projectAuthorizeFlag = projectAuthorizeFlag;
	}

	public List<ProjectPlanBean> getProjectPlanMainList() {
		return projectPlanMainList;
	}

	/**
	 * Stores the given list reference itself, so later changes to that list show through this
	 * bean.
	 */
	public void setProjectPlanMainList(List<ProjectPlanBean> projectPlanMainList) {
		this.projectPlanMainList = projectPlanMainList;
	}

}
