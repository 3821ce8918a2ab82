/*
 * Holds one expert service record: patient, doctor and department names, time, result and content
 * text, plus an unread flag. doctorName starts as an empty string while the other Strings start
 * null, and the patient name is trimmed when it is set.
 */
package com.fenvorio.neurology.bean;

/**
 * 专家服务
 */
public class ServiceBean extends BaseBean{
	private static final long serialVersionUID = -461845013680065066L;
	private boolean unReadedMsg;
	/**
	 * Initialising doctorName to "" means getDoctorName returns non-null on a fresh object unless
	 * setDoctorName(null) is called.
	 */
	private String patientName,doctorName="",departmentName,
			serviceTime,serviceResult,serviceContent;

	public String getServiceContent() {
		return serviceContent;
	}

	public void setServiceContent(String serviceContent) {
		this.serviceContent = serviceContent;
	}

	public String getPatientName() {
		return patientName;
	}

	/**
	 * Strips leading and trailing whitespace, so " abc " becomes "abc"; a null argument throws
	 * NullPointerException from trim().
	 */
	public void setPatientName(String patientName) {
		this.patientName = patientName.trim();
	}

	public String getDoctorName() {
		return doctorName;
	}

	public void setDoctorName(String doctorName) {
		this.doctorName = doctorName;
	}

	public String getDepartmentName() {
		return departmentName;
	}

	public void setDepartmentName(String departmentName) {
		this.departmentName = departmentName;
	}

	public boolean isUnReadedMsg() {
		return unReadedMsg;
	}

	public void setUnReadedMsg(boolean unReadedMsg) {
		this.unReadedMsg = unReadedMsg;
	}

	public String getServiceTime() {
		return serviceTime;
	}

	public void setServiceTime(String serviceTime) {
		this.serviceTime = serviceTime;
	}

	public String getServiceResult() {
		return serviceResult;
	}

	public void setServiceResult(String serviceResult) {
		this.serviceResult = serviceResult;
	}
}
