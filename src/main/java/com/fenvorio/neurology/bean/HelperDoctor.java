/*
 * Holds a doctor's profile and service settings: name, sex, rank, hospital and department,
 * ratings, contact, avatar, and three priced services (consult, phone, plus), each with an on/off
 * flag, a price, a price range and related counts or dates. Every field has one getter and one
 * setter. These store or return the value unchanged, except setFamilyname, which trims. No method
 * reads another field, so keeping a flag consistent with its price or range is up to the caller.
 */
package com.fenvorio.neurology.bean;

public class HelperDoctor extends BaseBean {

	private static final long serialVersionUID = 6698720575713759999L;
	
	/**
	 * Null until set; like most fields here it is a String with no format check.
	 */
	private String sign;
	/**
	 * Starts false on a new instance; only setNewFlag changes it.
	 */
	private boolean newFlag;
	private String familyname;
	/**
	 * The three range prices sit beside the single prices consultPrice, phonePrice and plusPrice;
	 * the two kinds are stored separately and never derived from each other.
	 */
	private String rangeConsultPrice;
	private String rangePhonePrice;
	private String rangePlusPrice;
	private String sexual;
	/**
	 * Rank is kept both as an id and as a display name; setting one does not update the other.
	 */
	private String professionalRanksId;
	private String professionalRanksName;
	private String hospitalName;// 医院
	/**
	 * Hospital and department each also have an id and a name field, set independently.
	 */
	private String hospitalId;
	private String deptId;
	/**
	 * Text, not a number; ordering by it as text puts "10" before "9", so parse it first when
	 * sorting numerically.
	 */
	private String orderNum;
	private String deptName;// 科室
	private String docEntityName;// 疾病标签
	/**
	 * Rate is text; no percent sign or range is enforced here.
	 */
	private String favorableRate;// 医生好评率
	private String selfInfo;// 简介
	/**
	 * Stored as one string; if it holds several ids, splitting them is left to the caller.
	 */
	private String goodEntityIds;
	private String praiseIndex;// 赞
	private String praiseBadIndex;// 差评
	private String contactway;
	private String userId;// 医生id
	private String picUrl;// 头像
	/**
	 * Plain string with no allowed values defined in this class; the same holds for registerType.
	 */
	private String type;
	private String registerType;
	/**
	 * Each service flag defaults to false, so a new instance reports all three services off until
	 * their setters run.
	 */
	private boolean consultFlag;
	/**
	 * Prices are strings; parse before arithmetic, since Double.parseDouble throws on null or
	 * non-numeric text.
	 */
	private String consultPrice;
	/**
	 * Begin and end times are separate strings; nothing checks that the end follows the begin.
	 */
	private String consultBeginTime;
	private String consultEndTime;
	private String consultingTime;
	private String consultTotal;
	/**
	 * Held as one string exactly as received.
	 */
	private String alternativeDate;
	private boolean phoneFlag;
	private String phonePrice;
	private boolean plusFlag;
	private String plusPrice;
	/**
	 * Day span and count for the plus service, both stored as text.
	 */
	private String plusDays;
	private String plusNum;
	private String appointmentDays;

	/**
	 * Distinct from orderNum; both are plain strings and neither is computed here.
	 */
	private String orderIndex;
	
	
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
	public void setFamilyname(String familyname) {
		// trim() runs on the argument, so null throws NullPointerException and " abc " is stored
		// as "abc"; every other setter in this class stores its value as given.
		this.familyname = familyname.trim();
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
