/*
 * Carries one case record: the patient's basic details, the applicant and doctor contact fields,
 * referral dates and suggestions, several status strings, meeting fields and a list of DoctorForZZ
 * entries. Each accessor reads or replaces one field with no checks. forZZs is null until
 * setForZZs is called, and publicCellphoneFlag starts false.
 */
package com.fenvorio.neurology.bean;

import java.util.List;

/**
 * 会诊/转诊患者
 */
public class PatientDiagnosis extends BaseBean {

	/**
	 * Java serialization checks this value on read, so it has to stay unchanged for previously
	 * serialized instances to load.
	 */
	private static final long serialVersionUID = 532362323211357547L;

	/**
	 * This class neither extends nor references Patient, so its patient fields are separate values
	 * from any Patient instance.
	 */
	private String patientName;
	private String sex;
	private String age;
	private String goodEntityName;
	private String goodEntityIds;
	private String localPic;
	/**
	 * applyId, applyDate, applyName and applyCellphone are set independently of the doctor fields
	 * below.
	 */
	private String applyId;
	private String applyDate;
	private String applyName;
	private String applyCellphone;
	private String doctorName;
	private String cellphone;
	/**
	 * newlyReferralDate and appointDateStr are raw text; no parsing or ordering check happens
	 * here.
	 */
	private String newlyReferralDate;
	/**
	 * initialReferral and initialSuggest are free text, stored exactly as set.
	 */
	private String initialReferral;
	private String initialSuggest;
	private String patientId;
	private String projectId;
	private String projectPatientId;
	private String havePlanFlag;
	/**
	 * picMap is one string rather than a map; any structure in it has to be parsed by the reader.
	 */
	private String picMap;
	private String remark;
	/**
	 * referralFlag and sourceFlag are string flags, so an unset value reads as null and checks on
	 * them are string comparisons.
	 */
	private String referralFlag;
	private String appointDateStr;
	/**
	 * Stays false until setPublicCellphoneFlag(true) is called; its getter uses the "is" prefix,
	 * which gives the bean property name publicCellphoneFlag.
	 */
	private boolean publicCellphoneFlag;
	/**
	 * Not initialized, so getForZZs returns null on a new instance; callers must check for null
	 * before iterating or adding.
	 */
	private List<DoctorForZZ> forZZs;
	private String sourceFlag;
	/**
	 * inviteStatus, receiveStatus, payStatus and startVideoMeetingStatus are independent text
	 * states; no setter validates a value or enforces an order between them.
	 */
	private String inviteStatus;
	private String receiveStatus;
	private String payStatus;
	private String startVideoMeetingStatus;
	/**
	 * meetingId, email, password and code are held as plain strings and returned unchanged by
	 * their getters.
	 */
	private String meetingId;
	private String email;
	private String password;
	private String code;
	/**
	 * orderNum is text, so leading zeros or non-digit characters are kept exactly as given.
	 */
	private String orderNum;

	public String getPatientName() {
		return patientName;
	}

	public void setPatientName(String patientName) {
		this.patientName = patientName;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getAge() {
		return age;
	}

	public void setAge(String age) {
		this.age = age;
	}

	public String getGoodEntityName() {
		return goodEntityName;
	}

	public void setGoodEntityName(String goodEntityName) {
		this.goodEntityName = goodEntityName;
	}

	public String getGoodEntityIds() {
		return goodEntityIds;
	}

	public void setGoodEntityIds(String goodEntityIds) {
		this.goodEntityIds = goodEntityIds;
	}

	public String getLocalPic() {
		return localPic;
	}

	public void setLocalPic(String localPic) {
		this.localPic = localPic;
	}

	public String getApplyId() {
		return applyId;
	}

	public void setApplyId(String applyId) {
		this.applyId = applyId;
	}

	public String getApplyDate() {
		return applyDate;
	}

	public void setApplyDate(String applyDate) {
		this.applyDate = applyDate;
	}

	public String getApplyName() {
		return applyName;
	}

	public void setApplyName(String applyName) {
		this.applyName = applyName;
	}

	public String getApplyCellphone() {
		return applyCellphone;
	}

	public void setApplyCellphone(String applyCellphone) {
		this.applyCellphone = applyCellphone;
	}

	public String getDoctorName() {
		return doctorName;
	}

	public void setDoctorName(String doctorName) {
		this.doctorName = doctorName;
	}

	public String getCellphone() {
		return cellphone;
	}

	public void setCellphone(String cellphone) {
		this.cellphone = cellphone;
	}

	public String getNewlyReferralDate() {
		return newlyReferralDate;
	}

	public void setNewlyReferralDate(String newlyReferralDate) {
		this.newlyReferralDate = newlyReferralDate;
	}

	public String getInitialReferral() {
		return initialReferral;
	}

	public void setInitialReferral(String initialReferral) {
		this.initialReferral = initialReferral;
	}

	public String getInitialSuggest() {
		return initialSuggest;
	}

	public void setInitialSuggest(String initialSuggest) {
		this.initialSuggest = initialSuggest;
	}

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

	public String getProjectPatientId() {
		return projectPatientId;
	}

	public void setProjectPatientId(String projectPatientId) {
		this.projectPatientId = projectPatientId;
	}

	public String getHavePlanFlag() {
		return havePlanFlag;
	}

	public void setHavePlanFlag(String havePlanFlag) {
		this.havePlanFlag = havePlanFlag;
	}

	public String getPicMap() {
		return picMap;
	}

	public void setPicMap(String picMap) {
		this.picMap = picMap;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getReferralFlag() {
		return referralFlag;
	}

	public void setReferralFlag(String referralFlag) {
		this.referralFlag = referralFlag;
	}

	public String getAppointDateStr() {
		return appointDateStr;
	}

	public void setAppointDateStr(String appointDateStr) {
		this.appointDateStr = appointDateStr;
	}

	public boolean isPublicCellphoneFlag() {
		return publicCellphoneFlag;
	}

	public void setPublicCellphoneFlag(boolean publicCellphoneFlag) {
		this.publicCellphoneFlag = publicCellphoneFlag;
	}

	public List<DoctorForZZ> getForZZs() {
		return forZZs;
	}

	/**
	 * Stores the caller's list reference directly, so later changes to that list are visible
	 * through getForZZs.
	 */
	public void setForZZs(List<DoctorForZZ> forZZs) {
		this.forZZs = forZZs;
	}

	public String getSourceFlag() {
		return sourceFlag;
	}

	public void setSourceFlag(String sourceFlag) {
		this.sourceFlag = sourceFlag;
	}

	public String getInviteStatus() {
		return inviteStatus;
	}

	public void setInviteStatus(String inviteStatus) {
		this.inviteStatus = inviteStatus;
	}

	public String getReceiveStatus() {
		return receiveStatus;
	}

	public void setReceiveStatus(String receiveStatus) {
		this.receiveStatus = receiveStatus;
	}

	public String getPayStatus() {
		return payStatus;
	}

	public void setPayStatus(String payStatus) {
		this.payStatus = payStatus;
	}

	public String getStartVideoMeetingStatus() {
		return startVideoMeetingStatus;
	}

	public void setStartVideoMeetingStatus(String startVideoMeetingStatus) {
		this.startVideoMeetingStatus = startVideoMeetingStatus;
	}

	public String getMeetingId() {
		return meetingId;
	}

	public void setMeetingId(String meetingId) {
		this.meetingId = meetingId;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getOrderNum() {
		return orderNum;
	}

	public void setOrderNum(String orderNum) {
		this.orderNum = orderNum;
	}

}
