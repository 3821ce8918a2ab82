/*
 * Holds one patient's demographic and hospital-stay details as plain strings. These cover contact
 * channels, disease course in separate year, month and day parts, body measurements, an emergency
 * contact, coded lookup fields, and admission and discharge data. No setter checks or converts its
 * input, so numbers and dates keep whatever text form they were set with. No code here computes
 * bmi from height and weight or keeps the three course parts consistent.
 */
package com.fenvorio.neurology.bean;

public class Demographic extends BaseBean {

	/**
	 * Java serialization compares this value when it reads a stored instance back, so changing it
	 * makes earlier serialized copies fail to load.
	 */
	private static final long serialVersionUID = -7556894214127827336L;
	/**
	 * qq and wechat are stored with no format check, and either is null until it is set.
	 */
	private String qq;
	private String wechat;
	private String province;
	/**
	 * province and city are free strings with no link between them, so nothing checks that the
	 * city lies in the province.
	 */
	private String city;
	/** 确诊时间 */
	private String sureTime;
	/** 病程年 */
	private String courseTimeYear;
	/** 病程月 */
	private String courseTimeMonth;
	/** 病程日 */
	private String courseTimeDay;
	/** 身高 */
	private String height;
	/** 体重 */
	private String weight;
	/** BMI */
	private String bmi;
	/** 体温 */
	private String temperature;
	/** 联系人姓名 */
	private String linkName;
	/** 联系人电话 */
	private String linkCellPhone;
	/** 与病人关系 */
	private String linkRelation;
	/** 身份证号码 */
	private String idCardNum;
	/** 教育程度 */
	private String degreeId;
	/** 民族 */
	private String nationId;
	/** 婚姻状态 */
	private String marriageId;
	/** 职业 */
	private String occupationId;
	/** 所在社区医院 */
	private String communityHospital;
	/** 社区管家医生 */
	private String communityDoctor;
	/** 就诊标号及门诊号 */
	private String clinicNum;
	/** 患者类型 */
	private String typeName;
	/** 住院号 */
	private String sickNum;
	/** 床号 */
	private String bedNum;
	/** 出院诊断 */
	private String outHospitalDiagnostic;
	/** 开始住院时间 */
	private String hospitalStartDateStr;
	/** 出院时间 */
	private String hospitalEndDateStr;
	/** 邮箱 */
	private String email;

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getMarriageId() {
		return marriageId;
	}

	public void setMarriageId(String marriageId) {
		this.marriageId = marriageId;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getQq() {
		return qq;
	}

	public void setQq(String qq) {
		this.qq = qq;
	}

	public String getWechat() {
		return wechat;
	}

	public void setWechat(String wechat) {
		this.wechat = wechat;
	}

	public String getSickNum() {
		return sickNum;
	}

	public void setSickNum(String sickNum) {
		this.sickNum = sickNum;
	}

	public String getBedNum() {
		return bedNum;
	}

	public void setBedNum(String bedNum) {
		this.bedNum = bedNum;
	}

	public String getOutHospitalDiagnostic() {
		return outHospitalDiagnostic;
	}

	public void setOutHospitalDiagnostic(String outHospitalDiagnostic) {
		this.outHospitalDiagnostic = outHospitalDiagnostic;
	}

	public String getHospitalStartDateStr() {
		return hospitalStartDateStr;
	}

	/**
	 * Admission and discharge dates are kept as text, so no order between start and end is
	 * enforced here. A caller must parse both values before comparing them.
	 */
	public void setHospitalStartDateStr(String hospitalStartDateStr) {
		this.hospitalStartDateStr = hospitalStartDateStr;
	}

	public String getHospitalEndDateStr() {
		return hospitalEndDateStr;
	}

	public void setHospitalEndDateStr(String hospitalEndDateStr) {
		this.hospitalEndDateStr = hospitalEndDateStr;
	}

	public String getCourseTimeMonth() {
		return courseTimeMonth;
	}

	public void setCourseTimeMonth(String courseTimeMonth) {
		this.courseTimeMonth = courseTimeMonth;
	}

	public String getCourseTimeDay() {
		return courseTimeDay;
	}

	public void setCourseTimeDay(String courseTimeDay) {
		this.courseTimeDay = courseTimeDay;
	}

	public String getSureTime() {
		return sureTime;
	}

	public void setSureTime(String sureTime) {
		this.sureTime = sureTime;
	}

	public String getCourseTimeYear() {
		return courseTimeYear;
	}

	/**
	 * The disease course is split over three strings, and each setter changes only its own part. A
	 * caller updating the course should set year, month and day together, or the parts may come
	 * from two different readings.
	 */
	public void setCourseTimeYear(String courseTimeYear) {
		this.courseTimeYear = courseTimeYear;
	}

	public String getHeight() {
		return height;
	}

	public void setHeight(String height) {
		this.height = height;
	}

	public String getWeight() {
		return weight;
	}

	public void setWeight(String weight) {
		this.weight = weight;
	}

	public String getBmi() {
		return bmi;
	}

	/**
	 * bmi is stored as given, and setHeight or setWeight never recompute it. A caller that changes
	 * either measurement must set bmi itself.
	 */
	public void setBmi(String bmi) {
		this.bmi = bmi;
	}

	public String getTemperature() {
		return temperature;
	}

	public void setTemperature(String temperature) {
		this.temperature = temperature;
	}

	public String getLinkName() {
		return linkName;
	}

	public void setLinkName(String linkName) {
		this.linkName = linkName;
	}

	public String getLinkCellPhone() {
		return linkCellPhone;
	}

	public void setLinkCellPhone(String linkCellPhone) {
		this.linkCellPhone = linkCellPhone;
	}

	public String getLinkRelation() {
		return linkRelation;
	}

	public void setLinkRelation(String linkRelation) {
		this.linkRelation = linkRelation;
	}

	public String getIdCardNum() {
		return idCardNum;
	}

	/**
	 * The ID card number is stored verbatim, with no length or check-digit validation.
	 */
	public void setIdCardNum(String idCardNum) {
		this.idCardNum = idCardNum;
	}

	public String getDegreeId() {
		return degreeId;
	}

	public void setDegreeId(String degreeId) {
		this.degreeId = degreeId;
	}

	public String getNationId() {
		return nationId;
	}

	public void setNationId(String nationId) {
		this.nationId = nationId;
	}

	public String getOccupationId() {
		return occupationId;
	}

	public void setOccupationId(String occupationId) {
		this.occupationId = occupationId;
	}

	public String getCommunityHospital() {
		return communityHospital;
	}

	public void setCommunityHospital(String communityHospital) {
		this.communityHospital = communityHospital;
	}

	public String getCommunityDoctor() {
		return communityDoctor;
	}

	public void setCommunityDoctor(String communityDoctor) {
		this.communityDoctor = communityDoctor;
	}

	public String getClinicNum() {
		return clinicNum;
	}

	public void setClinicNum(String clinicNum) {
		this.clinicNum = clinicNum;
	}

	public String getTypeName() {
		return typeName;
	}

	/**
	 * typeName holds a label string, unlike the degree, nation, marriage and occupation fields,
	 * whose names end in Id.
	 */
	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

}
