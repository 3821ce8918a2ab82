/*
 * Summarises one difficult case as an entry in a list. It holds display fields such as title,
 * specialty names and ids, comment count, detail link and share time. It also holds the ids and
 * markers that tie the case to a patient, project and doctor. Every field is a string except
 * publishStatus, and each setter stores its input unchanged.
 */
package com.fenvorio.neurology.bean;

public class DifficultCasesBean extends BaseBean {
	private static final long serialVersionUID = -6145663868065822633L;
	private String title;// 题目
	/**
	 * goodEntityNames and goodEntityIds are two separate strings, and nothing here keeps names and
	 * ids in step. Changing one without the other leaves them describing different specialties.
	 */
	private String goodEntityNames;// 专科偏好名称集合
	private String goodEntityIds;// 专科偏好id集合
	private String intractType;// 疑难种类
	/**
	 * commentsNum is text, so it must be parsed before any counting. It is not tied to any comment
	 * list, so adding a comment elsewhere does not change it.
	 */
	private String commentsNum;// 评论数
	private String detailUrl;// 详情链接地址
	private String shareTime;// 分享时间

	private String patientId;
	private String projectPatientId;
	private String doctorId;
	private String client;
	/**
	 * havePlanFlag is a string rather than a boolean, unlike publishStatus, so it holds whatever
	 * text it was set with.
	 */
	private String havePlanFlag;
	private String projectId;
	private String visibleRange;
	/**
	 * Because this is a primitive boolean, an unset status reads as false rather than null.
	 */
	private boolean publishStatus;

	public boolean isPublishStatus() {
		return publishStatus;
	}

	public void setPublishStatus(boolean publishStatus) {
		this.publishStatus = publishStatus;
	}

	public String getVisibleRange() {
		return visibleRange;
	}

	public void setVisibleRange(String visibleRange) {
		this.visibleRange = visibleRange;
	}

	public String getClient() {
		return client;
	}

	public void setClient(String client) {
		this.client = client;
	}

	public String getPatientId() {
		return patientId;
	}

	public void setPatientId(String patientId) {
		this.patientId = patientId;
	}

	public String getProjectPatientId() {
		return projectPatientId;
	}

	public void setProjectPatientId(String projectPatientId) {
		this.projectPatientId = projectPatientId;
	}

	public String getDoctorId() {
		return doctorId;
	}

	public void setDoctorId(String doctorId) {
		this.doctorId = doctorId;
	}

	public String getHavePlanFlag() {
		return havePlanFlag;
	}

	public void setHavePlanFlag(String havePlanFlag) {
		this.havePlanFlag = havePlanFlag;
	}

	public String getProjectId() {
		return projectId;
	}

	public void setProjectId(String projectId) {
		this.projectId = projectId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getGoodEntityNames() {
		return goodEntityNames;
	}

	public void setGoodEntityNames(String goodEntityNames) {
		this.goodEntityNames = goodEntityNames;
	}

	public String getGoodEntityIds() {
		return goodEntityIds;
	}

	public void setGoodEntityIds(String goodEntityIds) {
		this.goodEntityIds = goodEntityIds;
	}

	public String getIntractType() {
		return intractType;
	}

	public void setIntractType(String intractType) {
		this.intractType = intractType;
	}

	public String getCommentsNum() {
		return commentsNum;
	}

	public void setCommentsNum(String commentsNum) {
		this.commentsNum = commentsNum;
	}

	public String getDetailUrl() {
		return detailUrl;
	}

	public void setDetailUrl(String detailUrl) {
		this.detailUrl = detailUrl;
	}

	public String getShareTime() {
		return shareTime;
	}

	public void setShareTime(String shareTime) {
		this.shareTime = shareTime;
	}
}
