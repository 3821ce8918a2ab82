/*
 * Holds one doctor's profile: identity and workplace, specialty, ratings, and the settings for
 * three paid services, namely consult, phone and plus. Each service has its own boolean flag
 * beside its price strings, and nothing links them, so a price may be set while its flag is false.
 * Prices, counts, rates and times are all strings stored unchanged. Only setFamilyname alters its
 * input.
 */
package com.fenvorio.neurology.bean;

public class DoctorBean extends BaseBean {
	private static final long serialVersionUID = 6698720575713759999L;
	/** 可预约天数 */
	private String appointmentDays;
	/** 可预约日期 */
	private String alternativeDate;
	/** 是否支持电话加号 */
	private boolean plusFlag;
	/** 加号费用 */
	private String plusPrice;
	/** 加号天数 */
	private String plusDays;
	/** 加号限制数量 */
	private String plusNum;
	/** 可咨询时间 */
	private String consultingTime;
	/** 头像url */
	private String picUrl;
	/** 二维码url */
	private String qrUrl;
	/** 注册方式 */
	private String registerType;
	/** 疑难会诊费用范围 */
	private String rangeConsultPrice;
	/** 电话口袋费用范围 */
	private String rangePhonePrice;
	/** 电话+个案费用范围 */
	private String rangePlusPrice;
	/**
	 * newFlag is a primitive boolean, so it reads false until it is set.
	 */
	private boolean newFlag;
	/**
	 * orderNum and orderIndex are separate strings, and neither is derived from the other here.
	 */
	private String orderNum;
	private String patientAreaId;
	private String patientAreaName;
	private String province;
	/**
	 * type and registerType are independent strings, and no code here limits them to a fixed set
	 * of values.
	 */
	private String type;
	private String orderIndex;
	private String familyname;
	private String sexual;
	/**
	 * contactway is stored as given, with no format check.
	 */
	private String contactway;

	/** 专科偏好 */
	private String goodEntityIds;
	/**
	 * professionalRanksId and professionalRanksName are kept in step by no code here. Setting the
	 * id does not update the name.
	 */
	private String professionalRanksId;
	private String professionalRanksName;

	/**
	 * Hospital and department likewise keep their ids and names in separate fields that nothing
	 * here reconciles.
	 */
	private String hospitalId;
	private String hospitalName;
	private String deptId;
	private String deptName;
	private String userId;
	private String docEntityName;
	/** 总体满意度 */
	private String favorableRate;
	/** 点赞率 */
	private String praiseIndex;
	/**
	 * praiseBadIndex is an independent string beside praiseIndex. Nothing here checks that the two
	 * agree or add up to any total.
	 */
	private String praiseBadIndex;
	private String selfInfo;
	private String sign;
	/** 是否支持咨询 */
	private boolean consultFlag;
	/**
	 * consultPrice, consultTotal and the begin and end times go with consultFlag. They stay
	 * readable even when that flag is false.
	 */
	private String consultPrice;
	private String consultTotal;
	/**
	 * Begin and end times are text, so no order between them is enforced here.
	 */
	private String consultBeginTime;
	private String consultEndTime;
	/** 是否支持电话口袋 */
	private boolean phoneFlag;
	/** 电话口袋费用 */
	private String phonePrice;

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

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getOrderNum() {
		return orderNum;
	}

	public void setOrderNum(String orderNum) {
		this.orderNum = orderNum;
	}

	public boolean isNewFlag() {
		return newFlag;
	}

	public void setNewFlag(boolean newFlag) {
		this.newFlag = newFlag;
	}

	public String getRangeConsultPrice() {
		return rangeConsultPrice;
	}

	/**
	 * The range strings are stored apart from the single prices consultPrice, phonePrice and
	 * plusPrice. Nothing here checks a price against its range.
	 */
	public void setRangeConsultPrice(String rangeConsultPrice) {
		this.rangeConsultPrice = rangeConsultPrice;
	}

	public String getRangePhonePrice() {
		return rangePhonePrice;
	}

	public void setRangePhonePrice(String rangePhonePrice) {
		this.rangePhonePrice = rangePhonePrice;
	}

	public String getRangePlusPrice() {
		return rangePlusPrice;
	}

	public void setRangePlusPrice(String rangePlusPrice) {
		this.rangePlusPrice = rangePlusPrice;
	}

	public String getSign() {
		return sign;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	public String getConsultTotal() {
		return consultTotal;
	}

	public void setConsultTotal(String consultTotal) {
		this.consultTotal = consultTotal;
	}

	public String getConsultBeginTime() {
		return consultBeginTime;
	}

	public void setConsultBeginTime(String consultBeginTime) {
		this.consultBeginTime = consultBeginTime;
	}

	public String getConsultEndTime() {
		return consultEndTime;
	}

	public void setConsultEndTime(String consultEndTime) {
		this.consultEndTime = consultEndTime;
	}

	public String getRegisterType() {
		return registerType;
	}

	public void setRegisterType(String registerType) {
		this.registerType = registerType;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getPhonePrice() {
		return phonePrice;
	}

	public void setPhonePrice(String phonePrice) {
		this.phonePrice = phonePrice;
	}

	public String getAppointmentDays() {
		return appointmentDays;
	}

	public void setAppointmentDays(String appointmentDays) {
		this.appointmentDays = appointmentDays;
	}

	public String getPlusNum() {
		return plusNum;
	}

	public void setPlusNum(String plusNum) {
		this.plusNum = plusNum;
	}

	public String getConsultingTime() {
		return consultingTime;
	}

	public void setConsultingTime(String consultingTime) {
		this.consultingTime = consultingTime;
	}

	public boolean isConsultFlag() {
		return consultFlag;
	}

	public void setConsultFlag(boolean consultFlag) {
		this.consultFlag = consultFlag;
	}

	public boolean isPhoneFlag() {
		return phoneFlag;
	}

	public void setPhoneFlag(boolean phoneFlag) {
		this.phoneFlag = phoneFlag;
	}

	public boolean isPlusFlag() {
		return plusFlag;
	}

	/**
	 * Clearing the flag does not clear plusPrice, plusDays or plusNum. Code reading those values
	 * should check isPlusFlag first.
	 */
	public void setPlusFlag(boolean plusFlag) {
		this.plusFlag = plusFlag;
	}

	public String getOrderIndex() {
		return orderIndex;
	}

	public void setOrderIndex(String orderIndex) {
		this.orderIndex = orderIndex;
	}

	public String getProfessionalRanksId() {
		return professionalRanksId;
	}

	public void setProfessionalRanksId(String professionalRanksId) {
		this.professionalRanksId = professionalRanksId;
	}

	public String getHospitalId() {
		return hospitalId;
	}

	public void setHospitalId(String hospitalId) {
		this.hospitalId = hospitalId;
	}

	public String getPraiseIndex() {
		return praiseIndex;
	}

	public void setPraiseIndex(String praiseIndex) {
		this.praiseIndex = praiseIndex;
	}

	public String getPraiseBadIndex() {
		return praiseBadIndex;
	}

	public void setPraiseBadIndex(String praiseBadIndex) {
		this.praiseBadIndex = praiseBadIndex;
	}

	public String getConsultPrice() {
		return consultPrice;
	}

	public void setConsultPrice(String consultPrice) {
		this.consultPrice = consultPrice;
	}

	public String getAlternativeDate() {
		return alternativeDate;
	}

	/**
	 * The alternative dates are stored as one string, so any split into separate dates is left to
	 * the caller.
	 */
	public void setAlternativeDate(String alternativeDate) {
		this.alternativeDate = alternativeDate;
	}

	public String getPlusPrice() {
		return plusPrice;
	}

	public void setPlusPrice(String plusPrice) {
		this.plusPrice = plusPrice;
	}

	public String getPlusDays() {
		return plusDays;
	}

	public void setPlusDays(String plusDays) {
		this.plusDays = plusDays;
	}

	public String getSelfInfo() {
		return selfInfo;
	}

	public void setSelfInfo(String selfInfo) {
		this.selfInfo = selfInfo;
	}

	public String getGoodEntityIds() {
		return goodEntityIds;
	}

	public void setGoodEntityIds(String goodEntityIds) {
		this.goodEntityIds = goodEntityIds;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	public String getQrUrl() {
		return qrUrl;
	}

	public void setQrUrl(String qrUrl) {
		this.qrUrl = qrUrl;
	}

	public String getDeptId() {
		return deptId;
	}

	public void setDeptId(String deptId) {
		this.deptId = deptId;
	}

	public String getProfessionalRanksName() {
		return professionalRanksName;
	}

	public void setProfessionalRanksName(String professionalRanksName) {
		this.professionalRanksName = professionalRanksName;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getContactway() {
		return contactway;
	}

	public void setContactway(String contactway) {
		this.contactway = contactway;
	}

	public String getFamilyname() {
		return familyname;
	}

	/**
	 * Trims the name before storing it, so lookups see no surrounding spaces. A null argument
	 * is stored as null, like every other setter here.
	 */
	public void setFamilyname(String familyname) {
		this.familyname = familyname == null ? null : familyname.trim();
	}

	public String getSexual() {
		return sexual;
	}

	public void setSexual(String sexual) {
		this.sexual = sexual;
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

	public String getDocEntityName() {
		return docEntityName;
	}

	public void setDocEntityName(String docEntityName) {
		this.docEntityName = docEntityName;
	}

	public String getFavorableRate() {
		return favorableRate;
	}

	public void setFavorableRate(String favorableRate) {
		this.favorableRate = favorableRate;
	}
}
