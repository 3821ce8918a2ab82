/*
 * Holds one case-history entry: a hospital start date, a date and a content field, all as unparsed
 * strings with plain accessors.
 */
package com.fenvorio.neurology.bean;

public class HealthCaseHistoryBean extends BaseBean {

	private static final long serialVersionUID = -3631502815549645344L;

	/**
	 * Date text is stored as received with no format check, so sorting by it is string ordering
	 * unless the caller parses it.
	 */
	private String hospitalStartDateStr;
	private String caseTime;// 日期
	private String caseType;// 内容
	public String getHospitalStartDateStr() {
		return hospitalStartDateStr;
	}
	public void setHospitalStartDateStr(String hospitalStartDateStr) {
		this.hospitalStartDateStr = hospitalStartDateStr;
	}
	public String getCaseTime() {
		return caseTime;
	}
	public void setCaseTime(String caseTime) {
		this.caseTime = caseTime;
	}
	public String getCaseType() {
		return caseType;
	}
	public void setCaseType(String caseType) {
		this.caseType = caseType;
	}

	
	
}
