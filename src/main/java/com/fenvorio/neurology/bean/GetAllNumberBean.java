/*
 * Carries four counts (consult, phone, plus and total) as strings; nothing here computes totalNum
 * from the other three or checks that they agree.
 */
package com.fenvorio.neurology.bean;

public class GetAllNumberBean extends BaseBean {

	private static final long serialVersionUID = -2638097975920227274L;
	/**
	 * Counts are text, so adding or comparing them needs Integer.parseInt or similar, which throws
	 * NumberFormatException on null or non-numeric input.
	 */
	private String consultNum;
	private String phoneNum;
	private String plusNum;
	private String totalNum;

	public String getConsultNum() {
		return consultNum;
	}

	public void setConsultNum(String consultNum) {
		this.consultNum = consultNum;
	}

	public String getPhoneNum() {
		return phoneNum;
	}

	public void setPhoneNum(String phoneNum) {
		this.phoneNum = phoneNum;
	}

	public String getPlusNum() {
		return plusNum;
	}

	public void setPlusNum(String plusNum) {
		this.plusNum = plusNum;
	}

	public String getTotalNum() {
		return totalNum;
	}

	public void setTotalNum(String totalNum) {
		this.totalNum = totalNum;
	}

}
