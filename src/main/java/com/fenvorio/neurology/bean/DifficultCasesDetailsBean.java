/*
 * Holds the full record of one difficult case: its text, publisher, department, upload time, kind,
 * client, attachments, publish state and visibility. Its fields mirror DifficultCasesBean, except
 * that the specialty names sit in goodEntityName (singular) rather than goodEntityNames. Code that
 * copies between the two classes must map that field by hand.
 */
package com.fenvorio.neurology.bean;

public class DifficultCasesDetailsBean extends BaseBean {
	private static final long serialVersionUID = 384002385547081982L;
	private String title;// 题目
	/**
	 * source and client both carry the same label comment but are separate fields. Setting one
	 * leaves the other as it was.
	 */
	private String source;// 来源
	private String caseContent;// 疑难病例描述
	private String goodEntityName;// 专科偏好名称集合
	private String goodEntityIds;// 专科偏好id集合
	private String doctorName;// 发布者名字
	private String deptName;// 发布者科室
	private String time;// 上传时间
	private String intractType;// 疑难种类
	private String client;// 来源
	/**
	 * files is a single string, not a list, so splitting it into separate picture links is up to
	 * the caller.
	 */
	private String files;// 附件图片url
	/**
	 * Because this is a primitive boolean, an unset publish state reads as false.
	 */
	private boolean publishStatus;// 发布状态
	private String visibleRange;// 权限

	public String getVisibleRange() {
		return visibleRange;
	}

	public void setVisibleRange(String visibleRange) {
		this.visibleRange = visibleRange;
	}

	public String getGoodEntityIds() {
		return goodEntityIds;
	}

	public void setGoodEntityIds(String goodEntityIds) {
		this.goodEntityIds = goodEntityIds;
	}

	public boolean isPublishStatus() {
		return publishStatus;
	}

	public void setPublishStatus(boolean publishStatus) {
		this.publishStatus = publishStatus;
	}

	public String getDoctorName() {
		return doctorName;
	}

	public void setDoctorName(String doctorName) {
		this.doctorName = doctorName;
	}

	public String getDeptName() {
		return deptName;
	}

	public void setDeptName(String deptName) {
		this.deptName = deptName;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public String getCaseContent() {
		return caseContent;
	}

	public void setCaseContent(String caseContent) {
		this.caseContent = caseContent;
	}

	public String getGoodEntityName() {
		return goodEntityName;
	}

	public void setGoodEntityName(String goodEntityName) {
		this.goodEntityName = goodEntityName;
	}

	public String getIntractType() {
		return intractType;
	}

	public void setIntractType(String intractType) {
		this.intractType = intractType;
	}

	public String getClient() {
		return client;
	}

	public void setClient(String client) {
		this.client = client;
	}

	public String getFiles() {
		return files;
	}

	public void setFiles(String files) {
		this.files = files;
	}
}
