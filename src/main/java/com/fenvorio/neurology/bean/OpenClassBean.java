/*
 * Describes one open project, including its dates, owner and unit details, apply and reject fields
 * and attachment text, as string properties over BaseBean. Accessors only read or replace fields,
 * so flags, dates and ids carry whatever text was set.
 */
package com.fenvorio.neurology.bean;

/**
 * 开放课题（课题要求在 BaseBean 的 content 中）
 */
public class OpenClassBean extends BaseBean {

	/**
	 * Java serialization checks this value on read; changing it breaks reading instances that were
	 * serialized before the change.
	 */
	private static final long serialVersionUID = -867520687136257068L;

	private String projectName;
	private String promoter;// 发起人
	/**
	 * startDate and endDate are unparsed strings, and nothing here checks that the start comes
	 * before the end.
	 */
	private String startDate;
	private String endDate;
	/**
	 * isSelf, applyFlag and projectFlag are text flags rather than booleans, so tests on them are
	 * string comparisons and an unset flag reads as null.
	 */
	private String isSelf;
	private String applyFlag;
	/**
	 * projectId and projectReleaseId are separate fields; neither is derived from the other or
	 * from BaseBean's id.
	 */
	private String projectId;
	private String projectReleaseId;
	private String rejectReason;
	/**
	 * Decoding this text is left to whoever reads the field; the bean neither validates nor parses
	 * it.
	 */
	private String attMap;// 附件，JSON 数组文本
	private String projectNumber;
	private String projectType;
	private String bidUnit;
	private String leaderUnit;
	private String charger;
	private String caseNumber;
	private String projectFlag;
	private String topicSummary;

	public String getProjectName() {
		return projectName;
	}

	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}

	public String getPromoter() {
		return promoter;
	}

	public void setPromoter(String promoter) {
		this.promoter = promoter;
	}

	public String getStartDate() {
		return startDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	/**
	 * The field name starts with "is", so the getter is named getIsSelf and bean introspection
	 * sees a property called isSelf.
	 */
	public String getIsSelf() {
		return isSelf;
	}

	public void setIsSelf(String isSelf) {
		this.isSelf = isSelf;
	}

	public String getApplyFlag() {
		return applyFlag;
	}

	public void setApplyFlag(String applyFlag) {
		this.applyFlag = applyFlag;
	}

	public String getProjectId() {
		return projectId;
	}

	public void setProjectId(String projectId) {
		this.projectId = projectId;
	}

	public String getProjectReleaseId() {
		return projectReleaseId;
	}

	public void setProjectReleaseId(String projectReleaseId) {
		this.projectReleaseId = projectReleaseId;
	}

	public String getRejectReason() {
		return rejectReason;
	}

	public void setRejectReason(String rejectReason) {
		this.rejectReason = rejectReason;
	}

	public String getAttMap() {
		return attMap;
	}

	public void setAttMap(String attMap) {
		this.attMap = attMap;
	}

	public String getProjectNumber() {
		return projectNumber;
	}

	public void setProjectNumber(String projectNumber) {
		this.projectNumber = projectNumber;
	}

	public String getProjectType() {
		return projectType;
	}

	public void setProjectType(String projectType) {
		this.projectType = projectType;
	}

	public String getBidUnit() {
		return bidUnit;
	}

	public void setBidUnit(String bidUnit) {
		this.bidUnit = bidUnit;
	}

	public String getLeaderUnit() {
		return leaderUnit;
	}

	public void setLeaderUnit(String leaderUnit) {
		this.leaderUnit = leaderUnit;
	}

	public String getCharger() {
		return charger;
	}

	public void setCharger(String charger) {
		this.charger = charger;
	}

	public String getCaseNumber() {
		return caseNumber;
	}

	public void setCaseNumber(String caseNumber) {
		this.caseNumber = caseNumber;
	}

	public String getProjectFlag() {
		return projectFlag;
	}

	public void setProjectFlag(String projectFlag) {
		this.projectFlag = projectFlag;
	}

	public String getTopicSummary() {
		return topicSummary;
	}

	public void setTopicSummary(String topicSummary) {
		this.topicSummary = topicSummary;
	}

}
