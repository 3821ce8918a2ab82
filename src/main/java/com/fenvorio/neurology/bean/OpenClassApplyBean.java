/*
 * Records one applicant's submitted details for an open project as plain text properties. Each
 * accessor reads or overwrites one field directly, with no checks.
 */
package com.fenvorio.neurology.bean;

/**
 * 开放课题申请结果
 */
public class OpenClassApplyBean extends BaseBean {

	private static final long serialVersionUID = -2310006635629486879L;

	private String familyname;
	private String sex;
	/**
	 * hospitalName, deptName and professionalRanksName are display names only; this bean keeps no
	 * matching ids for them.
	 */
	private String hospitalName;
	private String deptName;
	private String professionalRanksName;
	/**
	 * contactway is free text with no format check here.
	 */
	private String contactway;
	private String docEntityName;
	/**
	 * age and birthday are independent fields; setting one never updates the other, so they can
	 * disagree if only one is changed.
	 */
	private String age;
	private String birthday;
	/**
	 * prcList and picMap are single strings, not collections; any list or map structure inside
	 * them has to be parsed by whoever reads them.
	 */
	private String prcList;
	private String picMap;

	public String getFamilyname() {
		return familyname;
	}

	public void setFamilyname(String familyname) {
		this.familyname = familyname;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getHospitalName() {
		return hospitalName;
	}

	public void setHospitalName(String hospitalName) {
		this.hospitalName = hospitalName;
	}

	public String getDeptName() {
		return deptName;
	}

	public void setDeptName(String deptName) {
		this.deptName = deptName;
	}

	public String getProfessionalRanksName() {
		return professionalRanksName;
	}

	public void setProfessionalRanksName(String professionalRanksName) {
		this.professionalRanksName = professionalRanksName;
	}

	public String getContactway() {
		return contactway;
	}

	public void setContactway(String contactway) {
		this.contactway = contactway;
	}

	public String getDocEntityName() {
		return docEntityName;
	}

	public void setDocEntityName(String docEntityName) {
		this.docEntityName = docEntityName;
	}

	public String getAge() {
		return age;
	}

	public void setAge(String age) {
		this.age = age;
	}

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public String getPrcList() {
		return prcList;
	}

	public void setPrcList(String prcList) {
		this.prcList = prcList;
	}

	public String getPicMap() {
		return picMap;
	}

	public void setPicMap(String picMap) {
		this.picMap = picMap;
	}
}
