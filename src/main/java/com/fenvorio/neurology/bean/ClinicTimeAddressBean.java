/*
 * Holds one weekday's clinic schedule split into a morning half and an afternoon half, each with
 * its own value, time, address, detailed address and id string.
 */
package com.fenvorio.neurology.bean;

public class ClinicTimeAddressBean extends BaseBean {
	private static final long serialVersionUID = -4888454652719683814L;
	private String week;// 一周
	/**
	 * All eleven fields are Strings and null until set; morning and afternoon hold the half-day
	 * values apart from their times and addresses.
	 */
	private String morning;// 上午
	private String afternoon;// 下午
	/**
	 * The underscored names carry into the accessors, so the bean properties are morning_address,
	 * morning_time and the like, matching the field names exactly.
	 */
	private String morning_address;// 上午地址
	private String morning_detail_address;// 上午详细地址
	private String afternoon_time;// 下午时间
	private String afternoon_address;// 下午地址
	private String afternoon_detail_address;// 下午详细地址
	private String morning_time;// 上午时间
	/**
	 * amid and pmid are independent, so each half keeps its own id even when the other half is
	 * unset.
	 */
	private String amid;// 上午时间id
	private String pmid;// 下午时间id

	public String getAmid() {
		return amid;
	}

	public void setAmid(String amid) {
		this.amid = amid;
	}

	public String getPmid() {
		return pmid;
	}

	public void setPmid(String pmid) {
		this.pmid = pmid;
	}

	public String getMorning_detail_address() {
		return morning_detail_address;
	}

	public void setMorning_detail_address(String morning_detail_address) {
		this.morning_detail_address = morning_detail_address;
	}

	public String getAfternoon_detail_address() {
		return afternoon_detail_address;
	}

	public void setAfternoon_detail_address(String afternoon_detail_address) {
		this.afternoon_detail_address = afternoon_detail_address;
	}

	public String getWeek() {
		return week;
	}

	public void setWeek(String week) {
		this.week = week;
	}

	public String getMorning() {
		return morning;
	}

	public void setMorning(String morning) {
		this.morning = morning;
	}

	public String getAfternoon() {
		return afternoon;
	}

	public void setAfternoon(String afternoon) {
		this.afternoon = afternoon;
	}

	public String getMorning_time() {
		return morning_time;
	}

	public void setMorning_time(String morning_time) {
		this.morning_time = morning_time;
	}

	public String getMorning_address() {
		return morning_address;
	}

	public void setMorning_address(String morning_address) {
		this.morning_address = morning_address;
	}

	public String getAfternoon_time() {
		return afternoon_time;
	}

	public void setAfternoon_time(String afternoon_time) {
		this.afternoon_time = afternoon_time;
	}

	public String getAfternoon_address() {
		return afternoon_address;
	}

	public void setAfternoon_address(String afternoon_address) {
		this.afternoon_address = afternoon_address;
	}

}
