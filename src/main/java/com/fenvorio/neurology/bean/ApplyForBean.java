/*
 * Carries an application record: patient area id and name, an ID card number, a rejection reason
 * and a list of HealthFileDCPicBean entries, on top of BaseBean's id, success and content.
 */
package com.fenvorio.neurology.bean;

import java.util.List;

public class ApplyForBean extends BaseBean {
	private static final long serialVersionUID = -8279519411458945024L;
	private String patientAreaId;// 区域id
	private String patientAreaName;// 区域名字
	private String rejectReason;// 拒绝原因
	private String certificateCode;// 身份证号码
	/**
	 * Not initialized, so getPicMap returns null until setPicMap is called, and callers iterating
	 * it need a null check.
	 */
	private List<HealthFileDCPicBean> picMap;//健康档案

	public String getPatientAreaId() {
		return patientAreaId;
	}

	public void setPatientAreaId(String patientAreaId) {
		this.patientAreaId = patientAreaId;
	}

	public String getPatientAreaName() {
		return patientAreaName;
	}

	public void setPatientAreaName(String patientAreaName) {
		this.patientAreaName = patientAreaName;
	}

	public String getRejectReason() {
		return rejectReason;
	}

	public void setRejectReason(String rejectReason) {
		this.rejectReason = rejectReason;
	}

	public String getCertificateCode() {
		return certificateCode;
	}

	public void setCertificateCode(String certificateCode) {
		this.certificateCode = certificateCode;
	}

	public List<HealthFileDCPicBean> getPicMap() {
		return picMap;
	}

	/**
	 * Stores the caller's list reference as given, so later changes to that list show through
	 * getPicMap.
	 */
	public void setPicMap(List<HealthFileDCPicBean> picMap) {
		this.picMap = picMap;
	}

}
