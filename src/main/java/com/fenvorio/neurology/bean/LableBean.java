/*
 * Holds one label: its owner's user id, the label name, a patient count and a show flag.
 */
package com.fenvorio.neurology.bean;

public class LableBean extends BaseBean {

	private static final long serialVersionUID = -2651668062556457298L;

	private String userId;
	private String labelName;
	/**
	 * A count kept as text; parse it before any arithmetic.
	 */
	private String labelPatientNum;
	/**
	 * Defaults to false, so a new label reports false until setShow(true) is called.
	 */
	private boolean show;
	public boolean isShow() {
		return show;
	}
	public void setShow(boolean show) {
		this.show = show;
	}
	public String getUserId() {
		return userId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public String getLabelName() {
		return labelName;
	}
	public void setLabelName(String labelName) {
		this.labelName = labelName;
	}
	public String getLabelPatientNum() {
		return labelPatientNum;
	}
	public void setLabelPatientNum(String labelPatientNum) {
		this.labelPatientNum = labelPatientNum;
	}
	
	
}
